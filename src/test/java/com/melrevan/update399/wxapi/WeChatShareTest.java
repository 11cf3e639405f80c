package com.melrevan.update399.wxapi;

import static com.melrevan.update399.Gateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrevan.update399.Gateway;
import com.melrevan.update399.R;
import com.melrevan.update399.main.HomeActivity;
import com.melrevan.update399.main.gdetail.DetailGameActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** Sharing from the mine tab and the game detail hands WeChat (the SDK's intent to its app) a web page. */
@RunWith(RobolectricTestRunner.class)
public class WeChatShareTest {
    @ClassRule
    public static final Gateway gateway = new Gateway();

    /** Taps the share dialog's item and returns the request the SDK sent to WeChat from the activity. */
    private static List<Object> share(Activity from, int item) {
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        waitFor(() -> true);
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if ("com.tencent.mm".equals(i.getComponent().getPackageName())) {
                SendMessageToWX.Req req = new SendMessageToWX.Req(i.getExtras());
                assertTrue(req.message.thumbData.length > 0);
                return Arrays.asList(req.scene, req.message.title, req.message.description, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            }
        }
        throw new AssertionError("nothing sent to WeChat");
    }

    @Test
    public void detailSharesItsGameAndMineTabSharesFromHomeAgainAfterDetailCloses() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.bottom_navigation_bar)).getChildAt(3).performClick();
        waitFor(() -> true);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailGameActivity.class).putExtra("gameid", "101");
        ActivityController<DetailGameActivity> detail = Robolectric.buildActivity(DetailGameActivity.class, open).setup();
        TextView title = detail.get().findViewById(R.id.detail_game_title);
        waitFor(() -> title.getText().toString().equals("星河远征"));
        detail.get().findViewById(R.id.detail_share).performClick();
        assertEquals(Arrays.asList(SendMessageToWX.Req.WXSceneTimeline, "星河远征", "我在《399游戏盒》发现一款有趣的应用，快来体验看看吧~",
                gateway.baseUrl + "share/101.html"), share(detail.get(), R.id.subject_share_wx_zone));
        detail.pause().stop().destroy();
        waitFor(() -> true);

        home.findViewById(R.id.layout_invite_friends).performClick();
        assertEquals(Arrays.asList(SendMessageToWX.Req.WXSceneSession, "399游戏盒", "一款很火的app", "https://www.baidu.com"),
                share(home, R.id.subject_share_wx));
    }
}
