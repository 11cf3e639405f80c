/*
 * Binds SplashActivity's skip label and sends its taps to OnClick, which opens the home screen at
 * once.
 */
package com.melrevan.update399.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrevan.update399.R;

public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        View view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'OnClick'");
        target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
        // The debounced listener ignores a repeat tap that comes before the main thread has
        // handled the first, so a quick double tap calls OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }


    public void unbind() {
    }
}
