/*
 * Shows a paged list of manuscripts filtered by the status passed in the "mainStatu" argument,
 * with pull-to-refresh, load-more and a tap-to-retry placeholder. Each load builds a parameter map
 * from that status and the shared PublicData search and column values. It sends the map to the
 * audit-task presenter when the PublicData type is 3, and to the manuscript presenter otherwise.
 * Both presenters are built with this fragment as their listener, so results come back through
 * manuscriptByPageComplete or manuscriptByPageFail. The isRefresh and isLoadmore flags must be set
 * before a request so the callback knows whether to replace or append rows, and the callback
 * clears them afterwards.
 */
package com.alnelix.web.main.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.alnelix.R;
import com.alnelix.common.entity.model.ManuscriptByPageInfo;
import com.alnelix.common.entity.presenter.AuditTaskPresenter;
import com.alnelix.common.entity.presenter.ManuscriptByPageListener;
import com.alnelix.common.entity.presenter.ManuscriptByPagePresenter;
import com.alnelix.common.util.PublicData;
import com.alnelix.view.RecyclerViewDivider;
import com.alnelix.view.RotateDialog;
import com.alnelix.view.SwipeRecyclerView;
import com.alnelix.view.base.ReuseFragment;
import com.alnelix.web.main.adapter.CMSMainAdapter;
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

public class CMSCommFragment extends ReuseFragment implements ManuscriptByPageListener {

    private SwipeRecyclerView swipeRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout ll_data_state;
    /**
     * Status filter read from the "mainStatu" argument; it is sent as clbCensorState for type 3
     * and as mainStatus otherwise. While it is null, init starts no load.
     */
    private String mainStatu;
    private ManuscriptByPagePresenter manuscriptByPagePresenter;
    private CMSMainAdapter adapter;
    private RotateDialog dialog;
    /**
     * Rows accumulated across pages. The same instance is handed to the adapter, so it is cleared
     * and refilled rather than replaced.
     */
    private List<ManuscriptByPageInfo.DataBean.ListBean> infoList = new ArrayList<>();
    /**
     * Mark which gesture started the pending request; both false means an initial load from
     * initData. The callbacks reset them after handling a response.
     */
    private boolean isRefresh, isLoadmore;
    /**
     * page is the last page requested and becomes 1 after any first-page load; totalPage comes
     * from the latest non-empty response.
     */
    private int page, totalPage;
    private AuditTaskPresenter auditTaskPresenter;

    @Override
    protected int setView() {
        return R.layout.g_fragment_comm;
    }

