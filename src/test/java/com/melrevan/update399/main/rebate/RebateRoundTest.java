package com.melrevan.update399.main.rebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.update399.ApiConfig;
import com.melrevan.update399.R;
import com.melrevan.update399.UserManager;
import com.melrevan.update399.base.BaseFragmentActivity;
import com.melrevan.update399.user.UserGameRecordActivity;
import com.melrevan.update399.util2.PrefsHelper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import gateway.GatewayServer;

/** The rebate tab against the stand-in gateway, for its seeded user "demo" (game record: 101, 103). */
@RunWith(RobolectricTestRunner.class)
public class RebateRoundTest {
    private static GatewayServer gateway;
    private HostActivity host;
    private HomeRebateTabFragment tab;
    private RebateApplyFragment apply;

    public static class HostActivity extends BaseFragmentActivity {
        HomeRebateTabFragment tab = HomeRebateTabFragment.newInstance("返利", "111");

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(View.generateViewId());
            setContentView(container);
            replaceFragmentWithLifecycle(container.getId(), tab, "rebate");
        }
    }

    @BeforeClass
    public static void startGateway() throws Exception {
        gateway = GatewayServer.start(0);
        System.setProperty("gateway.url", gateway.baseUrl);
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop();
        System.clearProperty("gateway.url");
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether the view or one of its descendants is a shown TextView with this text. */
    public static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView) return ((TextView) view).getText().toString().equals(text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Before
    public void logIn() throws Exception {
        ApiConfig.initUrls();
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        tab = host.tab;
        apply = (RebateApplyFragment) tab.fragments.get(0);
        PrefsHelper.getInstance(host).putString(PrefsHelper.usernameKey, "demo");
        PrefsHelper.getInstance(host).putString(PrefsHelper.passwordKey, "123456");
        UserManager.getInstance().autoLogin(host);
        await(() -> UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void pickedGameIsAppliedForListedOnTopAndOpensItsDetail() throws Exception {
        // The records page, once shown, has loaded (nothing yet) before the application is made.
        RebateRecordFragment records = (RebateRecordFragment) tab.fragments.get(1);
        tab.homeRebateViewpager.setCurrentItem(1);
        View recordsLoading = records.getView().findViewById(R.id.default_loading_view);
        await(() -> shows(recordsLoading, "暂无数据"));
        tab.homeRebateViewpager.setCurrentItem(0);

        apply.tvRebateGameName.performClick();
        Intent pick = shadowOf(host).getNextStartedActivity();
        UserGameRecordActivity record = Robolectric.buildActivity(UserGameRecordActivity.class, pick).setup().get();
        RecyclerView games = record.findViewById(R.id.base_recyclerview);
        await(() -> games.getChildCount() == 3);
        assertEquals("萌宠农场", text(games.getChildAt(0), R.id.item_game_title));
        games.getChildAt(0).findViewById(R.id.item_add_ation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(record.isFinishing());
        assertEquals("萌宠农场", apply.tvRebateGameName.getText().toString());

        apply.etFragmentRebateGameTime.setText("2024-3-5");
        apply.etFragmentRebateGameMoney.setText("100");
        apply.etFragmentRebateGameServername.setText("双线103服");
        apply.etFragmentRebateGameRoleid.setText("R1");
        apply.etFragmentRebateGameRolename.setText("小明");
        apply.btnFragmentRebateGameSubmit.performClick();
        RecyclerView list = records.getView().findViewById(R.id.base_recyclerview);
        await(() -> list.getChildCount() == 2);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, tab.homeRebateViewpager.getCurrentItem());
        assertEquals(View.GONE, recordsLoading.getVisibility());
        assertEquals("萌宠农场", text(list.getChildAt(0), R.id.tv_item_rebate_game_name));
        assertEquals("申请结果:审核中", text(list.getChildAt(0), R.id.tv_item_rebate_game_result));

        list.getChildAt(0).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        RebateDetailActivity detail = Robolectric.buildActivity(RebateDetailActivity.class, open).setup().get();
        await(() -> text(detail.getWindow().getDecorView(), R.id.rebate_detail_name).equals("萌宠农场"));
        assertEquals("充值金额：￥ 100", text(detail.getWindow().getDecorView(), R.id.rebate_detail_money));
        assertEquals("角色名称：小明", text(detail.getWindow().getDecorView(), R.id.rebate_detail_role));
        assertEquals("申请结果：审核中", text(detail.getWindow().getDecorView(), R.id.rebate_detail_result));

        // A second application goes on top of the listed one, with the one footer still last.
        apply.tvRebateGameName.setText("萌宠农场");
        apply.etFragmentRebateGameTime.setText("2024-3-6");
        apply.etFragmentRebateGameMoney.setText("200");
        apply.etFragmentRebateGameServername.setText("双线103服");
        apply.etFragmentRebateGameRoleid.setText("R1");
        apply.etFragmentRebateGameRolename.setText("小明");
        apply.btnFragmentRebateGameSubmit.performClick();
        await(() -> list.getChildCount() > 2);
        assertEquals(3, list.getChildCount());
        assertEquals("￥ 200", text(list.getChildAt(0), R.id.tv_item_rebate_game_money));
        assertEquals("￥ 100", text(list.getChildAt(1), R.id.tv_item_rebate_game_money));
    }

    @Test
    public void formWithAnEmptyFieldIsRefusedWithItsMessage() throws Exception {
        apply.tvRebateGameName.setText("萌宠农场");
        apply.etFragmentRebateGameTime.setText("2024-3-5");
        apply.btnFragmentRebateGameSubmit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        assertEquals(0, tab.homeRebateViewpager.getCurrentItem());
    }
}
