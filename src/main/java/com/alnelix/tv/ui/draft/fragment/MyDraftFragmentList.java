/*
 * Shows the drafts for one status tab as a paged list with pull-to-refresh and load-more, fetched
 * through NewsManuscriptByPagePresenter, which answers through newsByPageSuccess or
 * newsByPageFail. It follows the same flow as AllDraftFragmentList, but every request sends
 * resource type "1" and takes its search text from PublicData's getMySearch. init wires the views,
 * creates the presenter and reads mainStatu from the arguments. initData and the two listeners
 * build the same NewsReq and differ only in page number, and rows accumulate in listBeans for the
 * adapter.
 */
package com.alnelix.tv.ui.draft.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.alnelix.R;
import com.alnelix.common.entity.presenter.AuditTaskPresenter;
import com.alnelix.common.entity.presenter.ManuscriptByPagePresenter;
import com.alnelix.common.util.PublicData;
import com.alnelix.tv.main.model.NewsByPageInfo;
import com.alnelix.tv.main.model.NewsReq;
import com.alnelix.tv.main.presenter.NewsManuscriptByPageListener;
import com.alnelix.tv.main.presenter.NewsManuscriptByPagePresenter;
import com.alnelix.tv.ui.draft.adapter.DraftAdapter;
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

public class MyDraftFragmentList extends LazyFragment implements NewsManuscriptByPageListener {
    private SmartRefreshLayout refreshLayout;
    private SwipeRecyclerView swipeRecyclerView;
    private LinearLayout ll_data_state;
    /**
     * One-based; every full reload sets it to 1, and load-more increments it before sending.
     */
    private int currentPage;
    private String mainStatu;
    private boolean isLoadmore;
    private boolean isRefresh;
    private RotateDialog dialog;
    /**
     * Stays 0 until a successful response with rows arrives, so until then the load-more check
     * treats the list as complete.
     */
    private int totalPage;
    private DraftAdapter adapter;
    private NewsManuscriptByPagePresenter newsManuscriptByPagePresenter;
    /**
     * Keeps the last search extra received; the requests read their search text from PublicData
     * instead.
     */
    private String search = "";
    private AuditTaskPresenter auditTaskPresenter;
    private ManuscriptByPagePresenter manuscriptByPagePresenter;

    private List<NewsByPageInfo.DataBean.ListBean> listBeans = new ArrayList<>();

    @Override
    protected int setView() {
        return R.layout.g_fragment_comm;
    }

