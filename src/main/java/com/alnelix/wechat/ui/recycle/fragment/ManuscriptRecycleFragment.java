/*
 * Shows a pull-to-refresh, paged list of manuscript records in a swipe recycler view, with an
 * empty-state view that doubles as a retry button. initData, a pull-down and a pull-up each build
 * the same filter map, differing only in currentPage, and pass it to getRecycleManuscriptByPage.
 * The answer comes back through manuscriptByPageComplete or manuscriptByPageFail. The isRefresh
 * and isLoadmore flags tell those callbacks whether to replace or extend infoList and which
 * refresh-layout animation to end; both callbacks clear them. Only initData shows the
 * RotateDialog, and both callbacks dismiss it when it exists.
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
import com.alnelix.common.entity.model.ManuscriptByPageInfo;
import com.alnelix.common.entity.presenter.ManuscriptByPageListener;
import com.alnelix.common.entity.presenter.ManuscriptByPagePresenter;
import com.alnelix.common.util.PublicData;
import com.alnelix.view.RecyclerViewDivider;
import com.alnelix.view.RotateDialog;
import com.alnelix.view.SwipeRecyclerView;
import com.alnelix.wechat.ui.recycle.adapter.ManuscriptRecycleAdapter;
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
 * 稿件回收站fragment
 */
public class ManuscriptRecycleFragment extends BaseFragment implements ManuscriptByPageListener, View.OnClickListener {

    private SwipeRecyclerView swipe_rv;
    private SmartRefreshLayout refreshLayout;
    private ManuscriptByPagePresenter manuscriptByPagePresenter;
    /**
     * Starts at 0 and is set to 1 once the first non-empty page arrives. onLoadMore increments it
     * before each request.
     */
    private int page;
    /**
     * Page count from the last non-empty response. It stays 0 until then, so the single-page
     * shortcut in onLoadMore does not apply before the first answer.
     */
    private int totalPage;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place.
     */
    private List<ManuscriptByPageInfo.DataBean.ListBean> infoList = new ArrayList<>();
    private ManuscriptRecycleAdapter adapter;
    /**
     * Set only by the pull-down and pull-up listeners. When both are false, the pending answer
     * belongs to initData.
     */
    private boolean isRefresh, isLoadmore;
    /**
     * Loading dialog, created lazily by initData and reused on later calls.
     */
    private RotateDialog dialog;
    private LinearLayout ll_data_state;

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
        // Pull-down re-requests page 1. Old rows stay until a non-empty answer replaces them.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                isRefresh = true;
                // Clears any no-more-data state left by an earlier load-more.
                refreshlayout.setNoMoreData(false);
                Map<String, String> map = new HashMap<>();
                map.put("currentPage", "1");
                map.put("mainType", "1");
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
                // A single-page result needs no further request, so the footer closes at once.
                if (totalPage == 1) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                isLoadmore = true;
                // For example, after page 1 has loaded the request carries currentPage "2".
                page++;
                Map<String, String> map = new HashMap<>();
                map.put("currentPage", page + "");
                map.put("mainType", "1");
                map.put("mainIsDeleted", "0");
                map.put("resourceType", "1");
                map.put("serviceStatus", "phone");
                map.put("userColumnIds", PublicData.getInstance().getColumn());
                map.put("allColumnIds", PublicData.getInstance().getAllColumn());
                manuscriptByPagePresenter.getRecycleManuscriptByPage(map);
            }
        });
        swipe_rv = (SwipeRecyclerView) view.findViewById(R.id.swipe_rv);
        swipe_rv.setLayoutManager(new LinearLayoutManager(mActivity));
        swipe_rv.addItemDecoration(new RecyclerViewDivider(mActivity, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mActivity, R.color.color_F5F5F5)));
        ll_data_state = (LinearLayout) view.findViewById(R.id.ll_data_state);
        ll_data_state.setOnClickListener(this);
        // Must exist before initData runs below. The gesture listeners only use it when they fire
        // later.
        manuscriptByPagePresenter = new ManuscriptByPagePresenter(this);
        initData();
    }

    /*初始化数据*/
    private void initData() {
        // The dialog is shown only for these loads, not for pull gestures, which have their own
        // header and footer animations.
        if (dialog == null) {
            dialog = new RotateDialog(mActivity);
        }
        dialog.show();
        // Resets the footer so load-more works again after a reload.
        refreshLayout.setNoMoreData(false);
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", "1");
        map.put("mainType", "1");
        map.put("mainIsDeleted", "0");
        map.put("resourceType", "1");
        map.put("serviceStatus", "phone");
        map.put("userColumnIds", PublicData.getInstance().getColumn());
        map.put("allColumnIds", PublicData.getInstance().getAllColumn());
        manuscriptByPagePresenter.getRecycleManuscriptByPage(map);
    }

    @Override
    public void manuscriptByPageComplete(ManuscriptByPageInfo result) {
        // An empty or missing list shows the empty-state view in place of the list, except after a
        // load-more, which keeps the current rows.
        if (result.getData() != null &&
                result.getData().getList() != null &&
                result.getData().getList().size() != 0) {
            totalPage = result.getData().getTotalPage();
            int pageIndex = result.getData().getCurrentPage();
            // An answer to initData starts the list over at page 1.
            if (!isRefresh && !isLoadmore) {
                page = 1;
                infoList.clear();
            }
            if (isLoadmore) {
                // For example, pageIndex 4 with totalPage 4 ends paging, while pageIndex 2 with
                // totalPage 4 leaves the footer ready for more.
                if (pageIndex >= totalPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
            if (isRefresh) {
                refreshLayout.finishRefresh();
                // Old rows are dropped only now, after a non-empty page 1 has arrived.
                page = 1;
                infoList.clear();
            }
            if (result.getData() != null && result.getData().getList() != null) {
                infoList.addAll(result.getData().getList());
            }
            notifyData(infoList);
        } else if (isLoadmore) {
            // An empty load-more page ends paging and keeps the rows already shown.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            if (isRefresh) {
                refreshLayout.finishRefresh();
            }
            refreshLayout.setVisibility(View.GONE);
            ll_data_state.setVisibility(View.VISIBLE);
        }
        // Whichever branch ran above, the dialog from initData is closed here before the flags are
        // cleared.
        if (dialog != null) {
            dialog.dismiss();
        }
        isLoadmore = false;
        isRefresh = false;
    }

    @Override
    public void manuscriptByPageFail() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Both animations end without a failure flag. The list is then hidden and the empty-state
        // view shown for any failed request, load-more included, and tapping that view reloads
        // through onClick.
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
     * 刷新列表数据
     */
    private void notifyData(List<ManuscriptByPageInfo.DataBean.ListBean> list) {
        refreshLayout.setVisibility(View.VISIBLE);
        ll_data_state.setVisibility(View.GONE);
        if (adapter == null) {
            // The adapter is created once, on the first non-empty result. Later results go through
            // setDatas with the same list.
            adapter = new ManuscriptRecycleAdapter(mActivity, list, R.layout.g_item_recycler);
            swipe_rv.setAdapter(adapter);
        } else {
            adapter.setDatas(list);
        }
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
        // Only request code 1001 paired with result code 1001 triggers a reload from page 1.
        if (requestCode == 1001 && resultCode == 1001) {
            initData();
        }
    }
}
