/*
 * Runs a four-step password recovery screen inside one fragment. The user enters a phone number,
 * submits a six-character SMS code, sets a new password, and then sees a result panel that leads
 * back to login. The step field decides which of four panels showCurrentStep makes visible and
 * what handleCommit does with the shared commit button. Only a request's success callback moves
 * step forward, and values gathered along the way are kept in fields for later requests. A Timer
 * drives a 120-second resend countdown whose ticks reach the button through a Handler.
 */
package com.melrevan.update399.user.fragment;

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

import com.hjq.toast.ToastUtils;
import com.melrevan.update399.ApiUrls;
import com.melrevan.update399.R;
import com.melrevan.update399.base.BaseFragment;
import com.melrevan.update399.bean.UserInfo;
import com.melrevan.update399.network.HttpRequests;
import com.melrevan.update399.network.ResultCallback;
import com.melrevan.update399.user.UserLoginActivity;
import com.melrevan.update399.util.DisplayUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 用户密码找回页面
 */

public class UserPasswdFinderFragment extends BaseFragment {

    /**
     * These view fields are assigned by the binding constructor when ButterKnife.bind runs in
     * onCreateView, so they are null before the first onCreateView.
     */
    TextView findCountry;
    LinearLayout findCountryLl;
    TextView findCountryCode;
    EditText etPasswdCcountFind;
    ImageView accoutnClear;
    LinearLayout llFindPwdInputLayout;//密码查找（一步）
    TextView phoneTxt;
    EditText etFineVerificationTxt;
    ImageView verificationClear;
    TextView agameSendBtn;
    LinearLayout llFindPhoneInfoLayout;//密码查找（二步）
    EditText etPasswdInput;
    LinearLayout llPwdInputLayout;
    TextView findResultTxt;
    LinearLayout llFindResultLayout;
    Button commitBtn;
    EditText passwdInputEtConfirm;
    ImageView PwdVisibile;
    ImageView confirmPwdVisibile;


    /**
     * Screen states in the order they are passed through. Each one is entered only from the
     * success callback of the previous step's request, and findResult is the last.
     */
    enum Step {
        accountInput,
        verifyInput,
        passwdInput,
        findResult,
    }

    private View rootView;

    private Step step = Step.accountInput;

