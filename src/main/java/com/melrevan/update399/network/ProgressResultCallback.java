/*
 * A ResultCallback that shows a non-cancelable loading dialog from onBefore until onAfter or
 * onError dismisses it, leaving parsing and success dispatch to the parent.
 */
package com.melrevan.update399.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.melrevan.update399.R;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class ProgressResultCallback<T> extends ResultCallback<T> {

    private ProgressDialog dialog;

    public ProgressResultCallback(Activity activity, Type type) {
        super(activity, type);
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        try {
            // The dialog uses the context set by the parent constructor, so it needs an Activity;
            // if showing fails the half-built dialog is dismissed and the request still goes on.
            dialog = new ProgressDialog(context, R.style.loading_dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog_layout, null);
            dialog.setCancelable(false);
            dialog.show();
            dialog.setContentView(view);
        } catch (Exception e) {
            e.printStackTrace();
            if (dialog != null) dialog.dismiss();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Network errors report -1 to onFailure in place of the request id that the parent passes.
        e.printStackTrace();
        onFailure(-1, "网络异常");
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void onResponse(T response, int id) {
        super.onResponse(response, id);
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        return super.parseNetworkResponse(response, id);
    }
}
