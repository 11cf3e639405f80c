package com.melrevan.update399.main.rebate;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrevan.update399.ApiUrls;
import com.melrevan.update399.ImageLoader;
import com.melrevan.update399.R;
import com.melrevan.update399.base.ActionBarFragmentActivity;
import com.melrevan.update399.bean.RebateBean;
import com.melrevan.update399.bean.RebateDetailBean;
import com.melrevan.update399.network.HttpRequests;
import com.melrevan.update399.network.ResultCallback;
import com.melrevan.update399.util.IntentNavigator;
import com.melrevan.update399.view.DefaultLoadingView;

import java.util.HashMap;
import java.util.Map;

/**
 * 返利详情：one rebate application (extra "rebateId") loaded from rebate_i; tapping the game opens
 * its detail.
 */
public class RebateDetailActivity extends ActionBarFragmentActivity implements DefaultLoadingView.LoadingListener {

    private String rebateId;
    private DefaultLoadingView defaultLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rebate_detail);
        rebateId = getIntent().getStringExtra("rebateId");
        defaultLoadingView = findViewById(R.id.default_loading_view);
        defaultLoadingView.setOnDefaultLoadingListener(this);
        loadDetail();
    }

    @Override
    public void onRetry() {
        loadDetail();
    }

    private void loadDetail() {
        defaultLoadingView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id", rebateId);
        HttpRequests.get(activity, ApiUrls.rebate_i, params, new ResultCallback<RebateDetailBean>(activity, RebateDetailBean.class) {
            @Override
            public void onSuccess(RebateDetailBean data, int statusCode) {
                defaultLoadingView.setVisible(View.GONE);
                showRebate(data.getRebate());
            }

            @Override
            public void onFailure(int code, String msg) {
                defaultLoadingView.showError();
            }

            @Override
            public void onBizFailure(int code, String msg) {
                defaultLoadingView.showEmpty();
            }
        });
    }

    private void showRebate(final RebateBean rebate) {
        ImageLoader.with(activity).load(rebate.getIcon()).placeholder(R.mipmap.ic_placeholder).error(R.mipmap.ic_placeholder)
                .into((ImageView) findViewById(R.id.rebate_detail_icon));
        setText(R.id.rebate_detail_name, rebate.getApp_name());
        setText(R.id.rebate_detail_time, "申请时间：" + rebate.getCreate_time());
        setText(R.id.rebate_detail_money, "充值金额：￥ " + rebate.getMoney());
        setText(R.id.rebate_detail_server, "游戏区服：" + rebate.getServerinfo());
        setText(R.id.rebate_detail_role, "角色名称：" + rebate.getRolename());
        setText(R.id.rebate_detail_account, "游戏账号：" + rebate.getGameaccount());
        setText(R.id.rebate_detail_info, "备注信息：" + rebate.getInfo());
        String result = rebate.getStatus() == 9 ? "已发放 " + rebate.getEx_rebate() : rebate.getStatus() >= 2 ? "未通过 " + rebate.getRemark() : "审核中";
        setText(R.id.rebate_detail_result, "申请结果：" + result);
        findViewById(R.id.rebate_detail_game).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openGameDetail(activity, rebate.getApp_id());
            }
        });
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void onActionBarInitialized(ActionBarHolder actionBar) {
        actionBar.setLeftTitle("返利详情");
    }
}
