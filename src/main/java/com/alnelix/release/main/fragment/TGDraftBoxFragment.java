/*
 * Lists the drafts kept in a local SQLite draft box, read through DraftBoxOperator, with
 * pull-to-refresh and load-more turned off. initData queries every draft in one call. When there
 * are none, it hides the list and shows the empty-state view, and tapping that view runs the query
 * again.
 */
package com.alnelix.release.main.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.alnelix.R;
import com.alnelix.common.draftbox.DraftBoxBean;
import com.alnelix.common.draftbox.DraftBoxOperator;
import com.alnelix.common.draftbox.DraftBoxSQLiteOpenHelper;
import com.alnelix.release.ui.box.adapter.TGBoxAdapter;
import com.alnelix.view.RotateDialog;
import com.alnelix.view.SwipeRecyclerView;
import com.alnelix.view.base.LazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class TGDraftBoxFragment extends LazyFragment {

    private LinearLayout ll_data_state;
    private SmartRefreshLayout refreshLayout;
    private SwipeRecyclerView swipeRecyclerView;
    private RotateDialog dialog;
    private TGBoxAdapter adapter;
    private DraftBoxOperator operator;

    @Override
    protected int setView() {
        return R.layout.g_fragment_comm;
    }

    @Override
    protected void init(View view) {
        // Created before the views so that initData can query it. The helper is opened with the
        // name "release".
        operator = new DraftBoxOperator(mActivity,new DraftBoxSQLiteOpenHelper(mActivity,"release"));
        ll_data_state = (LinearLayout) view.findViewById(R.id.ll_data_state);
        ll_data_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        refreshLayout = (SmartRefreshLayout)view.findViewById(R.id.refreshlayout);
        // All drafts come from one query, so neither pull gesture is used.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        swipeRecyclerView = (SwipeRecyclerView)view.findViewById(R.id.swipe_rv);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    public void initData() {
        // Created once, then shown and dismissed around the query within this same call.
        if (dialog==null){
            dialog = new RotateDialog(mActivity);
        }
        dialog.show();
        List<DraftBoxBean> list = operator.queryAll();
        // A null result and an empty result both count as no drafts.
        if (list!=null&&list.size()>0){
            notifyData(list);
        }else {
            refreshLayout.setVisibility(View.GONE);
            ll_data_state.setVisibility(View.VISIBLE);
        }
        dialog.dismiss();
    }

    private void notifyData(List<DraftBoxBean> list){
        refreshLayout.setVisibility(View.VISIBLE);
        ll_data_state.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A 1001 result for request 1001 re-reads the draft box.
        if (requestCode==1001&&resultCode==1001){
            initData();
        }
    }
}
