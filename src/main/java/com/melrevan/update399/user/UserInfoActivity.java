package com.melrevan.update399.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrevan.update399.ImageLoader;
import com.melrevan.update399.R;
import com.melrevan.update399.UserManager;
import com.melrevan.update399.base.ActionBarFragmentActivity;
import com.melrevan.update399.bean.UserInfo;
import com.melrevan.update399.pool.EventDispatcher;
import com.melrevan.update399.util.IntentNavigator;
import com.melrevan.update399.util.PrefsHelper;

/**
 * 个人信息：头像、账号、昵称，修改密码(1, pageHashCode)，退出登录(2, pageHashCode)
 */
public class UserInfoActivity extends ActionBarFragmentActivity implements View.OnClickListener {

    public static int pageHashCode;
    private String eventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        eventId = getIntent().getStringExtra("eventID");
        pageHashCode = activity.hashCode();
        UserInfo user = UserManager.getInstance().getUserInfo();
        ImageLoader.with(activity).load(user.getAvatar()).placeholder(R.mipmap.ic_placeholder)
                .error(R.mipmap.ic_placeholder).into((ImageView) findViewById(R.id.user_info_avatar));
        ((TextView) findViewById(R.id.user_info_username)).setText(user.getUsername());
        ((TextView) findViewById(R.id.user_info_nickname)).setText(user.getNickname());
        findViewById(R.id.user_info_passwd).setOnClickListener(this);
        findViewById(R.id.user_info_logout).setOnClickListener(this);
    }

    @Override
    public void onActionBarInitialized(ActionBarHolder holder) {
        holder.setLeftTitle("个人信息");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.user_info_passwd) {
            IntentNavigator.openPasswdModify(activity, getInstanceTag());
        } else {
            UserManager.getInstance().clearUserInfo();
            PrefsHelper.getInstance(activity).putString(PrefsHelper.passwordKey, "");
            EventDispatcher.dispatch(eventId, 2, pageHashCode, null);
            finish();
        }
    }

    @Override
    public void onEvent(String eventName, int code, int value, Object object) {
        if (code == 1 && value == UserPasswdModifyActivity.pageHashCode) {
            EventDispatcher.dispatch(eventId, 1, pageHashCode, null);
            finish();
        }
    }
}
