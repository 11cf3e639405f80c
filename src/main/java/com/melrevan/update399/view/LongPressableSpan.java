/*
 * A clickable span that can also receive long presses; the default long press does nothing.
 */
package com.melrevan.update399.view;

import android.text.style.ClickableSpan;
import android.view.View;

public abstract class LongPressableSpan extends ClickableSpan {
    public void onLongPress(View widget) {
    }
}
