/*
 * Shows a read-only view of a CMS item held by CMSNew2DisplayActivity: the HTML body in a WebView,
 * plus title, column, status badge, creator and creation time, all read from activity fields in
 * onViewCreated. When the first history entry has a non-empty first review opinion, a panel shows
 * that reviewer's name, time and opinion. The panel's more link opens CMSHistoryActivity with the
 * whole historyInfo. Nothing is refreshed afterwards, so the screen reflects the activity's fields
 * as they were when the view was created.
 */
package com.alnelix.web.ui.display.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.web.ui.display.activity.CMSNew2DisplayActivity;
import com.alnelix.web.ui.display.model.CMSHistoryInfo;
import com.alnelix.web.ui.history.activity.CMSHistoryActivity;

public class CMSMatterFragment extends BaseFragment {
    private CMSNew2DisplayActivity activity;

    LinearLayout lv_history;
    WebView webView;

    @Override
    protected int setLayoutId() {
        // This layout is shared with CMSMatterPreviewFragment, so ids used by either fragment must
        // stay in it.
        return R.layout.g_fragment_matter1;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be a CMSNew2DisplayActivity, or this cast throws ClassCastException.
        activity = (CMSNew2DisplayActivity) mActivity;

        lv_history = view.findViewById(R.id.lv_history);
        webView = view.findViewById(R.id.webView);
        // TEXT_AUTOSIZING exists only from API 19, so older devices fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        // Wraps the stored body in a minimal page: the viewport matches the device width with zoom
        // turned off, and the style caps images at full width while keeping their aspect ratio.
        // The content goes in as is, unescaped.
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>" + activity.cmsH5Content + "</body></html>";
        // The encoding argument makes the WebView read the string as UTF-8. The data is passed as
        // is, not base64 or URL-encoded.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

        // The history panel is shown only when historyInfo exists, has at least one entry, and
        // that entry's first review opinion has non-empty text; otherwise lv_history keeps its
        // layout visibility.
        if (activity.historyInfo != null && activity.historyInfo.getData() != null && activity.historyInfo.getData().size() > 0) {

            if (activity.historyInfo.getData().get(0).getCensorDetailOpition() != null &&
                    activity.historyInfo.getData().get(0).getCensorDetailOpition().size() > 0 &&
                    !TextUtils.isEmpty(activity.historyInfo.getData().get(0).getCensorDetailOpition().get(0).getClbCensorOpinion())) {
                lv_history.setVisibility(View.VISIBLE);

                // Name and time are set only when non-null, so a missing value leaves the layout's
                // text in place instead of clearing it.
                if (activity.historyInfo.getData().get(0).getCensorDetailOpition().get(0).getClbUserName() != null) {
                    ((TextView) view.findViewById(R.id.tv_clbaname)).setText(activity.historyInfo.getData().get(0).getCensorDetailOpition().get(0).getClbUserName());
                }

                if (activity.historyInfo.getData().get(0).getCensorDetailOpition().get(0).getClbCensorTime() != null) {
                    ((TextView) view.findViewById(R.id.tv_clbtime)).setText(activity.historyInfo.getData().get(0).getCensorDetailOpition().get(0).getClbCensorTime());
                }

                if (activity.historyInfo.getData().get(0).getCensorDetailOpition().get(0).getClbCensorOpinion() != null) {
                    ((TextView) view.findViewById(R.id.tv_clboption)).setText(activity.historyInfo.getData().get(0).getCensorDetailOpition().get(0).getClbCensorOpinion());
                }

                // The more link passes the full historyInfo, not only the first entry shown here,
                // to the history screen.
                view.findViewById(R.id.tv_clbmore).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, CMSHistoryActivity.class);
                        intent.putExtra("historyInfo", activity.historyInfo);
                        startActivity(intent);
                    }
                });
            }
        }

        ((TextView) view.findViewById(R.id.tv_head)).setText(activity.mainHeader);
        ((TextView) view.findViewById(R.id.tv_column)).setText(activity.mainColumnName);

        // Status codes 0 to 3 each set their own text, colour and background shape; any other
        // value leaves tv_status as the layout defines it.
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
