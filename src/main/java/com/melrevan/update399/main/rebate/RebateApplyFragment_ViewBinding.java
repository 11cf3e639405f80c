package com.melrevan.update399.main.rebate;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrevan.update399.R;

public class RebateApplyFragment_ViewBinding implements Unbinder {

    public RebateApplyFragment_ViewBinding(final RebateApplyFragment target, View source) {
        View view = Utils.findRequiredView(source, R.id.tv_rebate_game_name, "field 'tvRebateGameName' and method 'onViewClicked'");
        target.tvRebateGameName = Utils.castView(view, R.id.tv_rebate_game_name, "field 'tvRebateGameName'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_fragment_rebate_game_time, "field 'etFragmentRebateGameTime' and method 'onViewClicked'");
        target.etFragmentRebateGameTime = Utils.castView(view, R.id.et_fragment_rebate_game_time, "field 'etFragmentRebateGameTime'", EditText.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_item_rebate_hint, "field 'ivItemRebateHint' and method 'onViewClicked'");
        target.ivItemRebateHint = Utils.castView(view, R.id.iv_item_rebate_hint, "field 'ivItemRebateHint'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_fragment_rebate_game_submit, "field 'btnFragmentRebateGameSubmit' and method 'onViewClicked'");
        target.btnFragmentRebateGameSubmit = Utils.castView(view, R.id.btn_fragment_rebate_game_submit, "field 'btnFragmentRebateGameSubmit'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etFragmentRebateGameMoney = Utils.findRequiredViewAsType(source, R.id.et_fragment_rebate_game_money, "field 'etFragmentRebateGameMoney'", EditText.class);
        target.etFragmentRebateGameServername = Utils.findRequiredViewAsType(source, R.id.et_fragment_rebate_game_servername, "field 'etFragmentRebateGameServername'", EditText.class);
        target.etFragmentRebateGameRolename = Utils.findRequiredViewAsType(source, R.id.et_fragment_rebate_game_rolename, "field 'etFragmentRebateGameRolename'", EditText.class);
        target.etFragmentRebateGameRoleid = Utils.findRequiredViewAsType(source, R.id.et_fragment_rebate_game_roleid, "field 'etFragmentRebateGameRoleid'", EditText.class);
        target.etFragmentRebateGameProp = Utils.findRequiredViewAsType(source, R.id.et_fragment_rebate_game_prop, "field 'etFragmentRebateGameProp'", EditText.class);
        target.etFragmentRebateGameAccount = Utils.findRequiredViewAsType(source, R.id.et_fragment_rebate_game_account, "field 'etFragmentRebateGameAccount'", EditText.class);
    }

    @Override
    public void unbind() {
    }
}
