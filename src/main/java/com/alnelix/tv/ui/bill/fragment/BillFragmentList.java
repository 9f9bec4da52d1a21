/*
 * Shows one state's bills as a paged list. Every request goes through BillPresenter.getBillByPage,
 * and this class is the presenter's BillListenter, so the outcome returns on billByPageSuccess or
 * billFail. Pages of 10 rows build up in listBeans, and currentPage and totalPage decide what a
 * pull-up asks for next. A pull-down or initData clears the list and starts again from page 1.
 * init must run before initData because it creates the presenter and reads billState; initData
 * does nothing while billState is null. Every request carries the search title held in PublicData,
 * and onActivityResult can change that title and reload.
 */
package com.alnelix.tv.ui.bill.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.alnelix.R;
import com.alnelix.common.util.PublicData;
import com.alnelix.tv.ui.bill.adapter.BillAdapter;
import com.alnelix.tv.ui.bill.model.BillInfo;
import com.alnelix.tv.ui.bill.model.BillReq;
import com.alnelix.tv.ui.bill.presenter.BillListenter;
import com.alnelix.tv.ui.bill.presenter.BillPresenter;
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

public class BillFragmentList extends LazyFragment implements BillListenter {

    private LinearLayout ll_data_state;
    private SwipeRecyclerView swipeRecyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Holds the rows of every page loaded since the last reset and is cleared before each page-1
     * request. The same list object is handed to the adapter each time.
     */
    List<BillInfo.DataBean.ListBean> listBeans = new ArrayList<>();
    private BillAdapter adapter;
    private BillPresenter billPresenter;
    /**
     * Set when a pull-down or pull-up starts, so the callbacks know which refresh-layout animation
     * to finish.
     */
    private boolean isRefresh, isLoadmore;
    /**
     * The last page requested, counting from 1. Load-more advances it before sending, and a failed
     * load-more steps it back.
     */
    private int currentPage;
    /**
     * The page count from the last non-empty response; it is 0 until one arrives.
     */
    private int totalPage;
    private RotateDialog dialog;
    /**
     * The state code from the arguments. With no arguments it stays null and initData loads
     * nothing.
     */
    private String billState;

    @Override
    protected int setView() {
        return R.layout.g_fragment_comm;
    }

