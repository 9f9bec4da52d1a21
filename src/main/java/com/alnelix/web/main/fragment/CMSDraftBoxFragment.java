/*
 * Lists locally stored drafts read through a DraftBoxOperator backed by a SQLite helper named
 * "web", showing them in a list or an empty-state placeholder. Refresh and load-more are turned
 * off, so the shown data changes only when initData runs again. A tap on the placeholder and a
 * 1001 activity result both call it.
 */
package com.alnelix.web.main.fragment;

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
import com.alnelix.web.main.adapter.CMSDraftBoxAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * @description：草稿箱
 */

public class CMSDraftBoxFragment extends LazyFragment {

    private SwipeRecyclerView swipeRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout ll_data_state;
    private CMSDraftBoxAdapter adapter;
    private RotateDialog dialog;
    private DraftBoxOperator operator;

    @Override
    protected int setView() {
        return R.layout.g_fragment_comm;
    }

    @Override
    protected void init(View view) {
        // The operator is created here because initData needs it and can be reached from the
        // placeholder tap set up below.
        operator = new DraftBoxOperator(mActivity, new DraftBoxSQLiteOpenHelper(mActivity, "web"));
        ll_data_state = view.findViewById(R.id.ll_data_state);
        ll_data_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
        refreshLayout = view.findViewById(R.id.refreshlayout);
        // Pull gestures are disabled because all drafts come from one local query with no paging.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        swipeRecyclerView = view.findViewById(R.id.swipe_rv);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        swipeRecyclerView.addItemDecoration(new RecyclerViewDivider(mActivity, LinearLayoutManager.HORIZONTAL, 1,
                ContextCompat.getColor(mActivity, R.color.color_F5F5F5)));
    }

    @Override
    public void initData() {
        // The query runs synchronously on the calling thread, so the dialog is shown and dismissed
        // within this call. A null or empty result hides the list and shows the placeholder.
        if (dialog == null)
            dialog = new RotateDialog(mActivity);
        dialog.show();
        List<DraftBoxBean> list = operator.queryAll();
        if (list != null && list.size() > 0)
            notifyData(list);
        else {
            refreshLayout.setVisibility(View.GONE);
            ll_data_state.setVisibility(View.VISIBLE);
        }
        dialog.dismiss();
    }

    /**
     * Creates the adapter on the first non-empty result and afterwards replaces its rows with
     * setDatas.
     */
    private void notifyData(List<DraftBoxBean> beans) {
        refreshLayout.setVisibility(View.VISIBLE);
        ll_data_state.setVisibility(View.GONE);
        if(adapter == null){
            adapter = new CMSDraftBoxAdapter(mActivity, beans, R.layout.g_item_comm);
            swipeRecyclerView.setAdapter(adapter);
        }else {
            adapter.setDatas(beans);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1001 in both request and result triggers a reload, so the list shows the drafts as
        // they are now stored.
        if (requestCode == 1001 && resultCode == 1001) {
            initData();
        }
    }
}
