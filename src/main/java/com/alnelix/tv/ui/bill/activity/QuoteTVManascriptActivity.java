/*
 * Lists TV manuscripts page by page so the user can pick one to quote and return its guid to the
 * caller. initData, pull-to-refresh and load-more each build the same NewsReq, differing only in
 * page number, and send it through NewsManuscriptByPagePresenter, which answers through
 * newsByPageSuccess or newsByPageFail on this activity. Pages accumulate in listBeans, which is
 * cleared whenever page 1 is requested, and are shown through a single TVQuoteAdapter. quote(...)
 * records the chosen guid, which the confirm button returns with result code 1013.
 */
package com.alnelix.tv.ui.bill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.common.entity.model.ManuscriptByPageInfo;
import com.alnelix.common.util.PublicData;
import com.alnelix.tv.main.model.NewsByPageInfo;
import com.alnelix.tv.main.model.NewsReq;
import com.alnelix.tv.main.presenter.NewsManuscriptByPageListener;
import com.alnelix.tv.main.presenter.NewsManuscriptByPagePresenter;
import com.alnelix.tv.ui.bill.adapter.TVQuoteAdapter;
import com.alnelix.view.RecyclerViewDivider;
import com.alnelix.view.RotateDialog;
import com.alnelix.view.SwipeRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Tv稿件引用界面
 */
public class QuoteTVManascriptActivity extends BaseActivity implements NewsManuscriptByPageListener {


    private SmartRefreshLayout refreshLayout;
    private SwipeRecyclerView swipeRecyclerView;
    private ImageView back;
    private TextView tv_sure;
    /**
     * currentPage is 1-based and moves with each request; totalPage comes from the latest reply
     * that had rows and bounds load-more.
     */
    private int currentPage;
    private TVQuoteAdapter adapter;
    /**
     * Set to true by the refresh and load-more listeners; the response callbacks read them to
     * decide which indicator to finish.
     */
    private boolean isRefresh;
    private boolean isLoadmore;
    private int totalPage;
    private String wcStatus = "";
    private List<ManuscriptByPageInfo.DataBean.ListBean> infoList = new ArrayList<>();
    private NewsManuscriptByPagePresenter newsManuscriptByPagePresenter;
    private List<NewsByPageInfo.DataBean.ListBean> listBeans = new ArrayList<>();
    /**
     * Guid recorded by quote(...); stays null until an item is chosen.
     */
    private String quote;
    private LinearLayout ll_data_state;
    private RotateDialog dialog;

