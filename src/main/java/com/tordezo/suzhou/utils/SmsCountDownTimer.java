package com.tordezo.suzhou.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down the wait before a new SMS code may be asked for on its button: the seconds left
 * while counting (the button disabled), the label again when done.
 */
public class SmsCountDownTimer extends CountDownTimer {
    private final TextView textView;
    private final String label;

    public SmsCountDownTimer(long millisInFuture, long countDownInterval, TextView textView, String label) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.label = label;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        textView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setText(label);
        textView.setClickable(true);
    }
}
