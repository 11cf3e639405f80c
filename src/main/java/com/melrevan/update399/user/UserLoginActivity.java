package com.melrevan.update399.user;

import android.os.Bundle;

import com.melrevan.update399.R;
import com.melrevan.update399.base.BaseFragmentActivity;
import com.melrevan.update399.pool.EventDispatcher;
import com.melrevan.update399.user.fragment.UserLoginFragment;
import com.melrevan.update399.user.fragment.UserPasswdFinderFragment;
import com.melrevan.update399.user.fragment.UserRegisterFragment;

/**
 * 登录、注册、找回密码页面的容器，关闭时把结果(3, pageHashCode)告诉打开它的页面
 */
public class UserLoginActivity extends BaseFragmentActivity {

    public static int pageHashCode;
    private String eventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        eventId = getIntent().getStringExtra("eventID");
        pageHashCode = activity.hashCode();
        if (getIntent().getIntExtra("typeid", 0) == 4) {
            replaceFragmentWithLifecycle(R.id.user_login_container, new UserPasswdFinderFragment(), "找回密码");
        } else {
            showLoginPage();
        }
    }

    public void showLoginPage() {
        replaceFragmentWithLifecycle(R.id.user_login_container, UserLoginFragment.newInstance(getInstanceTag()), "登录");
    }

    @Override
    public void onEvent(String eventName, int code, int value, Object object) {
        if (value != UserLoginFragment.statsId) return;
        if (code == 1) {
            replaceFragmentWithLifecycle(R.id.user_login_container, UserRegisterFragment.newInstance(getInstanceTag()), "注册");
        } else if (code == 2) {
            replaceFragmentWithLifecycle(R.id.user_login_container, new UserPasswdFinderFragment(), "找回密码");
        } else if (code == 3) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        EventDispatcher.dispatch(eventId, 3, pageHashCode, null);
    }
}
