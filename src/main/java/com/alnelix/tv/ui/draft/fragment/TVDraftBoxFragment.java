/*
 * Shows the locally stored TV drafts in a list, or an empty-state panel when there are none. init
 * wires the views and opens a DraftBoxOperator over a SQLite helper named "tv". initData reads
 * every row with queryAll and passes a non-empty result to notifyData, which swaps the panel and
 * list visibility and either creates the adapter or refills it. Tapping the empty panel, or an
 * activity result with 1001/1001, runs initData again to reload.
 */
package com.alnelix.tv.ui.draft.fragment;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.alnelix.R;
import com.alnelix.common.draftbox.DraftBoxBean;
import com.alnelix.common.draftbox.DraftBoxOperator;
import com.alnelix.common.draftbox.DraftBoxSQLiteOpenHelper;
import com.alnelix.tv.ui.draft.adapter.TVDraftBoxAdapter;
import com.alnelix.view.RecyclerViewDivider;
import com.alnelix.view.RotateDialog;
import com.alnelix.view.SwipeRecyclerView;
import com.alnelix.view.base.LazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class TVDraftBoxFragment extends LazyFragment {

    private SmartRefreshLayout refreshLayout;
    private LinearLayout ll_data_state;
    private SwipeRecyclerView swipeRecyclerView;
    private RotateDialog dialog;

    private TVDraftBoxAdapter adapter;
    private DraftBoxOperator operator;

    @Override
    protected int setView() {
        return R.layout.g_fragment_comm;
    }

    @Override
    protected void init(View view) {
        // The operator must exist before initData runs, because initData queries it directly
        // without a null check.
        operator = new DraftBoxOperator(mActivity, new DraftBoxSQLiteOpenHelper(mActivity, "tv"));
        ll_data_state = view.findViewById(R.id.ll_data_state);
        ll_data_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty-state panel retries the load.
                initData();
            }
        });
        refreshLayout = view.findViewById(R.id.refreshlayout);
        // Pull-to-refresh and load-more are both switched off, so reloads come only from initData.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        swipeRecyclerView = view.findViewById(R.id.swipe_rv);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        swipeRecyclerView.addItemDecoration(new RecyclerViewDivider(mActivity, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mActivity, R.color.color_F5F5F5)));
    }

    @Override
    public void initData() {
        // The dialog is built once and reused on every later reload.
        if (dialog == null) {
            dialog = new RotateDialog(mActivity);
        }
        dialog.show();

        List<DraftBoxBean> list = operator.queryAll();
        // A null or zero-size result takes the empty branch, which hides the list and shows the
        // panel.
        if (list != null && list.size() > 0) {
            notifyData(list);
        } else {
            refreshLayout.setVisibility(View.GONE);
            ll_data_state.setVisibility(View.VISIBLE);
        }

        dialog.dismiss();
    }

    private void notifyData(List<DraftBoxBean> list) {
        refreshLayout.setVisibility(View.VISIBLE);
        ll_data_state.setVisibility(View.GONE);

        // The first non-empty load creates and attaches the adapter. Later loads pass the new list
        // to setDatas and keep the same adapter.
        if (adapter == null) {
            adapter = new TVDraftBoxAdapter(mActivity, list, R.layout.g_item_comm);
            swipeRecyclerView.setAdapter(adapter);
        } else {
            adapter.setDatas(list);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result whose request code and result code are both 1001 reloads the drafts. Any
        // other pair is handled by super alone.
        if (requestCode == 1001 && resultCode == 1001) {
            initData();
        }
    }
}
