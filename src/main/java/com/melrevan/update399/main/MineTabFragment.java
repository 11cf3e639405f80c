/*
 * Shows the mine tab: the signed-in user's avatar and nickname, plus entries for downloads, game
 * records, my gifts, inviting friends and settings. Clicks arrive in onViewClicked, which opens
 * the target screen; when an entry needs an account and nobody is logged in, it opens login
 * instead, and the wanted entry is kept in pendingAction. Other screens report back through
 * onEvent, matched by their static pageHashCode. A login result refreshes the header and replays
 * the pending entry, while sign-out or password-change results reset the header and clear the
 * stored user. ActivityTracker is attached to the host activity on each view creation and detached
 * in onDetach.
 */
package com.melrevan.update399.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrevan.update399.ImageLoader;
import com.melrevan.update399.R;
import com.melrevan.update399.UserManager;
import com.melrevan.update399.base.BaseFragment;
import com.melrevan.update399.dialog.DialogFactory;
import com.melrevan.update399.dialog.ShareDialog.ShareItemListener;
import com.melrevan.update399.pool.EventDispatcher;
import com.melrevan.update399.user.UserInfoActivity;
import com.melrevan.update399.user.UserLoginActivity;
import com.melrevan.update399.user.UserSettingActivity;
import com.melrevan.update399.util.IntentNavigator;
import com.melrevan.update399.util.DisplayUtils;
import com.melrevan.update399.view.CircleImageView;

import thirdparty.social.wechat.core.callback.ActivityTracker;

/**
 * 我的
 */
public class MineTabFragment extends BaseFragment {

    /**
     * Hash code of the latest instance made by newInstance. It is passed along when this fragment
     * forwards event 4 to its activity.
     */
    public static int fragmentId;
    CircleImageView defaultImageheader;
    LinearLayout layoutDownloadmanager;
    LinearLayout layoutGamerecord;
    LinearLayout layoutMygift;
    LinearLayout layoutInviteFriends;
    LinearLayout layoutSetting;

    LinearLayout idContainer;
    TextView tvUserName;
    /**
     * Entry to open once login succeeds: -1 none, 0 game record, 1 my gifts.
     */
    private int pendingAction = -1;
    private View rootView;

    public static MineTabFragment newInstance(String str) {
        Bundle bundle = new Bundle();
        MineTabFragment wodeFragment = new MineTabFragment();
        wodeFragment.setArguments(bundle);
        fragmentId = wodeFragment.hashCode();
        return wodeFragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ActivityTracker.getInstance().detach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflation and binding are cached. The header refresh below runs on every
        // onCreateView, so a login made while the view was gone still shows.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_wo_layout, container, false);
            ButterKnife.bind(this, rootView);
        }
        if (UserManager.getInstance().isLoggedIn()) {
            ImageLoader.with(activity).load(UserManager.getInstance().getUserInfo().getAvatar()).placeholder(R.mipmap.ic_placeholder)
                    .error(R.mipmap.ic_placeholder).into(defaultImageheader);
            tvUserName.setText(UserManager.getInstance().getUserInfo().getNickname());
        }
        // The share calls in the invite dialog go through this tracker, which is given the host
        // activity here.
        ActivityTracker.getInstance().attach(activity);
        return rootView;
    }

    public void onViewClicked(View view) {
        boolean isLogin = UserManager.getInstance().isLoggedIn();
        // The header image and the name share one case. Game record and gifts set pendingAction
        // before checking login, so the choice survives a trip to the login screen.
        switch (view.getId()) {
            case R.id.default_imageheader:
            case R.id.tv_user_name:
                if (isLogin) {
                    IntentNavigator.openUserInfo(getActivity(), instanceTag);
                } else {
                    IntentNavigator.openLogin(getActivity(), instanceTag);
                }
                break;
            case R.id.layout_downloadmanager:
                IntentNavigator.openDownloadManager(activity, getInstanceTag());
                break;
            case R.id.layout_gamerecord:
                pendingAction = 0;
                if (isLogin) {
                    IntentNavigator.openGameRecord(activity, getInstanceTag(), "mine");
                } else {
                    IntentNavigator.openLogin(getActivity(), instanceTag);
                }
                break;
            case R.id.layout_mygift:
                pendingAction = 1;
                if (isLogin) {
                    IntentNavigator.openMineLibao(activity);
                } else {
                    IntentNavigator.openLogin(activity, instanceTag);
                }
                break;
            case R.id.layout_invite_friends: /*链接*/

                DialogFactory.createShareDialog(activity, new ShareItemListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Positions 1 and 2 both share the web page with the logo bitmap and
                        // differ only in the last flag, which is true for 1. Position 3 copies the
                        // link, and any other position does nothing.
                        if (position == 1 || position == 2) {
                            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_399);
                            ActivityTracker.getInstance().shareWebPage("399游戏盒", "一款很火的app", "https://www.baidu.com", bmp, position == 1);
                        } else if (position == 3) {
                            DisplayUtils.copyToClipboard(activity, "https://www.baidu.com");
                            showToast("邀请链接已复制");
                        }
                    }
                });
                break;
            case R.id.layout_setting:
                IntentNavigator.openSettings(getActivity(), instanceTag);
                break;
        }
    }

    @Override
    public void onEvent(String tag, int type, int level, Object payload) {
        super.onEvent(tag, type, level, payload);
        if (type == 3) {
            // On a login result, the header is refreshed, the remembered entry is opened, and then
            // pendingAction is cleared so it runs once. If the user is still not logged in, it is
            // kept.
            if (level == UserLoginActivity.pageHashCode) {
                if (UserManager.getInstance().isLoggedIn()) {
                    ImageLoader.with(activity).load(UserManager.getInstance().getUserInfo().getAvatar()).placeholder(R.mipmap.ic_placeholder)
                            .error(R.mipmap.ic_placeholder).into(defaultImageheader);
                    tvUserName.setText(UserManager.getInstance().getUserInfo().getNickname());
                    if (pendingAction == 0) {
                        IntentNavigator.openGameRecord(getActivity(), getInstanceTag(), "mine");
                    } else if (pendingAction == 1) {
                        IntentNavigator.openMineLibao(activity);
                    }
                    pendingAction = -1;
                }
            }
        }
        // Event 1 from settings or 2 from user info signs out: header reset and stored user info cleared.
        if (type == 1 && level == UserSettingActivity.pageHashCode || type == 2 && level == UserInfoActivity.pageHashCode) {
            defaultImageheader.setImageResource(R.mipmap.ic_placeholder);
            tvUserName.setText("立即登录");
            showToast("已退出当前账号");
            UserManager.getInstance().setUserInfo(null);
        }

        // Event 1 from user info resets the header and the stored user like a sign-out, but with a
        // password-changed message. Event 2 from user info is handled by the block above.
        if (level == UserInfoActivity.pageHashCode && type == 1) {
            showToast("密码修改成功，请重新登录");
            defaultImageheader.setImageResource(R.mipmap.ic_placeholder);
            tvUserName.setText("立即登录");
            UserManager.getInstance().setUserInfo(null);
        }

        // Event 4 from settings is forwarded to the host activity with this fragment's id.
        if (type == 4 && level == UserSettingActivity.pageHashCode) {
            EventDispatcher.dispatch(activity.getInstanceTag(), 4, fragmentId, null);
        }
    }
}
