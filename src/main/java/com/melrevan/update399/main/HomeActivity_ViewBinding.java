/*
 * Links HomeActivity's three view fields to the views found by id under the given root, and clears
 * them again on unbind; findRequiredViewAsType fails when a view is missing or has the wrong type.
 */
package com.melrevan.update399.main;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrevan.update399.R;
import com.melrevan.update399.navigationtab.BottomNavigationBar;
import com.melrevan.update399.view.HomeTitleBarView;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;
        target.homeActivityFragContainer =  Utils.findRequiredViewAsType(source, R.id.home_activity_frag_container, "field 'homeActivityFragContainer'", FrameLayout.class);
        target.bottomNavigationBar =  Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'bottomNavigationBar'", BottomNavigationBar.class);
        target.homeTitlebar =  Utils.findRequiredViewAsType(source, R.id.home_titlebar, "field 'homeTitlebar'", HomeTitleBarView.class);
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // A second unbind returns here, because the first call sets target to null.
        if (target == null) {
            return;
        }
        this.target = null;
        target.homeActivityFragContainer = null;
        target.bottomNavigationBar = null;
        target.homeTitlebar = null;
    }
}
