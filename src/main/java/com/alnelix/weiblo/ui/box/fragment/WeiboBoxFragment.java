/*
 * Shows the locally stored box entries in a list, newest first, read synchronously from the
 * database. init wires the views, turns off pull-to-refresh and load-more, creates the operator
 * and loads once. Tapping the empty-state view, or a result where both the request and result
 * codes are 1001, repeats the load. The adapter is built on the first non-empty load, and later
 * loads hand it the new list.
 */
package com.alnelix.weiblo.ui.box.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.alnelix.R;
import com.alnelix.view.RotateDialog;
import com.alnelix.view.SwipeRecyclerView;
import com.alnelix.view.base.ReuseFragment;
import com.alnelix.weiblo.ui.box.adapter.WeiboBoxAdapter;
import com.alnelix.weiblo.ui.box.db.WeiboBoxBean;
import com.alnelix.weiblo.ui.box.db.WeiboBoxOperator;
import com.alnelix.weiblo.ui.box.db.WeiboBoxSQLiteOpenHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 微博盒子本地数据列表
 */
public class WeiboBoxFragment extends ReuseFragment {
    private LinearLayout ll_data_state;
    private SwipeRecyclerView swipeRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private WeiboBoxAdapter adapter;
    private WeiboBoxOperator boxOperator;
    private RotateDialog dialog;

    @Override
    protected int setView() {
        return R.layout.g_fragment_comm;
    }

    @Override
    protected void init(View view) {

        ll_data_state = (LinearLayout) view.findViewById(R.id.ll_data_state);
        ll_data_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshlayout);
        // Both gestures are off because every row comes from a single local query with no paging.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        swipeRecyclerView = (SwipeRecyclerView) view.findViewById(R.id.swipe_rv);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        boxOperator = new WeiboBoxOperator(new WeiboBoxSQLiteOpenHelper(mActivity));
        // Both views start hidden until initData decides which one to show.
        refreshLayout.setVisibility(View.INVISIBLE);
        ll_data_state.setVisibility(View.GONE);
        initData();

    }

    private void initData() {
        if (dialog == null) {
            dialog = new RotateDialog(mActivity);
        }
        dialog.show();
        dialog.show();
        // queryAll runs on the calling thread, and the dialog is dismissed at the end of this same
        // call.
        List<WeiboBoxBean> list = boxOperator.queryAll();
        if (list != null && list.size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            ll_data_state.setVisibility(View.GONE);
            // The adapter is created only once; on later loads the existing adapter receives the
            // new list.
            if(adapter==null){
                adapter = new WeiboBoxAdapter(mActivity, list,
                        R.layout.wb_item_comm);

                swipeRecyclerView.setAdapter(adapter);
            }
            else{
                adapter.setDatas(list);
            }
        } else {
            // An empty table hides the list and shows the state view; an existing adapter keeps
            // its old data.
            refreshLayout.setVisibility(View.GONE);
            ll_data_state.setVisibility(View.VISIBLE);
        }
        dialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1001 for a reload; any other result leaves the list as it is.
        if (requestCode == 1001 && resultCode == 1001) {
            initData();
        }
    }


}
