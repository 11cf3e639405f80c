/*
 * Wires MineTabFragment to its layout: each view is found by id and assigned to its field, and
 * every clickable one sends taps to the fragment's onViewClicked. That method tells the views
 * apart by id, so a listener added here on a view without a matching case there does nothing.
 * idContainer is only bound and gets no listener.
 */
package com.melrevan.update399.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrevan.update399.R;
import com.melrevan.update399.view.CircleImageView;

public class MineTabFragment_ViewBinding implements Unbinder {

    public MineTabFragment_ViewBinding(final MineTabFragment target, View source) {
        // findRequiredView throws if the id is missing, and castView throws if the view is not the
        // field's type. The description text names the field and the method for that error.
        View view = Utils.findRequiredView(source, R.id.default_imageheader, "field 'defaultImageheader' and method 'onViewClicked'");
        target.defaultImageheader = Utils.castView(view, R.id.default_imageheader, "field 'defaultImageheader'", CircleImageView.class);
        // The debouncing listener drops any debounced tap that arrives before the main thread has
        // run the re-enable step posted by the previous one. A quick double tap therefore reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_downloadmanager, "field 'layoutDownloadmanager' and method 'onViewClicked'");
        target.layoutDownloadmanager = Utils.castView(view, R.id.layout_downloadmanager, "field 'layoutDownloadmanager'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_gamerecord, "field 'layoutGamerecord' and method 'onViewClicked'");
        target.layoutGamerecord = Utils.castView(view, R.id.layout_gamerecord, "field 'layoutGamerecord'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_mygift, "field 'layoutMygift' and method 'onViewClicked'");
        target.layoutMygift = Utils.castView(view, R.id.layout_mygift, "field 'layoutMygift'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Invite friends uses the same routing, but its case opens a share dialog rather than a
        // new screen.
        view = Utils.findRequiredView(source, R.id.layout_invite_friends, "field 'layoutInviteFriends' and method 'onViewClicked'");
        target.layoutInviteFriends = Utils.castView(view, R.id.layout_invite_friends, "field 'layoutInviteFriends'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_setting, "field 'layoutSetting' and method 'onViewClicked'");
        target.layoutSetting = Utils.castView(view, R.id.layout_setting, "field 'layoutSetting'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The container has no click handler, so it uses the one-step typed lookup.
        target.idContainer = Utils.findRequiredViewAsType(source, R.id.id_container, "field 'idContainer'", LinearLayout.class);
        // The name text shares the header image's case in onViewClicked and opens user info or
        // login.
        view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
        target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }


    public void unbind() {
    }
}
