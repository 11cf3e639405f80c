// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: lays a RecyclerView's items out in one row or column.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private int mOrientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    /** Items always run from the start edge; no caller asks for a reversed layout. */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        mOrientation = orientation;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
        if (mRecyclerView != null) mRecyclerView.requestLayout();
    }

    @Override
    boolean isVertical() {
        return mOrientation == VERTICAL;
    }

    public int findLastVisibleItemPosition() {
        return mRecyclerView == null ? RecyclerView.NO_POSITION : mRecyclerView.findLastVisiblePosition();
    }
}
