package com.melrevan.update399;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class ImageLoader {

    public static AppRequestManager with(Context context) {
        return (AppRequestManager) c.a.a.e_2.e(context);
    }

    public static AppRequestManager with(Activity activity) {
        return (AppRequestManager) c.a.a.e_2.a(activity);
    }

    public static AppRequestManager with(FragmentActivity activity) {
        return (AppRequestManager) c.a.a.e_2.a(activity);
    }

    public static AppRequestManager with(View view) {
        return (AppRequestManager) c.a.a.e_2.a(view);
    }
}
