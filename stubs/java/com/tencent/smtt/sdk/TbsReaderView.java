/*
 * Stand-in for the Tencent X5 browser SDK's document reader (com.tencent.smtt.sdk; see QbSdk). The
 * reader renders office documents with a plug-in fetched from Tencent, which can't be had; this one
 * shows what the system WebView can show (text and HTML files) and declines the rest in preOpen, so
 * that the caller hands those to another app.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class TbsReaderView extends FrameLayout {

    private static final List<String> SHOWN = Arrays.asList("txt", "htm", "html");

    /** Told of the reader's actions (there are none without the plug-in). */
    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private final android.webkit.WebView page;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        page = new android.webkit.WebView(context);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Whether files with this extension can be shown; download asks for the plug-in, which can't be had. */
    public boolean preOpen(String fileExt, boolean download) {
        return fileExt != null && SHOWN.contains(fileExt.toLowerCase());
    }

    /** Shows the file at the "filePath" entry. */
    public void openFile(Bundle params) {
        page.loadUrl(Uri.fromFile(new File(params.getString("filePath"))).toString());
    }
}
