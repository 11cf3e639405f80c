/*
 * Shows and hides a centred spinner over a page's FrameLayout, keyed by an integer position.
 * showProgress builds the bar and records it in a position-to-bar map, and hideProgress looks it
 * up by that same position and detaches it from its current parent, so both calls must pass the
 * same position.
 */
package app.progress;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.progress.ProgressIndicator;

public class ProgressLoader implements ProgressIndicator {

    private SparseArray<ProgressBar> map;

    public ProgressLoader() {
        map = new SparseArray<>();
    }

    /**
     * Converts dp to pixels, adding 0.5 before the int cast to round to nearest; e.g. 50dp at
     * density 2.75 gives 137.5 + 0.5 = 138.
     */
    private int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void showProgress(int position, FrameLayout layout) {
        Context context = layout.getContext();
        int size = dpToPx(context, 50f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.gravity = Gravity.CENTER;
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setLayoutParams(params);
        // Inserting at index getChildCount puts the bar last, so it draws above the views already
        // in the layout.
        layout.addView(progressBar, layout.getChildCount());
        // A second call for the same position replaces the map entry, so only the newest bar for
        // that position can be hidden later.
        map.put(position, progressBar);
    }

    @Override
    public void hideProgress(int position) {
        ProgressBar progressBar = map.get(position);
        // Does nothing if no bar was ever shown for this position.
        if (progressBar == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) progressBar.getParent();
        // A bar that is already detached is skipped.
        if (parent != null) {
            parent.removeView(progressBar);
        }
    }
}
