/*
 * Displays a weibo read-only inside WeiboDisplayActivity: the creator name, the column prefixed
 * with "来自", a status badge, the title in 【】 followed by the body, and the image if any. All
 * values are read from the host activity once, when the view is created.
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
import com.alnelix.weiblo.ui.weiboeditor.activity.WeiboDisplayActivity;
import com.squareup.picasso.Picasso;

/**
 * 微博内容
 */
public class WeiboMatterFragment extends BaseFragment {

    private WeiboDisplayActivity activity;
    public TextView tv_name;
    public TextView tv_column;
    public TextView tv_status;
    public TextView tv_content;
    public ImageView image;

    @Override
    protected int setLayoutId() {
        return R.layout.wb_fragment_matter;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires a WeiboDisplayActivity host; any other host throws ClassCastException.
        activity = (WeiboDisplayActivity) mActivity;

        tv_name = view.findViewById(R.id.tv_name);
        tv_column = view.findViewById(R.id.tv_column);
        tv_status = view.findViewById(R.id.tv_status);
        tv_content = view.findViewById(R.id.tv_content);
        image = view.findViewById(R.id.image);

        tv_name.setText(activity.mainCreateUserName);
        // The column label is set only for a non-empty column name. Otherwise it keeps the text
        // from the layout.
        if (!TextUtils.isEmpty(activity.mainColumnName))
            tv_column.setText("来自" + activity.mainColumnName);

        // mainStatus values 0 to 3 each choose a text colour, a label and a background shape. Any
        // other value leaves the badge as the layout defines it. The branches look up tv_status by
        // id again, which returns the same view held in the tv_status field.
        if (activity.mainStatus == 0) {
            ((TextView) view.findViewById(R.id.tv_status)).setTextColor(getResources().getColor(R.color.g_color_submit));
            ((TextView) view.findViewById(R.id.tv_status)).setText("待提交");
            ((TextView) view.findViewById(R.id.tv_status)).setBackgroundResource(R.drawable.g_shape_submit1);
        } else if (activity.mainStatus == 1) {
            ((TextView) view.findViewById(R.id.tv_status)).setTextColor(getResources().getColor(R.color.g_color_audit));
            ((TextView) view.findViewById(R.id.tv_status)).setText("待审核");
            ((TextView) view.findViewById(R.id.tv_status)).setBackgroundResource(R.drawable.g_shape_audit1);
        } else if (activity.mainStatus == 2) {
            ((TextView) view.findViewById(R.id.tv_status)).setTextColor(getResources().getColor(R.color.g_color_pass));
            ((TextView) view.findViewById(R.id.tv_status)).setText("已通过");
            ((TextView) view.findViewById(R.id.tv_status)).setBackgroundResource(R.drawable.g_shape_pass1);
        } else if (activity.mainStatus == 3) {
            ((TextView) view.findViewById(R.id.tv_status)).setTextColor(getResources().getColor(R.color.g_color_back));
            ((TextView) view.findViewById(R.id.tv_status)).setText("未通过");
            ((TextView) view.findViewById(R.id.tv_status)).setBackgroundResource(R.drawable.g_shape_back1);
        }
        // Title and body are joined as 【title】, two spaces, then the body; for example, "A" and
        // "B" give "【A】  B". A null field is printed as "null" by string concatenation.
        tv_content.setText("【" + activity.mainHeader + "】  " + activity.mainTextContent);
        // The image loads only for a non-empty URL. With no URL, the ImageView keeps its layout
        // content.
        if (!TextUtils.isEmpty(activity.mbLowImage)) {
            Picasso.with(activity).load(activity.mbLowImage).into(((ImageView) view.findViewById(R.id.image)));
        }
    }
}
