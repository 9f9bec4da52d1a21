/*
 * Lists the entries stored in the local SQLite database through TGBoxOperator, or shows an
 * empty-state panel when there are none. init wires the views, turns off both pull gestures,
 * builds the database operator and then calls initData. initData is the one method that queries
 * the database and decides which view is visible. It runs again when the empty panel is tapped and
 * when an activity result comes back with request and result code both 1001, so those are the only
 * ways the list changes.
 */
package com.alnelix.release.ui.box.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.alnelix.R;
import com.alnelix.release.ui.box.adapter.TGBoxAdapter;
import com.alnelix.release.ui.box.db.TGBoxBean;
import com.alnelix.release.ui.box.db.TGBoxOperator;
import com.alnelix.release.ui.box.db.TGBoxSQLiteOpenHelper;
import com.alnelix.view.RotateDialog;
import com.alnelix.view.SwipeRecyclerView;
import com.alnelix.view.base.ReuseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class TGBoxFragment extends ReuseFragment {
    private SmartRefreshLayout refreshLayout;//下拉刷新布局
    private SwipeRecyclerView swipeRecyclerView;//列表
    private TGBoxAdapter adapter;//适配器
    private TGBoxOperator boxOperator;//数据库
    private RotateDialog dialog;
    private LinearLayout ll_data_state;//无数据提示

    @Override
    protected int setView() {
        return R.layout.g_fragment_comm;
    }

    @Override
    protected void init(View view) {
        //无数据时点击重新加载
        ll_data_state = (LinearLayout) view.findViewById(R.id.ll_data_state);
        ll_data_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
        //下拉刷新组件
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshlayout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        //列表
        swipeRecyclerView = (SwipeRecyclerView) view.findViewById(R.id.swipe_rv);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        //数据库
        boxOperator = new TGBoxOperator(new TGBoxSQLiteOpenHelper(mActivity));
        // Both views start hidden; initData then makes exactly one of them visible.
        refreshLayout.setVisibility(View.INVISIBLE);
        ll_data_state.setVisibility(View.GONE);
        initData();

    }

    private void initData() {
        if (dialog == null) {
            dialog = new RotateDialog(mActivity);
        }
        // The dialog is shown and dismissed within this one call, around a query that runs
        // synchronously.
        dialog.show();
        //查询数据库，设置列表适配器
        List<TGBoxBean> list = boxOperator.queryAll();
        if (list != null && list.size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            ll_data_state.setVisibility(View.GONE);
            // The adapter is built on the first non-empty result; later results only replace its
            // data.
            if (adapter == null) {
                adapter = new TGBoxAdapter(mActivity, list, R.layout.g_item_comm1);
                swipeRecyclerView.setAdapter(adapter);
            } else {
                adapter.setDatas(list);

            }
        }
        else {
            // A null or empty result lands here; any old rows stay in the adapter, but the list is
            // hidden.
            refreshLayout.setVisibility(View.GONE);
            ll_data_state.setVisibility(View.VISIBLE);
        }
        dialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //新建或编辑之后刷新数据
        if(requestCode==1001 && resultCode==1001){
            initData();
        }
    }


}
