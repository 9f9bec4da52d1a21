/*
 * Shows the draft recycle bin as a paged list with pull-to-refresh and load-more, and lets the
 * user empty it. initData, the refresh gesture and the load-more gesture each build a NewsReq for
 * one page and pass it to NewsManuscriptByPagePresenter. Its callbacks, newsByPageSuccess or
 * newsByPageFail, append rows, close the matching indicator and choose between the list and the
 * state view. currentPage, totalPage and the isRefresh and isLoadmore flags carry paging state
 * between the gestures and the callbacks. Emptying runs through ClearDraftPersenter after a
 * confirmation dialog, and success reloads from page 1.
 */
package com.alnelix.tv.ui.recycle.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.alnelix.R;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.tv.main.model.NewsByPageInfo;
import com.alnelix.tv.main.model.NewsReq;
import com.alnelix.tv.main.presenter.NewsManuscriptByPageListener;
import com.alnelix.tv.main.presenter.NewsManuscriptByPagePresenter;
import com.alnelix.tv.ui.recycle.adapter.DraftRecycleAdapter;
import com.alnelix.tv.ui.recycle.presenter.ClearDraftListener;
import com.alnelix.tv.ui.recycle.presenter.ClearDraftPersenter;
import com.alnelix.view.RecyclerViewDivider;
import com.alnelix.view.RotateDialog;
import com.alnelix.view.SwipeRecyclerView;
import com.alnelix.view.base.LazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿 回收站
 */
public class DraftRecycleFragment extends LazyFragment implements NewsManuscriptByPageListener, ClearDraftListener {


    /**
     * Loads one page per request and answers through newsByPageSuccess or newsByPageFail.
     */
    private NewsManuscriptByPagePresenter newsManuscriptByPagePresenter;

    private SmartRefreshLayout refreshLayout;
    private SwipeRecyclerView swipeRecyclerView;
    /**
     * Rows of every page loaded so far, in page order. notifyData passes this same list to the
     * adapter.
     */
    private List<NewsByPageInfo.DataBean.ListBean> listBeans = new ArrayList<>();
    private DraftRecycleAdapter adapter;
    /**
     * Page last requested, starting at 1. Load-more advances it, and a failed load-more steps it
     * back.
     */
    private int currentPage;
    /**
     * Page count from the last response that had rows. It stays 0 until such a response arrives.
     */
    private int totalPage;
    /**
     * Set by the refresh gesture so that the callbacks finish the refresh indicator.
     */
    private boolean isRefresh;
    /**
     * Set by the load-more gesture so that the callbacks finish the load-more footer.
     */
    private boolean isLoadmore;
    /**
     * State view shown instead of the list when a page is empty or a load fails. Tapping it
     * reloads from page 1.
     */
    private LinearLayout ll_data_state;
    /**
     * Loading dialog, created on the first initData and reused afterwards.
     */
    private RotateDialog dialog;

    /**
     * Sends the empty-bin request. Its answer arrives in clearDraftSuccess or clearDraftFail.
     */
    private ClearDraftPersenter clearDraftPersenter;


    @Override
    protected int setView() {
        return R.layout.g_fragment_comm;
    }

