package com.melrevan.update399.navigationtab;

import android.view.Gravity;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Base of the bottom-bar badges. Setters return builder(), so chains keep the subclass.
 */
public abstract class BadgeBase {

    private WeakReference<TextView> textViewRef;
    private int gravity = Gravity.TOP | Gravity.END;
    private boolean hideOnSelect = true;

    abstract void bind(BottomNavigationItemView bottomNavigationItemView);

    abstract BadgeBase builder();

    public BadgeBase setGravity(int gravity) {
        this.gravity = gravity;
        return builder();
    }

    public BadgeBase setHideOnSelect(boolean hideOnSelect) {
        this.hideOnSelect = hideOnSelect;
        return builder();
    }

    boolean hasTextView() {
        return textViewRef != null && textViewRef.get() != null;
    }

    WeakReference<TextView> getTextViewRef() {
        return textViewRef;
    }
}
