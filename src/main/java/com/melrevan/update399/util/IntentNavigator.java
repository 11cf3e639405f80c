/*
 * Holds static helpers that each start one screen with an explicit Intent, copying the caller's
 * arguments into named extras. The receiving activity must read the same keys, with the same case.
 * The keys differ between helpers: eventID, from, gameid, typeid, rebateId and libaoid.
 */
package com.melrevan.update399.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melrevan.update399.main.Libao.DetailLiBaoActivity;
import com.melrevan.update399.main.Libao.MineLiBaoActivity;
import com.melrevan.update399.main.dlm.GameDownloadManagerActivity;
import com.melrevan.update399.main.gdetail.DetailGameActivity;
import com.melrevan.update399.main.rebate.RebateDetailActivity;
import com.melrevan.update399.main.search.GameSearchActivity;
import com.melrevan.update399.user.UserGameRecordActivity;
import com.melrevan.update399.user.UserInfoActivity;
import com.melrevan.update399.user.UserLoginActivity;
import com.melrevan.update399.user.UserPasswdModifyActivity;
import com.melrevan.update399.user.UserSettingActivity;
import com.melrevan.update399.user.UserXieyiWebActivity;

public class IntentNavigator {

    /**
     * Search, the agreement page and the user's own gift list start with no extras.
     */
    public static void openGameSearch(Context c){
        c.startActivity(new Intent(c,GameSearchActivity.class));
    }

    public static void openGameRecord(Context context, String eventId, String from) {
        Intent intent =new Intent(context, UserGameRecordActivity.class);
        // The event ID and source string travel as String extras, and null values are stored as
        // they are.
        intent.putExtra("eventID", eventId);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    public static void openUserInfo(Context context, String eventId) {
        Intent intent =new Intent(context, UserInfoActivity.class);
        intent.putExtra("eventID", eventId);
        context.startActivity(intent);
    }

    public static void openLogin(Context context, String eventId) {
        Intent intent =new Intent(context, UserLoginActivity.class);
        intent.putExtra("eventID", eventId);
        context.startActivity(intent);
    }
    public static void openPasswdModify(Context context, String eventId){
        Intent intent =new Intent(context, UserPasswdModifyActivity.class);
        intent.putExtra("eventID", eventId);
        context.startActivity(intent);
    }
    public static void openSettings(Context c,String eventId){
        Intent intent =new Intent(c, UserSettingActivity.class);
        intent.putExtra("eventID", eventId);
        c.startActivity(intent);
    }
    public static void openGameDetail(Context context, String gid) {
        Intent intent =new Intent(context, DetailGameActivity.class);
        // The game ID goes under gameid, all lowercase, unlike the eventID key the user screens
        // use.
        intent.putExtra("gameid", gid);
        context.startActivity(intent);
    }
    /**
     * Takes an Activity rather than a Context, as do openLoginForType, openDownloadManager and
     * openMineLibao.
     */
    public static void openXieyi(Activity context) {
         context.startActivity(new Intent(context, UserXieyiWebActivity.class));
    }
   public static void openLoginForType(Activity context){
       Intent intent=new Intent(context, UserLoginActivity.class);
       // Opens the same login screen as openLogin but sends the int 4 under typeid instead of an
       // eventID, so the login screen must read it with getIntExtra.
       intent.putExtra("typeid", 4);
       context.startActivity(intent);
   }

    /***
     * 打开下载管理
     */
    public static void openDownloadManager(Activity context, String eventId) {
        Intent intent =new Intent(context, GameDownloadManagerActivity.class);
        intent.putExtra("eventID", eventId);
        context.startActivity(intent);
    }
    public static void openRebateDetail(Context context, String rebateId){
         Intent intent=new Intent(context, RebateDetailActivity.class);
         // rebateId keeps a capital I, while libaoid in openLibaoDetail is all lowercase.
         intent.putExtra("rebateId",rebateId);
         context.startActivity(intent);
    }

    public static void openMineLibao(Activity activity){
        activity.startActivity(new Intent(activity,MineLiBaoActivity.class));
    }
    public static void openLibaoDetail(Context context,String libaoId,String from){
        Intent intent=new Intent(context,DetailLiBaoActivity.class);
        // Besides the gift ID, the from string is passed the same way as in openGameRecord.
        intent.putExtra("libaoid",libaoId);
        intent.putExtra("from",from);
        context.startActivity(intent);
    }


}
