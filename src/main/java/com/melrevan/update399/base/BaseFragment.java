/*
 * Base fragment that ties event registration and request cleanup to the attach/detach lifecycle.
 * The tag is the simple class name plus hashCode, so two instances of one class get different
 * tags. On detach it cancels HTTP requests for the host and clears the host reference. Page start
 * and end are reported to MobclickAgent on resume and pause unless statsDisabled is set. The host
 * must be a BaseFragmentActivity.
 */
package com.melrevan.update399.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.hjq.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.melrevan.update399.network.HttpRequests;
import com.melrevan.update399.pool.EventCallback;
import com.melrevan.update399.pool.EventDispatcher;
import com.melrevan.update399.util.PermissionHelper;

/**
 * Registers with the event dispatcher on attach and unregisters in onDetach(), using the same instance
 * tag.
 */
public class BaseFragment extends Fragment implements PermissionHelper.PermissionListener, EventCallback {

    protected String className;
    protected BaseFragmentActivity activity;
    protected boolean isPrepared;
    /**
     * Paging defaults for subclasses: 20 items per page, with page numbers starting at 1.
     */
    protected int pageSize =  20;
    protected int pageNum = 1;
    protected String instanceTag;
    protected boolean isLoaded;
    protected boolean isEnabled = true;
    protected boolean statsDisabled;




    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Runs while activity still holds the host, because the next line nulls it.
        HttpRequests.cancel(activity);
        activity = null;
        // 注销事件分发器
        EventDispatcher.register(false, this, instanceTag);
    }
    @Override
    public void onPause() {
        super.onPause();
        if (!statsDisabled) {
            // className is set in onAttach, so it is available here and in onResume.
            MobclickAgent.onPageEnd(className); // 统计页面
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!statsDisabled) {
            MobclickAgent.onPageStart(className);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 获取当前类的简单类名
        className = getClass().getSimpleName();
        // 实例的唯一tag
        instanceTag = className + hashCode();
        // 注册事件分发器
        EventDispatcher.register(true, this, instanceTag);
        // Registration has already happened above, so a host that is not a BaseFragmentActivity
        // throws ClassCastException after the fragment is registered.
        activity = (BaseFragmentActivity)context;


    }
    /**
     * Any exception thrown by the toast library is swallowed, so a failed toast shows nothing and
     * does not crash.
     */
    protected void showToast(String msg){
        try {
            ToastUtils.show(msg);

        }catch (Exception e){

        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public String getInstanceTag() {
        return instanceTag;
    }
    @Override
    public void onPermissionGranted(int state) {

    }

    @Override
    public void onEvent(String eventName, int code, int value, Object object) {

    }
}
