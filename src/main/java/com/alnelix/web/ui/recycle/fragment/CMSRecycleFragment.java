/*
 * Shows a paged list of manuscripts requested through
 * ManuscriptByPagePresenter.getRecycleManuscriptByPage, with pull-to-refresh and load-more from
 * SmartRefreshLayout. init wires the listeners, creates the presenter and calls initData for page
 * 1, and replies come back through manuscriptByPageComplete or manuscriptByPageFail. The isRefresh
 * and isLoadmore flags tell these callbacks which request is pending, so they know whether to
 * clear infoList and which indicator to finish. Pages collect in infoList and reach the adapter
 * through notifyData. An empty reply to a first load or refresh, or any failure, swaps the list
 * for ll_data_state, which reloads page 1 when tapped.
 */
package com.alnelix.web.ui.recycle.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.alnelix.R;
import com.alnelix.common.entity.model.ManuscriptByPageInfo;
import com.alnelix.common.entity.presenter.ManuscriptByPageListener;
import com.alnelix.common.entity.presenter.ManuscriptByPagePresenter;
import com.alnelix.common.util.PublicData;
import com.alnelix.view.RotateDialog;
import com.alnelix.view.SwipeRecyclerView;
import com.alnelix.view.base.ReuseFragment;
import com.alnelix.web.ui.recycle.adapter.CMSRecycleAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//回收箱
public class CMSRecycleFragment extends ReuseFragment implements ManuscriptByPageListener, View.OnClickListener {
    private LinearLayout ll_data_state;
    private RotateDialog dialog;
    private SmartRefreshLayout refreshLayout;
    private SwipeRecyclerView swipe_rv;
    /**
     * Page number of the last load-more request; set back to 1 whenever a first load or refresh
     * returns data, so the next load-more asks for page 2.
     */
    private int page;
    /**
     * Mark which request is in flight so the shared callbacks know whether to clear infoList and
     * which indicator to finish; both false means a first load from initData.
     */
    private boolean isRefresh, isLoadmore;
    private List<ManuscriptByPageInfo.DataBean.ListBean> infoList = new ArrayList<>();
    /**
     * Taken from the last non-empty reply; it stays 0 until then, so load-more still sends a
     * request before any data has arrived.
     */
    private int totalPage;
    private ManuscriptByPagePresenter manuscriptByPagePresenter;
    private CMSRecycleAdapter adapter;

    @Override
    protected int setView() {
        return R.layout.g_fragment_comm;
    }

