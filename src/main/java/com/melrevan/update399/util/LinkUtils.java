package com.melrevan.update399.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.melrevan.update399.view.LongPressableSpan;

import java.util.regex.Matcher;

public class LinkUtils {
    /**
     * Sets the text with its web links as spans for the view's TimedLinkMovementMethod: a click
     * opens the link, a long press copies it.
     */
    public static void linkify(String text, TextView textView, final Context context) {
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            final String url = matcher.group();
            spannable.setSpan(new LongPressableSpan() {
                @Override
                public void onClick(View widget) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url.contains("://") ? url : "http://" + url)));
                }

                @Override
                public void onLongPress(View widget) {
                    DisplayUtils.copyToClipboard(context, url);
                    ToastUtils.show("链接已复制");
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }
}
