/*
 * Dialog for choosing a count between 1 and 10 with plus and minus buttons. Commit dismisses and
 * passes the chosen count to the caller's listener as the clicked view's tag, and cancel only
 * dismisses.
 */
package com.melrevan.update399.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.melrevan.update399.R;

//选择数量的dialog
public class SelectNumDialog extends BaseDialog {
    private TextView countText;
    private int count;
    private View.OnClickListener commitListener;

    public SelectNumDialog(Context context) {
        super(context);
    }

    @Override
    protected void bindViews(View view) {
        countText = (TextView) findViewById(R.id.dialog_select_num);
        // bindViews runs in the base constructor, before setCount can be called, so this first
        // shows 0.
        countText.setText(count + "");

        findViewById(R.id.dialog_select_num_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                // Clamped at 10: from 10, a tap raises the count to 11 and it snaps back to 10.
                if (count > 10) {
                    count = 10;
                }
                countText.setText(count + "");
            }
        });

        findViewById(R.id.dialog_select_num_div).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count--;
                // Clamped at 1, so a count of 0 from setCount goes to -1 on the first minus tap
                // and snaps to 1.
                if (count < 1) {
                    count = 1;
                }

                countText.setText(count + "");
            }
        });

        findViewById(R.id.dialog_select_num_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, and with no listener the choice is dropped. The
                // listener reads the count through getTag() as an Integer.
                dismiss();
                if (commitListener != null) {
                    v.setTag(count);
                    commitListener.onClick(v);
                }
            }
        });

        findViewById(R.id.dialog_select_num_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 赋予 commitListeners事件
     */
    public void setOnCommitListener(View.OnClickListener listener) {
        this.commitListener = listener;
    }

    /**
     * 赋值 count
     */
    public void setCount(int count) {
        // Stored as given; the 1 to 10 range is enforced only by the plus and minus taps.
        this.count = count;
        if (countText != null) {
            countText.setText(this.count + "");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_num;
    }

    @Override
    protected void onConfigWindow(WindowManager.LayoutParams params) {
    }
}
