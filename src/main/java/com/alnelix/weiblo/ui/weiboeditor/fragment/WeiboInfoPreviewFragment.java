/*
 * Shows the column and topic names of the host WeiboPerviewActivity in the wb_fragment_info
 * layout, once, when the view is created.
 */
package com.alnelix.weiblo.ui.weiboeditor.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.weiblo.ui.weiboeditor.activity.WeiboPerviewActivity;

/**
 * 微博信息
 */
public class WeiboInfoPreviewFragment extends BaseFragment{

    private WeiboPerviewActivity activity;


    @Override
    protected int setLayoutId() {
        return R.layout.wb_fragment_info;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires a WeiboPerviewActivity host. The labels below are found through
        // findActivityViewById, not through the view passed in.
        activity = (WeiboPerviewActivity) mActivity;

        ((TextView)findActivityViewById(R.id.tv_column)).setText(activity.mainColumnName);
        ((TextView)findActivityViewById(R.id.tv_topic)).setText(activity.mainFolderName);
    }
}
