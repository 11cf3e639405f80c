package com.melrevan.update399.user;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.melrevan.update399.ApiUrls;
import com.melrevan.update399.R;
import com.melrevan.update399.UserManager;
import com.melrevan.update399.base.ActionBarFragmentActivity;
import com.melrevan.update399.bean.UserInfo;
import com.melrevan.update399.network.HttpRequests;
import com.melrevan.update399.network.ProgressResultCallback;
import com.melrevan.update399.pool.EventDispatcher;
import com.melrevan.update399.util.IntentNavigator;
import com.melrevan.update399.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class UserPasswdModifyActivity extends ActionBarFragmentActivity {


    EditText oldPasswd;
    ImageView oldPwdVisibile;
    EditText newPasswd;
    ImageView newPwdVisibile;
    TextView forgetPassword;
    Button changePwdCommit;

    private String eventId;
    public static int pageHashCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_passwd);
        ButterKnife.bind(this);
        eventId = getIntent().getStringExtra("eventID");
        pageHashCode = activity.hashCode();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.oldPwdVisibile:
                if (oldPasswd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    oldPasswd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else if (oldPasswd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    oldPasswd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                oldPasswd.setSelection(oldPasswd.length());
                break;
            case R.id.newPwdVisibile:
                if (newPasswd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    newPasswd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else if (newPasswd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    newPasswd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                newPasswd.setSelection(newPasswd.length());
                break;
            case R.id.forget_password:
                IntentNavigator.openLoginForType(this);
                finish();
                break;
            case R.id.changePwdCommit:

                if (validateInput()) {
                    submitNewPassword();
                }
                break;
        }
    }

    @Override
    public void onActionBarInitialized(ActionBarHolder holder) {
        holder.setLeftTitle("修改密码");
    }

    private boolean validateInput() {
        if (TextUtils.isEmpty(oldPasswd.getText().toString().trim())) {
            showToast("请输入原密码");
            return false;
        }
        if (TextUtils.isEmpty(newPasswd.getText().toString().trim())) {
            showToast("请输入新密码");
            return false;
        }
        return true;
    }

    /**
     * 提交新的密码
     */
    private void submitNewPassword() {
        if (!UserManager.getInstance().isLoggedIn()) {
            showToast("请先登录");
            IntentNavigator.openLogin(this, "");
            finish();
            return;
        }
        String passwd = newPasswd.getText().toString().trim();
        if (passwd.length() > 12) {
            ToastUtils.show("新密码长度不能大于12位");
            return;
        }
        if (passwd.length() < 6) {
            ToastUtils.show("新密码长度不能小于6位");
            return;
        }


        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserManager.getInstance().getUserInfo().getUid());
        params.put("oldpassword", oldPasswd.getText().toString().trim());
        params.put("newpassword", newPasswd.getText().toString().trim());
        HttpRequests.post(getActivity(),
                ApiUrls.user_d,
                params,
                new ProgressResultCallback<UserInfo>(getActivity(), UserInfo.class) {
                    @Override
                    public void onBizFailure(int status, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(UserInfo userInfo, int responseCode) {
                        PrefsHelper.getInstance(getActivity()).putString(PrefsHelper.passwordKey, newPasswd.getText().toString().trim());
                        EventDispatcher.dispatch(eventId, 1, pageHashCode, null);
                        finish();
                    }

                    @Override
                    public void onFailure(int responseCode, String msg) {
                        showToast(msg);
                    }
                });

    }
}
