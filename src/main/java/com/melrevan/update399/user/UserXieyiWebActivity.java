package com.melrevan.update399.user;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.melrevan.update399.ApiConfig;
import com.melrevan.update399.R;
import com.melrevan.update399.base.ActionBarFragmentActivity;

/**
 * 用户协议
 */
public class UserXieyiWebActivity extends ActionBarFragmentActivity {

    WebView wv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_xieyi);
        ButterKnife.bind(this);
        wv.setWebViewClient(new WebViewClient());
        wv.loadUrl(ApiConfig.agreementUrl);
    }

    @Override
    public void onActionBarInitialized(ActionBarHolder holder) {
        holder.setLeftTitle("用户协议");
    }
}