    @Override
    protected void init(View v) {
        ll_data_state = v.findViewById(R.id.ll_data_state);
        // Tapping the empty or failure view retries from page 1.
        ll_data_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        refreshLayout = (SmartRefreshLayout) v.findViewById(R.id.refreshlayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity).setDrawableSize(20));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                // A pull-down drops the old rows before its request, so the appended response
                // replaces the list rather than extending it.
                currentPage = 1;
                listBeans.clear();
                BillReq billReq = new BillReq();
                BillReq.PageParamBean pageParamBean = new BillReq.PageParamBean();
                pageParamBean.setCurrentPage(currentPage);
                pageParamBean.setPageSize(10);
                billReq.setPageParam(pageParamBean);
                billReq.setBillState(billState);
                billReq.setBillIsDeleted(1);
                billReq.setBillTitle( PublicData.getInstance().getBillSearch());
                billPresenter.getBillByPage(billReq);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With totalPage 3, a currentPage of 3 ends paging with no-more-data, while a
                // currentPage of 2 moves to 3 and requests page 3. totalPage is 0 until rows
                // arrive, so any pull-up before that stops here.
                if (totalPage == 1 || currentPage >= totalPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    isLoadmore = true;
                    currentPage++;
                    BillReq billReq = new BillReq();
                    BillReq.PageParamBean pageParamBean = new BillReq.PageParamBean();
                    pageParamBean.setCurrentPage(currentPage);
                    pageParamBean.setPageSize(10);
                    billReq.setPageParam(pageParamBean);
                    billReq.setBillState(billState);
                    billReq.setBillIsDeleted(1);
                    billReq.setBillTitle( PublicData.getInstance().getBillSearch());
                    billPresenter.getBillByPage(billReq);
                }
            }
        });

        swipeRecyclerView = v.findViewById(R.id.swipe_rv);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        swipeRecyclerView.addItemDecoration(new RecyclerViewDivider(mActivity, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mActivity, R.color.color_F5F5F5)));
        billPresenter = new BillPresenter(this);
        // With no arguments billState stays null, and the guard in initData then blocks loading.
        if (getArguments() != null) {
            billState = getArguments().getString("billState");
        }
    }

    @Override
    public void initData() {
        if (billState != null) {
            // Clears any earlier no-more-data footer, so pull-up works again after a reload.
            refreshLayout.setNoMoreData(false);
            currentPage = 1;
            listBeans.clear();
            // A single loading dialog is created on first use and reused; both callbacks dismiss
            // it.
            if (dialog == null) dialog = new RotateDialog(mActivity);
            dialog.show();
            // This is the same request a pull-down sends: page size 10, billIsDeleted 1 and the
            // stored search title.
            BillReq billReq = new BillReq();
            BillReq.PageParamBean pageParamBean = new BillReq.PageParamBean();
            pageParamBean.setCurrentPage(currentPage);
            pageParamBean.setPageSize(10);
            billReq.setPageParam(pageParamBean);
            billReq.setBillState(billState);
            billReq.setBillIsDeleted(1);
            billReq.setBillTitle( PublicData.getInstance().getBillSearch());
            billPresenter.getBillByPage(billReq);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //搜索
        if (requestCode == 1005 && resultCode == 1005) {
            if (data == null) return;
            // The search text is stored in PublicData before the reload, so this request and later
            // ones read it back when they are built.
            PublicData.getInstance().setBillSearch(data.getStringExtra("search"));
            initData();
        }
        if (requestCode == 1001 && resultCode == 1001) {
            initData();
        }
    }

    /**
     * 刷新列表
     */
    private void notifyData(List<BillInfo.DataBean.ListBean> billInfoBeans) {
        refreshLayout.setVisibility(View.VISIBLE);
        ll_data_state.setVisibility(View.GONE);
        // The adapter is built on the first non-empty result. Later calls pass it the list through
        // setDatas.
        if (adapter == null) {
            adapter = new BillAdapter(mActivity, billInfoBeans, R.layout.n_item_bill);
            swipeRecyclerView.setAdapter(adapter);
        } else {
            adapter.setDatas(billInfoBeans);
        }
    }

    @Override
    public void billByPageSuccess(BillInfo billInfo) {
        // A null data block, a null list or zero rows all show the state view and leave totalPage
        // and listBeans as they were.
        if (billInfo.getData() == null || billInfo.getData().getList() == null || billInfo.getData().getList().size() == 0) {
            refreshLayout.setVisibility(View.GONE);
            ll_data_state.setVisibility(View.VISIBLE);
        } else {
            totalPage = billInfo.getData().getTotalPage();
            // For example, page 1 with 10 rows and then page 2 with 4 rows leaves 14 rows in
            // listBeans.
            listBeans.addAll(billInfo.getData().getList());
            notifyData(listBeans);
        }
        if (isRefresh) {
            refreshLayout.finishRefresh(true);
        }
        if (isLoadmore) {
            refreshLayout.finishLoadMore(true);
        }
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void billFail() {
        if (dialog != null) dialog.dismiss();
        if (isRefresh) {
            refreshLayout.finishRefresh();
        }
        if (isLoadmore) {
            refreshLayout.finishLoadMore();
            if (!listBeans.isEmpty()) {
                // Steps back so the failed page is requested again. If the move from 2 to 3 fails,
                // currentPage returns to 2 and the next pull-up asks for page 3 again.
                currentPage--;
                return;
            }
        }
        // A failed load-more keeps the loaded rows; any other failure hides the list. Tapping the
        // state view then runs initData.
        refreshLayout.setVisibility(View.GONE);
        ll_data_state.setVisibility(View.VISIBLE);
    }
}
