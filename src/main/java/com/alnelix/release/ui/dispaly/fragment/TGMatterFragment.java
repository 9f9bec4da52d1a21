/*
 * Shows a consultation record whose data lives on the host TGNew2DisplayActivity, which is cast
 * once and then only read. The record's HTML body is wrapped in a full page so it fits the screen
 * width, and header, column, author, time and status go into fixed text views. When the history
 * has a non-empty first review opinion, a history block shows it and links to TGHistoryActivity.
 * The host's fields must be filled before this view is created, because they are read only once,
 * here.
 */
package com.alnelix.release.ui.dispaly.fragment;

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
import com.alnelix.release.ui.dispaly.activity.TGNew2DisplayActivity;
import com.alnelix.release.ui.dispaly.model.TGHistoryInfo;
import com.alnelix.release.ui.history.activity.TGHistoryActivity;

/**
 * 咨询
 */
public class TGMatterFragment extends BaseFragment {
    WebView webView;
    LinearLayout lv_history;
    /**
     * Host screen cast from mActivity; every value this fragment shows is read from its public
     * fields.
     */
    private TGNew2DisplayActivity activity;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws ClassCastException if the fragment is attached to any other activity type.
        activity = (TGNew2DisplayActivity) mActivity;
        webView = (WebView) view.findViewById(R.id.webView);

        // TEXT_AUTOSIZING exists only from API 19 (KITKAT), so older devices fall back to NORMAL
        // layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        // The body is pasted into the page unescaped, and a null releaseH5Content becomes the
        // literal text "null" through string concatenation. The viewport meta fits the page to the
        // device width and blocks zooming, and the img rule shrinks wide images to that width.
        webView.loadDataWithBaseURL(null, "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}" +
                "</style>" +
                "</head>" +
                "<body>" +
                "" + activity.releaseH5Content + "</body>" +
                "</html>", "text/html", "UTF-8", null);
        lv_history = (LinearLayout) view.findViewById(R.id.lv_history);

        // Checks each level of the chain for null or empty before the get(0) calls, so none of
        // them can throw. Only the first opinion of the first data entry is used, and it must be
        // non-empty text for the block to show.
        if (activity.historyInfo != null&&activity.historyInfo.getData()!=null&&activity.historyInfo.getData().size()>0
                &&activity.historyInfo.getData().get(0).getCensorDetailOpition()!=null&&activity.historyInfo.getData().get(0).getCensorDetailOpition().size()>0
                &&!TextUtils.isEmpty(activity.historyInfo.getData().get(0).getCensorDetailOpition().get(0).getClbCensorOpinion())){
            // Each field below is set only when non-null; otherwise the text view keeps its layout
            // text.
            lv_history.setVisibility(View.VISIBLE);
            if (activity.historyInfo.getData().get(0).getCensorDetailOpition().get(0).getClbUserName()!=null){
                ((TextView) view.findViewById(R.id.tv_clbaname)).setText(activity.historyInfo.getData().get(0).getCensorDetailOpition().get(0).getClbUserName());
            }
            if (activity.historyInfo.getData().get(0).getCensorDetailOpition().get(0).getClbCensorTime()!=null){
                ((TextView) view.findViewById(R.id.tv_clbtime)).setText(activity.historyInfo.getData().get(0).getCensorDetailOpition().get(0).getClbCensorTime());
            }
            if (activity.historyInfo.getData().get(0).getCensorDetailOpition().get(0).getClbCensorOpinion()!=null){
                ((TextView) view.findViewById(R.id.tv_clboption)).setText(activity.historyInfo.getData().get(0).getCensorDetailOpition().get(0).getClbCensorOpinion());
            }

            // The click handler exists only while the history block is shown.
            view.findViewById(R.id.tv_clbmore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(activity, TGHistoryActivity.class);
                    // Hands the whole historyInfo to the next screen under the key "historyInfo",
                    // the name the receiver must read it by.
                    intent.putExtra("historyInfo",activity.historyInfo);
                    startActivity(intent);
                }
            });
        }
        ((TextView) view.findViewById(R.id.tv_head)).setText(activity.mainHeader);
        ((TextView) view.findViewById(R.id.tv_column)).setText(activity.mainColumnName);

        // Maps status codes 0 to 3 to pending submission, pending review, passed and rejected,
        // each with its own colour and badge background. Any other value leaves tv_status as the
        // layout defines it.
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

    /**
     * Returns the layout resource id for BaseFragment; TGMatterPreviewFragment returns the same
     * layout, so both rely on these view ids.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.g_fragment_matter1;
    }


}
