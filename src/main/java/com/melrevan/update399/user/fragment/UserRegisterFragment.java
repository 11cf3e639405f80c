/*
 * Runs a phone-based sign-up flow in stages tracked by the step field: phone number entry, SMS
 * code entry, then username and password entry. Each press of the commit button goes through
 * submitStep, which validates the current stage's input and posts it to the server. On success,
 * each server callback moves step forward and calls updateStepView to show the matching section of
 * the layout. phone, userId and code carry values from earlier requests into later ones. A Timer
 * counts down the resend delay and posts each tick to a Handler, which updates the resend button
 * only while the verification stage is showing.
 */
package com.melrevan.update399.user.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrevan.update399.ApiUrls;
import com.melrevan.update399.R;
import com.melrevan.update399.UserManager;
import com.melrevan.update399.base.BaseFragment;
import com.melrevan.update399.bean.UserInfo;
import com.melrevan.update399.network.HttpRequests;
import com.melrevan.update399.network.ResultCallback;
import com.melrevan.update399.pool.EventDispatcher;
import com.melrevan.update399.user.password.PasswordChecker;
import com.melrevan.update399.util.IntentNavigator;
import com.melrevan.update399.util.PrefsHelper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class UserRegisterFragment extends BaseFragment {
    /**
     * Current stage of the flow; submitStep reads it to pick the action and updateStepView reads
     * it to pick the layout.
     */
    private RegisterStep step = RegisterStep.REGISTER;

    EditText etRegisterUname;
    EditText etPhone;
    EditText etRegisterPasswd;
    EditText etVerification;
    Button btnCommit;
    Button fragmentRegisterCancel;
    TextView agameSendBtn;
    ImageView ivPwdVisibile;
    LinearLayout registerCountryLl;
    TextView registerCountry;
    TextView registerCountryCode;
    LinearLayout llRegisterPhoneLayout;
    LinearLayout llRegisterVerificationContainer;
    LinearLayout llRegisterUnameTixing;
    LinearLayout llRegisterPasswdContainer;
    LinearLayout fragmentRegisterVerificationContainer;
    LinearLayout llRegisterPhoneInfo;
    TextView tvRegisterPhoneNum;
    ImageView ivNameEditClear;
    ImageView ivPhoneInputClear;
    ImageView ivVerifyInputClear;
    TextView fragmentRegisterTvShow;
    TextView fragmentRegisterTvClick;


    /**
     * Set while the resend countdown is running, so a repeated startCountdown call cannot start a
     * second timer.
     */
    private boolean isCounting = false;
    /**
     * Seconds left before the code can be resent; the timer task puts it back to 120 when it
     * reaches zero.
     */
    private int countdown = 120;
    private Timer countdownTimer;

    /**
     * Number the SMS code was last requested for; it is reused by a resend, by verifyCode and by
     * register.
     */
    private String phone = "";
    /**
     * Id returned by the SMS request, which verifyCode must send back with the code.
     */
    private String userId = "";
    /**
     * Code the user entered that verifyCode accepted, which register sends again.
     */
    private String code = "";
    /**
     * Read from the arguments in onCreate and passed to EventDispatcher after a successful
     * registration.
     */
    private String uid;
    /**
     * Kept after the first inflation so onCreateView returns the same view and does not bind or
     * add listeners a second time.
     */
    private View rootView;


    /**
     * Gets countdown ticks posted from the timer thread; msg.what carries the seconds left, or -1
     * once the countdown has run out.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ticks that arrive in any other stage are dropped, so the resend button does not
            // change while other sections are showing.
            if (step != RegisterStep.VERIFICATION)
                return;
            // Negative means the countdown is over: the resend label is restored and the button
            // becomes clickable again; onViewClicked compares against that same label text.
            if (msg.what < 0) {
                fragmentRegisterTvShow.setVisibility(View.GONE);
                fragmentRegisterTvClick.setVisibility(View.GONE);
                agameSendBtn.setText(R.string.text_congxinfasong);//可以重新发送
                agameSendBtn.setBackgroundResource(R.drawable.sel_corner_3_solid_ffa303_c5c5c5_stroke_08);
                agameSendBtn.setClickable(true);
            } else {
                fragmentRegisterTvClick.setVisibility(View.GONE);
                fragmentRegisterTvShow.setVisibility(View.GONE);
                // Puts the seconds left in the label; for example, the first tick shows 119, and
                // the tick that reaches zero shows 0 just before the -1 message.
                agameSendBtn.setText("重新发送(" + msg.what + ")");
                agameSendBtn.setClickable(false);
                agameSendBtn.setBackgroundResource(R.drawable.sel_corner_3_solid_c5c5c5_7f000000_stroke_08);
            }

        }
    };

    /**
     * Shows the username and password section for the CONFIRM stage and hides the phone and code
     * parts, including the phone summary row.
     */
    private void showUsernameStep() {
        // Stops any countdown still running, so no more ticks are posted once the code has been
        // accepted.
        if (countdownTimer != null) countdownTimer.cancel();
        llRegisterUnameTixing.setVisibility(View.VISIBLE);
        llRegisterPasswdContainer.setVisibility(View.VISIBLE);
        llRegisterPhoneLayout.setVisibility(View.GONE);
        llRegisterVerificationContainer.setVisibility(View.GONE);
        fragmentRegisterTvShow.setVisibility(View.GONE);
        fragmentRegisterTvClick.setVisibility(View.GONE);
        llRegisterPhoneInfo.setVisibility(View.GONE);
        etRegisterPasswd.requestFocus();
        btnCommit.setText("创建并登录");
    }

    /**
     * Shows the phone entry section and the two agreement text views for the REGISTER stage.
     */
    private void showPhoneStep() {
        llRegisterUnameTixing.setVisibility(View.GONE);
        llRegisterPasswdContainer.setVisibility(View.GONE);
        llRegisterPhoneLayout.setVisibility(View.VISIBLE);
        llRegisterVerificationContainer.setVisibility(View.GONE);
        fragmentRegisterTvShow.setVisibility(View.VISIBLE);
        fragmentRegisterTvClick.setVisibility(View.VISIBLE);
        etPhone.requestFocus();
        btnCommit.setText("获取手机号验证码");
    }

    /**
     * Shows the code entry section, the phone summary row and the resend button; the username and
     * password containers keep whatever visibility they had.
     */
    private void showVerificationStep() {

        llRegisterPhoneLayout.setVisibility(View.GONE);
        llRegisterVerificationContainer.setVisibility(View.VISIBLE);
        fragmentRegisterTvShow.setVisibility(View.GONE);
        fragmentRegisterTvClick.setVisibility(View.GONE);
        llRegisterPhoneInfo.setVisibility(View.VISIBLE);
        agameSendBtn.setVisibility(View.VISIBLE);
        etVerification.requestFocus();
        btnCommit.setText("提交");
    }


    /**
     * Each field's clear icon is visible only while that field has text; INVISIBLE rather than
     * GONE keeps the space it takes in the layout.
     */
    private void addTextWatchers() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    ivPhoneInputClear.setVisibility(View.INVISIBLE);
                } else {
                    ivPhoneInputClear.setVisibility(View.VISIBLE);
                }
            }
        });
        etVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    ivVerifyInputClear.setVisibility(View.INVISIBLE);
                } else {
                    ivVerifyInputClear.setVisibility(View.VISIBLE);
                }
            }
        });

        etRegisterUname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    ivNameEditClear.setVisibility(View.INVISIBLE);
                } else {
                    ivNameEditClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Acts on the commit button or on a resend request, according to step; each branch either
     * starts a request or shows a toast and stops.
     */
    private void submitStep() {
        String rUname = "";
        switch (step) {
            case REGISTER:
                // The phone number is trimmed; sendSmsCode rejects it if it is empty.
                sendSmsCode(etPhone.getText().toString().trim());
                break;
            case VERIFICATION:
                String verPassword = etVerification.getText().toString();
                if (TextUtils.isEmpty(verPassword)) {
                    showToast("请输入验证码");
                    return;
                }
                // The code is not trimmed, so it must be exactly 6 characters as typed.
                if (verPassword.length() != 6) {
                    showToast("验证码长度不正确");
                    return;
                }
                verifyCode(verPassword);
                break;
            case CONFIRM:
                rUname = etRegisterUname.getText().toString();
                String rPwd = etRegisterPasswd.getText().toString();
                if (TextUtils.isEmpty(rUname)) {
                    showToast("请输入用户名");
                    return;
                }
                Pattern pattern = Pattern.compile("^[A-Za-z0-9]+$");
                try {
                    // In GBK, letters and digits take one byte each, so 8 to 12 bytes means 8 to
                    // 12 characters once the regex below passes; "abc12345" is 8 bytes and passes,
                    // while "abc1234" is 7 and is rejected.
                    byte[] bytes = rUname.getBytes("GBK");
                    if (bytes == null || bytes.length < 8 || bytes.length > 12) {
                        showToast("用户名只能由8-12位数字或字母组成");
                        return;
                    }
                } catch (UnsupportedEncodingException e) {
                    // If GBK is unavailable, the length check is skipped and only the regex below
                    // applies.
                    e.printStackTrace();
                }

                if (!pattern.matcher(rUname).matches()) {
                    showToast("用户名只能由8-12位数字或字母组成");
                    return;
                }
                // The same text is passed twice, as the password and as its confirmation; validate
                // returns null when the password is acceptable, and otherwise a result whose
                // message is shown.
                PasswordChecker passwordChecker = new PasswordChecker(rPwd, rPwd);
                PasswordChecker.ValidationResult validate = passwordChecker.validate();

                if (validate != null) {
                    showToast(validate.getMessage());
                    return;
                }
                // Sends the phone and code from the earlier stages along with the new credentials.
                register(rUname, rPwd, phone, code);
                break;
            // Reached from the resend button; it requests a new code for the stored number, not
            // for whatever is now in the phone field.
            case REVERIFICATION:
                sendSmsCode(phone);
                return;
        }
    }

    /**
     * Schedules a tick every 1000 ms with no initial delay, so the first tick posts 119 at once;
     * after 120 ticks the task posts 0, then -1, and stops itself.
     */
    private void startCountdown() {
        if (isCounting) return;

        if (countdownTimer != null) countdownTimer.cancel();
        countdownTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, so views are updated only through the handler.
                countdown -= 1;
                handler.sendEmptyMessage(countdown);
                if (countdown <= 0) {
                    countdown = 120;
                    countdownTimer.cancel();
                    handler.sendEmptyMessage(-1);
                    isCounting = false;
                }
            }
        };
        // isCounting is set after scheduling; the task clears it when the countdown finishes,
        // which lets the next successful SMS request start a new countdown.
        countdownTimer.schedule(task, 0, 1000);
        isCounting = true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer so its thread stops posting ticks once the fragment is destroyed.
        if (countdownTimer != null)
            countdownTimer.cancel();
    }

    /**
     * REVERIFICATION has no case, so the layout stays on the verification section while a resend
     * is in flight.
     */
    void updateStepView() {
        switch (step) {
            case REGISTER:
                showPhoneStep();
                break;
            case CONFIRM:
                showUsernameStep();
                break;
            case VERIFICATION:
                showVerificationStep();
                break;
        }
    }

    /**
     * Single click dispatcher for the fragment's buttons and icons, switching on view id.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.agameSendBtn:
                // The resend only happens when the button shows the restored label, which the
                // handler sets only after the countdown ends; while the countdown is running the
                // label differs and the click does nothing.
                if (getResources().getString(R.string.text_congxinfasong).equals(agameSendBtn.getText().toString())) {
                    step = RegisterStep.REVERIFICATION;
                    agameSendBtn.setBackgroundResource(R.drawable.sel_corner_3_solid_ffa303_c5c5c5_stroke_08);
                    submitStep();
                }
                break;
            case R.id.fragment_register_dologin:
                submitStep();
                break;
            case R.id.fragment_register_name_edit_clear:
                etRegisterUname.setText("");
                break;
            case R.id.fragment_register_phone_input_clear:
                etPhone.setText("");
                break;
            case R.id.fragment_register_verify_input_clear:
                etVerification.setText("");
                break;
            case R.id.fragment_register_tv_click:
                IntentNavigator.openXieyi(activity);
                break;
            case R.id.registerPwdVisibile:
                // Toggles between hidden and visible password input only when the type is exactly
                // one of these two values; any other input type is left unchanged.
                if (etRegisterPasswd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    etRegisterPasswd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else if (etRegisterPasswd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    etRegisterPasswd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Puts the cursor back at the end of the text after the input type change.
                etRegisterPasswd.setSelection(etRegisterPasswd.length());
                break;
            default:
                break;
        }
    }

    /**
     * REGISTER means phone entry, VERIFICATION code entry, CONFIRM credential entry, and
     * REVERIFICATION a resend request made from the verification stage.
     */
    enum RegisterStep {
        REGISTER, VERIFICATION, CONFIRM,REVERIFICATION
    }

    public UserRegisterFragment() {
    }

    /**
     * onCreate reads "uid" from the arguments, so the fragment must be created here; without
     * arguments getArguments returns null and onCreate throws.
     */
    public static UserRegisterFragment newInstance(String uid) {
        Bundle args = new Bundle();
        args.putString("uid", uid);
        UserRegisterFragment fragment = new UserRegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests an SMS code for num; on success it moves to VERIFICATION, starts the resend
     * countdown and switches the layout.
     */
    private void sendSmsCode(String num) {
        if (!TextUtils.isEmpty(num)) {
            // The number is stored before the request, so a later resend uses it even if this
            // request fails.
            phone = num;
            Map<String, Object> info = new HashMap<>();
            info.put("app_id", "YOUR_APP_ID");
            info.put("type", "2");
            info.put("mobile", phone);
            info.put("uid", "");

            HttpRequests.post(getActivity(), ApiUrls.message_sm, info, new ResultCallback<UserInfo>(getActivity(), UserInfo.class) {
                @Override
                public void onSuccess(UserInfo response, int id) {
                    showToast("发送成功");
                    tvRegisterPhoneNum.setText(response.getMobile());
                    // Kept for verifyCode, which sends this id with the entered code.
                    userId = response.getId();
                    // The step is set before the countdown starts, because the handler drops ticks
                    // in any other stage.
                    step = RegisterStep.VERIFICATION;
                    startCountdown();
                    updateStepView();
                }

                @Override
                public void onBizFailure(int code, String msg) {
                    showToast("" + msg);
                }

                @Override
                public void onFailure(int id, String msg) {
                    showToast("" + msg);
                }
            });
        } else {
            showToast("请输入手机号码");
        }
    }

    /**
     * Posts the entered code with the stored id and phone; on success it moves to CONFIRM.
     */
    private void verifyCode(String verify) {
        // Stored before the request is sent, so the field holds the last code tried, and register
        // uses the code that was accepted.
        this.code = verify;
        Map<String, Object> info = new HashMap<>();
        info.put("id", userId);
        info.put("code", code);
        info.put("mobile", phone);
        info.put("type", "2");
        info.put("uid", "");

        HttpRequests.post(getActivity(), ApiUrls.message_cc, info, new ResultCallback<UserInfo>(getActivity(), UserInfo.class) {
            @Override
            public void onSuccess(UserInfo response, int id) {
                step = RegisterStep.CONFIRM;
                updateStepView();
                // Fills in the username from the response after the layout switch;
                // showUsernameStep has already put focus on the password field.
                etRegisterUname.setText(response.getUsername());
            }

            @Override
            public void onBizFailure(int code, String obj) {
                showToast(obj);
            }

            @Override
            public void onFailure(int id, String msg) {
                showToast(msg);
            }

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, binding, the first layout update and the listeners happen only once per
        // fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_register, null);
            ButterKnife.bind(this, rootView);
            getArguments();
            updateStepView();
            addTextWatchers();
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the fragment to be the one newInstance built, since only that one has arguments.
        uid = getArguments().getString("uid");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When both codes match, data and its extras must be non-null, or these lookups throw.
        if (requestCode == 999 && resultCode == 998) {
            String name = data.getExtras().getString("name");
            String en = data.getExtras().getString("en");
            int code = data.getExtras().getInt("code", 86);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a loading dialog, posts the new account, and dismisses the dialog in each of the three
     * callbacks.
     */
    private void register(String username, String password, String tel, String code) {
        final ProgressDialog dialog = new ProgressDialog(activity, R.style.loading_dialog);
        // The dialog can be dismissed by a touch outside it while the request is still running.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Map<String, Object> info = new HashMap<>();
        info.put("username", username);
        info.put("password", password);
        info.put("mobile", tel);
        info.put("code", code);

        HttpRequests.post(getActivity(), ApiUrls.user_r, info, new ResultCallback<UserInfo>(getActivity(), UserInfo.class) {
            @Override
            public void onBizFailure(int code, String msg) {
                dialog.dismiss();
                if (TextUtils.isEmpty(msg)) {
                    showToast("注册失败");
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onFailure(int id, String msg) {
                dialog.dismiss();
                if (TextUtils.isEmpty(msg)) {
                    showToast("注册失败");
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onSuccess(UserInfo user, int id) {
                dialog.dismiss();
                showToast("注册成功！");
                UserManager.getInstance().setUserInfo(user);
                // Stores the username from the server's response and the password as entered, both
                // under fixed preference keys.
                PrefsHelper.getInstance(getActivity()).putString("username", user.getUsername());
                PrefsHelper.getInstance(getActivity()).putString("password", password);
                // Sends event 3 with the uid from the arguments and UserLoginFragment.statsId to
                // notify other parts of the app.
                EventDispatcher.dispatch(uid, 3, UserLoginFragment.statsId, null);
            }
        });
    }
}