    /**
     * Must run before initData, because initData uses refreshLayout and the presenter, and both
     * are assigned only here.
     */
    @Override
    protected void init(View view) {
        ll_data_state = (LinearLayout) view.findViewById(R.id.ll_data_state);
        ll_data_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
        //刷新控件
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshlayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity).setDrawableSize(20));
        //刷新响应
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                // A refresh restarts at page 1 and empties the old rows before sending the
                // request, so the response replaces the list instead of adding to it.
                currentPage = 1;
                listBeans.clear();
                // The filters are fixed and are repeated in onLoadMore and initData, so change all
                // three together. Column ids are read from PublicData on each request, so a change
                // there applies to the next page fetched.
                NewsReq req = new NewsReq();
                req.setCurrentPage(currentPage);
                req.setDateranges("");
                req.setMainHeader("");
                req.setMainIsDeleted(0);
                req.setMainType(3);
                req.setResourceType("2");
                req.setMainStatus("");
                req.setTvTextState("");
                req.setUserColumnIds(PublicData.getInstance().getColumn());
                newsManuscriptByPagePresenter.newsByPage(req);
            }
        });

        //加载更多响应
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Stops paging once the last page reported by the server has been loaded. Otherwise
                // the next page is requested.
                if (currentPage >= totalPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                } else {
                    isLoadmore = true;
                    currentPage = currentPage + 1;
                    NewsReq req = new NewsReq();
                    req.setCurrentPage(currentPage);
                    req.setDateranges("");
                    req.setMainHeader("");
                    req.setMainIsDeleted(0);
                    req.setMainType(3);
                    req.setResourceType("2");
                    req.setMainStatus("");
                    req.setTvTextState("");
                    req.setUserColumnIds(PublicData.getInstance().getColumn());
                    newsManuscriptByPagePresenter.newsByPage(req);

                }
            }
        });
        swipeRecyclerView = (SwipeRecyclerView) view.findViewById(R.id.swipe_rv);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        //添加分隔线
        swipeRecyclerView.addItemDecoration(new RecyclerViewDivider(mActivity, LinearLayoutManager.HORIZONTAL, 1,
                ContextCompat.getColor(mActivity, R.color.color_F5F5F5)));


        newsManuscriptByPagePresenter = new NewsManuscriptByPagePresenter(this);
        clearDraftPersenter = new ClearDraftPersenter(this);


    }

    @Override
    public void initData() {
        // Clears any no-more-data state left by finishLoadMoreWithNoMoreData, so load-more works
        // again after a reload.
        refreshLayout.setNoMoreData(false);
        //每次调用该方法都要将页码置为1
        currentPage = 1;
        listBeans.clear();
        if (dialog == null) {
            dialog = new RotateDialog(mActivity);
        }
        dialog.show();
        NewsReq req = new NewsReq();
        req.setCurrentPage(currentPage);
        req.setDateranges("");
        req.setMainHeader("");
        req.setMainIsDeleted(0);
        req.setMainType(3);
        req.setResourceType("2");
        req.setMainStatus("");
        req.setTvTextState("");
        req.setUserColumnIds(PublicData.getInstance().getColumn());
        newsManuscriptByPagePresenter.newsByPage(req);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. RecycleFragment forwards 1001 and 1012 here with null data. A
        // 1001 reloads the list, and a 1012 opens the confirmation dialog.
        if (requestCode == 1001 && resultCode == 1001) {
            initData();
        }

        if (requestCode == 1012 && resultCode == 1012) {
            AlertDialog alertDialog = new AlertDialog.Builder(mActivity)
                    .setTitle("提示")
                    .setMessage("清空回收站后不可还原，是否确定清空?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The bin is emptied only after the user confirms. The outcome arrives
                            // through clearDraftSuccess or clearDraftFail.
                            clearDraftPersenter.clearDraft();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            alertDialog.show();
        }
    }

    @Override
    public void newsByPageSuccess(NewsByPageInfo info) {
        // A null data object, a null list or an empty list all count as no rows. In each case the
        // list is hidden and the state view shown, whatever was loaded before.
        if (info.getData() == null || info.getData().getList() == null || info.getData().getList().size() == 0) {
            refreshLayout.setVisibility(View.GONE);
            ll_data_state.setVisibility(View.VISIBLE);
        } else {
            // totalPage changes only here, so an empty response leaves the previous value in
            // place.
            totalPage = info.getData().getTotalPage();
            listBeans.addAll(info.getData().getList());
            notifyData(listBeans);

        }

        if (isRefresh) {
            refreshLayout.finishRefresh(true);
        }
        if (isLoadmore) {
            refreshLayout.finishLoadMore(true);
        }
        // Null until initData first creates it. Refresh and load-more never show it.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void newsByPageFail() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (isRefresh) {
            refreshLayout.finishRefresh();
        }
        if (isLoadmore) {
            refreshLayout.finishLoadMore();
            // Example: loading page 2 fails while page 1 rows are shown, so currentPage returns to
            // 1. The rows stay, and the next pull retries page 2. Without rows, the state view is
            // shown instead.
            if (!listBeans.isEmpty()) {
                currentPage--;
                return;
            }
        }
        // A failed load-more keeps the loaded rows; any other failure hides the list and shows
        // the retry view.
        refreshLayout.setVisibility(View.GONE);
        ll_data_state.setVisibility(View.VISIBLE);
    }

    private void notifyData(List<NewsByPageInfo.DataBean.ListBean> list) {
        refreshLayout.setVisibility(View.VISIBLE);
        ll_data_state.setVisibility(View.GONE);
        // The adapter is created once, with the list and the item layout. Later calls pass the
        // list through setDatas.
        if (adapter == null) {
            //设置adapter
            adapter = new DraftRecycleAdapter(mActivity, list, R.layout.n_item_draft_recycle);
            swipeRecyclerView.setAdapter(adapter);
        } else {
            adapter.setDatas(list);
        }
    }

    @Override
    public void clearDraftSuccess() {
        // After the bin is emptied, the list reloads from page 1 with the loading dialog, so the
        // removed drafts disappear.
        initData();
        ToastUtil.showToastInCenter(mActivity, "清空回收站成功!");
    }

    @Override
    public void clearDraftFail() {
        ToastUtil.showToastInCenter(mActivity, "清空回收站失败!");
    }
}
