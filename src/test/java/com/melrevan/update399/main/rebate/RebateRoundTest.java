package com.melrevan.update399.main.rebate;

import static com.melrevan.update399.Gateway.idle;
import static com.melrevan.update399.Gateway.logIn;
import static com.melrevan.update399.Gateway.shows;
import static com.melrevan.update399.Gateway.text;
import static com.melrevan.update399.Gateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.update399.ApiConfig;
import com.melrevan.update399.Gateway;
import com.melrevan.update399.R;
import com.melrevan.update399.main.HomeActivity;
import com.melrevan.update399.user.UserGameRecordActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rebate tab, as the home screen's bottom bar opens it, against the stand-in gateway, for its seeded user "demo" (game record: 101, 103). */
@RunWith(RobolectricTestRunner.class)
public class RebateRoundTest {
    @ClassRule
    public static final Gateway gateway = new Gateway();
    private HomeActivity host;
    private HomeRebateTabFragment tab;
    private RebateApplyFragment apply;

    @Before
    public void setUp() {
        ApiConfig.initUrls();
        host = Robolectric.buildActivity(HomeActivity.class).setup().get();
        logIn(host);
        ((ViewGroup) host.findViewById(R.id.bottom_navigation_bar)).getChildAt(1).performClick();
        idle();
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeRebateTabFragment) tab = (HomeRebateTabFragment) fragment;
        }
        apply = (RebateApplyFragment) tab.fragments.get(0);
    }

    @Test
    public void pickedGameIsAppliedForListedOnTopAndOpensItsDetail() throws Exception {
        // The records page, once shown, has loaded (nothing yet) before the application is made.
        RebateRecordFragment records = (RebateRecordFragment) tab.fragments.get(1);
        tab.homeRebateViewpager.setCurrentItem(1);
        View recordsLoading = records.getView().findViewById(R.id.default_loading_view);
        waitFor(() -> shows(recordsLoading, "暂无数据"));
        tab.homeRebateViewpager.setCurrentItem(0);

        apply.tvRebateGameName.performClick();
        Intent pick = shadowOf(host).getNextStartedActivity();
        UserGameRecordActivity record = Robolectric.buildActivity(UserGameRecordActivity.class, pick).setup().get();
        RecyclerView games = record.findViewById(R.id.base_recyclerview);
        waitFor(() -> games.getChildCount() == 3);
        assertEquals("萌宠农场", text(games.getChildAt(0), R.id.item_game_title));
        games.getChildAt(0).findViewById(R.id.item_add_ation).performClick();
        idle();
        assertTrue(record.isFinishing());
        assertEquals("萌宠农场", apply.tvRebateGameName.getText().toString());

        apply.etFragmentRebateGameTime.setText("2024-3-5");
        apply.etFragmentRebateGameMoney.setText("100");
        apply.etFragmentRebateGameServername.setText("双线103服");
        apply.etFragmentRebateGameRoleid.setText("R1");
        apply.etFragmentRebateGameRolename.setText("小明");
        apply.btnFragmentRebateGameSubmit.performClick();
        RecyclerView list = records.getView().findViewById(R.id.base_recyclerview);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, tab.homeRebateViewpager.getCurrentItem());
        assertEquals(View.GONE, recordsLoading.getVisibility());
        assertEquals("萌宠农场", text(list.getChildAt(0), R.id.tv_item_rebate_game_name));
        assertEquals("申请结果:审核中", text(list.getChildAt(0), R.id.tv_item_rebate_game_result));

        list.getChildAt(0).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        RebateDetailActivity detail = Robolectric.buildActivity(RebateDetailActivity.class, open).setup().get();
        waitFor(() -> text(detail, R.id.rebate_detail_name).equals("萌宠农场"));
        assertEquals("充值金额：￥ 100", text(detail, R.id.rebate_detail_money));
        assertEquals("角色名称：小明", text(detail, R.id.rebate_detail_role));
        assertEquals("申请结果：审核中", text(detail, R.id.rebate_detail_result));

        // A second application goes on top of the listed one, with the one footer still last.
        apply.tvRebateGameName.setText("萌宠农场");
        apply.etFragmentRebateGameTime.setText("2024-3-6");
        apply.etFragmentRebateGameMoney.setText("200");
        apply.etFragmentRebateGameServername.setText("双线103服");
        apply.etFragmentRebateGameRoleid.setText("R1");
        apply.etFragmentRebateGameRolename.setText("小明");
        apply.btnFragmentRebateGameSubmit.performClick();
        waitFor(() -> list.getChildCount() > 2);
        assertEquals(3, list.getChildCount());
        assertEquals("￥ 200", text(list.getChildAt(0), R.id.tv_item_rebate_game_money));
        assertEquals("￥ 100", text(list.getChildAt(1), R.id.tv_item_rebate_game_money));
    }

    @Test
    public void formWithAnEmptyFieldIsRefusedWithItsMessage() throws Exception {
        apply.tvRebateGameName.setText("萌宠农场");
        apply.etFragmentRebateGameTime.setText("2024-3-5");
        apply.btnFragmentRebateGameSubmit.performClick();
        idle();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        assertEquals(0, tab.homeRebateViewpager.getCurrentItem());
    }
}
