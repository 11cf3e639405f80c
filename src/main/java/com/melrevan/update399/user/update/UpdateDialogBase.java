/*
 * Base dialog that requires subclasses to supply a confirm action and passes the theme straight to
 * Dialog.
 */
package com.melrevan.update399.user.update;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

public abstract class UpdateDialogBase extends Dialog {
    public UpdateDialogBase(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public abstract void confirm();

}
