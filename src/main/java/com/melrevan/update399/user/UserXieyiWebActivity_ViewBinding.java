package com.melrevan.update399.user;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrevan.update399.R;

public class UserXieyiWebActivity_ViewBinding implements Unbinder {

    public UserXieyiWebActivity_ViewBinding(UserXieyiWebActivity target, View source) {
        target.wv = Utils.findRequiredViewAsType(source,
                R.id.wv_content
                , "field 'wv'"
                , WebView.class);
    }

    @Override
    public void unbind() {
    }
}
