package com.melrevan.update399.main.Libao;

import static com.melrevan.update399.Gateway.logIn;
import static com.melrevan.update399.Gateway.text;
import static com.melrevan.update399.Gateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melrevan.update399.ApiConfig;
import com.melrevan.update399.Gateway;
import com.melrevan.update399.R;
import com.melrevan.update399.UserManager;
import com.melrevan.update399.main.gdetail.DetailGameActivity;
import com.melrevan.update399.main.gdetail.DetailGameActivityTest;
import com.melrevan.update399.main.gdetail.DetailGameLibaoFragment;
import com.melrevan.update399.user.UserLoginActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import gateway.GatewayServer;

/** Claiming gifts of game 101 (installed here) against the stand-in gateway, as its seeded user "demo". */
@RunWith(RobolectricTestRunner.class)
public class GiftClaimTest {
    @ClassRule
    public static final Gateway gateway = new Gateway();
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void installGame() {
        UserManager.getInstance().clearUserInfo();
        PackageInfo game = new PackageInfo();
        game.packageName = "com.gamebox.demo.xinghe";
        shadowOf(app.getPackageManager()).installPackage(game);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    DetailLiBaoActivity openGift(String id) {
        DetailLiBaoActivity detail = open(DetailLiBaoActivity.class, new Intent(app, DetailLiBaoActivity.class).putExtra("libaoid", id).putExtra("from", "detail"));
        waitFor(() -> text(detail, R.id.detail_libao_text_get).length() > 0);
        return detail;
    }

    @Test
    public void claimShowsTheCodeLowersTheRemainingCountAndListsItUnderMyGifts() {
        DetailLiBaoActivity detail = openGift("502");
        View root = detail.getWindow().getDecorView();
        logIn(detail);
        assertEquals("剩余：90%", text(root, R.id.detail_libao_text_progress));
        assertEquals("领取", text(root, R.id.detail_libao_text_get));

        root.findViewById(R.id.detail_libao_text_get).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = text(dialog.getWindow().getDecorView(), R.id.dialog_alert_message);
        assertTrue(message, message.matches("兑换码：[A-Z2-9]{12}\n请尽快到游戏中兑换使用"));
        String code = message.substring(4, 16);
        dialog.findViewById(R.id.dialog_alert_commit).performClick();
        assertEquals(code, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已领取", text(root, R.id.detail_libao_text_get));

        View again = openGift("502").getWindow().getDecorView();
        assertEquals("剩余：88%", text(again, R.id.detail_libao_text_progress));
        assertEquals("已领取", text(again, R.id.detail_libao_text_get));

        MineLiBaoActivity mine = open(MineLiBaoActivity.class, new Intent(app, MineLiBaoActivity.class));
        mine.mViewPager.setCurrentItem(1);
        RecyclerView claimed = ((MineLiBaoClaimedFragment) mine.getSupportFragmentManager().getFragments().get(1)).mRecyclerview;
        waitFor(() -> claimed.getChildCount() > 1);
        assertEquals("VIP特权礼包", text(claimed.getChildAt(0), R.id.item_minelibao_text_name));
        assertEquals(code, text(claimed.getChildAt(0), R.id.item_minelibao_text_code));
    }

    @Test
    public void giftRowClaimsOnceThenCopiesItsCode() {
        DetailGameActivity game = open(DetailGameActivity.class, new Intent(app, DetailGameActivity.class).putExtra("gameid", "101"));
        logIn(game);
        waitFor(() -> DetailGameActivityTest.page(game, DetailGameLibaoFragment.class) != null);
        RecyclerView gifts = DetailGameActivityTest.page(game, DetailGameLibaoFragment.class).findViewById(R.id.id_stickynavlayout_innerscrollview);
        waitFor(() -> gifts.getChildCount() > 2);
        TextView claim = gifts.getChildAt(1).findViewById(R.id.btn_libao_get);
        claim.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_alert_commit).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        String code = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.dialog_alert_message).contains(code));

        assertEquals("复制", claim.getText().toString());
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
        claim.performClick();
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void giftWithATotalOfZeroStillShowsItsDetail() throws Exception {
        GatewayServer zero = Gateway.edited(data -> {
            JsonObject gift = data.getAsJsonArray("gifts").get(0).getAsJsonObject();
            gift.addProperty("total", 0);
            gift.addProperty("residue", 0);
        });
        DetailLiBaoActivity detail = openGift("501");
        assertEquals("剩余：0%", text(detail, R.id.detail_libao_text_progress));
        zero.stop();
        ApiConfig.initUrls();
    }

    @Test
    public void giftWhoseGameIsGoneStillShowsItsDetail() throws Exception {
        GatewayServer gone = Gateway.edited(data -> data.getAsJsonArray("gifts").get(0).getAsJsonObject().addProperty("game_id", "999"));
        DetailLiBaoActivity detail = openGift("501");
        assertEquals("新手礼包", text(detail, R.id.detail_libao_text_title));
        assertEquals("安装后可领取", text(detail, R.id.detail_libao_text_get));
        gone.stop();
        ApiConfig.initUrls();
    }

    @Test
    public void claimWhileLoggedOutOpensTheLogin() {
        DetailLiBaoActivity detail = openGift("501");
        detail.findViewById(R.id.detail_libao_text_get).performClick();
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(detail.getInstanceTag(), login.getStringExtra("eventID"));
    }
}
