/*
 * Delete-download confirmation: cancel only dismisses, while confirm hands the dialog and its
 * delete-APK checkbox to the caller's listener, which decides what to delete and whether to
 * dismiss.
 */
package com.melrevan.update399.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melrevan.update399.R;

public class DeleteDownloadDialog extends BaseDialog {
    private DeleteConfirmListener confirmListener;
    private Button cancelButton;
    private Button confirmButton;
    private CheckBox deleteApkCheckBox;

    public DeleteDownloadDialog(Context context, DeleteConfirmListener confirmListener) {
        super(context);
        // Assigned after the super constructor has bound the views; the confirm handler reads it
        // only on click, so by then it is set.
        this.confirmListener = confirmListener;
    }

    @Override
    protected void bindViews(View view) {
        // Looked up on the dialog rather than on the passed view, which works because the base
        // class has already set the content view.
        cancelButton = (Button)findViewById(R.id.dialogCancelBtn);
        confirmButton = (Button)findViewById(R.id.dialogCancelConfirmBtn);
        TextView messageTxt = (TextView)findViewById(R.id.dialogCancelDownloadGameTxt);
        deleteApkCheckBox = (CheckBox)findViewById(R.id.deleteApkFile);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here, and the checkbox is passed as a live view so
                // the listener reads its checked state itself.
                confirmListener.onConfirm(DeleteDownloadDialog.this, deleteApkCheckBox);

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_delete_download;
    }

    @Override
    protected void onConfigWindow(WindowManager.LayoutParams params) {

    }

    public interface DeleteConfirmListener{
        public void onConfirm(DeleteDownloadDialog dialog, CheckBox deleteFileCheckbox);
    }
}
