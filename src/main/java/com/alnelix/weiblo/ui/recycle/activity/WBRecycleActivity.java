/*
 * Shows the server's paged list of recycled manuscripts, requested through
 * ManuscriptByPagePresenter, whose results arrive in manuscriptByPageComplete or
 * manuscriptByPageFail. The first load, pull-to-refresh and load-more send the same query map,
 * which differs only in currentPage. The isRefresh and isLoadmore flags tell the callbacks which
 * request is finishing, and both callbacks clear them. Pages build up in infoList, which is handed
 * to the adapter. Tapping the state view or calling refresh() repeats the first-page load with the
 * loading dialog.
 */
package com.alnelix.weiblo.ui.recycle.activity;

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
import com.alnelix.weiblo.ui.recycle.adapter.WBRecycleAdapter;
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
 * 微博回收站
 */
public class WBRecycleActivity extends BaseActivity implements
        ManuscriptByPageListener, View.OnClickListener {
    private SwipeRecyclerView swipe_rv;
    private WBRecycleAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private ImageView back;
    private ManuscriptByPagePresenter manuscriptByPagePresenter;
    private RotateDialog dialog;
    private LinearLayout ll_data_state;
    /**
     * This list is passed by reference to the adapter, which then holds the same list that the
     * callbacks clear and append to.
     */
    private List<ManuscriptByPageInfo.DataBean.ListBean> infoList = new ArrayList<>();
    /**
     * It is set only from non-empty responses, so it stays 0 until the first page arrives.
     */
    private int totalPage;//总页数
    /**
     * The last page requested; it is reset to 1 when page-one results arrive and raised before
     * each load-more request.
     */
    private int page;
    private boolean isLoadmore;
    private boolean isRefresh;// 是否正在刷新

    @Override
    protected int setLayoutId() {
        return R.layout.g_activity_recycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshlayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setDrawableSize(20));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The flag is set before the request so the callback clears the old rows and ends
                // the refresh animation.
                isRefresh = true;
                // Clears an earlier no-more-data state so load-more works again after a refresh.
                refreshlayout.setNoMoreData(false);
                Map<String, String> map = new HashMap<>();
                map.put("currentPage", "1");
                map.put("mainType", "2");
                map.put("mainIsDeleted", "0");
                map.put("resourceType", "1");
                map.put("serviceStatus", "phone");
                map.put("userColumnIds", PublicData.getInstance().getColumn());
                map.put("allColumnIds", PublicData.getInstance().getAllColumn());
                manuscriptByPagePresenter.getRecycleManuscriptByPage(map);
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A single page ends load-more without a request; while totalPage is still 0, page
                // goes from 0 to 1 and page one is requested.
                if (totalPage == 1) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    isLoadmore = true;
                    // For example, after the first load page is 1 and totalPage is 3, so load-more
                    // requests page 2 and then page 3.
                    page++;
                    Map<String, String> map = new HashMap<>();
                    map.put("currentPage", "" + page);
                    map.put("mainType", "2");
                    map.put("mainIsDeleted", "0");
                    map.put("resourceType", "1");
                    map.put("serviceStatus", "phone");
                    map.put("userColumnIds", PublicData.getInstance().getColumn());
                    map.put("allColumnIds", PublicData.getInstance().getAllColumn());
                    manuscriptByPagePresenter.getRecycleManuscriptByPage(map);
                }
            }
        });

        swipe_rv = (SwipeRecyclerView) findViewById(R.id.swipe_rv);
        swipe_rv.setLayoutManager(new LinearLayoutManager(this));
        //添加分割线
        swipe_rv.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.color_F5F5F5)));
        ll_data_state = (LinearLayout) findViewById(R.id.ll_data_state);
        ll_data_state.setOnClickListener(this);
        manuscriptByPagePresenter = new ManuscriptByPagePresenter(this);
        initData();

    }

    private void initData() {
        if (dialog == null) {
            dialog = new RotateDialog(this);
        }
        dialog.show();

        Map<String, String> map = new HashMap<>();
        map.put("currentPage", "1");
        map.put("mainType", "2");
        map.put("mainIsDeleted", "0");
        map.put("resourceType", "1");
        map.put("serviceStatus", "phone");
        map.put("userColumnIds", PublicData.getInstance().getColumn());
        map.put("allColumnIds", PublicData.getInstance().getAllColumn());
        manuscriptByPagePresenter.getRecycleManuscriptByPage(map);
    }

    /**
     * Handles every response; the flags alone tell which request it answers, since the response is
     * not matched to a request.
     */
    @Override
    public void manuscriptByPageComplete(ManuscriptByPageInfo manuscriptByPage) {
        // A missing or empty list ends load-more with no more data and keeps the loaded list. On any
        // other request it hides the list and shows the state view.
        if (manuscriptByPage.getData() != null && manuscriptByPage.getData().getList() != null
                && manuscriptByPage.getData().getList().size() != 0) {
            totalPage = manuscriptByPage.getData().getTotalPage();
            int currentPage = manuscriptByPage.getData().getCurrentPage();
            // With neither flag set the response comes from initData, so earlier rows are dropped
            // and paging restarts at 1.
            if (!isRefresh && !isLoadmore) {//首次加载或重新请求
                page = 1;
                infoList.clear();
            }
            if (isLoadmore) {
                // Continuing the example, a response with currentPage 3 and totalPage 3 ends
                // load-more with no more data.
                if (currentPage >= totalPage) {
                    //已到最后一页
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
            // On refresh the list is cleared before the append, so page one replaces everything
            // shown.
            if (isRefresh) {
                refreshLayout.finishRefresh();
                page = 1;
                infoList.clear();
            }
            if(manuscriptByPage.getData()!=null&&manuscriptByPage.getData().getList()!=null){
                infoList.addAll(manuscriptByPage.getData().getList());
            }
            // Shows the list view and pushes the accumulated rows to the adapter.
            notifyData(infoList);
        } else {
            if (isLoadmore) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.setVisibility(View.GONE);
                ll_data_state.setVisibility(View.VISIBLE);
            }
        }
        // The dialog is shown only by initData but is dismissed after every response.
        if (dialog != null) {
            dialog.dismiss();
        }
        // The flags are cleared so the next response without a flag is treated as a fresh first
        // load.
        isLoadmore = false;
        isRefresh = false;


    }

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
        // Any failure, including a failed load-more, hides the list and shows the state view,
        // which can be tapped to retry.
        refreshLayout.setVisibility(View.GONE);
        ll_data_state.setVisibility(View.VISIBLE);
    }

    /**
     * 找到数据
     *
     * @param infoList
     */
    private void notifyData(List<ManuscriptByPageInfo.DataBean.ListBean> infoList) {
        refreshLayout.setVisibility(View.VISIBLE);
        ll_data_state.setVisibility(View.GONE);
        // The adapter is built once; after that, setDatas receives the same infoList reference
        // each time.
        if(adapter==null){
            adapter = new WBRecycleAdapter(this, infoList,
                    R.layout.wb_item_comm);
            swipe_rv.setAdapter(adapter);
        }
        else{
            adapter.setDatas(infoList);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
        // The state view is handled outside the switch; tapping it repeats the first-page load.
        if (v.getId() == R.id.ll_data_state) {
            initData();
        }
    }

    /**
     * @Describe 重新请求该界面的数据
     */
    public void refresh() {
        // Because no flag is set, the response is handled as a fresh load that replaces the list.
        initData();
    }
}
