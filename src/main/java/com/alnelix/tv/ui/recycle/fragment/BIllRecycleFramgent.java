/*
 * Shows the bill recycle bin as a paged list with pull-to-refresh and load-more, and lets the user
 * empty it. init wires the views and creates both presenters. initData, the refresh gesture and
 * the load-more gesture each build a page request and hand it to BillPresenter. Its callbacks,
 * billByPageSuccess or billFail, append rows, finish the matching indicator and switch between the
 * list and the state view. currentPage, totalPage and the isRefresh and isLoadmore flags carry
 * paging state between the gestures and the callbacks. Emptying goes through ClearBillPersenter
 * after a confirmation dialog, and success reloads the list from page 1.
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
import com.alnelix.common.util.ToastUtil;
import com.alnelix.tv.ui.bill.model.BillInfo;
import com.alnelix.tv.ui.bill.model.BillReq;
import com.alnelix.tv.ui.bill.presenter.BillListenter;
import com.alnelix.tv.ui.bill.presenter.BillPresenter;
import com.alnelix.tv.ui.recycle.adapter.BillReycleAdapter;
import com.alnelix.tv.ui.recycle.presenter.ClearBillListener;
import com.alnelix.tv.ui.recycle.presenter.ClearBillPersenter;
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

public class BIllRecycleFramgent extends LazyFragment implements BillListenter, ClearBillListener {

    private BillPresenter billPresenter;
    /**
     * Page last requested, starting at 1. Load-more advances it, and a failed load-more steps it
     * back.
     */
    private int currentPage;
    /**
     * Set by the refresh gesture so that the response callbacks know to finish the refresh
     * indicator.
     */
    private boolean isRefresh;
    /**
     * Set by the load-more gesture so that the response callbacks know to finish the load-more
     * footer.
     */
    private boolean isLoadmore;
    private SwipeRecyclerView swipeRecyclerView;
    /**
     * Rows of every page loaded so far, in page order. This same list is what notifyData passes to
     * the adapter.
     */
    private List<BillInfo.DataBean.ListBean> listBeans = new ArrayList<>();
    private BillReycleAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * State view shown instead of the list when a page comes back empty or a load fails. Tapping
     * it reloads from page 1.
     */
    private LinearLayout ll_data_state;
    /**
     * Page count from the last response that had rows. It stays 0 until such a response arrives.
     */
    private int totalPage;
    /**
     * Loading dialog, created on the first initData and reused afterwards.
     */
    private RotateDialog dialog;

    private ClearBillPersenter clearBillPersenter;

    @Override
    protected int setView() {
        return R.layout.g_fragment_comm;
    }

    /**
     * Must run before initData, because initData uses refreshLayout and billPresenter, and both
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
                // A refresh restarts at page 1 and drops the old rows before sending the request,
                // so the response replaces the list instead of extending it.
                currentPage = 1;
                listBeans.clear();
                // This request is built the same way here, in onLoadMore and in initData, apart
                // from the page number. Change all three together.
                BillReq req = new BillReq();
                BillReq.PageParamBean params = new BillReq.PageParamBean();
                params.setCurrentPage(currentPage);
                req.setPageParam(params);
                req.setBillState("");
                req.setBillIsDeleted(0);
                billPresenter.getBillByPage(req);
            }
        });

        //加载更多响应
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Stops paging once the last page reported by the server has been loaded.
                // Otherwise the next page is requested.
                if (currentPage >= totalPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                } else {

                    isLoadmore = true;
                    currentPage = currentPage + 1;
                    BillReq req = new BillReq();
                    BillReq.PageParamBean params = new BillReq.PageParamBean();
                    params.setCurrentPage(currentPage);
                    req.setPageParam(params);
                    req.setBillState("");
                    req.setBillIsDeleted(0);
                    billPresenter.getBillByPage(req);
                }
            }
        });
        swipeRecyclerView = (SwipeRecyclerView) view.findViewById(R.id.swipe_rv);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        //添加分隔线
        swipeRecyclerView.addItemDecoration(new RecyclerViewDivider(mActivity, LinearLayoutManager.HORIZONTAL, 1,
                ContextCompat.getColor(mActivity, R.color.color_F5F5F5)));


        billPresenter = new BillPresenter(this);
        clearBillPersenter = new ClearBillPersenter(this);

    }

    @Override
    public void initData() {
        // Clears the no-more-data state left by an earlier finishLoadMoreWithNoMoreData, so
        // load-more works again after a reload.
        refreshLayout.setNoMoreData(false);
        currentPage = 1;
        listBeans.clear();
        if (dialog == null) {
            dialog = new RotateDialog(mActivity);
        }
        dialog.show();
        BillReq req = new BillReq();
        BillReq.PageParamBean params = new BillReq.PageParamBean();
        params.setCurrentPage(currentPage);
        req.setPageParam(params);
        req.setBillState("");
        req.setBillIsDeleted(0);
        billPresenter.getBillByPage(req);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the request code and the result code must match. RecycleFragment forwards 1001 and
        // 1012 here with null data. A 1001 reloads the list, and a 1012 asks for confirmation
        // before emptying the bin.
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
                            // The bin is cleared only after the user confirms. The result comes
                            // back through clearBillSuccess or clearBillFail.
                            clearBillPersenter.clearBill();
                            dialog.dismiss();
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
    public void billByPageSuccess(BillInfo info) {
        // A null data object, a null list or an empty list all count as no rows. In each case the
        // list is hidden and the state view shown, whatever was loaded before.
        if (info.getData() == null || info.getData().getList() == null || info.getData().getList().size() == 0) {
            refreshLayout.setVisibility(View.GONE);
            ll_data_state.setVisibility(View.VISIBLE);
        } else {
            // totalPage is updated only here, so it keeps its last value when a page comes back
            // empty.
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
        // Null until initData first creates it.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void billFail() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (isRefresh) {
            refreshLayout.finishRefresh();
        }
        if (isLoadmore) {
            refreshLayout.finishLoadMore();
            // Example: loading page 3 fails while rows are already shown, so currentPage goes back
            // to 2. The rows stay visible, and the next pull asks for page 3 again.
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

    private void notifyData(List<BillInfo.DataBean.ListBean> list) {
        refreshLayout.setVisibility(View.VISIBLE);
        ll_data_state.setVisibility(View.GONE);
        // The adapter is built once, with the list and the item layout. Later calls hand it the
        // list through setDatas.
        if (adapter == null) {
            adapter = new BillReycleAdapter(mActivity, list, R.layout.n_item_bill_recycle);
            swipeRecyclerView.setAdapter(adapter);
        } else {
            adapter.setDatas(list);
        }
    }

    @Override
    public void clearBillSuccess() {
        // After the bin is emptied, the list reloads from page 1 so the removed rows disappear.
        // The dialog is shown during that reload.
        initData();
        ToastUtil.showToastInCenter(mActivity, "清空回收站成功!");
    }

    @Override
    public void clearBillFail() {
        ToastUtil.showToastInCenter(mActivity, "清空回收站失败!");
    }
}
