/*
 * Shows a username and password login form, fills in the saved username, and posts the trimmed
 * credentials to the login endpoint. The generated binding fills the view fields when onCreateView
 * first inflates the layout. Every click arrives in onViewClicked, which clears the fields,
 * toggles password visibility, starts a login, or dispatches navigation events tagged with the uid
 * argument and the static statsId. attemptLogin sets the inherited isLoaded flag before the
 * request and each of the three callbacks clears it, so further taps on the login button are
 * ignored while a request is pending.
 */
package com.melrevan.update399.user.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrevan.update399.ApiUrls;
import com.melrevan.update399.R;
import com.melrevan.update399.UserManager;
import com.melrevan.update399.base.BaseFragment;
import com.melrevan.update399.bean.UserInfo;
import com.melrevan.update399.pool.EventDispatcher;
import com.melrevan.update399.network.HttpRequests;
import com.melrevan.update399.network.ProgressResultCallback;
import com.melrevan.update399.util.DisplayUtils;
import com.melrevan.update399.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 登陆页面
 *
 */

public class UserLoginFragment extends BaseFragment {


	EditText fragmentLoginUname;
	ImageView fragmentLoginEditClear;
	TableRow tableRow1;
	EditText fragmentLoginPasswd;
	ImageView pwdVisibile;
	TextView fragmentLoginDologin;
	TextView fragmentLoginGoregister;
	TextView fragmentLoginForgetPasswd;
	LinearLayout quickLoginWeixin;
	LinearLayout quickLoginQq;
	LinearLayout quickLoginSina;

	private View rootView;
	private String userId;
	/**
	 * Static, so it is shared by all instances and holds the hashCode of the most recently created
	 * one; every dispatched event carries it.
	 */
	public static int statsId;

	/**
	 * Stores uid in the arguments, where onCreate reads it back, and records this instance's hash
	 * in statsId.
	 */
	public static UserLoginFragment newInstance(String uid) {
		Bundle args = new Bundle();
		args.putString("uid", uid);
		UserLoginFragment fragment = new UserLoginFragment();
		fragment.setArguments(args);
		statsId = fragment.hashCode();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept in rootView, so later calls reuse it and the binding, prefill
		// and text watcher run only once per fragment instance.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_user_login, container, false);
			ButterKnife.bind(this, rootView);
			String username = PrefsHelper.getInstance(activity).getString(PrefsHelper.usernameKey);
			// The saved name is set before the watcher is attached, so this prefill does not
			// itself change the clear icon's visibility.
			fragmentLoginUname.setText(username);
			fragmentLoginUname.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				}

				@Override
				public void afterTextChanged(Editable editable) {
					// INVISIBLE hides the clear icon while keeping its layout space, whenever the
					// username box is empty.
					if(TextUtils.isEmpty(editable.toString())){
						fragmentLoginEditClear.setVisibility(View.INVISIBLE);
					}else {
						fragmentLoginEditClear.setVisibility(View.VISIBLE);
					}
				}
			});
		}

		return rootView;
	}

	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.fragment_login_edit_clear:
				// Clears both fields, not only the username.
				fragmentLoginUname.setText("");
				fragmentLoginPasswd.setText("");
				break;
			case R.id.pwdVisibile:
				// Only these exact flag combinations are recognised; a field with any other input
				// type is left unchanged.
				if (fragmentLoginPasswd.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
					fragmentLoginPasswd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				} else if (fragmentLoginPasswd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
					fragmentLoginPasswd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
				}
				// Moves the cursor to the end of the text after the input type change.
				fragmentLoginPasswd.setSelection(fragmentLoginPasswd.length());
				break;
			case R.id.fragment_login_dologin:
				// isLoaded stays true while a login request is pending, so repeated taps do not
				// send a second request.
				if (!isLoaded) {
					attemptLogin();
				}
				break;
			case R.id.fragment_login_goregister:
				EventDispatcher.dispatch(userId, 1, statsId, "注册");
				break;
			case R.id.fragment_login_forget_passwd:
				EventDispatcher.dispatch(userId, 2, statsId, "找回密码");
				break;
			case R.id.quick_login_weixin:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment must be created through newInstance, because without arguments
		// getArguments() returns null.
		userId = getArguments().getString("uid");
	}
	/**
	 * 正常登陆
	 */
	private void attemptLogin() {
		// Store values at the time of the login attempt.
		final String username = fragmentLoginUname.getText().toString().trim();
		// Both values are trimmed, so leading and trailing spaces are never sent and a password
		// made only of spaces counts as empty.
		final String password = fragmentLoginPasswd.getText().toString().trim();

		// The username is checked first, so with both fields empty only the username prompt is
		// shown.
		if (TextUtils.isEmpty(username)) {
			showToast("请输入用户名");
			return;
		} else if (TextUtils.isEmpty(password)) {
			showToast("请输入密码");
			return;
		}

		// 隐藏软键盘
		DisplayUtils.hideKeyboard(activity);
		// 禁止重复点击
		isLoaded = true;
		Map<String, Object> parameter = new HashMap<>();
		parameter.put("username", username);
		parameter.put("password", password);
		// The callback parses the response into UserInfo. On both the business-failure and the
		// transport-failure path it clears the stored user and shows the message.
		HttpRequests.post(getActivity(), ApiUrls.user_l, parameter, new ProgressResultCallback<UserInfo>(getActivity(), UserInfo.class) {
			@Override
			public void onBizFailure(int code, String message) {
				UserManager.getInstance().setUserInfo(null);
				showToast(message);
				isLoaded = false;
			}

			@Override
			public void onSuccess(UserInfo result, int code) {
				UserManager.getInstance().setUserInfo(result);
				// On success the trimmed credentials are saved, so the username is filled in the
				// next time this form is built.
				PrefsHelper.getInstance(UserLoginFragment.this.getActivity()).putString(PrefsHelper.usernameKey,username);
				PrefsHelper.getInstance(UserLoginFragment.this.getActivity()).putString(PrefsHelper.passwordKey,password);
				isLoaded = false;
				//通知登录成功
				EventDispatcher.dispatch(userId, 3, statsId, null);
			}

			@Override
			public void onFailure(int code, String message) {
				showToast(message);
				UserManager.getInstance().setUserInfo(null);
				isLoaded = false;
			}
		});
	}

}
