/*
 * Shows the same consultation page as TGMatterFragment, using the same layout, but reads its
 * values from a TGPreviewActivity host. There is no review-history block. The HTML body and the
 * header fields come from the host's public fields, read once when the view is created.
 */
package com.alnelix.release.ui.dispaly.fragment;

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
import com.alnelix.release.ui.dispaly.activity.TGPreviewActivity;

/**
 * 咨询主界面
 */
public class TGMatterPreviewFragment extends BaseFragment {
    WebView webView;
    private TGPreviewActivity activity;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws ClassCastException unless the host is a TGPreviewActivity, and that host's fields
        // must already be filled.
        activity = (TGPreviewActivity) mActivity;
        webView = (WebView) view.findViewById(R.id.webView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        // Same page wrapper as the display fragment: a null releaseH5Content appears as the text
        // "null", and the markup is inserted as is.
        webView.loadDataWithBaseURL(null, "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}" +
                "</style>" +
                "</head>" +
                "<body>" +
                "" + activity.releaseH5Content + "</body>" +
                "</html>", "text/html", "UTF-8", null);
        ((TextView) view.findViewById(R.id.tv_head)).setText(activity.mainHeader);
        ((TextView) view.findViewById(R.id.tv_column)).setText(activity.mainColumnName);

        // Status codes 0 to 3 pick the text, colour and badge; any other code leaves the status
        // view as the layout has it. A change to this mapping must also be made in
        // TGMatterFragment to keep the two screens the same.
        if (activity.mainStatus==0){
            ((TextView) view.findViewById(R.id.tv_status)).setTextColor(getResources().getColor(R.color.g_color_submit));
            ((TextView) view.findViewById(R.id.tv_status)).setText("待提交");
            ((TextView) view.findViewById(R.id.tv_status)).setBackgroundResource(R.drawable.g_shape_submit1);
        }else if (activity.mainStatus==1){
            ((TextView) view.findViewById(R.id.tv_status)).setTextColor(getResources().getColor(R.color.g_color_audit));
            ((TextView) view.findViewById(R.id.tv_status)).setText("待审核");
            ((TextView) view.findViewById(R.id.tv_status)).setBackgroundResource(R.drawable.g_shape_audit1);
        }else if (activity.mainStatus==2){
            ((TextView) view.findViewById(R.id.tv_status)).setTextColor(getResources().getColor(R.color.g_color_pass));
            ((TextView) view.findViewById(R.id.tv_status)).setText("已通过");
            ((TextView) view.findViewById(R.id.tv_status)).setBackgroundResource(R.drawable.g_shape_pass1);
        }else if (activity.mainStatus==3){
            ((TextView) view.findViewById(R.id.tv_status)).setTextColor(getResources().getColor(R.color.g_color_back));
            ((TextView) view.findViewById(R.id.tv_status)).setText("未通过");
            ((TextView) view.findViewById(R.id.tv_status)).setBackgroundResource(R.drawable.g_shape_back1);
        }
        ((TextView) view.findViewById(R.id.tv_name)).setText(activity.mainCreateUserName);
        ((TextView) view.findViewById(R.id.tv_time)).setText(activity.mainCreateTime);
    }

    @Override
    protected int setLayoutId() {
        // Shares g_fragment_matter1 with TGMatterFragment, so removing a view id used by either
        // breaks both.
        return R.layout.g_fragment_matter1;
    }


}
