/*
 * Draws the given letters in equal-height rows down the view and turns the y position of a touch
 * into the letter of that row, which is passed to the registered listener. setAlphabet replaces
 * the letters, turning null into an empty array, and redraws. With no letters nothing is drawn and
 * touches are not consumed.
 */
package com.alnelix.fast.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter column beside the contact list: touching a letter reports it to the listener.
 */
public class QuickSearchView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] alphabet = new String[0];
    private OnLetterTouchedChangeListener listener;

    public QuickSearchView(Context context) {
        super(context);
    }

    public QuickSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAlphabet(String[] alphabet) {
        this.alphabet = alphabet == null ? new String[0] : alphabet;
        invalidate();
    }

    public void setOnLetterTouchedChangeListener(OnLetterTouchedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (alphabet.length == 0) {
            return;
        }
        // Each letter gets height / length pixels. The text size is 80% of the smaller of that
        // cell and the view width, plus 1 so it is never zero.
        float cell = (float) getHeight() / alphabet.length;
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f) + 1);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < alphabet.length; i++) {
            // The baseline sits 80% of the way down each cell; with 26 letters in 520 px, letter 2
            // is drawn at y = 20 * 2.8 = 56.
            canvas.drawText(alphabet[i], getWidth() / 2f, cell * (i + 0.8f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (alphabet.length == 0 || getHeight() == 0) {
            return false;
        }
        // The row comes from the touch's share of the height: y = 130 in 520 px with 26 letters
        // gives index 6. Touches above or below the view give indices out of range; these are
        // skipped but still consumed.
        int index = (int) (event.getY() / getHeight() * alphabet.length);
        if (index >= 0 && index < alphabet.length && listener != null) {
            listener.onTouchedLetterChange(alphabet[index]);
        }
        // Returning true keeps MOVE events coming, so dragging along the column reports a letter
        // on every move event, even when it repeats the same letter.
        return true;
    }

    public interface OnLetterTouchedChangeListener {
        void onTouchedLetterChange(String letter);
    }
}
