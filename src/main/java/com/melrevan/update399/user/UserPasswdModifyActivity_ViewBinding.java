package com.melrevan.update399.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrevan.update399.R;

public class UserPasswdModifyActivity_ViewBinding implements Unbinder {

    public UserPasswdModifyActivity_ViewBinding(UserPasswdModifyActivity target, View source) {
        target.oldPasswd = Utils.findRequiredViewAsType(
                source,
                R.id.oldPasswd, "field 'oldPasswd'"
                , EditText.class);
        View view;
        view  = Utils.findRequiredView(
                source,
                R.id.oldPwdVisibile, "field 'oldPwdVisibile' and method 'onViewClicked'");
        target.oldPwdVisibile = Utils.castView(
                view,
                R.id.oldPwdVisibile, "field 'oldPwdVisibile'"
                , ImageView.class);

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(
                        v);
            }
        });
        target.newPasswd = Utils.findRequiredViewAsType(
                source,
                R.id.newPasswd, "field 'newPasswd'"
                , EditText.class);

        view  = Utils.findRequiredView(
                source,
                R.id.newPwdVisibile, "field 'newPwdVisibile' and method 'onViewClicked'");
        target.newPwdVisibile = Utils.castView(
                view,
                R.id.newPwdVisibile, "field 'newPwdVisibile'"
                , ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(
                        v);
            }
        });
        view  = Utils.findRequiredView(
                source,
                R.id.forget_password, "field 'forgetPassword' and method 'onViewClicked'");
        target.forgetPassword = Utils.castView(
                view,
                R.id.forget_password, "field 'forgetPassword'"
                , TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(
                        v);
            }
        });
        view  = Utils.findRequiredView(
                source,
                R.id.changePwdCommit, "field 'changePwdCommit' and method 'onViewClicked'");
        target.changePwdCommit = Utils.castView(
                view,
                R.id.changePwdCommit, "field 'changePwdCommit'"
                , Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(
                        v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
