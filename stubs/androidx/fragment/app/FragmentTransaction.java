// Stand-in for androidx.fragment.app.FragmentTransaction: a recorded list of operations that the FragmentManager runs on commit.
package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public class FragmentTransaction {
    private static final int OP_ADD = 1, OP_REPLACE = 2, OP_REMOVE = 3, OP_DETACH = 4, OP_ATTACH = 5, OP_SET_MAX = 6;

    private static class Op {
        int cmd, containerId, enterAnim, state;
        Fragment fragment;
        String tag;
        final ArrayList<Fragment> replaced = new ArrayList<>();
    }

    private final FragmentManager mManager;
    private final ArrayList<Op> mOps = new ArrayList<>();
    private boolean mAddToBackStack;
    private int mEnterAnim;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    private FragmentTransaction op(int cmd, int containerId, Fragment fragment, String tag) {
        Op op = new Op();
        op.cmd = cmd;
        op.containerId = containerId;
        op.fragment = fragment;
        op.tag = tag;
        op.enterAnim = mEnterAnim;
        mOps.add(op);
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return op(OP_ADD, containerViewId, fragment, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return op(OP_ADD, containerViewId, fragment, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        return op(OP_REPLACE, containerViewId, fragment, tag);
    }

    public FragmentTransaction remove(Fragment fragment) {
        return op(OP_REMOVE, 0, fragment, null);
    }

    FragmentTransaction detach(Fragment fragment) {
        return op(OP_DETACH, 0, fragment, null);
    }

    FragmentTransaction attach(Fragment fragment) {
        return op(OP_ATTACH, 0, fragment, null);
    }

    public FragmentTransaction setMaxLifecycle(Fragment fragment, Lifecycle.State state) {
        return setMaxState(fragment, state == Lifecycle.State.RESUMED ? Fragment.RESUMED
                : state == Lifecycle.State.STARTED ? Fragment.STARTED : Fragment.CREATED);
    }

    FragmentTransaction setMaxState(Fragment fragment, int state) {
        op(OP_SET_MAX, 0, fragment, null);
        mOps.get(mOps.size() - 1).state = state;
        return this;
    }

    /** The enter animation plays on the views of fragments added after this call; exits are immediate. */
    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        mEnterAnim = enter;
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        mAddToBackStack = true;
        return this;
    }

    public int commit() {
        mManager.enqueue(this);
        return 0;
    }

    void commitNow() {
        executeOps(false);
        mManager.moveFragmentsToExpected();
    }

    void executeOps(boolean pop) {
        FragmentManager fm = mManager;
        if (!pop) {
            for (Op op : mOps) {
                Fragment f = op.fragment;
                switch (op.cmd) {
                    case OP_REPLACE:
                        for (Fragment old : new ArrayList<>(fm.mActive)) {
                            if (old != f && old.mAdded && old.mContainerId == op.containerId) {
                                fm.removeFragment(old, mAddToBackStack);
                                op.replaced.add(old);
                            }
                        }
                        // fall through: the new fragment is added like OP_ADD
                    case OP_ADD:
                        f.mContainerId = op.containerId;
                        if (op.tag != null) f.mTag = op.tag;
                        f.mEnterAnim = op.enterAnim;
                        fm.addFragment(f);
                        break;
                    case OP_REMOVE:
                        fm.removeFragment(f, mAddToBackStack);
                        break;
                    case OP_DETACH:
                        f.mDetached = true;
                        break;
                    case OP_ATTACH:
                        f.mDetached = false;
                        break;
                    case OP_SET_MAX:
                        f.mMaxState = op.state;
                        break;
                }
            }
            if (mAddToBackStack) fm.mBackStack.add(this);
        } else {
            for (int i = mOps.size() - 1; i >= 0; i--) {
                Op op = mOps.get(i);
                switch (op.cmd) {
                    case OP_ADD:
                    case OP_REPLACE:
                        fm.removeFragment(op.fragment, false);
                        for (Fragment old : op.replaced) fm.addFragment(old);
                        break;
                    case OP_REMOVE:
                        fm.addFragment(op.fragment);
                        break;
                }
            }
        }
    }
}
