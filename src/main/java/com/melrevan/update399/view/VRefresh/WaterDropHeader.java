/*
 * Builds a pull-to-refresh header from an inflated layout and switches which of its children are
 * visible as a refresh moves through phases. startDrag shows the text and a reset water drop.
 * updateDropProgress maps drag distance to a 0–1 stretch for the drop. finishRefresh plays the
 * drop's own animation and only then swaps to the state and progress views, while showState shows
 * the state view with the text. The pull threshold, 30 dp unless changed, is set by the
 * constructor and read by the progress mapping.
 */
package com.melrevan.update399.view.VRefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melrevan.update399.R;

public class WaterDropHeader implements RefreshHeader {

    private final View headerView;
    private final View stateView;
    private final WaterDropView waterDropView;
    private final TextView statusText;
    private final View progressView;
    private float pullThreshold;

    public WaterDropHeader(Context context) {
        // Inflated with no parent, so the root's layout_ attributes are not applied until the
        // caller adds the view to a container.
        headerView = LayoutInflater.from(context).inflate(R.layout.waterdroplistview_header, null);
        stateView = headerView.findViewById(R.id.waterdroplist_header_state);
        waterDropView = headerView.findViewById(R.id.waterdroplist_waterdrop);
        statusText = headerView.findViewById(R.id.waterdroplist_header_text);
        statusText.setText("刷新完成");
        progressView = headerView.findViewById(R.id.waterdroplist_header_progressbar);
        // The threshold is stored in pixels: at density 2.0, 30 dp becomes (int)(60 + 0.5) = 60
        // px.
        setPullThreshold(dpToPx(context, 30));// 拖拽超过该距离后水滴开始拉伸
    }

    public void startDrag() {
        Log.e("HeaderRefreshView", "onStartDrag");
        stateView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        statusText.setVisibility(View.VISIBLE);
        waterDropView.setVisibility(View.VISIBLE);
        waterDropView.setProgress(0);


    }

    public void setPullThreshold(float pullThreshold) {
        this.pullThreshold = pullThreshold;
    }

    public void onRelease() {

    }

    public void showState() {
        stateView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        statusText.setVisibility(View.VISIBLE);
        waterDropView.setVisibility(View.GONE);
        waterDropView.setProgress(0);
    }

    public void finishRefresh() {

        if (null != waterDropView) {
            // The views are swapped only in onAnimationEnd, so the drop stays visible while its
            // animation plays.
            Animator animator = waterDropView.createAnimator();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    stateView.setVisibility(View.VISIBLE);
                    progressView.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.GONE);
                    waterDropView.setVisibility(View.GONE);
                }
            });
            animator.start();
        }

    }

    public void updateDropProgress(boolean visible, float maxOffset, float currentOffset) {
        if (null != waterDropView) {
            // Drags within the threshold in either direction leave the drop unstretched; abs makes
            // negative offsets count the same as positive ones.
            if (Math.abs(currentOffset) <= pullThreshold) {
                waterDropView.setProgress(0);
            } else {

                // Example: threshold 60, maxOffset 260 and offset -160 give (160 - 60) / 200 =
                // 0.5. A negative result, which happens when maxOffset is below the threshold, has
                // its sign flipped, and anything above 1 is clamped to 1.
                float progress = (Math.abs(currentOffset) - pullThreshold) / (maxOffset - pullThreshold);
                if (progress < 0) {
                    progress = Math.abs(progress);
                }
                if (progress > 1) {
                    progress = 1;
                }

                waterDropView.setProgress(progress);
            }
        }
    }

    public View getHeaderView() {
        return headerView;
    }

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel instead of
     * truncating them.
     */
    public int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
