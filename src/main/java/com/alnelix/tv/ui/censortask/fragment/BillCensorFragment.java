/*
 * Shows a paged, pull-to-refresh list of bill censor tasks and reloads it when child screens
 * return. initData, a pull to refresh and a load-more each build a request for one page of ten
 * rows, filtered by the bill title search kept in PublicData, and pass it to
 * BillCensorTaskPersenter. Replies come back through the listener methods. These append rows to
 * listBeans, push them to the adapter, switch between the list and the empty-state view, and stop
 * the refresh header, the load-more footer and the loading dialog. currentPage and totalPage
 * decide whether another page can be requested.
 */
package com.alnelix.tv.ui.censortask.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.alnelix.R;
import com.alnelix.common.util.PublicData;
import com.alnelix.tv.ui.censortask.adapter.BillCensorTaskAdapter;
import com.alnelix.tv.ui.censortask.model.BillCensorInfo;
import com.alnelix.tv.ui.censortask.model.BillCensorReq;
import com.alnelix.tv.ui.censortask.persenter.BillCensorTaskListener;
import com.alnelix.tv.ui.censortask.persenter.BillCensorTaskPersenter;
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

public class BillCensorFragment extends LazyFragment implements BillCensorTaskListener {
    private SwipeRecyclerView swipeRecyclerView;
    private LinearLayout ll_data_state;
    private SmartRefreshLayout refreshLayout;
    private BillCensorTaskPersenter billCensorTaskPersenter;
    /**
     * The 1-based page last requested. It is reset to 1 on each reload and raised by load-more.
     */
    private int currentPage;
    /**
     * Page count from the last non-empty reply; load-more stops once currentPage reaches it.
     */
    private int totalPage;
    private RotateDialog dialog;
    /**
     * Set when a pull to refresh starts, so the reply callbacks finish the refresh header.
     */
    private boolean isRefresh;
    /**
     * Set when load-more requests a page, so the callbacks finish the footer and a failed page can
     * be rolled back.
     */
    private boolean isLoadmore;
    private BillCensorTaskAdapter adapter;
    /**
     * Holds the rows from every page loaded since the last reset; the adapter is given this same
     * list.
     */
    List<BillCensorInfo.DataBean.ListBean> listBeans = new ArrayList<>();

    @Override
    protected int setView() {
        return R.layout.g_fragment_comm;
    }

