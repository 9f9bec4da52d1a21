/*
 * Lists manuscripts fetched page by page from ManuscriptByPagePresenter, with pull-to-refresh and
 * load-more. initData and the refresh and load-more listeners send the same query parameters and
 * differ only in currentPage, and every answer comes back to manuscriptByPageComplete or
 * manuscriptByPageFail. The flags isRefresh and isLoadmore record which kind of request is
 * pending, so the shared callbacks can end the right animation and decide whether to clear
 * infoList or append to it. infoList gathers pages and reaches a QuoteAdapter through notifyData,
 * while ll_data_state replaces the list on empty or failed loads and retries when tapped.
 */
package com.alnelix.wechat.ui.combination.activity;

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
import com.alnelix.wechat.ui.combination.adapter.QuoteAdapter;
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

//引用微信稿件显示页面
public class QuoteWXManascriptActivity extends BaseActivity implements ManuscriptByPageListener {

    private ImageView back;
    private LinearLayout ll_data_state;
    private ManuscriptByPagePresenter manuscriptByPagePresenter;
    private QuoteAdapter adapter;
    private RotateDialog dialog;
    private SwipeRecyclerView swipeRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private String wcStatus = "";
    /**
     * Page count and current page number: totalPage is taken from each non-empty reply, and page
     * is reset to 1 when the list is rebuilt and raised by each load-more.
     */
    private int totalPage;
    private int page;
    /**
     * Each flag is true only while its kind of request is in flight. Both callbacks clear them,
     * and both false means the answer belongs to initData.
     */
    private boolean isRefresh;
    private boolean isLoadmore;
    /**
     * Rows gathered across pages; this same list instance is handed to the adapter.
     */
    private List<ManuscriptByPageInfo.DataBean.ListBean> infoList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.wx_activity_quotemanuscript;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manuscriptByPagePresenter = new ManuscriptByPagePresenter(this);
        ll_data_state = (LinearLayout) findViewById(R.id.ll_data_state);
        ll_data_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty or error view retries the first-page load, with the progress
                // dialog.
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
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshlayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setDrawableSize(20));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Unlike initData this shows no progress dialog; the callback ends the pull
                // animation instead. setNoMoreData(false) turns load-more back on after an earlier
                // end of data.
                isRefresh = true;
                refreshlayout.setNoMoreData(false);
                Map<String, String> params = new HashMap<>();
                params.put("currentPage", "1");
                params.put("mainIsDeleted", "1");
                params.put("mainType", "1");
                params.put("resourceType", "2");
                params.put("serviceStatus", "phone");
                params.put("userColumnIds", PublicData.getInstance().getColumn());
                manuscriptByPagePresenter.manuscriptByPage(params);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // With a single page there is nothing more to fetch, so no request is sent and
                // isLoadmore stays false.
                if (totalPage == 1) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                isLoadmore = true;
                // Example: after the first load page is 1, so pulling up asks for page 2, then 3;
                // with totalPage 3, the reply for page 3 ends loading with no more data.
                page = page + 1;
                Map<String, String> params = new HashMap<>();
                params.put("currentPage", page + "");
                params.put("mainIsDeleted", "1");
                params.put("mainType", "1");
                params.put("resourceType", "2");
                params.put("serviceStatus", "phone");
                params.put("userColumnIds", PublicData.getInstance().getColumn());
                manuscriptByPagePresenter.manuscriptByPage(params);
            }
        });
        swipeRecyclerView = (SwipeRecyclerView) findViewById(R.id.swipe_rv);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置recyclerview的分隔线
        RecyclerViewDivider divider = new RecyclerViewDivider(this, 0, 1, ContextCompat.getColor(this, R.color.color_F5F5F5));
        swipeRecyclerView.addItemDecoration(divider);
        // Fetches page 1 only after views and listeners are set up, because the callbacks use
        // refreshLayout and ll_data_state.
        initData();
    }

    public void initData() {
        refreshLayout.setNoMoreData(false);
        // The progress dialog is created once and reused by later retries; both callbacks dismiss
        // it.
        if (dialog == null) {
            dialog = new RotateDialog(this);
        }
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", "1");
        params.put("mainIsDeleted", "1");
        params.put("mainType", "1");
        params.put("resourceType", "2");
        params.put("serviceStatus", "phone");
        params.put("userColumnIds", PublicData.getInstance().getColumn());
        manuscriptByPagePresenter.manuscriptByPage(params);
    }

    @Override
    public void manuscriptByPageComplete(ManuscriptByPageInfo info) {
        // A missing or empty list ends paging after a load-more and keeps the loaded items;
        // otherwise it shows the empty-state view in place of the list.
        if (info.getData() == null || info.getData().getList() == null || info.getData().getList().size() == 0) {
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
            totalPage = info.getData().getTotalPage();
            int currentPage = info.getData().getCurrentPage();
            // An initData answer rebuilds the list from page 1. A refresh answer does the same
            // below after ending its animation, and a load-more answer keeps the list and appends
            // to it.
            if (!isRefresh && !isLoadmore) {
                page = 1;
                infoList.clear();
            }
            if (isLoadmore) {
                // The currentPage in the reply, not the local page counter, decides whether more
                // data remains.
                if (currentPage >= totalPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
            if (isRefresh) {
                refreshLayout.finishRefresh();
                page = 1;
                infoList.clear();
            }
            if (info.getData() != null && info.getData().getList() != null){
                infoList.addAll(info.getData().getList());
            }
            notifyData(infoList);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        // Clearing both flags after every reply makes the next answer take the initData path
        // unless a listener sets one again.
        isLoadmore = false;
        isRefresh = false;
    }

    @Override
    public void manuscriptByPageFail() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The animation ends with success false. Unlike an empty reply, a failed load-more also
        // hides the list behind ll_data_state.
        if (isLoadmore) {
            refreshLayout.finishLoadMore(false);
            isLoadmore = false;
        }
        if (isRefresh) {
            refreshLayout.finishRefresh(false);
            isRefresh = false;
        }
        refreshLayout.setVisibility(View.GONE);
        ll_data_state.setVisibility(View.VISIBLE);
    }

    private void notifyData(List<ManuscriptByPageInfo.DataBean.ListBean> infoList) {
        refreshLayout.setVisibility(View.VISIBLE);
        ll_data_state.setVisibility(View.GONE);
        // The adapter is built when the first data arrives and reused afterwards; later calls pass
        // the list to setDatas.
        if (adapter == null) {
            adapter = new QuoteAdapter(this, infoList, R.layout.wx_item_quote);
            swipeRecyclerView.setAdapter(adapter);
        } else {
            adapter.setDatas(infoList);
        }

    }
}
