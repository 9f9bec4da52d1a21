/*
 * Loads and pages a list of draft censor tasks in a lazily created fragment. init builds the
 * views, the pull-to-refresh and load-more listeners and the presenter, so it must run before
 * initData, which uses refreshLayout and the presenter. The first load, a pull-down, a load-more
 * and a return from another screen each build the same request, differing only in page number, and
 * hand it to the presenter. The presenter answers through draftCensorTaskSuccess or
 * draftCensorTaskFail, which append rows to the shared listBeans, push them to the adapter and
 * stop whatever spinner or animation started the request.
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
import com.alnelix.tv.ui.censortask.adapter.DraftCensorTaskAdapter;
import com.alnelix.tv.ui.censortask.model.DraftCensorTaskInfo;
import com.alnelix.tv.ui.censortask.model.DraftCensorTaskReq;
import com.alnelix.tv.ui.censortask.persenter.DraftCensorTaskListener;
import com.alnelix.tv.ui.censortask.persenter.DraftCensorTaskPresenter;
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

public class DraftCensorFragment extends LazyFragment implements DraftCensorTaskListener {
    private RotateDialog dialog;
    private SmartRefreshLayout refreshLayout;
    /**
     * Set by the refresh listener and read by both callbacks, so that a refresh animation is
     * finished only if one was started.
     */
    private boolean isRefresh;
    private SwipeRecyclerView swipeRecyclerView;
    private DraftCensorTaskAdapter adapter;
    private DraftCensorTaskPresenter draftCensorTaskPresenter;
    /**
     * Holds every row loaded since the last reset to page one; each success appends one page, and
     * the adapter is given this same list.
     */
    private List<DraftCensorTaskInfo.DataBean.ListBean> listBeans = new ArrayList<>();
    private LinearLayout ll_data_state;

    private boolean isLoadmore;
    /**
     * Page count from the latest non-empty reply. It stays 0 until rows arrive, so an early
     * load-more stops at once, because a currentPage of 0 or 1 is already at least 0.
     */
    private int totalPage;
    private int currentPage;

    @Override
    protected int setView() {
        return R.layout.g_fragment_comm;
    }

    @Override
    protected void init(View view) {
        ll_data_state = view.findViewById(R.id.ll_data_state);
        ll_data_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        refreshLayout = view.findViewById(R.id.refreshlayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity).setDrawableSize(20));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Rows are cleared before the request so the reply's first page replaces the old
                // rows instead of following them; no dialog is shown because the pull-down header
                // already animates.
                isRefresh = true;
                currentPage = 1;
                listBeans.clear();
                DraftCensorTaskReq req = new DraftCensorTaskReq();
                req.setCurrentPage(currentPage);
                req.setMainHeader(PublicData.getInstance().getDraftCensorSearch());
                // These filter values match initData and load-more, so every path asks for the
                // same list and only the page differs.
                req.setMainIsDeleted(1);
                req.setMainType(3);
                req.setClbCensorState("");
                req.setUserColumnIds(PublicData.getInstance().getColumn());
                draftCensorTaskPresenter.getCensorTask(req);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once the last known page is shown, paging ends here without sending a request.
                // Otherwise it moves on to the next page.
                if (currentPage >= totalPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                isLoadmore = true;
                // With totalPage 3 and currentPage 2, this requests page 3; the next pull then
                // meets the check above and stops.
                currentPage = currentPage + 1;
                DraftCensorTaskReq req = new DraftCensorTaskReq();
                req.setCurrentPage(currentPage);
                req.setMainHeader(PublicData.getInstance().getDraftCensorSearch());
                req.setMainIsDeleted(1);
                req.setMainType(3);
                req.setClbCensorState("");
                req.setUserColumnIds(PublicData.getInstance().getColumn());
                draftCensorTaskPresenter.getCensorTask(req);
            }
        });

        swipeRecyclerView = view.findViewById(R.id.swipe_rv);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        swipeRecyclerView.addItemDecoration(new RecyclerViewDivider(mActivity, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mActivity, R.color.color_F5F5F5)));

        draftCensorTaskPresenter = new DraftCensorTaskPresenter(this);
    }

    @Override
    public void initData() {
        // Clears a no-more-data state left by an earlier load-more, so paging works again after
        // the reload.
        refreshLayout.setNoMoreData(false);
        currentPage = 1;
        listBeans.clear();
        if (dialog == null){
            dialog = new RotateDialog(mActivity);
        }
        dialog.show();
        DraftCensorTaskReq req = new DraftCensorTaskReq();
        req.setCurrentPage(currentPage);
        req.setMainHeader(PublicData.getInstance().getDraftCensorSearch());
        req.setMainIsDeleted(1);
        req.setMainType(3);
        req.setClbCensorState("");
        req.setUserColumnIds(PublicData.getInstance().getColumn());
        draftCensorTaskPresenter.getCensorTask(req);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // search result
        if (requestCode == 1005 && resultCode == 1005) {
            if (data == null){
                return;
            }
            // The stored search text is read by every later request builder here, so refresh and
            // load-more keep the same filter; a null Intent returns first and keeps the previous
            // search.
            PublicData.getInstance().setDraftCensorSearch(data.getStringExtra("search"));
            initData();
        }
        if (requestCode == 1001 && resultCode == 1001){
            initData();
        }
    }

    private void notifyData(List<DraftCensorTaskInfo.DataBean.ListBean> listBeans) {
        refreshLayout.setVisibility(View.VISIBLE);
        ll_data_state.setVisibility(View.GONE);
        // The adapter is built once around listBeans; later calls pass the same list through
        // setDatas, so the view shows every row appended so far.
        if (adapter == null) {
            adapter = new DraftCensorTaskAdapter(mActivity, listBeans, R.layout.n_item_draft_comm);
            swipeRecyclerView.setAdapter(adapter);
        } else {
            adapter.setDatas(listBeans);
        }
    }

    @Override
    public void draftCensorTaskSuccess(DraftCensorTaskInfo info) {
        // A missing data block, a missing list and an empty list all count as empty and show the
        // state view, whatever request produced the reply; totalPage then keeps its old value.
        if (info.getData() == null || info.getData().getList() == null || info.getData().getList().size() == 0) {
            refreshLayout.setVisibility(View.GONE);
            ll_data_state.setVisibility(View.VISIBLE);
        } else {
            totalPage = info.getData().getTotalPage();
            listBeans.addAll(info.getData().getList());
            notifyData(listBeans);
        }
        // Each flag finishes only the animation its listener started; the dialog is closed either
        // way, since only initData shows it.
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
    public void draftCensorTaskFail() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (isRefresh) {
            refreshLayout.finishRefresh();
        }
        if (isLoadmore){
            refreshLayout.finishLoadMore();
            // With rows on screen, the page number steps back so the next load-more asks for the
            // same page again; for example, a failed request for page 3 leaves currentPage at 2.
            // With no rows, control falls through to the state view.
            if (!listBeans.isEmpty()) {
                currentPage--;
                return;
            }
        }
        // A failed load-more keeps the loaded rows; any other failure swaps the list for the
        // state view, and tapping that view retries from page one.
        refreshLayout.setVisibility(View.GONE);
        ll_data_state.setVisibility(View.VISIBLE);
    }
}
