/*
 * Lists records read from a local SQLite store in a swipe-capable list, or shows an empty-state
 * panel that reloads the records when tapped. init finds the views, disables both refresh
 * gestures, opens a new database helper and wraps it in an operator, hides both the list and the
 * panel, and then loads. initData shows a spinner, queries every row synchronously, and picks
 * which of the two views to show. The helper stays open for the fragment's lifetime and is closed
 * in onDestroy. A returning activity reloads the list only when both its request code and result
 * code are 1001.
 */
package com.alnelix.web.ui.box.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.alnelix.R;
import com.alnelix.view.RotateDialog;
import com.alnelix.view.SwipeRecyclerView;
import com.alnelix.view.base.ReuseFragment;
import com.alnelix.web.ui.box.adapter.CMSBoxAdapter;
import com.alnelix.web.ui.box.db.CMSBoxBean;
import com.alnelix.web.ui.box.db.CMSBoxOperator;
import com.alnelix.web.ui.box.db.CMSBoxSQLiteOpenHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class CMSBoxFragment extends ReuseFragment {

    /**
     * Empty-state panel, shown only when the query returns no rows; tapping it runs the query
     * again.
     */
    private LinearLayout ll_data_state;
    private SmartRefreshLayout refreshLayout;
    private SwipeRecyclerView swipeRecyclerView;
    private RotateDialog dialog;
    private CMSBoxAdapter adapter;
    private CMSBoxOperator boxOperator;
    private CMSBoxSQLiteOpenHelper boxHelper;

    @Override
    protected int setView() {
        return R.layout.g_fragment_comm;
    }

    @Override
    protected void init(View view) {

        ll_data_state = (LinearLayout) view.findViewById(R.id.ll_data_state);
        ll_data_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshlayout);
        // With both pull-to-refresh and load-more disabled, the layout only hosts the list;
        // reloads come from the empty panel or from onActivityResult.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        swipeRecyclerView = (SwipeRecyclerView) view.findViewById(R.id.swipe_rv);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // If init runs again while a helper from an earlier run is still held, that helper is
        // closed before it is replaced, so only one stays open.
        if (boxHelper != null) {
            boxHelper.close();
        }
        boxHelper = new CMSBoxSQLiteOpenHelper(mActivity);
        boxOperator = new CMSBoxOperator(
                boxHelper);

        // Both views stay hidden until initData has the query result and decides which one to
        // show.
        refreshLayout.setVisibility(View.INVISIBLE);
        ll_data_state.setVisibility(View.GONE);

        initData();
    }

    private void initData() {
        if (dialog == null) {
            dialog = new RotateDialog(mActivity);
        }
        dialog.show();

        List<CMSBoxBean> list = boxOperator.queryAll();
        // A null list and an empty list are treated the same way and both show the empty panel.
        if (null != list && list.size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            ll_data_state.setVisibility(View.GONE);

            // The adapter is built once, from the first non-empty result, and attached; later
            // loads hand the new list to setDatas, so the RecyclerView keeps the same adapter.
            if (adapter == null) {
                adapter = new CMSBoxAdapter(mActivity, list, R.layout.g_item_comm1);
                swipeRecyclerView.setAdapter(adapter);
            } else {
                adapter.setDatas(list);
            }
        } else {
            refreshLayout.setVisibility(View.GONE);
            ll_data_state.setVisibility(View.VISIBLE);
        }

        dialog.dismiss();
    }

    @Override
    public void onDestroy() {
        // Closes the helper opened in init, which the operator has used for every query.
        if (boxHelper != null) {
            boxHelper.close();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code is ignored, and the list is left as it is.
        if (requestCode == 1001&&resultCode==1001){
            initData();
        }
    }
}