    @Override
    protected void init(View rootView) {
        ll_data_state = rootView.findViewById(R.id.ll_data_state);
        // Tapping the empty or error view retries from page 1.
        ll_data_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
        refreshLayout = rootView.findViewById(R.id.refreshlayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity).setDrawableSize(20));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and clears the rows before the request, so the
                // reply replaces the list instead of appending to it; no loading dialog is shown
                // because the header shows progress.
                isRefresh = true;
                currentPage = 1;
                listBeans.clear();
                BillCensorReq req = new BillCensorReq();
                BillCensorReq.PageParamBean bean = new BillCensorReq.PageParamBean();
                bean.setCurrentPage(currentPage);
                bean.setPageSize(10);
                req.setPageParam(bean);
                // The filters are the same fixed values as in initData and load-more; only the
                // page number differs between the three requests.
                req.setBillIsDeleted(1);
                req.setClbCensorState("");
                // The title search is read from PublicData on every request, so a search set
                // through onActivityResult carries over to later pages.
                req.setBillTitle(PublicData.getInstance().getBillCensorSearch());
                billCensorTaskPersenter.billCensorTask(req);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Loading ends once the last page is shown. Otherwise the next page is requested.
                if (currentPage >= totalPage) {
                    // For example, with totalPage 3 and currentPage 3, the footer shows no more
                    // data and no request goes out.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                isLoadmore = true;
                currentPage++;
                BillCensorReq req = new BillCensorReq();
                BillCensorReq.PageParamBean bean = new BillCensorReq.PageParamBean();
                bean.setCurrentPage(currentPage);
                bean.setPageSize(10);
                req.setPageParam(bean);
                req.setBillIsDeleted(1);
                req.setClbCensorState("");
                req.setBillTitle(PublicData.getInstance().getBillCensorSearch());
                billCensorTaskPersenter.billCensorTask(req);
            }
        });
        swipeRecyclerView = rootView.findViewById(R.id.swipe_rv);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        swipeRecyclerView.addItemDecoration(new RecyclerViewDivider(mActivity, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mActivity, R.color.color_F5F5F5)));
        // The presenter is created last; the listeners above use it only when they fire, which is
        // after init returns.
        billCensorTaskPersenter = new BillCensorTaskPersenter(this);
    }

    @Override
    public void initData() {
        // Clears any no-more-data state left by an earlier load-more, so the footer works again
        // after a reload.
        refreshLayout.setNoMoreData(false);
        currentPage = 1;
        listBeans.clear();
        // The loading dialog is created once and reused for later reloads.
        if (dialog == null) {
            dialog = new RotateDialog(mActivity);
        }
        dialog.show();
        BillCensorReq req = new BillCensorReq();
        BillCensorReq.PageParamBean bean = new BillCensorReq.PageParamBean();
        bean.setCurrentPage(currentPage);
        bean.setPageSize(10);
        req.setPageParam(bean);
        req.setBillIsDeleted(1);
        req.setClbCensorState("");
        req.setBillTitle(PublicData.getInstance().getBillCensorSearch());
        billCensorTaskPersenter.billCensorTask(req);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1005 returns a new search text, which is stored in PublicData before the reload;
        // with no data, the list stays as it is.
        if (requestCode == 1005 && resultCode == 1005) {
            if (data == null) {
                return;
            }
            PublicData.getInstance().setBillCensorSearch(data.getStringExtra("search"));
            initData();
        }
        // A 1001 result reloads from page 1 with the current search.
        if (requestCode == 1001 && resultCode == 1001) {
            initData();
        }
    }

    private void notifyData(List<BillCensorInfo.DataBean.ListBean> listBeans) {
        refreshLayout.setVisibility(View.VISIBLE);
        ll_data_state.setVisibility(View.GONE);
        // The first non-empty reply creates the adapter over listBeans; later replies pass the
        // same list through setDatas.
        if (adapter == null) {
            adapter = new BillCensorTaskAdapter(mActivity, listBeans,R.layout.n_item_bill);
            swipeRecyclerView.setAdapter(adapter);
        } else {
            adapter.setDatas(listBeans);
        }
    }

    @Override
    public void billCensorTaskSuccess(BillCensorInfo info) {
        // A missing or empty list shows the empty-state view instead of the list, and totalPage is
        // updated only when rows arrive.
        if (info.getData() == null || info.getData().getList() == null) {
            refreshLayout.setVisibility(View.GONE);
            ll_data_state.setVisibility(View.VISIBLE);
        }else {
            if (info.getData().getList().size() == 0) {
                refreshLayout.setVisibility(View.GONE);
                ll_data_state.setVisibility(View.VISIBLE);
            }else {
                totalPage=info.getData().getTotalPage();
                // Rows are appended, and only reloads clear them first, so loading page 2 adds to
                // page 1, for example 10 plus 10 rows shown.
                listBeans.addAll(info.getData().getList());
                notifyData(listBeans);
            }
        }
        if (isRefresh) {
            refreshLayout.finishRefresh(true);
        }
        if (isLoadmore) {
            refreshLayout.finishLoadMore(true);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void billCensoeTaskFail() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (isRefresh) {
            refreshLayout.finishRefresh();
        }
        if (isLoadmore) {
            refreshLayout.finishLoadMore();
            // A failed load-more with rows already shown keeps the list and steps currentPage
            // back, so the next pull asks for the same page again; for example, a failed page 3
            // leaves currentPage at 2.
            if (!listBeans.isEmpty()) {
                currentPage--;
                return;
            }
        }
        // Any other failure, or a load-more with no rows yet, shows the empty-state view, which
        // can be tapped to retry.
        refreshLayout.setVisibility(View.GONE);
        ll_data_state.setVisibility(View.VISIBLE);

    }
}
