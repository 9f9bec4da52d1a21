/*
 * Shows five fixed tiles and sends every tap to a single click handler. The handler maps the
 * tapped view's id to a fixed key string and passes it, with the host activity, to
 * ToolsItemClickUtils.enter.
 */
package com.tordezo.suzhou.ui.work.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.alnelix.bizbase.base.BaseFragment;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.ui.newwork.utils.ToolsItemClickUtils;

import butterknife.BindView;

/**
 * The former work tab: five fixed tiles, each opening its module (file library, topics,
 * manuscript editor, manuscripts, reports).
 */
public class WorkFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The five tiles are bound from the layout by ButterKnife and must be bound before
     * onViewCreated sets their listeners.
     */
    @BindView(R.id.fast)
    RelativeLayout fast;
    @BindView(R.id.topic)
    RelativeLayout topic;
    @BindView(R.id.cmmedit)
    RelativeLayout cmmedit;
    @BindView(R.id.manuscript)
    RelativeLayout manuscript;
    @BindView(R.id.report)
    RelativeLayout report;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_work;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All five tiles share this fragment as their listener, so a new tile also needs a case in
        // onClick.
        fast.setOnClickListener(this);
        topic.setOnClickListener(this);
        cmmedit.setOnClickListener(this);
        manuscript.setOnClickListener(this);
        report.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The key string alone tells ToolsItemClickUtils.enter which module to open; an id with no
        // case here does nothing.
        switch (v.getId()) {
            case R.id.fast:
                ToolsItemClickUtils.enter(mActivity, "CloudFileBase");
                break;
            case R.id.topic:
                ToolsItemClickUtils.enter(mActivity, "Topic");
                break;
            case R.id.cmmedit:
                ToolsItemClickUtils.enter(mActivity, "DYCMMEdit");
                break;
            case R.id.manuscript:
                ToolsItemClickUtils.enter(mActivity, "Tonggao");
                break;
            case R.id.report:
                ToolsItemClickUtils.enter(mActivity, "Report");
                break;
        }
    }
}