    @Override
    protected void init(View rootView) {
        refreshLayout = rootView.findViewById(R.id.refreshlayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity).setDrawableSize(20));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                isRefresh = true;
                // Clears the no-more-data state a previous load-more may have set, so the footer
                // can load again after the refresh.
                refreshlayout.setNoMoreData(false);
                // A refresh always asks for page 1 with the same filters as initData; page itself
                // is reset only when the reply comes back.
                Map<String, String> map = new HashMap<>();
                map.put("currentPage", "1");
                map.put("mainType", "0");
                map.put("mainIsDeleted", "0");
                map.put("resourceType", "1");
                map.put("serviceStatus", "phone");
                map.put("userColumnIds", PublicData.getInstance().getColumn());
                map.put("allColumnIds", PublicData.getInstance().getAllColumn());
                manuscriptByPagePresenter.getRecycleManuscriptByPage(map);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // With a single page there is nothing more to fetch, so the footer is closed
                // without a request and isLoadmore stays false.
                if (totalPage == 1) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                isLoadmore = true;
                // Advanced before the request: after a refresh page is 1, so this asks for "2".
                page += 1;
                Map<String, String> map = new HashMap<>();
                map.put("currentPage", page + "");
                map.put("mainType", "0");
                map.put("mainIsDeleted", "0");
                map.put("resourceType", "1");
                map.put("serviceStatus", "phone");
                map.put("userColumnIds", PublicData.getInstance().getColumn());
                map.put("allColumnIds", PublicData.getInstance().getAllColumn());
                manuscriptByPagePresenter.getRecycleManuscriptByPage(map);
            }
        });
        swipe_rv = rootView.findViewById(R.id.swipe_rv);
        swipe_rv.setLayoutManager(new LinearLayoutManager(mActivity));
        ll_data_state = rootView.findViewById(R.id.ll_data_state);
        ll_data_state.setOnClickListener(this);
        // Created before initData, which calls it straight away; the refresh and load-more
        // listeners use it only when the user pulls.
        manuscriptByPagePresenter = new ManuscriptByPagePresenter(this);
        initData();
    }

    private void initData() {
        if (dialog == null) {
            dialog = new RotateDialog(mActivity);
        }
        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", "1");
        map.put("mainType", 0 + "");
        map.put("mainIsDeleted", 0 + "");
        map.put("resourceType", "1");
        map.put("serviceStatus", "phone");
        map.put("userColumnIds", PublicData.getInstance().getColumn());
        map.put("allColumnIds", PublicData.getInstance().getAllColumn());
        manuscriptByPagePresenter.getRecycleManuscriptByPage(map);
    }

    @Override
    public void manuscriptByPageComplete(ManuscriptByPageInfo manuscriptByPageInfo) {
        // On a first load or refresh, a missing or empty list swaps the list for the state view,
        // which reloads when tapped. An empty load-more page keeps the list and ends the footer.
        // infoList keeps any items it already holds.
        if (manuscriptByPageInfo.getData() == null || manuscriptByPageInfo.getData().getList() == null || manuscriptByPageInfo.getData().getList().size() == 0) {
            if (isLoadmore) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.setVisibility(View.GONE);
                ll_data_state.setVisibility(View.VISIBLE);
            }
        } else {
            totalPage = manuscriptByPageInfo.getData().getTotalPage();
            int currentPage = manuscriptByPageInfo.getData().getCurrentPage();
            if (!isRefresh && !isLoadmore) { //只有在不刷新和不加载时才清之前的数据
                page = 1;
                infoList.clear();
            }
            if (isLoadmore) {
                // For example currentPage 3 of totalPage 3 ends the footer with no more data,
                // while page 2 of 3 finishes normally so another pull can load page 3.
                if (currentPage >= totalPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
            if (isRefresh) { //刷新就完成刷新并清空数据
                refreshLayout.finishRefresh();
                // The refresh reply replaces the list, and page returns to 1 so the next load-more
                // requests page 2.
                page = 1;
                infoList.clear();
            }
            //刷新或者加载时添加
            if (manuscriptByPageInfo.getData() != null && manuscriptByPageInfo.getData().getList() != null) {
                infoList.addAll(manuscriptByPageInfo.getData().getList());
            }
            notifyData(infoList);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        isRefresh = false;
        isLoadmore = false;
    }

    @Override
    public void manuscriptByPageFail() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Only the indicator of the pending request is finished, but the list is hidden and the
        // state view shown for every kind of failure, including a failed load-more.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            isRefresh = false;
        }
        if (isLoadmore) {
            refreshLayout.finishLoadMore();
            isLoadmore = false;
        }
        refreshLayout.setVisibility(View.GONE);
        ll_data_state.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the list again and hides the state view; the adapter is built once on the first data,
     * and later calls hand the list over through setDatas.
     */
    private void notifyData(List<ManuscriptByPageInfo.DataBean.ListBean> datas) {
        refreshLayout.setVisibility(View.VISIBLE);
        ll_data_state.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new CMSRecycleAdapter(mActivity, datas, R.layout.g_item_recyclebin);
            swipe_rv.setAdapter(adapter);
        } else {
            adapter.setDatas(datas);
        }
    }

    @Override
    public void onClick(View view) {
        // A tap on the state view reruns the first load; with both flags false the reply clears
        // infoList before adding page 1.
        if (view.getId() == R.id.ll_data_state) {
            initData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page 1 only when both the request code and the result code are 1001.
        if (requestCode == 1001 && resultCode == 1001) {
            initData();
        }
    }

}
