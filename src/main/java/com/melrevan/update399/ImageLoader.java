/*
 * Static entry points that call Glide.with for a context, activity, fragment activity or view and
 * cast the result to AppRequestManager, giving callers AppRequestBuilder and its blur. The cast
 * only succeeds while GlideSetting's factory supplies the managers; otherwise it throws
 * ClassCastException.
 */
package com.melrevan.update399;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class ImageLoader {

    public static AppRequestManager with(Context context) {
        return (AppRequestManager) Glide.with(context);
    }

    public static AppRequestManager with(Activity activity) {
        return (AppRequestManager) Glide.with(activity);
    }

    public static AppRequestManager with(FragmentActivity activity) {
        return (AppRequestManager) Glide.with(activity);
    }

    public static AppRequestManager with(View view) {
        return (AppRequestManager) Glide.with(view);
    }
}
