/*
 * Shows a pull-to-refresh, paged list of combination records in a swipe recycler view, with an
 * empty-state view that doubles as a retry button. initData, a pull-down and a pull-up each send a
 * request map to GetCombinationByPagePresenter, which answers through getCombinationByPageComplete
 * or getCombinationByPageFail. The isRefresh and isLoadmore flags record which kind of request is
 * pending. The callbacks use them to decide whether to replace or extend infoList and which
 * refresh-layout animation to finish. The load-more listener and both callbacks share page and
 * totalPage.
 */
package com.alnelix.wechat.ui.recycle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.common.util.PublicData;
import com.alnelix.view.RecyclerViewDivider;
import com.alnelix.view.SwipeRecyclerView;
import com.alnelix.wechat.ui.combination.model.GetCombinationListInfo;
import com.alnelix.wechat.ui.combination.presenter.GetCombinationByPageListener;
import com.alnelix.wechat.ui.combination.presenter.GetCombinationByPagePresenter;
import com.alnelix.wechat.ui.recycle.adapter.CombinationRecycleAdapter;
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

/**
 * 组照回收站fragment
 */
public class CombinationRecycleFragment extends BaseFragment implements GetCombinationByPageListener, View.OnClickListener {

    private LinearLayout ll_data_state;
    private SwipeRecyclerView swipe_rv;
    private SmartRefreshLayout refreshLayout;
    private GetCombinationByPagePresenter getCombinationByPagePresenter;
    /**
     * Number of the last requested page. It starts at 1 because the first request asks for page 1,
     * is incremented before each load-more request, and is reset to 1 when a fresh first page
     * arrives.
     */
    private int page = 1;
    /**
     * Set just before a pull-down or pull-up request and read in the callbacks. initData sets
     * neither, so the success callback treats its answer as a first load.
     */
    private boolean isRefresh, isLoadmore;
    /**
     * Page count from the last non-empty response. It stays 0 until one arrives, so the
     * single-page shortcut in onLoadMore does not apply before then.
     */
    private int totalPage;
    private CombinationRecycleAdapter adapter;
    /**
     * The same list object is handed to the adapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<GetCombinationListInfo.DataBean.ListBean> infoList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.wx_fragment_mainscript_recycle;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshlayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity).setDrawableSize(20));
        swipe_rv = (SwipeRecyclerView) view.findViewById(R.id.swipe_rv);
        swipe_rv.setLayoutManager(new LinearLayoutManager(mActivity));
        swipe_rv.addItemDecoration(new RecyclerViewDivider(mActivity, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mActivity, R.color.color_F5F5F5)));
        ll_data_state = (LinearLayout) view.findViewById(R.id.ll_data_state);
        ll_data_state.setOnClickListener(this);
        // Pull-down always asks for page 1 with the same filters as initData. The list is cleared
        // only when the answer arrives, so the old rows stay visible during the request.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                isRefresh = true;
                // Re-enables the footer in case an earlier load-more marked the end of the data.
                refreshlayout.setNoMoreData(false);
                Map<String, String> map = new HashMap<>();
                map.put("currentPage", "1");
                map.put("wcStatus", "");
                map.put("wcIsDeleted", "0");
                map.put("userColumnIds", PublicData.getInstance().getColumn());
                getCombinationByPagePresenter.getCombinationByPage(map);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // With a single page there is nothing more to fetch, so the footer closes without
                // sending a request.
                if (totalPage == 1) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                isLoadmore = true;
                // For example, with page 2 loaded the request asks for currentPage "3". The
                // callbacks undo this increment if that page comes back empty or fails.
                page++;
                Map<String, String> map = new HashMap<>();
                map.put("currentPage", page + "");
                map.put("wcStatus", "");
                map.put("wcIsDeleted", "0");
                map.put("userColumnIds", PublicData.getInstance().getColumn());
                getCombinationByPagePresenter.getCombinationByPage(map);
            }
        });
        // Created before initData, which uses it at once. The listeners above only read it later,
        // when a gesture fires.
        getCombinationByPagePresenter = new GetCombinationByPagePresenter(this);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Used for the first load, the empty-state tap and the 1001 activity result. Leaving both
        // flags false makes the success callback reset page and clear infoList.
        refreshLayout.setNoMoreData(false);
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", "1");
        map.put("wcStatus", "");
        map.put("wcIsDeleted", "0");
        map.put("userColumnIds", PublicData.getInstance().getColumn());
        getCombinationByPagePresenter.getCombinationByPage(map);
    }

    @Override
    public void getCombinationByPageComplete(GetCombinationListInfo result) {
        // An empty or missing list shows the empty-state view in place of the list, except after a
        // load-more, which keeps the current rows.
        if (result.getData() != null &&
                result.getData().getList() != null &&
                result.getData().getList().size() != 0) {
            totalPage = result.getData().getTotalPage();
            int pageIndex = result.getData().getCurrentPage();
            if (!isRefresh && !isLoadmore) {
                page = 1;
                infoList.clear();
            }
            if (isLoadmore) {
                // For example, pageIndex 3 with totalPage 3 marks the end of the data, so further
                // pulls stop.
                if (pageIndex >= totalPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
            if (isRefresh) {
                refreshLayout.finishRefresh();
                // Old rows are dropped only after a non-empty answer, so a refresh that fails or
                // comes back empty never clears infoList.
                page = 1;
                infoList.clear();
            }
            if (result.getData() != null && result.getData().getList() != null) {
                infoList.addAll(result.getData().getList());
            }
            notifyData(infoList);
        } else if (isLoadmore) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            // Rolls back the increment from onLoadMore, so the next pull asks for the same page
            // number again.
            page--;
        } else {
            if (isRefresh) {
                refreshLayout.finishRefresh();
            }
            refreshLayout.setVisibility(View.GONE);
            ll_data_state.setVisibility(View.VISIBLE);
        }
        isLoadmore = false;
        isRefresh = false;
    }

    @Override
    public void getCombinationByPageFail() {
        // A failed load-more reports failure to the footer, restores page and returns early, so
        // the rows already shown stay visible.
        if (isLoadmore) {
            refreshLayout.finishLoadMore(false);
            isLoadmore = false;
            page--;
            return;
        }
        if (isRefresh) {
            refreshLayout.finishRefresh(false);
            isRefresh = false;
        }
        // Any other failure hides the list and shows the empty-state view, which retries through
        // onClick.
        refreshLayout.setVisibility(View.GONE);
        ll_data_state.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_data_state:
                initData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload from page 1 happens only when both the request code and the result code are
        // 1001.
        if (requestCode == 1001 && resultCode == 1001) {
            initData();
        }
    }

    private void notifyData(List<GetCombinationListInfo.DataBean.ListBean> infoList) {
        refreshLayout.setVisibility(View.VISIBLE);
        ll_data_state.setVisibility(View.GONE);
        // The adapter is built on the first non-empty result. Later calls pass the same infoList
        // back through setDatas.
        if (adapter == null) {
            adapter = new CombinationRecycleAdapter(mActivity, infoList, R.layout.wx_combination_item);
            swipe_rv.setAdapter(adapter);
        } else {
            adapter.setDatas(infoList);
        }
    }
}
