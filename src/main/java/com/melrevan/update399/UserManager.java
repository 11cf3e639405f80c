/*
 * Keeps the signed-in user's UserInfo in one process-wide instance, and being logged in just means
 * that field is non-null. autoLogin posts the saved username and password to the user_l endpoint,
 * and the callback sets or clears the user later, so isLoggedIn keeps its old value until the
 * request completes.
 */
package com.melrevan.update399;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevan.update399.bean.UserInfo;
import com.melrevan.update399.network.HttpRequests;
import com.melrevan.update399.network.ResultCallback;
import com.melrevan.update399.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户管理单例类
 */
public class UserManager {
    private static UserManager instance;
    private UserInfo userInfo;

    private UserManager() {
    }

    public static UserManager getInstance() {
        // Locking on the class around the null check and creation stops two threads calling at
        // once from each making an instance.
        synchronized (UserManager.class) {
            if (instance == null) {
                instance = new UserManager();
            }
            return instance;
        }
    }

    /**
     * 清除用户信息
     *
     */
    public void clearUserInfo() {
        userInfo = null;
    }

    public boolean isLoggedIn() {
        return userInfo != null;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }


    public void autoLogin(Activity act) {
        String username = PrefsHelper.getInstance(act).getString(PrefsHelper.usernameKey);
        String password = PrefsHelper.getInstance(act).getString(PrefsHelper.passwordKey);
        // Returns without a request when either saved value is empty or null, and leaves the
        // current user as it was.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(username))
            return;
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        HttpRequests.post(act, ApiUrls.user_l, params
                , new ResultCallback<UserInfo>(act, UserInfo.class) {

                    @Override
                    public void onBizFailure(int code, String msg) {
                        // A business failure and a transport failure both clear the user, so a
                        // failed auto login also logs out any user already set.
                        UserManager.getInstance().setUserInfo(null);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        UserManager.getInstance().setUserInfo(null);
                    }

                    @Override
                    public void onSuccess(UserInfo data, int total) {
                        // A success with null data keeps whatever user was set before.
                        if (data != null) {
                            UserManager.getInstance().setUserInfo(data);
                        }
                    }

                });
    }
}
