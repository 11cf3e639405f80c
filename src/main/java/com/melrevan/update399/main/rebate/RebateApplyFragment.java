/*
 * Collects a rebate request: a game chosen on the game-record screen and returned through onEvent,
 * a recharge date from a DatePickerDialog, and typed fields. Submitting needs a login; otherwise
 * the login screen opens with eventName. submitRebate checks the required fields in order, posts
 * them to ApiUrls.rebate_a and, on success, clears the form. It then dispatches a RebateBean built
 * locally as event type 1 under eventName, with the static eventId as caller, which
 * HomeRebateTabFragment forwards to the record tab. The hint icon fetches text from
 * ApiUrls.rebate_t and shows it in a dialog. The account field is refilled with the logged-in
 * username on each resume.
 */
package com.melrevan.update399.main.rebate;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.melrevan.update399.ApiUrls;
import com.melrevan.update399.R;
import com.melrevan.update399.UserManager;
import com.melrevan.update399.base.BaseFragment;
import com.melrevan.update399.bean.GameInfoBean;
import com.melrevan.update399.bean.RebateBean;
import com.melrevan.update399.dialog.DialogFactory;
import com.melrevan.update399.network.HttpRequests;
import com.melrevan.update399.network.ResultCallback;
import com.melrevan.update399.pool.EventDispatcher;
import com.melrevan.update399.user.UserGameRecordActivity;
import com.melrevan.update399.util.IntentNavigator;
import com.melrevan.update399.util.DateUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RebateApplyFragment extends BaseFragment {

    private View rootView;

    TextView tvRebateGameName;
    EditText etFragmentRebateGameTime;
    EditText etFragmentRebateGameMoney;
    EditText etFragmentRebateGameServername;
    EditText etFragmentRebateGameRolename;
    EditText etFragmentRebateGameProp;
    Button btnFragmentRebateGameSubmit;
    EditText etFragmentRebateGameAccount;

    /**
     * appId, appName and appIcon are set only in onEvent when a game is picked; submitting clears
     * the visible name but leaves these three as they were.
     */
    private String appId;
    EditText etFragmentRebateGameRoleid;
    ImageView ivItemRebateHint;
    private String eventName;
    /**
     * Static hash of the most recently created instance, read by HomeRebateTabFragment to
     * recognise this fragment's events.
     */
    public static int eventId;

    private String appName;
    private String appIcon;

    public RebateApplyFragment() {
    }

    public static RebateApplyFragment newInstance(String eventID) {
        RebateApplyFragment fragment = new RebateApplyFragment();
        Bundle args = new Bundle();
        args.putString("eventID", eventID);
        fragment.setArguments(args);
        eventId = fragment.hashCode();
        fragment.statsDisabled = true;
        return fragment;
    }

    /**
     * Checks game, date, money, server, role ID and role name in that order; the first empty one
     * shows a toast and stops. Account and the info field are sent even when empty.
     */
    private void submitRebate() {
        String gameName = tvRebateGameName.getText().toString().trim();
        if (TextUtils.isEmpty(gameName)) {
            ToastUtils.show("请选择要返利的游戏");
            return;
        }
        String date = etFragmentRebateGameTime.getText().toString().trim();
        if (TextUtils.isEmpty(date)) {
            ToastUtils.show("请选择充值日期");
            return;
        }
        String money = etFragmentRebateGameMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            ToastUtils.show("请输入充值金额");
            return;
        }
        String serverName = etFragmentRebateGameServername.getText().toString().trim();
        String roleID = etFragmentRebateGameRoleid.getText().toString().trim();
        String roleName = etFragmentRebateGameRolename.getText().toString().trim();
        if (TextUtils.isEmpty(serverName)) {
            ToastUtils.show("请输入游戏区服");
            return;
        }
        if (TextUtils.isEmpty(roleID)) {
            ToastUtils.show("请输入角色ID");
            return;
        }
        if (TextUtils.isEmpty(roleName)) {
            ToastUtils.show("请输入角色名称");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // Reads user info without a null check; the caller only reaches here after isLoggedIn
        // returns true.
        params.put("uid", UserManager.getInstance().getUserInfo().getUid());
        params.put("username", UserManager.getInstance().getUserInfo().getUsername());
        params.put("gameaccount", etFragmentRebateGameAccount.getText().toString().trim());
        params.put("app_id", appId);
        params.put("app_name", gameName);
        params.put("paydate", date);
        params.put("money", money);
        params.put("serverinfo", serverName);
        params.put("roleid", roleID);
        params.put("rolename", roleName);
        params.put("info", etFragmentRebateGameProp.getText().toString().trim());

        HttpRequests.post(getActivity(), ApiUrls.rebate_a, params, new ResultCallback<RebateBean>(getActivity(), RebateBean.class) {
            @Override
            public void onSuccess(RebateBean data, int statusCode) {
                showToast("提交成功");
                tvRebateGameName.setText("");
                etFragmentRebateGameTime.setText("");
                etFragmentRebateGameMoney.setText("");
                etFragmentRebateGameServername.setText("");
                etFragmentRebateGameRolename.setText("");
                etFragmentRebateGameRoleid.setText("");
                etFragmentRebateGameProp.setText("");
                // Only the id comes from the response; icon, name and money come from local state.
                // money is the local read before the fields were cleared, so it still holds the
                // submitted amount. Status starts at 0.
                RebateBean rebateBean = new RebateBean();
                rebateBean.setId(data.getId());
                rebateBean.setIcon(appIcon);
                rebateBean.setApp_name(appName);
                // The current time is passed to DateUtils.formatDateTime as a millisecond string.
                rebateBean.setCreate_time(DateUtils.formatDateTime(System.currentTimeMillis() + ""));
                rebateBean.setMoney(money);
                rebateBean.setStatus(0);
                EventDispatcher.dispatch(eventName, 1, eventId, rebateBean);
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onBizFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refilled on every resume, so returning from the login screen shows the new username.
        if (UserManager.getInstance().isLoggedIn()) {
            etFragmentRebateGameAccount.setText(UserManager.getInstance().getUserInfo().getUsername());
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rebate_game_name:
                //跳转游戏记录页面
                IntentNavigator.openGameRecord(activity, getInstanceTag(), "rebate");
                break;
            case R.id.et_fragment_rebate_game_time://充值日期
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(activity, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        int selectedYear = view.getYear();
                        // DatePicker months are zero-based, hence +1. Month and day are not
                        // zero-padded, so month 3, day 5 is written as year-3-5.
                        int selectedMonth = view.getMonth() + 1;
                        etFragmentRebateGameTime.setText(selectedYear + "-" + selectedMonth + "-" + day);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                // AlertDialog buttons exist only after show(), which is why the colours are set
                // after it. The positive button gets a fixed ARGB colour.
                Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                negativeButton.setTextColor(activity.getResources().getColor(R.color.text_color_999));
                positiveButton.setTextColor(0xFFF8B432);
                break;



            case R.id.iv_item_rebate_hint:
                Map<String,Object> params = new HashMap<>();
                params.put("type","1");
                HttpRequests.get(activity, ApiUrls.rebate_t,params, new ResultCallback<String>(activity,String.class) {
                    @Override
                    public void onSuccess(String data, int statusCode) {
                        try {
                            // The response body is parsed as JSON; a null or absent "msg" gives an
                            // empty dialog text. Parse errors are only printed, and request
                            // failures show nothing.
                            JSONObject json = new JSONObject(data);

                            String msg = json.isNull("msg") ? "" : json.getString("msg");
                            DialogFactory.createRebateHintDialog(activity, msg).show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }

                    @Override
                    public void onBizFailure(int code, String msg) {

                    }
            });

                break;
            case R.id.btn_fragment_rebate_game_submit:
                if (UserManager.getInstance().isLoggedIn()) {
                    submitRebate();
                } else {
                    // Without a login, the login screen opens with eventName instead of
                    // submitting.
                    IntentNavigator.openLogin(getActivity(), eventName);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // The inflated view is cached, so binding happens once per fragment instance.
            rootView = inflater.inflate(R.layout.fragment_rebate_apply, null);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onEvent(String eventID, int eventType, int callerHashCode, Object data) {
        super.onEvent(eventID, eventType, callerHashCode, data);
        // Only a type-1 event from the game-record screen's hash is handled, and its data is cast
        // to GameInfoBean.
        if (eventType == 1 && callerHashCode == UserGameRecordActivity.pageHashCode) {
            GameInfoBean gameInfo = (GameInfoBean) data;
            appName = gameInfo.getSimple_name();
            appId = gameInfo.getId();
            appIcon = gameInfo.getIcon();
            tvRebateGameName.setText(appName);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes arguments are present, as newInstance sets them; this name is used both for the
        // login request and as the target of the success event.
        this.eventName = getArguments().getString("eventID");
    }
}