    @Override
    protected int setLayoutId() {
        return R.layout.n_activity_quotemanuscript;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newsManuscriptByPagePresenter = new NewsManuscriptByPagePresenter(this);
        this.ll_data_state = (LinearLayout) findViewById(R.id.ll_data_state);
        // Tapping the empty/error view retries the first-page load with the loading dialog.
        ll_data_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no quote recorded the screen closes without setting a result.
                if (!TextUtils.isEmpty(quote)) {
                    Intent intent = new Intent();
                    intent.putExtra("mainGuid", quote);
                    setResult(1013, intent);
                }
                finish();
            }
        });
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshlayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setDrawableSize(20));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 and clears the accumulated rows before sending,
                // without showing the loading dialog.
                isRefresh = true;
                currentPage = 1;
                listBeans.clear();
                // Request fields match initData and load-more; only the page number varies between
                // the three.
                NewsReq newsByPageReq = new NewsReq();
                newsByPageReq.setCurrentPage(currentPage);
                newsByPageReq.setDateranges("");
                newsByPageReq.setMainIsDeleted(1);
                newsByPageReq.setMainType(3);
                newsByPageReq.setResourceType("2");
                newsByPageReq.setMainStatus("");
                newsByPageReq.setTvTextState("");
                newsByPageReq.setUserColumnIds(PublicData.getInstance().getColumn());
                newsManuscriptByPagePresenter.newsByPage(newsByPageReq);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Paging ends once the last known page has been loaded; otherwise the next page is
                // requested.
                if (currentPage >= totalPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    isLoadmore = true;
                    // The page number is advanced before sending; newsByPageFail steps it back if
                    // this load-more fails while rows are shown.
                    currentPage++;
                    NewsReq newsByPageReq = new NewsReq();
                    newsByPageReq.setCurrentPage(currentPage);
                    newsByPageReq.setDateranges("");
                    newsByPageReq.setMainIsDeleted(1);
                    newsByPageReq.setMainType(3);
                    newsByPageReq.setResourceType("2");
                    newsByPageReq.setMainStatus("");
                    newsByPageReq.setTvTextState("");
                    newsByPageReq.setUserColumnIds(PublicData.getInstance().getColumn());
                    newsManuscriptByPagePresenter.newsByPage(newsByPageReq);
                }
            }
        });
        swipeRecyclerView = (SwipeRecyclerView) findViewById(R.id.swipe_rv);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.color_F5F5F5)));
        initData();
    }

    public void initData() {
        // Clears a no-more-data state left by an earlier load-more, so paging can resume after a
        // reload.
        refreshLayout.setNoMoreData(false);
        currentPage = 1;
        listBeans.clear();
        // The loading dialog is created once and reused for later reloads.
        if (dialog == null) {
            dialog = new RotateDialog(this);
        }
        dialog.show();
        NewsReq newsByPageReq = new NewsReq();
        newsByPageReq.setCurrentPage(currentPage);
        newsByPageReq.setDateranges("");
        newsByPageReq.setMainIsDeleted(1);
        newsByPageReq.setMainType(3);
        newsByPageReq.setResourceType("2");
        newsByPageReq.setMainStatus("");
        newsByPageReq.setTvTextState("");
        newsByPageReq.setUserColumnIds(PublicData.getInstance().getColumn());
        newsManuscriptByPagePresenter.newsByPage(newsByPageReq);
    }

    /**
     * Receives the whole accumulated list, not just the new page; the adapter is created on first
     * use and afterwards handed the list again through setDatas.
     */
    private void notifyData(List<NewsByPageInfo.DataBean.ListBean> infoList) {
        refreshLayout.setVisibility(View.VISIBLE);
        ll_data_state.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new TVQuoteAdapter(this, infoList, R.layout.n_item_quote);
            swipeRecyclerView.setAdapter(adapter);
        } else {
            adapter.setDatas(infoList);
        }
    }

    @Override
    public void newsByPageSuccess(NewsByPageInfo newsByPageInfo) {
        // A reply with no rows swaps the list for the empty view even during load-more, and leaves
        // totalPage and listBeans as they were.
        if (newsByPageInfo.getData() == null || newsByPageInfo.getData().getList() == null || newsByPageInfo.getData().getList().size() == 0) {
            //数据异常显示提示页面
            refreshLayout.setVisibility(View.GONE);
            ll_data_state.setVisibility(View.VISIBLE);
        } else {
            // Example: with totalPage 3, load-more fetches pages 2 and 3, then the next pull finds
            // currentPage 3 >= 3 and reports no more data.
            totalPage = newsByPageInfo.getData().getTotalPage();
            listBeans.addAll(newsByPageInfo.getData().getList());
            notifyData(listBeans);
        }
        // Indicators are finished according to the flags and the dialog is dismissed whether or
        // not rows arrived.
        if (isRefresh)
            refreshLayout.finishRefresh(true);
        if (isLoadmore)
            refreshLayout.finishLoadMore(true);
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void newsByPageFail() {
        if (dialog != null)
            dialog.dismiss();
        if (isRefresh)
            refreshLayout.finishRefresh();
        if (isLoadmore)
            refreshLayout.finishLoadMore();
        // A failed load-more with rows already shown keeps them visible and undoes the page
        // increment, so the next pull retries the same page; e.g. failing on page 3 sets
        // currentPage back to 2.
        if (isLoadmore && !listBeans.isEmpty()) {
            currentPage--;
            return;
        }
        // Any other failure hides the list and shows the retry view.
        refreshLayout.setVisibility(View.GONE);
        ll_data_state.setVisibility(View.VISIBLE);
    }

    /**
     * Records the guid the confirm button will return; a later call replaces the earlier choice.
     */
    public void quote(String main) {
        this.quote = main;
    }
}
