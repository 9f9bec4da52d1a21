/*
 * Shows the locally saved drafts read through a DraftBoxOperator built over a
 * DraftBoxSQLiteOpenHelper named "wechat". Pull-to-refresh and load-more are switched off, so
 * loading happens only through initData. initData reads every draft in one synchronous call and
 * either hands them to WXDraftBoxAdapter or shows ll_data_state, which reruns initData on tap. A
 * 1001 request/result pair in onActivityResult reloads the list.
 */
package com.alnelix.wechat.main.fragment;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.alnelix.R;
import com.alnelix.common.draftbox.DraftBoxBean;
import com.alnelix.common.draftbox.DraftBoxOperator;
import com.alnelix.common.draftbox.DraftBoxSQLiteOpenHelper;
import com.alnelix.view.RecyclerViewDivider;
import com.alnelix.view.RotateDialog;
import com.alnelix.view.SwipeRecyclerView;
import com.alnelix.view.base.LazyFragment;
import com.alnelix.wechat.main.adapter.WXDraftBoxAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class WXDraftBoxFragment extends LazyFragment {

    private SmartRefreshLayout refreshLayout;
    private SwipeRecyclerView swipeRecyclerView;
    private WXDraftBoxAdapter adapter;
    private RotateDialog dialog;
    private LinearLayout ll_data_state;
    private DraftBoxOperator operator;

    @Override
    protected int setView() {
        return R.layout.g_fragment_comm;
    }

    @Override
    protected void init(View rootView) {
        // Created in init, so initData must not run before init has built the operator.
        operator = new DraftBoxOperator(mActivity,new DraftBoxSQLiteOpenHelper(mActivity,"wechat"));
        ll_data_state = (LinearLayout) rootView.findViewById(R.id.ll_data_state);
        ll_data_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshlayout);
        // With both gestures disabled, the refresh layout only serves as the container whose
        // visibility is switched against the empty view.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        swipeRecyclerView = (SwipeRecyclerView) rootView.findViewById(R.id.swipe_rv);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));// 布局管理器。
        swipeRecyclerView.addItemDecoration(new RecyclerViewDivider(mActivity, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mActivity, R.color.color_F5F5F5)));// 添加分割线。
    }

    /**
     * The query runs on the calling thread, so the dialog is shown and dismissed within this one
     * call.
     */
    @Override
    public void initData() {
        if (dialog == null) {
            dialog = new RotateDialog(mActivity);
        }
        dialog.show();
        List<DraftBoxBean> beans = operator.queryAll();
        // A null result and an empty list both show the empty view; an adapter created earlier
        // keeps its old rows while hidden.
        if (beans != null && beans.size() > 0) {
            notifyData(beans);
        } else {
            refreshLayout.setVisibility(View.GONE);
            ll_data_state.setVisibility(View.VISIBLE);
        }
        dialog.dismiss();

    }


    /**
     * The adapter is created on the first non-empty load and reused afterwards through setDatas.
     */
    private void notifyData(List<DraftBoxBean> infoList) {
        refreshLayout.setVisibility(View.VISIBLE);
        ll_data_state.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new WXDraftBoxAdapter(mActivity, infoList, R.layout.g_item_comm);
            swipeRecyclerView.setAdapter(adapter);
        } else {
            adapter.setDatas(infoList);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 1001 request/result pair reloads, re-reading all drafts from storage.
        if (requestCode == 1001 && resultCode == 1001) {
            initData();
        }
    }
}
