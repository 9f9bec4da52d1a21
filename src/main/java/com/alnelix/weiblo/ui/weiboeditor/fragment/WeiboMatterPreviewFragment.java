/*
 * Fills the content preview layout from public fields of the host preview activity once the
 * fragment's view exists. It shows the author name, an optional column label, a status badge, the
 * body text with an optional header, and an optional image. Values are read only in onViewCreated,
 * so later changes to the activity's fields do not appear until the view is rebuilt.
 */
package com.alnelix.weiblo.ui.weiboeditor.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.weiblo.ui.weiboeditor.activity.WeiboPerviewActivity;
import com.squareup.picasso.Picasso;

/**
 * 微博待编辑&待预览--内容预览fragment
 */

public class WeiboMatterPreviewFragment extends BaseFragment {
    /**
     * Typed copy of the base class's mActivity, assigned in onViewCreated and null before then.
     */
    private WeiboPerviewActivity activity;

    @Override
    protected int setLayoutId() {
        // Returned to the base class as the layout to inflate for this fragment.
        return R.layout.wb_fragment_matter;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the host to be the preview activity; any other host throws
        // ClassCastException here, before any view is filled.
        activity = (WeiboPerviewActivity) mActivity;
        ((TextView) findActivityViewById(R.id.tv_name)).setText(activity.mainCreateUserName);
        // Name, column and content views are found through the host activity, while the badge and
        // image use this fragment's own view. With an empty column name, the column view keeps
        // what the layout gives it.
        if (!TextUtils.isEmpty(activity.mainColumnName)) {
            ((TextView) findActivityViewById(R.id.tv_column)).setText("来自" + activity.mainColumnName);
        }

        // Status 0 to 3 each pick a colour, a label and a background shape for the badge; any
        // other value leaves the badge as inflated.
        if(activity.mainStatus==0){
            ((TextView)view.findViewById(R.id.tv_status)).setTextColor(getResources().getColor(R.color.g_color_submit));
            ((TextView)view.findViewById(R.id.tv_status)).setText("待提交");
            ((TextView)view.findViewById(R.id.tv_status)).setBackgroundResource(R.drawable.g_shape_submit1);
        }else if(activity.mainStatus==1){
            ((TextView)view.findViewById(R.id.tv_status)).setTextColor(getResources().getColor(R.color.g_color_audit));
            ((TextView)view.findViewById(R.id.tv_status)).setText("待审核");
            ((TextView)view.findViewById(R.id.tv_status)).setBackgroundResource(R.drawable.g_shape_audit1);
        }else if(activity.mainStatus==2){
            ((TextView)view.findViewById(R.id.tv_status)).setTextColor(getResources().getColor(R.color.g_color_pass));
            ((TextView)view.findViewById(R.id.tv_status)).setText("已通过");
            ((TextView)view.findViewById(R.id.tv_status)).setBackgroundResource(R.drawable.g_shape_pass1);
        }else if(activity.mainStatus==3){
            ((TextView)view.findViewById(R.id.tv_status)).setTextColor(getResources().getColor(R.color.g_color_back));
            ((TextView)view.findViewById(R.id.tv_status)).setText("未通过");
            ((TextView)view.findViewById(R.id.tv_status)).setBackgroundResource(R.drawable.g_shape_back1);
        }

        // A non-empty header is wrapped in corner brackets and followed by two spaces, so header A
        // and text B show as 【A】  B.
        if(!TextUtils.isEmpty(activity.mainHeader)){
            ((TextView) findActivityViewById(R.id.tv_content)).setText("【"+activity.mainHeader+"】  "+activity.mainTextContent);
        }else{
            ((TextView) findActivityViewById(R.id.tv_content)).setText( activity.mainTextContent);

        }
        // Picasso loads the image asynchronously; with an empty or null address the ImageView
        // keeps its layout content.
        if (!TextUtils.isEmpty(activity.mbLowImage)) {
            Picasso.with(activity).load(activity.mbLowImage)
                    .into(((ImageView) view.findViewById(R.id.image)));
        }

    }

}