    @Override
    protected void init(View view) {
        ll_data_state = view.findViewById(R.id.ll_data_state);
        // Tapping the empty-state view reloads the first page and shows the loading dialog.
        ll_data_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshlayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity).setDrawableSize(20));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                isRefresh = true;
                currentPage = 1;
                // Emptied before the request so the new first page replaces the old rows instead
                // of following them.
                listBeans.clear();
                NewsReq newsReq = new NewsReq();
                newsReq.setCurrentPage(currentPage);
                // Read on each request, so a search saved by onActivityResult in this or another
                // instance applies here.
                newsReq.setMainHeader(PublicData.getInstance().getMySearch());
                newsReq.setMainIsDeleted(1);
                newsReq.setMainType(3);
                newsReq.setResourceType("1");
                newsReq.setMainStatus(mainStatu);
                newsReq.setServiceStatus("phone");
                newsReq.setUserColumnIds(PublicData.getInstance().getColumn());
                newsReq.setAllColumnIds(PublicData.getInstance().getAllColumn());
                newsManuscriptByPagePresenter.newsByPage(newsReq);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: with totalPage 4 and currentPage 4 this stops; with totalPage still 0
                // before any successful response, page 1 >= 0 stops as well. Nothing is sent, and
                // currentPage keeps its value.
                if (totalPage == 1 || currentPage >= totalPage) {
                    refreshlayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                    return;
                }
                isLoadmore = true;
                // Advanced before sending; on failure with rows shown, newsByPageFail moves it
                // back.
                currentPage++;
                NewsReq newsReq = new NewsReq();
                newsReq.setCurrentPage(currentPage);
                newsReq.setMainHeader(PublicData.getInstance().getMySearch());
                newsReq.setMainIsDeleted(1);
                newsReq.setMainType(3);
                newsReq.setResourceType("1");
                newsReq.setMainStatus(mainStatu);
                newsReq.setServiceStatus("phone");
                newsReq.setUserColumnIds(PublicData.getInstance().getColumn());
                newsReq.setAllColumnIds(PublicData.getInstance().getAllColumn());
                newsManuscriptByPagePresenter.newsByPage(newsReq);
            }
        });
        swipeRecyclerView = (SwipeRecyclerView) view.findViewById(R.id.swipe_rv);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        swipeRecyclerView.addItemDecoration(new RecyclerViewDivider(
                mActivity, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mActivity, R.color.color_F5F5F5)));
        // This fragment is the presenter's listener, so results come back through
        // newsByPageSuccess and newsByPageFail.
        newsManuscriptByPagePresenter = new NewsManuscriptByPagePresenter(this);

        // If no arguments were set, mainStatu stays null and initData sends nothing.
        if (getArguments() != null) {
            mainStatu = getArguments().getString("mainStatu");
        }


    }

    @Override
    public void initData() {
        if (mainStatu != null) {
            // Undoes an earlier finishLoadMoreWithNoMoreData, so load-more works again after a
            // reload.
            refreshLayout.setNoMoreData(false);
            currentPage = 1;
            listBeans.clear();
            // The dialog is created once, on first use, and shown again on each reload.
            if(dialog==null){
                dialog = new RotateDialog(mActivity);
            }
            dialog.show();
            NewsReq newsReq = new NewsReq();
            newsReq.setCurrentPage(currentPage);
            newsReq.setMainHeader(PublicData.getInstance().getMySearch());
            newsReq.setMainIsDeleted(1);
            newsReq.setMainType(3);
            newsReq.setResourceType("1");
            newsReq.setMainStatus(mainStatu);
            newsReq.setServiceStatus("phone");
            newsReq.setUserColumnIds(PublicData.getInstance().getColumn());
            newsReq.setAllColumnIds(PublicData.getInstance().getAllColumn());
            newsManuscriptByPagePresenter.newsByPage(newsReq);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1005 && resultCode == 1005) {
            if (data == null) {
                return;
            }
            // The search text goes into PublicData before initData, so this reload and every later
            // refresh or load-more use it.
            PublicData.getInstance().setMySearch(data.getStringExtra("search"));
            search = data.getStringExtra("search");
            initData();
        }
        if(requestCode == 1001 && resultCode == 1001){
            initData();
        }

    }


    @Override
    public void newsByPageSuccess(NewsByPageInfo data) {
        // A page with rows is appended and updates totalPage; a response with no rows shows the
        // empty-state view and keeps the old totalPage.
        if (data.getData() != null && data.getData().getList() != null && data.getData().getList().size() != 0) {
            totalPage = data.getData().getTotalPage();
            listBeans.addAll(data.getData().getList());
            notifyData(listBeans);
        } else {
            //显示空数据页面
            refreshLayout.setVisibility(View.GONE);
            ll_data_state.setVisibility(View.VISIBLE);
        }

        if (isRefresh) {
            refreshLayout.finishRefresh(true);//刷新成功
        }
        if (isLoadmore) {
            refreshLayout.finishLoadMore(true);//加载成功
        }
        // The null check covers responses that arrive before initData has ever created the dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void newsByPageFail() {
        //显示空数据页面
        if (dialog != null) {
            dialog.dismiss();
        }
        if (isRefresh) {
            refreshLayout.finishRefresh();
        }
        if (isLoadmore) {
            // Stops the footer animation whether or not the page gets rewound below.
            refreshLayout.finishLoadMore();
        }
        if (isLoadmore && !listBeans.isEmpty()) {
            // Rows already shown stay visible; the next pull requests the same page again.
            currentPage--;
            return;
        }
        // Reached by every failure except a load-more with rows already shown.
        refreshLayout.setVisibility(View.GONE);
        ll_data_state.setVisibility(View.VISIBLE);
    }

    /**
     * The argument is the listBeans field; the first call builds the adapter on that list, and
     * later calls pass it through setDatas.
     */
    private void notifyData(List<NewsByPageInfo.DataBean.ListBean> listBeans) {
        refreshLayout.setVisibility(View.VISIBLE);
        ll_data_state.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new DraftAdapter(mActivity, listBeans, R.layout.n_item_draft_comm);
            swipeRecyclerView.setAdapter(adapter);
        } else {
            adapter.setDatas(listBeans);
        }
    }
}
