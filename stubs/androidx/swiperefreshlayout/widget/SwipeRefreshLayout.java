// Stand-in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout (not served): only setEnabled is called on it.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
