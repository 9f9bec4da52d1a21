/*
 * Recycle-bin screen that loads a paged manuscript list through a presenter and shows it in a
 * swipe list with pull-to-refresh and load-more. Every request uses the same parameter map and
 * differs only in currentPage. The isRefresh and isLoadmore flags record which gesture started a
 * request, so the shared completion callback knows whether to replace the list or append to it. An
 * initial load (neither flag set) and a refresh both reset to page 1 and clear the list, while
 * load-more appends. A failure or an empty first page swaps the list for a tappable empty-state
 * view that reloads.
 */
package com.alnelix.web.ui.recycle.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.common.entity.model.ManuscriptByPageInfo;
import com.alnelix.common.entity.presenter.ManuscriptByPageListener;
import com.alnelix.common.entity.presenter.ManuscriptByPagePresenter;
import com.alnelix.common.util.PublicData;
import com.alnelix.view.RecyclerViewDivider;
import com.alnelix.view.RotateDialog;
import com.alnelix.view.SwipeRecyclerView;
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

/**
 * 回收站
 */
public class CMSRecycleActivity extends BaseActivity implements ManuscriptByPageListener, View.OnClickListener {

    private ImageView back;
    private SmartRefreshLayout refreshLayout;
    /**
     * Last requested 1-based page; load-more raises it before sending, and a page-1 response sets
     * it back to 1.
     */
    private int page;
    private SwipeRecyclerView swipe_rv;
    private CMSRecycleAdapter adapter;
    private ManuscriptByPagePresenter manuscriptByPagePresenter;
    /**
     * A single list instance, handed to the adapter on first bind and later passed to setDatas;
     * responses clear it and append to it in place.
     */
    private List<ManuscriptByPageInfo.DataBean.ListBean> infoList = new ArrayList<>();
    /**
     * Set just before a request to say which gesture issued it; both flags are cleared at the end
     * of each completion or failure callback.
     */
    private boolean isRefresh, isLoadmore;
    /**
     * Total page count from the last non-empty response; it stays 0 until such a response arrives.
     */
    private int totalPage;
    private LinearLayout ll_data_state;
    private RotateDialog dialog;

    @Override
    protected int setLayoutId() {
        return R.layout.g_activity_recycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        refreshLayout = findViewById(R.id.refreshlayout);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setDrawableSize(20));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                // Clears an earlier no-more-data state so load-more works again after a refresh.
                refreshLayout.setNoMoreData(false);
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
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With a single page known there is nothing further to fetch, so the footer ends
                // at once without sending a request.
                if (totalPage == 1) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    isLoadmore = true;
                    // Incremented before the request, so page 2 is asked for after page 1 was
                    // shown.
                    page++;
                    Map<String, String> map = new HashMap<>();
                    map.put("currentPage", "" + page);
                    map.put("mainType", "0");
                    map.put("mainIsDeleted", "0");
                    map.put("resourceType", "1");
                    map.put("serviceStatus", "phone");
                    map.put("userColumnIds", PublicData.getInstance().getColumn());
                    map.put("allColumnIds", PublicData.getInstance().getAllColumn());
                    manuscriptByPagePresenter.getRecycleManuscriptByPage(map);
                }

            }
        });

        swipe_rv = findViewById(R.id.swipe_rv);
        swipe_rv.setLayoutManager(new LinearLayoutManager(this));

        swipe_rv.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.color_F5F5F5)));

        ll_data_state = findViewById(R.id.ll_data_state);
        ll_data_state.setOnClickListener(this);

        // The presenter must exist before initData runs, since initData sends its first request
        // through it.
        manuscriptByPagePresenter = new ManuscriptByPagePresenter(this);

        initData();
    }

    private void initData() {
        // The loading dialog is made once and reused by every later reload.
        if (dialog == null) {
            dialog = new RotateDialog(this);
        }
        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", "1");
        map.put("mainType", "0");
        map.put("mainIsDeleted", "0");
        map.put("resourceType", "1");
        map.put("serviceStatus", "phone");
        map.put("userColumnIds", PublicData.getInstance().getColumn());
        map.put("allColumnIds", PublicData.getInstance().getAllColumn());
        // Sent with neither flag set, so the completion callback treats it as a fresh load that
        // resets the page and the list.
        manuscriptByPagePresenter.getRecycleManuscriptByPage(map);

    }

    @Override
    public void manuscriptByPageComplete(ManuscriptByPageInfo manuscriptByPageInfo) {
        // A missing or empty list ends load-more with no more data and keeps the loaded list.
        // Otherwise it hides the list and shows the empty-state view instead.
        if (manuscriptByPageInfo.getData() == null || manuscriptByPageInfo.getData().getList() == null
                || manuscriptByPageInfo.getData().getList().size() == 0) {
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

            // A fresh load from initData starts over at page 1 with an empty list before
            // appending.
            if (!isRefresh && !isLoadmore) {
                page = 1;
                infoList.clear();
            }
            if (isLoadmore) {
                // For example, currentPage 3 of totalPage 3 ends the footer with no more data,
                // while page 2 of 3 just finishes loading.
                if (currentPage >= totalPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
            if (isRefresh) {
                refreshLayout.finishRefresh();
                page = 1;
                // A refresh replaces rather than appends, so the list is emptied before the page-1
                // items are added.
                infoList.clear();
            }

            if (manuscriptByPageInfo.getData() != null && manuscriptByPageInfo.getData().getList() != null) {
                infoList.addAll(manuscriptByPageInfo.getData().getList());
            }
            notifyData(infoList);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        // The flags are reset after handling so the next response is classified by its own
        // request.
        isRefresh = false;
        isLoadmore = false;
    }

    /**
     * Closes whichever indicator is active and shows the empty-state view; tapping that view calls
     * initData to retry.
     */
    @Override
    public void manuscriptByPageFail() {
        if (dialog != null) {
            dialog.dismiss();
        }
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
     * The adapter is created on the first non-empty result and is fed the same list afterwards.
     * The list view is shown and the empty-state view hidden each time.
     */
    private void notifyData(List<ManuscriptByPageInfo.DataBean.ListBean> infoList) {
        refreshLayout.setVisibility(View.VISIBLE);
        ll_data_state.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new CMSRecycleAdapter(this, infoList, R.layout.g_item_recyclebin);
            swipe_rv.setAdapter(adapter);
        } else {
            adapter.setDatas(infoList);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        }
        // The empty-state view doubles as a retry button and reloads from page 1.
        if (id == R.id.ll_data_state) {
            initData();
        }
    }

    /**
     * Called by the recycle adapter after a restore or delete succeeds; it reloads page 1 and
     * shows the loading dialog.
     */
    public void refresh() {
        initData();
    }
}
