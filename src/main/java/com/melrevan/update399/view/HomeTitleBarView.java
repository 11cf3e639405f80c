/*
 * Top bar of the home screen with personal center, download and search buttons and a badge for the
 * download task count. Download and personal center taps go through EventDispatcher with codes 3
 * and 2, the current eventId and the static viewHashCode; search opens the search screen directly.
 * setEventID must be called first, or null is sent as the id. On API 19 and above the bar's top
 * padding grows by the status bar height, and setBackgroundColor colours the inner bar as well as
 * this view.
 */
package com.melrevan.update399.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrevan.update399.R;
import com.melrevan.update399.pool.EventDispatcher;
import com.melrevan.update399.util.IntentNavigator;
import com.melrevan.update399.util.DisplayUtils;

public class HomeTitleBarView extends LinearLayout implements View.OnClickListener {

    private View titleBar;
    private TextView taskNumText;
    private String eventId;
    //最近创建的实例的hashCode，随点击事件一起发送
    public static int viewHashCode;
    private Context context;

    public HomeTitleBarView(Context context) {
        this(context,null);
    }

    public HomeTitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HomeTitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Each construction overwrites this shared value, so taps on any instance carry the hash
        // of the most recently created one.
        viewHashCode = hashCode();
        initViews();
    }

    private void initViews(){
        View v = LayoutInflater.from(context).inflate(R.layout.home_titlebar_view_layout,this);
        taskNumText = v.findViewById(R.id.home_titleBar_text_tasknum);
        titleBar =  v.findViewById(R.id.titlebar);
        v.findViewById(R.id.home_titleBar_image_personalcenter)
                .setOnClickListener(this);
        v.findViewById(R.id.home_titleBar_image_download)
                .setOnClickListener(this);
        v.findViewById(R.id.home_titleBar_search).setOnClickListener(this);
        // Runs once per inflation and adds to whatever top padding the layout already gives the
        // bar.
        if (Build.VERSION.SDK_INT>=19){
            //padding-top加上状态栏高度
            titleBar.setPadding(titleBar.getPaddingLeft(),titleBar.getPaddingTop()+ DisplayUtils.getStatusBarHeight(context),
                    titleBar.getPaddingRight(),titleBar.getPaddingBottom());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.home_titleBar_image_download:
                EventDispatcher.dispatch(eventId,3,viewHashCode,null);
                break;
            case R.id.home_titleBar_image_personalcenter:
                EventDispatcher.dispatch(eventId,2,viewHashCode,null);
                break;
            case R.id.home_titleBar_search:
                IntentNavigator.openGameSearch(context);
                break;
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        titleBar.setBackgroundColor(color);
        super.setBackgroundColor(color);
    }

    public void setEventID(String eventID){
        this.eventId = eventID;
    }

    /**
     * 设置下载的任务数量
     * @param num
     */
    public void setmLoadTaskNum(int num){
        // A count of zero or below hides the badge, but the number is still written into it, for
        // example "0".
        taskNumText.setVisibility(num<=0?GONE:VISIBLE);
        taskNumText.setText(""+num);
    }
}
