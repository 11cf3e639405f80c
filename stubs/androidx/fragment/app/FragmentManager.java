// Stand-in for androidx.fragment.app.FragmentManager: keeps the added fragments, runs transactions and moves fragments with the host's state.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    FragmentActivity mHost;
    final Fragment mParent;
    final ArrayList<Fragment> mActive = new ArrayList<>();
    final ArrayList<FragmentTransaction> mPending = new ArrayList<>();
    final ArrayList<FragmentTransaction> mBackStack = new ArrayList<>();
    int mCurState = Fragment.INITIALIZING;
    private boolean mExecuting, mMoving, mMoveAgain;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mExecCommit = new Runnable() {
        @Override
        public void run() {
            execPendingActions();
        }
    };

    FragmentManager(FragmentActivity host) {
        mHost = host;
        mParent = null;
    }

    FragmentManager(Fragment parent) {
        mParent = parent;
        mHost = parent.mHost;
        mCurState = parent.mState;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = mActive.size() - 1; i >= 0; i--) {
            Fragment f = mActive.get(i);
            if (tag != null && tag.equals(f.mTag)) return f;
        }
        return null;
    }

    public List<Fragment> getFragments() {
        ArrayList<Fragment> added = new ArrayList<>();
        for (Fragment f : mActive) {
            if (f.mAdded) added.add(f);
        }
        return added;
    }

    ViewGroup findContainer(int id) {
        View v = mParent != null ? (mParent.mView != null ? mParent.mView.findViewById(id) : null) : mHost.findViewById(id);
        if (!(v instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(id) + " for fragment container");
        }
        return (ViewGroup) v;
    }

    void enqueue(FragmentTransaction transaction) {
        mPending.add(transaction);
        mHandler.removeCallbacks(mExecCommit);
        mHandler.post(mExecCommit);
    }

    boolean execPendingActions() {
        if (mExecuting || mPending.isEmpty()) return false;
        mExecuting = true;
        try {
            while (!mPending.isEmpty()) {
                mPending.remove(0).executeOps(false);
            }
        } finally {
            mExecuting = false;
        }
        moveFragmentsToExpected();
        return true;
    }

    boolean popBackStackImmediate() {
        execPendingActions();
        if (mBackStack.isEmpty()) return false;
        mBackStack.remove(mBackStack.size() - 1).executeOps(true);
        moveFragmentsToExpected();
        return true;
    }

    void addFragment(Fragment f) {
        f.mFragmentManager = this;
        f.mRemoving = false;
        if (!mActive.contains(f)) mActive.add(f);
        f.mAdded = true;
    }

    void removeFragment(Fragment f, boolean inBackStack) {
        f.mRemoving = true;
        f.mAdded = false;
        f.mInBackStack = inBackStack;
    }

    int expectedState(Fragment f) {
        int state = Math.min(mCurState, f.mMaxState);
        if (f.mRemoving) {
            state = Math.min(state, f.mInBackStack ? Fragment.CREATED : Fragment.INITIALIZING);
        }
        if (f.mDetached) state = Math.min(state, Fragment.CREATED);
        return Math.max(state, Fragment.INITIALIZING);
    }

    /** A call made from a lifecycle callback of this manager's fragments makes the running pass go round again instead. */
    void moveFragmentsToExpected() {
        if (mMoving) {
            mMoveAgain = true;
            return;
        }
        mMoving = true;
        try {
            do {
                mMoveAgain = false;
                for (Fragment f : new ArrayList<>(mActive)) {
                    f.moveToState(expectedState(f));
                    if (f.mRemoving && f.mState == Fragment.INITIALIZING) mActive.remove(f);
                }
            } while (mMoveAgain);
        } finally {
            mMoving = false;
        }
    }

    /** Follows the host (activity or parent fragment) into {@code state}. */
    void dispatchState(int state) {
        if (mParent != null) mHost = mParent.mHost != null ? mParent.mHost : mHost;
        mCurState = state;
        if (state >= Fragment.VIEW_CREATED) execPendingActions();
        moveFragmentsToExpected();
    }
}
