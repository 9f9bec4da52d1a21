/*
 * Holds the settings for one dialog: the title, a message as a plain String or a
 * SpannableStringBuilder, button labels with their DialogInterface click listeners, and flags for
 * cancelability, queueing, centred content and delayed display. It only stores and returns values
 * and applies no checks.
 */
package com.cydelix.tangmeeting.components;

import android.content.DialogInterface;
import android.text.SpannableStringBuilder;

public class DialogConfig {
    private String title;
    private String message;
    private SpannableStringBuilder spannableText;
    /**
     * Becomes true in setMessage(SpannableStringBuilder) and nothing resets it. A later
     * setMessage(String) leaves the flag true, so isUsingSpannableString still reports the
     * spannable text.
     */
    private boolean usingSpannableString = false;
    private String positiveText;
    private String negtiveText;
    private DialogInterface.OnClickListener onPositiveClickListener;
    private DialogInterface.OnClickListener onNegtiveClickListener;
    private boolean cancelable;
    private boolean showInQueue;
    private boolean contentAlignCenter;
    private boolean delayShow;

    /**
     * Defaults are an empty title and message, not cancelable, not queued, centred content and no
     * delay. Button texts and listeners stay null until they are set.
     */
    public DialogConfig() {
        super();
        title = "";
        message = "";
        cancelable = false;
        showInQueue = false;
        contentAlignCenter = true;
        delayShow = false;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    /**
     * Stores the spannable alongside the String message rather than replacing it, so getMessage
     * keeps returning the earlier String.
     */
    public void setMessage(SpannableStringBuilder spannableText) {
        this.spannableText = spannableText;
        usingSpannableString = true;
    }
    public boolean isUsingSpannableString() {
        return usingSpannableString;
    }
    public SpannableStringBuilder getSpannableText() {
        return spannableText;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public String getNegtiveText() {
        return negtiveText;
    }

    public void setNegtiveText(String negtiveText) {
        this.negtiveText = negtiveText;
    }

    public DialogInterface.OnClickListener getOnPositiveClickListener() {
        return onPositiveClickListener;
    }

    public void setOnPositiveClickListener(DialogInterface.OnClickListener onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
    }

    public DialogInterface.OnClickListener getOnNegtiveClickListener() {
        return onNegtiveClickListener;
    }

    public void setOnNegtiveClickListener(DialogInterface.OnClickListener onNegtiveClickListener) {
        this.onNegtiveClickListener = onNegtiveClickListener;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isShowInQueue() {
        return showInQueue;
    }

    public void setShowInQueue(boolean showInQueue) {
        this.showInQueue = showInQueue;
    }

    public void setContentAlignCenter(boolean contentAlignCenter) {
        this.contentAlignCenter = contentAlignCenter;
    }

    public boolean isContentAlignCenter() {
        return contentAlignCenter;
    }

    public void setDelayShow(boolean delayShow) {
        this.delayShow = delayShow;
    }

    public boolean isDelayShow() {
        return delayShow;
    }
}
