/*
 * Shows a read-only preview of CMS content held by CMSPreviewActivity, using the same layout and
 * WebView setup as CMSMatterFragment but with no review history panel. The body HTML, title,
 * column, status badge, creator and time are read from the activity's fields once, in
 * onViewCreated.
 */
package com.alnelix.web.ui.display.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.web.ui.display.activity.CMSPreviewActivity;

public class CMSMatterPreviewFragment extends BaseFragment {
    private CMSPreviewActivity activity;
    WebView webView;

    @Override
    protected int setLayoutId() {
        // This layout also contains the history panel used by CMSMatterFragment; this fragment
        // never touches it, so the panel keeps its layout visibility.
        return R.layout.g_fragment_matter1;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be a CMSPreviewActivity, or this cast throws ClassCastException.
        activity = (CMSPreviewActivity) mActivity;

        webView = view.findViewById(R.id.webView);
        // TEXT_AUTOSIZING exists only from API 19, so older devices fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        // Wraps the body in a page whose viewport matches the device width with zoom turned off
        // and whose images never exceed the screen width; the content is inserted unescaped.
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>" + activity.cmsH5Content + "</body></html>";
        // The base URL is null, so only absolute resource addresses in the content can load.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

        ((TextView) view.findViewById(R.id.tv_head)).setText(activity.mainHeader);
        ((TextView) view.findViewById(R.id.tv_column)).setText(activity.mainColumnName);

        // Status codes 0 to 3 set matching text, colour and background; other values leave the
        // layout's default badge.
        if (activity.mainStatus == 0) {
            ((TextView) view.findViewById(R.id.tv_status)).setTextColor(getResources().getColor(R.color.g_color_submit));
            ((TextView) view.findViewById(R.id.tv_status)).setText("\u5f85\u63d0\u4ea4");
            ((TextView) view.findViewById(R.id.tv_status)).setBackgroundResource(R.drawable.g_shape_submit1);
        } else if (activity.mainStatus == 1) {
            ((TextView) view.findViewById(R.id.tv_status)).setTextColor(getResources().getColor(R.color.g_color_audit));
            ((TextView) view.findViewById(R.id.tv_status)).setText("\u5f85\u5ba1\u6838");
            ((TextView) view.findViewById(R.id.tv_status)).setBackgroundResource(R.drawable.g_shape_audit1);
        } else if (activity.mainStatus == 2) {
            ((TextView) view.findViewById(R.id.tv_status)).setTextColor(getResources().getColor(R.color.g_color_pass));
            ((TextView) view.findViewById(R.id.tv_status)).setText("\u5df2\u901a\u8fc7");
            ((TextView) view.findViewById(R.id.tv_status)).setBackgroundResource(R.drawable.g_shape_pass1);
        } else if (activity.mainStatus == 3) {
            ((TextView) view.findViewById(R.id.tv_status)).setTextColor(getResources().getColor(R.color.g_color_back));
            ((TextView) view.findViewById(R.id.tv_status)).setText("\u672a\u901a\u8fc7");
            ((TextView) view.findViewById(R.id.tv_status)).setBackgroundResource(R.drawable.g_shape_back1);
        }

        ((TextView) view.findViewById(R.id.tv_name)).setText(activity.mainCreateUserName);
        ((TextView) view.findViewById(R.id.tv_time)).setText(activity.mainCreateTime);
    }
}