    @Override
    protected void init(View view) {
        ll_data_state = view.findViewById(R.id.ll_data_state);
        ll_data_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
        refreshLayout = view.findViewById(R.id.refreshlayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity).setDrawableSize(20));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Set before sending so the callback clears the old rows and closes the header.
                // setNoMoreData(false) re-enables the footer after an earlier end-of-list.
                isRefresh = true;
                refreshlayout.setNoMoreData(false);
                // Type 3 uses the audit-task request keyed by clbCensorState. Other types use the
                // manuscript request, which also sends mainIsDeleted and the type as resourceType.
                if (PublicData.getInstance().getType() == 3) {
                    Map<String, String> map = new HashMap<>();
                    map.put("clbCensorState", mainStatu);
                    map.put("currentPage", "1");
                    map.put("mainHeader", PublicData.getInstance().getSearch());
                    map.put("mainType", "0");
                    map.put("serviceStatus", "phone");
                    map.put("userColumnIds", PublicData.getInstance().getColumn());
                    map.put("allColumnIds", PublicData.getInstance().getAllColumn());
                    auditTaskPresenter.auditTask(map);
                } else {
                    Map map = new HashMap();
                    map.put("currentPage", "1");
                    map.put("mainHeader", PublicData.getInstance().getSearch());
                    map.put("mainIsDeleted", "1");
                    map.put("mainStatus", mainStatu);
                    map.put("mainType", "0");
                    map.put("resourceType", PublicData.getInstance().getType() + "");
                    map.put("serviceStatus", "phone");
                    Log.d("CommFragment__", PublicData.getInstance().getColumn());
                    Log.d("CommFragment__", PublicData.getInstance().getAllColumn());
                    map.put("userColumnIds", PublicData.getInstance().getColumn());
                    map.put("allColumnIds", PublicData.getInstance().getAllColumn());
                    manuscriptByPagePresenter.manuscriptByPage(map);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // With a single known page there is nothing to fetch, so the footer is closed at
                // once and no request is sent.
                if (totalPage == 1) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    isLoadmore = true;
                    // Asks for the next page: after a first load page is 1, so this requests "2",
                    // and the callback appends the returned rows to the list.
                    page++;
                    if (PublicData.getInstance().getType() == 3) {
                        Map<String, String> map = new HashMap<>();
                        map.put("clbCensorState", mainStatu);
                        map.put("currentPage", page + "");
                        map.put("mainHeader", PublicData.getInstance().getSearch());
                        map.put("mainType", "0");
                        map.put("serviceStatus", "phone");
                        map.put("userColumnIds", PublicData.getInstance().getColumn());
                        map.put("allColumnIds", PublicData.getInstance().getAllColumn());
                        auditTaskPresenter.auditTask(map);
                    } else {
                        Map map = new HashMap();
                        map.put("currentPage", page + "");
                        map.put("mainHeader", PublicData.getInstance().getSearch());
                        map.put("mainIsDeleted", "1");
                        map.put("mainStatus", mainStatu);
                        map.put("mainType", "0");
                        map.put("resourceType", PublicData.getInstance().getType() + "");
                        map.put("serviceStatus", "phone");
                        Log.d("CommFragment__", PublicData.getInstance().getColumn());
                        Log.d("CommFragment__", PublicData.getInstance().getAllColumn());
                        map.put("userColumnIds", PublicData.getInstance().getColumn());
                        map.put("allColumnIds", PublicData.getInstance().getAllColumn());
                        manuscriptByPagePresenter.manuscriptByPage(map);
                    }
                }
            }
        });
        swipeRecyclerView = view.findViewById(R.id.swipe_rv);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        swipeRecyclerView.addItemDecoration(new RecyclerViewDivider(mActivity, LinearLayoutManager.HORIZONTAL, 1,
                ContextCompat.getColor(mActivity, R.color.color_F5F5F5)));

        manuscriptByPagePresenter = new ManuscriptByPagePresenter(this);
        auditTaskPresenter = new AuditTaskPresenter(this);
        if (getArguments() != null) {
            mainStatu = getArguments().getString("mainStatu");
        }
        // Loading starts only when a status was supplied. The list stays INVISIBLE until the first
        // callback shows either the rows or the placeholder.
        if (mainStatu != null) {
            refreshLayout.setVisibility(View.INVISIBLE);
            ll_data_state.setVisibility(View.GONE);
            initData();
        }
    }

    /**
     * Reloads from page 1 with both gesture flags left false, so the callback resets page and
     * replaces the list. The RotateDialog is created once, reused on later calls, and dismissed by
     * the callback.
     */
    public void initData() {
        if (refreshLayout != null)
            refreshLayout.setNoMoreData(false);
        if (PublicData.getInstance().getType() == 3) {
            if (dialog == null)
                dialog = new RotateDialog(mActivity);
            dialog.show();
            Map<String, String> map = new HashMap<>();
            map.put("clbCensorState", mainStatu);
            map.put("currentPage", "1");
            map.put("mainHeader", PublicData.getInstance().getSearch());
            map.put("mainType", "0");
            map.put("serviceStatus", "phone");
            map.put("userColumnIds", PublicData.getInstance().getColumn());
            map.put("allColumnIds", PublicData.getInstance().getAllColumn());
            auditTaskPresenter.auditTask(map);
        } else {
            if (dialog == null)
                dialog = new RotateDialog(mActivity);
            dialog.show();
            Map map = new HashMap();
            map.put("currentPage", "1");
            map.put("mainHeader", PublicData.getInstance().getSearch());
            map.put("mainIsDeleted", "1");
            map.put("mainStatus", mainStatu);
            map.put("mainType", "0");
            map.put("resourceType", PublicData.getInstance().getType() + "");
            map.put("serviceStatus", "phone");
            Log.d("CommFragment__", PublicData.getInstance().getColumn());
            Log.d("CommFragment__", PublicData.getInstance().getAllColumn());
            map.put("userColumnIds", PublicData.getInstance().getColumn());
            map.put("allColumnIds", PublicData.getInstance().getAllColumn());
            manuscriptByPagePresenter.manuscriptByPage(map);
        }
    }

    @Override
    public void manuscriptByPageComplete(ManuscriptByPageInfo model) {
        // A missing or empty list counts as no data. On load-more it ends the footer and keeps the
        // list; otherwise the whole list is hidden and the placeholder is shown.
        if (model.getData() != null && model.getData().getList() != null && model.getData().getList().size() != 0) {
            totalPage = model.getData().getTotalPage();
            int currentPage = model.getData().getCurrentPage();
            // Initial load path: reset the page counter and drop old rows before the new first
            // page is added.
            if (!isRefresh && !isLoadmore) {
                page = 1;
                infoList.clear();
            }
            // Example: with totalPage 3, a response for page 3 closes the footer with no more
            // data, while a response for page 2 just ends the loading animation.
            if (isLoadmore)
                if (currentPage >= totalPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            // A refresh replaces the list with the returned first page, so the page counter goes
            // back to 1.
            if (isRefresh) {
                refreshLayout.finishRefresh();
                page = 1;
                infoList.clear();
            }
            if (model.getData() != null && model.getData().getList() != null) {
                infoList.addAll(model.getData().getList());
            }
            notifyData(infoList);
        } else if (isLoadmore) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            if (isRefresh)
                refreshLayout.finishRefresh();
            refreshLayout.setVisibility(View.GONE);
            ll_data_state.setVisibility(View.VISIBLE);
        }
        // The dialog exists only after initData has run, so it is null-checked; refresh and
        // load-more never show it.
        if (dialog != null)
            dialog.dismiss();
        isRefresh = false;
        isLoadmore = false;
    }

    /**
     * Closes whichever indicator is active in a failed state, then hides the list and shows the
     * placeholder, whose tap calls initData to retry. This happens even when rows were already
     * loaded.
     */
    @Override
    public void manuscriptByPageFail() {
        if (dialog != null)
            dialog.dismiss();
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

    /**
     * Shows the list and hides the placeholder. The adapter is created on the first result, and
     * later results swap its rows with setDatas.
     */
    private void notifyData(List<ManuscriptByPageInfo.DataBean.ListBean> beans) {
        refreshLayout.setVisibility(View.VISIBLE);
        ll_data_state.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new CMSMainAdapter(mActivity, beans, R.layout.g_item_comm1);
            swipeRecyclerView.setAdapter(adapter);
        } else {
            adapter.setDatas(beans);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 1005 result carries a new search term, stored in PublicData so every later request
        // sends it as mainHeader; without an intent nothing reloads. A 1001 result reloads with
        // the current filters.
        if (requestCode == 1005 && resultCode == 1005) {
            if (data == null) {
                return;
            }
            PublicData.getInstance().setSearch(data.getStringExtra("search"));
            initData();
        }
        if (requestCode == 1001 && resultCode == 1001) {
            initData();
        }
    }
}
