/*
 * Wraps every content view in a shared action-bar layout. setContentView(int) inflates the layout
 * and passes it to setContentView(View), which inflates the action-bar shell and puts the given
 * view in its content container. It then binds the bar's views into an ActionBarHolder, calls the
 * onActionBarInitialized hook, and hands the shell to the superclass. showFragment and
 * addContentFragment target that same container, so a content view must be set before either is
 * called. A click on the left area of the bar finishes the activity through goBack.
 */
package com.melrevan.update399.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melrevan.update399.R;

/**
 * 带有ActionBar的Activity
 */
public class ActionBarFragmentActivity extends BaseFragmentActivity {
    private ActionBarHolder actionBar;
    // 内容容器
    private ViewGroup contentContainer;

    /**
     * 使用动画显示
     *
     * @param fragment      要显示的fragment
     * @param tag           tag
     * @param isClearBefore 是否先移除tag相同的旧Fragment，然后把这个新的显示出来
     */
    protected void showFragment(Fragment fragment, String tag, boolean isClearBefore) {
        // Slides the fragment in from the right. When isClearBefore is true, a fragment already
        // holding this tag is first removed in its own transaction, and the new one is then added
        // on top.
        replaceFragmentWithAnim(contentContainer, fragment, tag, isClearBefore, R.anim.right_in, R.anim.right_out);
    }

    /**
     * 把Fragment添加到内容容器中（不设置Fragment的tag）
     *
     * @param fragment 需要添加的Fragment
     */
    protected void addContentFragment(Fragment fragment) {
        addFragment(contentContainer, fragment);
    }

    /**
     * 返回
     */
    public void goBack() {
        finish();
    }

    /**
     * 清理内容
     */
    public void clearContent() {
        // Null rebuilds the shell with an empty content container and a fresh action bar, which
        // drops the previous content.
        setContentView(null);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent means the layout's root layout params are not applied. The
        // cast requires the layout root to be a ViewGroup, or it throws ClassCastException.
        View v = LayoutInflater.from(activity).inflate(layoutResID, null);
        ViewGroup group = (ViewGroup)v;
        setContentView(group);
    }

    /**
     * Each call builds a new holder and overwrites the field, so the holder always matches the
     * most recently inflated shell.
     */
    private ActionBarHolder initActionBar(View flActionBar) {
        actionBar = new ActionBarHolder();
        actionBar.homeIcon = (ImageView)flActionBar.findViewById(R.id.actionbar_home);
        actionBar.leftContainer = (ViewGroup)flActionBar.findViewById(R.id.actionbar_left);
        actionBar.rightContainer = (ViewGroup)flActionBar.findViewById(R.id.actionbar_right);
        actionBar.leftTitle = (TextView)flActionBar.findViewById(R.id.actionbar_left_title);
        actionBar.rightTitle = (TextView)flActionBar.findViewById(R.id.actionbar_right_title);
        actionBar.background = (LinearLayout)flActionBar.findViewById(R.id.lin_actionbar_bg);
        actionBar.leftContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        return actionBar;
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // This overload skips the wrapping and sets the view directly, with no action bar and no
        // content container.
        super.setContentView(view, params);
    }

    @Override
    public void setContentView(View view) {
        ViewGroup v = (ViewGroup)LayoutInflater.from(activity).inflate(R.layout.activity_actionbar, null);
        contentContainer = (ViewGroup)v.findViewById(R.id.actionbar_content);
        // With a null view the container is left empty, but the action bar is still initialised.
        if (view != null) {
            contentContainer.addView(view);
        }
        // The hook runs before the shell is attached to the window, so subclasses can set titles
        // and listeners on the holder first.
        onActionBarInitialized(initActionBar(v));
        super.setContentView(v);
    }

    /**
     * 初始化ActionBar
     *
     * @param actionBar actionBar
     */
    public void onActionBarInitialized(ActionBarHolder actionBar) {

    }

    /**
     * The fields are package-private and are filled only by initActionBar; the setters fail if
     * called before any setContentView.
     */
    public class ActionBarHolder {
        ImageView homeIcon;
        ViewGroup leftContainer;
        ViewGroup rightContainer;
        TextView leftTitle;
        TextView rightTitle;
        LinearLayout background;

        public void setLeftTitle(String title) {
            leftTitle.setText(title);
        }

        public void setRightTitle(String title) {
            rightTitle.setText(title);
        }

        public void setRightClickListener(View.OnClickListener onClickListener) {
            rightContainer.setOnClickListener(onClickListener);
        }
    }
}
