/*
 * Shows a paged list of recycled manuscripts with pull-to-refresh and load-more. Three entry
 * points send the same query through the presenter: initData for the first load or a retry, the
 * refresh listener for page 1, and the load-more listener for the next page. The flags isRefresh
 * and isLoadmore record which request is pending. manuscriptByPageComplete or manuscriptByPageFail
 * reads them to decide whether to replace or append rows and how to end the refresh widget, then
 * clears them. Rows live in infoList, which notifyData hands to the adapter.
 */
package com.alnelix.release.ui.recycle.activity;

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
import com.alnelix.release.ui.recycle.adapter.TGRecycleAdapter;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TGRecycleActivity extends BaseActivity implements ManuscriptByPageListener, View.OnClickListener {

    private ManuscriptByPagePresenter manuscriptByPagePresenter;
    private SwipeRecyclerView swipe_rv;
    private TGRecycleAdapter adapter;
    private RotateDialog dialog;
    private ImageView back;
    private LinearLayout ll_data_state;
    /**
     * Last page number requested; reset to 1 after an initial load or refresh and incremented
     * before each load-more request.
     */
    private int page;
    /**
     * Total page count from the last non-empty response; a value of 1 makes load-more end at once
     * without a request.
     */
    private int totalPage;
    private SmartRefreshLayout refreshLayout;
    /**
     * Holds all rows shown so far; load-more appends to it, while refresh and initial loads clear
     * it before adding.
     */
    private List<ManuscriptByPageInfo.DataBean.ListBean> infoList = new ArrayList<>();
    private boolean isRefresh;
    private boolean isLoadmore;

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
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Set before the request so the response callback clears the old rows only once
                // the new data arrives.
                isRefresh = true;
                // Re-enables load-more that an earlier last-page response disabled.
                refreshLayout.setNoMoreData(false);
                Map<String, String> params = new HashMap<>();
                params.put("currentPage", "1");
                params.put("mainType", "4");
                params.put("mainIsDeleted", "0");
                params.put("resourceType", "1");
                params.put("serviceStatus", "phone");
                params.put("userColumnIds", PublicData.getInstance().getColumn());
                params.put("allColumnIds", PublicData.getInstance().getAllColumn());
                manuscriptByPagePresenter.getRecycleManuscriptByPage(params);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (totalPage == 1) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                isLoadmore = true;
                // The page is advanced before the request, and the response is then appended to
                // infoList.
                page++;
                Map<String, String> params = new HashMap<>();
                params.put("currentPage", page + "");
                params.put("mainType", "4");
                params.put("mainIsDeleted", "0");
                params.put("resourceType", "1");
                params.put("serviceStatus", "phone");
                params.put("userColumnIds", PublicData.getInstance().getColumn());
                params.put("allColumnIds", PublicData.getInstance().getAllColumn());
                manuscriptByPagePresenter.getRecycleManuscriptByPage(params);
            }
        });

        swipe_rv = (SwipeRecyclerView) findViewById(R.id.swipe_rv);
        swipe_rv.setLayoutManager(new LinearLayoutManager(this));
        swipe_rv.addItemDecoration(new RecyclerViewDivider(this,LinearLayoutManager.HORIZONTAL,
                1, ContextCompat.getColor(this,R.color.color_F5F5F5)));

        ll_data_state = (LinearLayout) findViewById(R.id.ll_data_state);
        ll_data_state.setOnClickListener(this);


        manuscriptByPagePresenter = new ManuscriptByPagePresenter(this);

        initData();
    }

    private void initData() {
        // The loading dialog is created once and reused on every retry; both callbacks dismiss it.
        if (dialog == null) {
            dialog = dialog = new RotateDialog(this);
        }
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", "1");
        params.put("mainType", "4");
        params.put("mainIsDeleted", "0");
        params.put("resourceType", "1");
        params.put("serviceStatus", "phone");
        params.put("userColumnIds", PublicData.getInstance().getColumn());
        params.put("allColumnIds", PublicData.getInstance().getAllColumn());
        manuscriptByPagePresenter.getRecycleManuscriptByPage(params);
    }

    @Override
    public void manuscriptByPageComplete(ManuscriptByPageInfo info) {
        // An empty or missing list hides the list and shows ll_data_state, which retries on tap.
        // After load-more it only ends loading and keeps the rows already shown.
        if (info.getData() == null || info.getData().getList() == null || info.getData().getList().size() == 0) {
            if (isLoadmore) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                if (isRefresh)
                    refreshLayout.finishRefresh();
                refreshLayout.setVisibility(View.GONE);
                ll_data_state.setVisibility(View.VISIBLE);
            }
        } else {
            totalPage = info.getData().getTotalPage();
            int currentPage = info.getData().getCurrentPage();
            // Both flags false means an initial load or a retry from initData, which restarts
            // paging and replaces the list.
            if (!isRefresh && !isLoadmore) {
                page = 1;
                infoList.clear();
                refreshLayout.setNoMoreData(false);
            }
            if (isLoadmore) {
                // Example: with totalPage 3, the first load-more asks for page 2, and currentPage
                // 2 is below 3, so loading can continue. The next request asks for page 3, which
                // gives 3 >= 3 and disables further load-more.
                if(currentPage>=totalPage)
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                else
                    refreshLayout.finishLoadMore();
            }
            // Refresh clears rows here, after the response, so the old rows stay visible while the
            // request runs.
            if (isRefresh) {
                refreshLayout.finishRefresh();
                page = 1;
                infoList.clear();
            }
            if (info.getData() != null && info.getData().getList() != null) {
                infoList.addAll(info.getData().getList());
            }
            // notifyData also makes the list visible again if an earlier empty or failed load hid
            // it.
            notifyData(infoList);
        }

        if (dialog != null)
            dialog.dismiss();

        // The flags are cleared after every response so the next callback is not mistaken for a
        // refresh or load-more.
        isLoadmore = false;
        isRefresh = false;
    }

    /**
     * Any failure, including a failed load-more, hides the list and shows ll_data_state, whose tap
     * reruns initData.
     */
    @Override
    public void manuscriptByPageFail() {
        if (dialog != null)
            dialog.dismiss();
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
     * The adapter is built on the first non-empty result; later results pass the same list to
     * setDatas.
     */
    private void notifyData(List<ManuscriptByPageInfo.DataBean.ListBean> infoList) {
        refreshLayout.setVisibility(View.VISIBLE);
        ll_data_state.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new TGRecycleAdapter(this, infoList, R.layout.g_item_recycler);
            swipe_rv.setAdapter(adapter);
        } else {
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
        // Tapping the empty-state view retries the first page and shows the loading dialog.
        if (v.getId() == R.id.ll_data_state) {
            initData();
        }
    }

    /**
     * Public entry that reloads from page 1 the same way as the initial load.
     */
    public void refresh(){
        initData();
    }
}
