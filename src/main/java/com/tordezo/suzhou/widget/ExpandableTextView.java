/*
 * Shows a text capped at four lines with a toggle under it once the text is known to run longer.
 * setText first shows the text uncapped with the toggle hidden, then posts a check that runs after
 * layout, when the real line count is known, and applyState caps the lines and shows the toggle.
 * The three-argument setText reads a row's state from the caller's array before showing the text;
 * onClick flips the state, writes it back to that array and reapplies it.
 */
package com.tordezo.suzhou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text that shows its first lines only, with a "全文"/"收起" toggle under it when it is longer.
 * In a list, the collapsed state of each row is kept in the SparseBooleanArray handed to setText.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    /**
     * The cap used when collapsed: a text laid out in 5 lines gets the toggle, one of 4 lines does
     * not.
     */
    private static final int MAX_COLLAPSED_LINES = 4;
    private final TextView textView;
    private final TextView toggleView;
    private boolean collapsed = true;
    /**
     * False until the posted check has measured the text, so the toggle stays hidden until then.
     */
    private boolean expandable;
    /**
     * Null until the three-argument setText is called; until then onClick keeps the state in this
     * view only.
     */
    private SparseBooleanArray collapsedStatus;
    private int position;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        toggleView = new TextView(context);
        toggleView.setTextColor(0xFF3A7BD5);
        toggleView.setOnClickListener(this);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(toggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        // Resetting and uncapping first keeps a reused row from showing the previous text's
        // toggle, and lets getLineCount report the full count rather than at most four.
        expandable = false;
        textView.setMaxLines(Integer.MAX_VALUE);
        textView.setText(text);
        applyState();
        // The count is read in a posted task because it is known only once the new text has been
        // laid out.
        textView.post(new Runnable() {
            @Override
            public void run() {
                expandable = textView.getLineCount() > MAX_COLLAPSED_LINES;
                applyState();
            }
        });
    }

    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        this.collapsedStatus = collapsedStatus;
        this.position = position;
        // Positions never toggled read as collapsed, so each row starts collapsed.
        collapsed = collapsedStatus.get(position, true);
        setText(text);
    }

    @Override
    public void onClick(View v) {
        collapsed = !collapsed;
        if (collapsedStatus != null) {
            collapsedStatus.put(position, collapsed);
        }
        applyState();
    }

    private void applyState() {
        // For example, a 7-line text that is collapsed shows 4 lines and "全文"; once expanded it
        // shows all 7 lines and "收起".
        textView.setMaxLines(collapsed && expandable ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
        toggleView.setVisibility(expandable ? View.VISIBLE : View.GONE);
        toggleView.setText(collapsed ? "全文" : "收起");
    }
}