    /**
     * countingDown stops startCountdown from starting a second timer. countdownSeconds falls from
     * 120 and is set back to 120 when the countdown ends or a send request fails.
     */
    private boolean countingDown = false;
    private int countdownSeconds = 120;
    private Timer countdownTimer;
    /**
     * phoneNumber is saved by sendVerifyCode and verifyCode by handleCommit, and both are sent
     * again with the code check and the reset request.
     */
    private String phoneNumber = "";
    private String verifyCode = "";
    /**
     * accountId comes from the send response and goes with the code check; uid and isSdk come from
     * the check response and go with the reset.
     */
    private String accountId = "";
    private String uid = "";
    private String isSdk = "";
    private int requestCode = 990;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls, so binding, the first panel choice
        // and the text watchers are each set up once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_passwd_find, null);
            ButterKnife.bind(this, rootView);
            showCurrentStep();
            bindTextWatchers();
        }
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        switch (this.requestCode) {
            case 990:
                break;
        }
    }

    /**
     * Click target for every clickable view wired in the binding class; it dispatches on the view
     * id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //清空
            case R.id.accoutnClear:
                etPasswdCcountFind.setText("");
                break;
            case R.id.verificationClear:
                etFineVerificationTxt.setText("");
                break;
            //验证码重新发送
            case R.id.agameSendBtn:
                // Resend reads the phone field as it is now, not the saved phoneNumber; the button
                // is unclickable while the countdown runs.
                sendVerifyCode(etPasswdCcountFind.getText().toString().trim());
                break;
            //提交按钮
            case R.id.commitBtn:
                handleCommit();
                break;
            //密码可见按钮
            case R.id.PwdVisibile:
                // Toggles only between the plain password type and the visible-password type; any
                // other input type is left as it is.
                if (etPasswdInput.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    etPasswdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else if (etPasswdInput.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    etPasswdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                etPasswdInput.setSelection(etPasswdInput.length());
                break;
            case R.id.confirmPwdVisibile:
                if (passwdInputEtConfirm.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    passwdInputEtConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else if (passwdInputEtConfirm.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    passwdInputEtConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                passwdInputEtConfirm.setSelection(passwdInputEtConfirm.length());
                break;
        }
    }

    /**
     * Acts on the shared commit button according to the current step; the button label for each
     * step is set by the matching show method.
     */
    private void handleCommit() {
        switch (step) {
            case accountInput:
                //点击下一步
                if (TextUtils.isEmpty(etPasswdCcountFind.getText().toString())) {
                    showToast("请输入手机号!");
                    return;
                }
                sendVerifyCode(etPasswdCcountFind.getText().toString().trim());
                break;
            case verifyInput:
                //提交
                String vCode = etFineVerificationTxt.getText().toString().trim();
                if (TextUtils.isEmpty(vCode)) {
                    showToast("请输入验证码");
                    return;
                    //验证码长度不等于6
                } else if (vCode.length() != 6) {
                    showToast("验证码长度不正确");
                    return;
                }
                verifyCode = vCode;
                checkVerifyCode(verifyCode);
                break;
            case passwdInput://点击确定
                String pwd = etPasswdInput.getText().toString().trim();
                String pwdConfirm = passwdInputEtConfirm.getText().toString().trim();
                // Length is checked on the trimmed text: "abc12" (5) and a 13-character entry are
                // rejected, while 6 to 12 characters pass. Only the length is checked here, not
                // the kinds of characters the message names.
                if (pwd.length() > 12 || pwd.length() < 6) {
                    ToastUtils.show("密码为6-12位数字、字母、下划线组合，请确认！");
                    return;
                }
                DisplayUtils.hideKeyboard(activity);
                if (!TextUtils.isEmpty(pwd)) {
                    // A mismatch with the trimmed confirmation ends here, before any request is
                    // sent.
                    if (!pwd.equals(pwdConfirm)) {
                        ToastUtils.show("前后输入的密码不一致");
                        return;
                    }
                    resetPassword(pwd);
                }
                break;
            case findResult:
                ((UserLoginActivity) activity).showLoginPage();
                break;
        }
    }

    /**
     * Posts the send-code request (type "3") only for a non-empty trimmed number. On success it
     * stores the returned id, shows the returned mobile, starts the countdown and moves to
     * verifyInput.
     */
    private void sendVerifyCode(final String accountnumber) {
        if (!TextUtils.isEmpty(accountnumber)) {
            phoneNumber = accountnumber;
            Map<String, Object> params = new HashMap<>();
            params.put("app_id", "YOUR_APP_ID");
            params.put("type", "3");
            params.put("mobile", phoneNumber);
            HttpRequests.post(getActivity(), ApiUrls.message_sm, params, new ResultCallback<UserInfo>(getActivity(), UserInfo.class) {
                @Override
                public void onSuccess(UserInfo data, int code) {
                    // step must change before showCurrentStep and before the ticks arrive, because
                    // countdownHandler drops every tick unless step is verifyInput.
                    step = Step.verifyInput;
                    accountId = data.getId();
                    phoneTxt.setText(data.getMobile());
                    startCountdown();
                    showCurrentStep();
                }

                @Override
                public void onBizFailure(int code, String msg) {
                    showToast(msg);
                    // Stops any running countdown and makes the resend button clickable again so
                    // the user can retry.
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                        countingDown = false;
                        countdownSeconds = 120;
                    }
                    agameSendBtn.setClickable(true);
                    agameSendBtn.setText(R.string.text_congxinfasong);
                    agameSendBtn.setBackgroundResource(R.drawable.sel_corner_3_solid_ffa303_c5c5c5_stroke_08);
                }

                @Override
                public void onFailure(int code, String msg) {
                    showToast(msg);
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                        countingDown = false;
                        countdownSeconds = 120;
                    }
                    agameSendBtn.setClickable(true);
                    agameSendBtn.setText(R.string.text_congxinfasong);
                    agameSendBtn.setBackgroundResource(R.drawable.sel_corner_3_solid_ffa303_c5c5c5_stroke_08);
                }
            });
        } else {
            showToast("请输入手机号码");
        }
    }

    /**
     * Checks the code against the id and phone number from the send step. On success it stores uid
     * and is_sdk for resetPassword and moves to passwdInput; on failure it only shows the message
     * and the step stays the same.
     */
    private void checkVerifyCode(String vCode) {
        verifyCode = vCode;
        Map<String, Object> params = new HashMap<>();
        params.put("id", accountId);
        params.put("code", verifyCode);
        params.put("mobile", phoneNumber);
        params.put("type", "3");
        HttpRequests.post(getActivity(), ApiUrls.message_cc, params, new ResultCallback<UserInfo>(getActivity(), UserInfo.class) {
            @Override
            public void onSuccess(UserInfo data, int code) {
                step = Step.passwdInput;
                uid = data.getUid();
                isSdk = data.getIs_sdk();
                showCurrentStep();
            }

            @Override
            public void onBizFailure(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Sends the new password along with uid, the checked code, the phone number and is_sdk from
     * earlier steps; on success it shows the result panel.
     */
    private void resetPassword(String pwd) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("code", verifyCode);
        params.put("mobile", phoneNumber);
        params.put("password", pwd);
        params.put("is_sdk", isSdk);
        HttpRequests.post(getActivity(), ApiUrls.user_p, params, new ResultCallback<UserInfo>(getActivity(), UserInfo.class) {
            @Override
            public void onSuccess(UserInfo data, int code) {
                step = Step.findResult;
                showCurrentStep();
                DisplayUtils.hideKeyboard(activity);
            }

            @Override
            public void onBizFailure(int code, String msg) {
                // Shows a fixed message when the server gives none.
                if (TextUtils.isEmpty(msg)) {
                    showToast("密码重置失败");
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (TextUtils.isEmpty(msg)) {
                    showToast("密码重置失败");
                } else {
                    showToast(msg);
                }
            }
        });
    }

    /**
     * Each show method makes exactly one of the four panels visible and hides the other three.
     */
    private void showCurrentStep() {
        switch (step) {
            case accountInput:
                showAccountInput();
                break;
            case verifyInput:
                showVerifyInput();
                break;
            case passwdInput:
                showPasswdInput();
                break;
            case findResult:
                showFindResult();
                break;
        }
    }

    private void showFindResult() {
        llFindPwdInputLayout.setVisibility(View.GONE);
        llFindPhoneInfoLayout.setVisibility(View.GONE);
        llFindResultLayout.setVisibility(View.VISIBLE);
        llPwdInputLayout.setVisibility(View.GONE);
        findResultTxt.setText("恭喜您！成功找回" + phoneNumber + "密码");
        commitBtn.setText("确定");
    }

    private void showVerifyInput() {
        llFindPwdInputLayout.setVisibility(View.GONE);
        llFindPhoneInfoLayout.setVisibility(View.VISIBLE);
        llFindResultLayout.setVisibility(View.GONE);
        llPwdInputLayout.setVisibility(View.GONE);
        etFineVerificationTxt.requestFocus();
        commitBtn.setText("提交");
    }

    private void showPasswdInput() {
        // Leaving the verify step stops the countdown timer; any tick still posted is dropped by
        // the handler because step is no longer verifyInput.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        llFindPwdInputLayout.setVisibility(View.GONE);
        llFindPhoneInfoLayout.setVisibility(View.GONE);
        llFindResultLayout.setVisibility(View.GONE);
        llPwdInputLayout.setVisibility(View.VISIBLE);
        etPasswdInput.requestFocus();
        commitBtn.setText("确定");
    }

    private void showAccountInput() {
        llFindPwdInputLayout.setVisibility(View.VISIBLE);
        llFindPhoneInfoLayout.setVisibility(View.GONE);
        llFindResultLayout.setVisibility(View.GONE);
        llPwdInputLayout.setVisibility(View.GONE);
        etPasswdCcountFind.requestFocus();
        commitBtn.setText("下一步");
    }


    /**
     * Starts a Timer that fires every second, with the first tick at once. It returns early while
     * a countdown is running, so repeated sends do not stack timers.
     */
    private void startCountdown() {
        if (countingDown == true) {
            return;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        final TimerTask t = new TimerTask() {
            public void run() {
                // The task runs on the Timer's own thread, so it only posts the remaining seconds
                // as the message's what value and leaves UI work to countdownHandler. Starting
                // from 120, the first tick posts 119 and the 120th posts 0, and then -1 is posted
                // to mark the end.
                countdownSeconds -= 1;
                countdownHandler.sendEmptyMessage(countdownSeconds);
                if (countdownSeconds <= 0) {
                    // Setting the count back to 120 and clearing the flag lets the next successful
                    // send start a fresh countdown.
                    countdownSeconds = 120;
                    countdownTimer.cancel();
                    countdownHandler.sendEmptyMessage(-1);
                    countingDown = false;
                }
            }
        };
        countdownTimer.schedule(t, 0, 1000);
        countingDown = true;
    }

    /**
     * The no-argument Handler uses the Looper of the thread that creates the fragment, which lets
     * it update the resend button from the Timer's ticks.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (step != Step.verifyInput) return;
            // A negative what marks the end and re-enables the button. Any other value, 0
            // included, is shown as remaining seconds with the button disabled.
            if (msg.what < 0) {
                agameSendBtn.setText(R.string.text_congxinfasong);
                agameSendBtn.setBackgroundResource(R.drawable.sel_corner_3_solid_ffa303_c5c5c5_stroke_08);
                agameSendBtn.setClickable(true);
            } else {
                agameSendBtn.setText("重新发送" + "(" + msg.what + ")");
                agameSendBtn.setBackgroundResource(R.drawable.sel_corner_3_solid_c5c5c5_7f000000_stroke_08);
                agameSendBtn.setClickable(false);
            }
        }
    };


    /**
     * Each clear icon shows only while its field has text. INVISIBLE keeps the icon's space in the
     * layout, so the field does not shift.
     */
    private void bindTextWatchers() {
        etPasswdCcountFind.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    accoutnClear.setVisibility(View.INVISIBLE);
                } else {
                    accoutnClear.setVisibility(View.VISIBLE);
                }
            }
        });

        etFineVerificationTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    verificationClear.setVisibility(View.INVISIBLE);
                } else {
                    verificationClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    //页面销毁时停止倒计时
    @Override
    public void onDestroy() {
        // Cancels the timer so it stops posting countdown messages once the fragment is destroyed.
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

    }
}
