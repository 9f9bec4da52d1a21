/*
 * Draws the index letters in equal-height cells down the view and turns touches into letter
 * callbacks. A press or move maps its y position to a cell and reports that letter only when the
 * cell changes. A lift or cancel clears the touched cell and calls onLetterCancel. With no letters
 * the view draws nothing and passes touches to the default handling.
 */
package com.tordezo.suzhou.widget.LetterSort;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The column of index letters beside the contact list: touching or sliding over a letter tells
 * the listener which one; lifting the finger tells it the touch ended.
 */
public class IndexBar extends View {
    /** The caller's list itself, so letters it adds later show at the next draw. */
    private List<String> letters = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangeListener onLetterChangeListener;
    /**
     * Minus one means no finger is down; otherwise this is the last cell reported, which stops a
     * move within one cell from repeating the callback.
     */
    private int touchedIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12sp, converted to pixels for the device's density and font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setLetters(List<String> letters) {
        // Must not be null: onDraw and onTouchEvent call isEmpty on it.
        this.letters = letters;
        invalidate();
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.onLetterChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        // For example, a height of 520 with 26 letters gives cells of 20, centred at 10, 30 and so
        // on.
        float cell = (float) getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            // The ascent is negative, so subtracting half of (descent + ascent) moves the baseline
            // down to centre the glyphs on the cell middle.
            canvas.drawText(letters.get(i), getWidth() / 2f, cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // For example, y = 45 with a height of 520 and 26 letters gives 45 / 520 × 26 =
                // 2.25, which truncates to cell 2.
                int index = (int) (event.getY() / getHeight() * letters.size());
                // A move can go past the bottom of the view, so the index is clamped to the first
                // and last letter.
                index = Math.max(0, Math.min(letters.size() - 1, index));
                if (index != touchedIndex) {
                    touchedIndex = index;
                    if (onLetterChangeListener != null) {
                        onLetterChangeListener.onLetterChange(index, letters.get(index));
                    }
                }
                // Taking the press is needed for the moves and the lift that follow to reach this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared so that the next press on the same letter is reported again.
                touchedIndex = -1;
                if (onLetterChangeListener != null) {
                    onLetterChangeListener.onLetterCancel();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnLetterChangeListener {
        void onLetterChange(int position, String letter);

        void onLetterCancel();
    }
}
