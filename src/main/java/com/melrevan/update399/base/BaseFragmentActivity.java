/*
 * Base activity built on SwipeBackActivity. Before super.onCreate, onCreate removes the title and
 * makes the status bar transparent, with content laid out beneath it. It then caches the fragment
 * manager and sets up a 25dp left-edge swipe-back that hides the keyboard once the swipe passes
 * its threshold. It also registers with EventDispatcher under the simple class name plus hashCode.
 * onDestroy cancels the activity's HTTP requests, strips drawables from the content tree and
 * unregisters with the same tag. The fragment helpers each run one transaction on fragmentManager,
 * so they work only after onCreate has set it.
 */
package com.melrevan.update399.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.hjq.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.melrevan.update399.network.HttpRequests;
import com.melrevan.update399.pool.EventCallback;
import com.melrevan.update399.pool.EventDispatcher;
import com.melrevan.update399.util.PermissionHelper;
import com.melrevan.update399.util.DisplayUtils;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class BaseFragmentActivity extends SwipeBackActivity implements PermissionHelper.PermissionListener, EventCallback {

    public FragmentManager fragmentManager;
    protected boolean isFirstCreate;
    protected Activity activity;
    protected boolean isLoading;
    protected String simpleName;
    protected String instanceTag;
    protected int pageNum = 1;
    protected int pageSize = 20;

    /**
     * Walks children from last to first, so removing a child does not shift the indexes still to
     * be visited. ViewGroups lose their background and are recursed into, but are not removed.
     * Leaf views lose their background, and for ImageViews their drawable, and are then removed.
     * For example, [TextView, LinearLayout[ImageView]] ends up as an empty LinearLayout.
     */
    private void recycleViews(ViewGroup root) {
        for (int i = root.getChildCount() - 1; i >= 0; --i) {
            View child = root.getChildAt(i);
            if (child instanceof ViewGroup) {
                child.setBackground(null);
                recycleViews((ViewGroup)child);
            }
            else {
                if (child != null) {
                    child.setBackground(null);
                }
                if (child instanceof ImageView) {
                    ImageView iv = (ImageView)child;
                    iv.setImageDrawable(null);
                }
                root.removeView(child);
            }
        }
    }

    protected void showToast(String msg) {
        try {
            ToastUtils.show(msg);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // Window features must be requested before any content is added, which is why this runs
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // On KitKat the status bar is only made translucent. From Lollipop on, the next block
        // clears that flag again and uses a transparent status bar colour instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //设置透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //创建全屏界面
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION |
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_FULLSCREEN (0x400) lets content draw beneath the status bar, and
            // LAYOUT_STABLE (0x100) keeps insets steady. setFullScreen later toggles only the
            // first of these.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //设置状态栏颜色为透明
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // Opaque, nearly black navigation bar.
            window.setNavigationBarColor(0xff111111);


        }
        super.onCreate(savedInstanceState);
        activity = this;
        fragmentManager = getSupportFragmentManager();

        getActionBar();
        setSwipeBackEnable(true);
        SwipeBackLayout swipeBackLayout = getSwipeBackLayout();
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        // The tracked edge width is 25dp converted to pixels for this screen.
        swipeBackLayout.setEdgeSize(DisplayUtils.dpToPx(this, 25.0F));
        swipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onEdgeTouch(int edgeFlag) {

            }

            @Override
            public void onScrollStateChange(int state, float scrollPercent) {

            }

            @Override
            public void onScrollOverThreshold() {
                // getActivity returns this activity, so the keyboard is hidden for its own window.
                DisplayUtils.hideKeyboard(getActivity());
            }
        });

        // 获取当前类的简单类名
        simpleName = getClass().getSimpleName();
        // 实例的唯一tag
        instanceTag = simpleName + activity.hashCode();
        // 注册事件分发器
        EventDispatcher.register(true, this, instanceTag);



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must run before activity is nulled below.
        HttpRequests.cancel(activity);
        // android.R.id.content is the frame that holds whatever setContentView added.
        View view = getWindow().getDecorView().findViewById(android.R.id.content);
        if (view instanceof ViewGroup) {
            recycleViews((ViewGroup) view);
        }
        activity = null;
        // 注销事件分发器
        EventDispatcher.register(false, this, instanceTag);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public String getInstanceTag() {
        return instanceTag;
    }

    /**
     * 内容是否铺到状态栏下（onCreate 默认铺满）
     */
    public void setFullScreen(boolean fullScreen) {
        View decorView = getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // Only the fullscreen bit changes. After onCreate the flags are 0x500, so passing false
        // leaves 0x500 & ~0x400 = 0x100, and stable layout is kept.
        decorView.setSystemUiVisibility(fullScreen ? flags | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                : flags & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public void onPermissionGranted(int state) {

    }

    @Override
    public void onEvent(String eventName, int code, int value, Object object) {

    }

    /**
     * 替换Fragment的简单写法
     */
    public void replaceFragment(View contentView, Fragment fragment, String tag) {
        // The unnamed back-stack entry lets Back undo the replace.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The container is found by its view id, so contentView must have an id set.
        transaction.replace(contentView.getId(), fragment, tag);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * 从界面移除Fragment
     *
     * @param fragment 需要移除的Fragment
     */
    public void removeFragment(Fragment fragment) {
        // Not added to the back stack, so Back does not restore the fragment.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
    }

    /**
     * 把Fragment添加到指定的contentView
     *
     * @param contentView 内容容器
     * @param fragment    需要添加的Fragment对象
     */
    public void addFragment(View contentView, Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(contentView.getId(), fragment);
        transaction.commit();
    }

    /**
     * 把Fragment添加到指定的contentView，并指定tag
     *
     * @param contentView 内容容器
     * @param fragment    需要添加的Fragment对象
     * @param tag         Fragment对应的标签
     */
    public void addFragmentWithTag(View contentView, Fragment fragment,
                                   String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(contentView.getId(), fragment, tag);
        transaction.commit();
    }

    /**
     * @param contentView manager添加到哪个控件
     * @param fragment    要添加的Fragment
     * @param tag         Fragment的tag
     * @param isClearOld  是否需要先移除之前的tag等于当前的Fragment
     * @param animEnter   开始 动画
     * @param animExit    结束动画
     */
    public void replaceFragmentWithAnim(View contentView, Fragment fragment, String tag, boolean isClearOld, int animEnter, int animExit) {
        // 将旧界面的tag传入后移除指定的Fragment
        if (isClearOld) {
            // The removal commits in its own transaction before the add, and both are queued in
            // that order. If no fragment has the tag, only the add happens.
            Fragment old = findFragmentByTag(tag);
            if (old != null) {
                removeFragment(old);
            }
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The enter animation plays on the fragment added below. Because this uses add rather than
        // replace, other fragments in the container stay beneath it.
        transaction.setCustomAnimations(animEnter, animExit);
        // 将新的需要显示的Fragment传入
        transaction.add(contentView.getId(), fragment, tag);
        transaction.commit();
    }

    /**
     * 使用Tag来查找Fragment
     *
     * @param tag 使用Fragment时传入的tag
     */
    public Fragment findFragmentByTag(String tag) {
        return fragmentManager.findFragmentByTag(tag);
    }

    /**
     * 清理某一个带tag的Fragment
     */
    public void removeFragmentWithAnim(String tag, int animExit, int animEnter) {
        // Does nothing when no fragment holds the tag.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(animExit, animEnter);
            transaction.remove(fragment);
            transaction.commit();
        }
    }


    /**
     * 替换Fragment的简单写法（带有生命周期）
     */
    public void replaceFragmentWithLifecycle(int containerId, BaseFragment fragment, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containerId, fragment, tag);
        // Caps the incoming fragment's lifecycle at RESUMED, which lets it reach full resume once
        // the transaction commits.
        transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
        transaction.commit();
    }

    public Activity getActivity() {
        return this;
    }


}
