// Stand-in for androidx.fragment.app.Fragment (androidx fragment is not served): the lifecycle driven by FragmentManager.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    static final int INITIALIZING = 0, ATTACHED = 1, CREATED = 2, VIEW_CREATED = 3, STARTED = 4, RESUMED = 5;

    int mState = INITIALIZING;
    int mMaxState = RESUMED;
    FragmentActivity mHost;
    FragmentManager mFragmentManager;
    FragmentManager mChildFragmentManager;
    Bundle mArguments;
    View mView;
    ViewGroup mContainer;
    int mContainerId;
    String mTag;
    boolean mAdded, mRemoving, mDetached, mInBackStack;
    int mEnterAnim;

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public Bundle getArguments() {
        return mArguments;
    }

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public final Resources getResources() {
        if (mHost == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return mHost.getResources();
    }

    public final FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManager(this);
        }
        return mChildFragmentManager;
    }

    public View getView() {
        return mView;
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Runs the lifecycle callbacks one state at a time towards {@code target}; the child manager follows. */
    void moveToState(int target) {
        while (mState < target) {
            switch (mState) {
                case INITIALIZING:
                    mHost = mFragmentManager.mHost;
                    onAttach(mHost);
                    break;
                case ATTACHED:
                    onCreate(null);
                    break;
                case CREATED:
                    if (mContainerId != 0) {
                        mContainer = mFragmentManager.findContainer(mContainerId);
                    }
                    mView = onCreateView(LayoutInflater.from(mHost), mContainer, null);
                    if (mView != null && mContainer != null) {
                        mContainer.addView(mView);
                        if (mEnterAnim != 0) {
                            mView.startAnimation(android.view.animation.AnimationUtils.loadAnimation(mHost, mEnterAnim));
                        }
                    }
                    mEnterAnim = 0;
                    break;
                case VIEW_CREATED:
                    onStart();
                    break;
                case STARTED:
                    onResume();
                    break;
            }
            mState++;
            if (mChildFragmentManager != null) mChildFragmentManager.dispatchState(mState);
        }
        while (mState > target) {
            if (mChildFragmentManager != null) mChildFragmentManager.dispatchState(mState - 1);
            switch (mState) {
                case RESUMED:
                    onPause();
                    break;
                case VIEW_CREATED:
                    onDestroyView();
                    if (mView != null && mContainer != null) mContainer.removeView(mView);
                    mView = null;
                    mContainer = null;
                    break;
                case CREATED:
                    onDestroy();
                    break;
                case ATTACHED:
                    onDetach();
                    mHost = null;
                    break;
            }
            mState--;
        }
    }
}
