package app.progress;

import android.widget.FrameLayout;

/**
 * Shows and hides the loading indicator over a viewer page.
 */
public interface ProgressIndicator {

    void showProgress(int position, FrameLayout layout);

    void hideProgress(int position);
}
