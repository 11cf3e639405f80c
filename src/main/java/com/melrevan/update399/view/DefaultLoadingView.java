package com.melrevan.update399.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Sits over a page's content: loading (spinner), empty (no data) or error (with a retry button that
 * calls the listener). It starts in the loading state; setVisible(GONE) shows the content.
 */
public class DefaultLoadingView extends LinearLayout {

    public interface LoadingListener {
        void onRetry();
    }

    private final ProgressBar progressBar;
    private final TextView messageText;
    private final Button retryButton;
    private LoadingListener loadingListener;

    public DefaultLoadingView(Context context) {
        this(context, null);
    }

    public DefaultLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFFFFFFF);
        // Taps on the cover do not reach the content below it.
        setClickable(true);
        progressBar = new ProgressBar(context);
        messageText = new TextView(context);
        messageText.setTextColor(0xFF999999);
        messageText.setPadding(0, 24, 0, 24);
        retryButton = new Button(context);
        retryButton.setText("重新加载");
        retryButton.setOnClickListener(v -> {
            if (loadingListener != null) {
                loadingListener.onRetry();
            }
        });
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(messageText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(retryButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        showLoading();
    }

    public void setOnDefaultLoadingListener(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void setVisible(int visibility) {
        setVisibility(visibility);
    }

    public void showLoading() {
        show(true, "加载中...", false);
    }

    /** No data, or the server turned the request down. */
    public void showEmpty() {
        show(false, "暂无数据", false);
    }

    /** The request failed; the user can retry. */
    public void showError() {
        show(false, "网络不给力，请检查网络后重试", true);
    }

    private void show(boolean loading, String message, boolean retry) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        messageText.setText(message);
        retryButton.setVisibility(retry ? VISIBLE : GONE);
    }
}
