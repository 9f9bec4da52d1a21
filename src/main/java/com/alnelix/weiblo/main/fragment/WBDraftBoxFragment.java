/*
 * Lists the locally saved drafts read through a DraftBoxOperator over a SQLite helper created with
 * "weibo". The refresh layout is kept only as the list container, with pull-to-refresh and
 * load-more turned off. initData reads all rows synchronously and shows either the list or the
 * data-state view. A tap on that view, or a 1001 activity result, repeats the read.
 */
package com.alnelix.weiblo.main.fragment;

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
import com.alnelix.weiblo.main.adapter.WBDraftBoxAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class WBDraftBoxFragment extends LazyFragment {

    private SwipeRecyclerView swipeRecyclerView;
    private LinearLayout ll_data_state;
    private SmartRefreshLayout refreshLayout;
    private WBDraftBoxAdapter adapter;
    private RotateDialog dialog;
    private DraftBoxOperator operator;

    @Override
    protected int setView() {
        return R.layout.g_fragment_comm;
    }

    @Override
    protected void init(View view) {
        // The operator exists only after init, so initData must not run before init or it throws
        // on the null operator.
        operator = new DraftBoxOperator(mActivity, new DraftBoxSQLiteOpenHelper(mActivity, "weibo"));

        ll_data_state = view.findViewById(R.id.ll_data_state);
        ll_data_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

        refreshLayout = view.findViewById(R.id.refreshlayout);
        // Both gestures are disabled because the data is read in full from the local database,
        // with no paging.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        swipeRecyclerView = view.findViewById(R.id.swipe_rv);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        swipeRecyclerView.addItemDecoration(new RecyclerViewDivider(mActivity, 0, 1, ContextCompat.getColor(mActivity, R.color.color_F5F5F5)));
    }

    @Override
    public void initData() {
        if (dialog == null) {
            dialog = new RotateDialog(mActivity);
        }
        dialog.show();
        // The query runs on the calling thread, and the whole table is shown at once; a null or
        // empty result shows the data-state view.
        List<DraftBoxBean> list = operator.queryAll();
        if (list == null || list.size() <= 0) {
            refreshLayout.setVisibility(View.GONE);
            ll_data_state.setVisibility(View.VISIBLE);
        } else {
            notifyData(list);
        }
        // Show and dismiss happen in the same synchronous call, so the dialog is dismissed before
        // initData returns.
        dialog.dismiss();
    }

    private void notifyData(List<DraftBoxBean> list) {
        refreshLayout.setVisibility(View.VISIBLE);
        ll_data_state.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new WBDraftBoxAdapter(mActivity, list, R.layout.g_item_comm);
            swipeRecyclerView.setAdapter(adapter);
        } else {
            adapter.setDatas(list);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1001) {
            initData();
        }
    }

}
