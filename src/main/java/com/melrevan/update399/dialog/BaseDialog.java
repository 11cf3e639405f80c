/*
 * Base for the app's dialogs: the constructor inflates the subclass layout, sets it as content,
 * applies a scale-fade animation and a centered 260dp width, then lets the subclass adjust the
 * window params and bind its views. Both hooks, and getLayoutId, run inside the super constructor,
 * before any subclass field initializers or constructor body, so they must not rely on subclass
 * state.
 */
package com.melrevan.update399.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.melrevan.update399.R;
import com.melrevan.update399.util.DisplayUtils;

/**
 * 弹窗基类
 */
public abstract class BaseDialog extends Dialog {

    private View contentView;

    /** 布局资源id**/
    protected abstract int getLayoutId();
    /** 加载和设置控件 **/
    protected abstract void bindViews(View view);
    /** 配置其他样式 **/
    protected abstract void onConfigWindow(WindowManager.LayoutParams params);

    public BaseDialog(Context context) {
        this(context, R.style.NormalDialog);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        setupWindow(context);
        // Runs after setupWindow has set the content view, so findViewById on the dialog already
        // finds the inflated views.
        bindViews(contentView);
    }

    private void setupWindow(Context context) {
        LayoutInflater inflater = LayoutInflater.from( context );
         contentView = inflater.inflate(getLayoutId(), null);
        setCanceledOnTouchOutside(true);

        setContentView(contentView);
        getWindow().setWindowAnimations(R.style.ScaleFadeAnimation);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DisplayUtils.dpToPx(context, 260.0F);
        params.gravity = Gravity.CENTER;

        onConfigWindow(params);
    }

    public View getContentView() {
        return contentView;
    }
}
