/*
 * Shows a hot-word ranking that supports refresh only, with no paging. Each pull-to-refresh calls
 * GetHotwordPresenter with the stored token. A successful, non-empty result replaces the rows of
 * the list the adapter was built on and notifies the adapter. A failure or empty result just ends
 * the refresh animation and keeps the rows already shown. Tapping a row opens
 * HotwordDetailActivity with that word's Chinese name.
 */
package com.solvito.hotspot.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.bizbase.utils.PreferenceUtils;
import com.solvito.hotspot.R;
import com.solvito.hotspot.activity.HotwordDetailActivity;
import com.solvito.hotspot.adapter.HotRankAdapter;
import com.solvito.hotspot.listener.GetHotwordListener;
import com.solvito.hotspot.model.GetHotwordResp;
import com.solvito.hotspot.presenter.GetHotwordPresenter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 热词排行 fragment
 */

public class HotRankListFragment extends BaseFragment implements GetHotwordListener {
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout rl_nodata;
    private GetHotwordPresenter getHotwordPresenter;
    /**
     * Created once and given to the adapter. Refreshes change its contents in place rather than
     * replacing the list object.
     */
    private ArrayList<GetHotwordResp.ResultBean.ListBean> list;

    private HotRankAdapter adapter;
    private String token;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_hotrank;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        token = PreferenceUtils.getPrefString(mActivity, "hotspot_token", "");

        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        rl_nodata = view.findViewById(R.id.rl_nodata);
        refreshLayout.setRefreshHeader(new MaterialHeader(mActivity));
        // The whole ranking arrives in one response, so only pull-to-refresh is enabled.
        refreshLayout.setEnableLoadMore(false);

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(manager);

        getHotwordPresenter = new GetHotwordPresenter(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Every refresh sends the token read at view creation together with the fixed
                // argument "200".
                getHotwordPresenter.getHotword(token, "200");
            }
        });

        list = new ArrayList<>();
        adapter = new HotRankAdapter(mActivity, list);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new HotRankAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Adapter positions are one ahead of list indexes, and position 0 opens nothing.
                // Example: tapping position 3 opens the detail for list.get(2).
                if (position > 0) {
                    Intent intent = new Intent(mActivity, HotwordDetailActivity.class);
                    intent.putExtra("name", list.get(position - 1).getName_zh());
                    mActivity.startActivity(intent);
                }
            }
        });

        refreshLayout.autoRefresh();

    }

    @Override
    public void requestGetHotwordCompleted(GetHotwordResp resp) {
        refreshLayout.finishRefresh();
        // Rows are replaced only when the result is successful and non-empty. Otherwise the
        // previous rows stay on screen.
        if (resp != null && resp.isSuccess() && resp.getResult() != null && resp.getResult().getList() != null
                && resp.getResult().getList().size() > 0) {
            ArrayList<GetHotwordResp.ResultBean.ListBean> listBeans = resp.getResult().getList();
            list.clear();
            for (GetHotwordResp.ResultBean.ListBean item : listBeans) {
                list.add(item);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestGetHotwordFailed() {
        // Ends the refresh animation so the spinner does not keep running after a failed request.
        refreshLayout.finishRefresh();
    }
}
