/*
 * Shows a weibo's column and topic names, read once from the host WeiboDisplayActivity when the
 * view is created. The host must be that activity or the cast throws. The labels are not refreshed
 * if the activity's fields change later.
 */
package com.alnelix.weiblo.ui.weiboeditor.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.weiblo.ui.weiboeditor.activity.WeiboDisplayActivity;

/**
 * 微博类型
 */
public class WeiboInfoFragment extends BaseFragment {

    private WeiboDisplayActivity activity;
    public TextView tv_column;
    public TextView tv_topic;

    @Override
    protected int setLayoutId() {
        return R.layout.wb_fragment_info;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (WeiboDisplayActivity) mActivity;

        tv_column = view.findViewById(R.id.tv_column);
        tv_topic = view.findViewById(R.id.tv_topic);
        tv_column.setText(activity.mainColumnName);
        tv_topic.setText(activity.mainFolderName);
    }
}
