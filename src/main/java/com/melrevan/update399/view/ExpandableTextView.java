package com.melrevan.update399.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrevan.update399.R;

/**
 * Text folded to a few lines, with a toggle to unfold it. The layout gives it two children: the
 * TextView expandable_text and the toggle TextView expand_collapse.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 4;
    private TextView textView;
    private TextView toggleView;
    private boolean collapsed = true;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        textView = findViewById(R.id.expandable_text);
        toggleView = findViewById(R.id.expand_collapse);
        toggleView.setOnClickListener(this);
    }

    /**
     * Shows the text folded; the toggle appears once the laid-out text, without its trailing blank
     * lines, turns out longer than the folded lines.
     */
    public void setText(CharSequence text) {
        collapsed = true;
        toggleView.setVisibility(GONE);
        textView.setMaxLines(Integer.MAX_VALUE);
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) end--;
        textView.setText(text.subSequence(0, end));
        textView.post(() -> {
            if (textView.getLineCount() > COLLAPSED_LINES) {
                toggleView.setVisibility(VISIBLE);
                applyState();
            }
        });
    }

    @Override
    public void onClick(View v) {
        collapsed = !collapsed;
        applyState();
    }

    private void applyState() {
        textView.setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
        toggleView.setText(collapsed ? "展开" : "收起");
    }
}
