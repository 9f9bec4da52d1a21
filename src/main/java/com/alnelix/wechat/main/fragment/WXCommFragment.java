/*
 * Shows a paged, pull-to-refresh list of manuscripts filtered by a status string passed in the
 * fragment arguments under "mainStatu". Every request (first load, pull-down, pull-up) builds a
 * string map from the PublicData singleton's search text, type and column ids. It sends that map
 * to the audit-task presenter when the type is 3 and to the manuscript-by-page presenter
 * otherwise; both presenters are constructed with this fragment. The fragment's
 * ManuscriptByPageListener callbacks use the isRefresh and isLoadmore flags to decide whether to
 * replace or append to infoList, roll page back, and close the header or footer. An empty or
 * failed load swaps the list for ll_data_state, which retries on tap.
 */
package com.alnelix.wechat.main.fragment;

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
import com.alnelix.view.base.LazyFragment;
import com.alnelix.wechat.main.adapter.WXMainAdapter;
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
 * 首页稿件展示列表
 */
public class WXCommFragment extends LazyFragment implements ManuscriptByPageListener {

    /**
     * page  请求页码
     * totalPage 总页码
     */
    private int page;
    /**
     * Set only from a non-empty response and stays 0 before that, so the single-page check in
     * onLoadMore does not stop a pull made before the first successful load.
     */
    private int totalPage;
    /**
     * 刷新标识
     */
    private boolean isLoadmore; //上拉
    /**
     * At most one of the two flags is set before a request, and both are cleared by the callbacks;
     * with neither set, a response is handled as a first load that resets page and clears
     * infoList.
     */
    private boolean isRefresh;//下拉
    private SmartRefreshLayout refreshLayout;
    private SwipeRecyclerView swipeRecyclerView;
    /**
     * infoList 展示集合
     */
    private List<ManuscriptByPageInfo.DataBean.ListBean> infoList = new ArrayList<>();
    /**
     * Sent as clbCensorState when the type is 3 and as mainStatus otherwise; if the arguments
     * carry no value, init skips the first automatic load.
     */
    private String mainStatu;

    private ManuscriptByPagePresenter manuscriptByPagePresenter;
    private WXMainAdapter adapter;
    /**
     * Created lazily and shown only by initData, so pull gestures load without it; both callbacks
     * dismiss it when it exists.
     */
    private RotateDialog dialog;
    private LinearLayout ll_data_state;
    private AuditTaskPresenter auditTaskPresenter;

    /**
     * The same layout is used by WXDraftBoxFragment, which relies on the same refreshlayout,
     * swipe_rv and ll_data_state ids.
     */
    @Override
    protected int setView() {
        return R.layout.g_fragment_comm;
    }

    @Override
    protected void init(View rootView) {
        ll_data_state = (LinearLayout) rootView.findViewById(R.id.ll_data_state);
        // Tapping the empty or error view repeats the full first-page load, including the loading
        // dialog.
        ll_data_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshlayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity).setDrawableSize(20));
        // A pull-down always asks for page 1, but infoList is cleared only when the response
        // arrives, so old rows stay visible until then and survive a failure.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                // Clears a previous "no more data" footer state so load-more works again after the
                // refresh.
                refreshLayout.setNoMoreData(false);
                // Type 3 uses a different key set: clbCensorState instead of mainStatus, and no
                // mainIsDeleted or resourceType.
                if (PublicData.getInstance().getType() == 3) {
                    Map<String, String> map = new HashMap<>();
                    map.put("clbCensorState", mainStatu);
                    map.put("currentPage", "1");
                    map.put("mainHeader", PublicData.getInstance().getSearch());
                    map.put("mainType", "1");
                    map.put("serviceStatus","phone");
                    map.put("userColumnIds", PublicData.getInstance().getColumn());
                    map.put("allColumnIds", PublicData.getInstance().getAllColumn());
                    auditTaskPresenter.auditTask(map);
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("currentPage", "1");
                    map.put("mainHeader", PublicData.getInstance().getSearch());
                    map.put("mainIsDeleted", "1");
                    map.put("mainStatus", mainStatu);
                    map.put("mainType", "1");
                    map.put("resourceType", PublicData.getInstance().getType() + "");
                    map.put("serviceStatus","phone");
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
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 只有一页时不再加载
                if (totalPage == 1) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                isLoadmore = true;
                // Incremented before the request; for example page 2 becomes 3 and "3" is sent,
                // and an empty or failed result rolls it back to 2 so the next pull asks for 3
                // again.
                page++;
                if (PublicData.getInstance().getType() == 3) {
                    Map<String, String> map = new HashMap<>();
                    map.put("clbCensorState", mainStatu);
                    map.put("currentPage", page + "");
                    map.put("mainHeader", PublicData.getInstance().getSearch());
                    map.put("mainType", "1");
                    map.put("serviceStatus","phone");
                    map.put("userColumnIds", PublicData.getInstance().getColumn());
                    map.put("allColumnIds", PublicData.getInstance().getAllColumn());
                    auditTaskPresenter.auditTask(map);
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("currentPage", page + "");
                    map.put("mainHeader", PublicData.getInstance().getSearch());
                    map.put("mainIsDeleted", "1");
                    map.put("mainStatus", mainStatu);
                    map.put("mainType", "1");
                    map.put("resourceType", PublicData.getInstance().getType() + "");
                    map.put("serviceStatus","phone");
                    Log.d("CommFragment__", PublicData.getInstance().getColumn());
                    Log.d("CommFragment__", PublicData.getInstance().getAllColumn());
                    map.put("userColumnIds", PublicData.getInstance().getColumn());
                    map.put("allColumnIds", PublicData.getInstance().getAllColumn());
                    manuscriptByPagePresenter.manuscriptByPage(map);
                }
            }
        });

        swipeRecyclerView = (SwipeRecyclerView) rootView.findViewById(R.id.swipe_rv);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));// 布局管理器。
        swipeRecyclerView.addItemDecoration(new RecyclerViewDivider(mActivity, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mActivity, R.color.color_F5F5F5)));// 添加分割线。
        // Both presenters are created after the listeners are registered, which is fine because
        // those listeners only touch them when the user pulls, after init has returned.
        manuscriptByPagePresenter = new ManuscriptByPagePresenter(this);
        auditTaskPresenter = new AuditTaskPresenter(this);
        if (getArguments() != null) {
            mainStatu = getArguments().getString("mainStatu");
        }
        // The first load happens here only when a status was supplied; otherwise initData must be
        // called later.
        if (mainStatu != null) {
            initData();
        }
    }

    /**
     * Loads page 1 without setting either flag, so the callback treats the response as a fresh
     * list. It is also reached from the retry tap, onActivityResult and updata, and it reads the
     * current PublicData values each time.
     */
    @Override
    public void initData() {
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        if (PublicData.getInstance().getType() == 3) {
            if (dialog == null) {
                dialog = new RotateDialog(mActivity);
            }
            dialog.show();
            Map<String, String> map = new HashMap<>();
            map.put("clbCensorState", mainStatu);
            map.put("currentPage", "1");
            map.put("mainHeader", PublicData.getInstance().getSearch());
            map.put("mainType", "1");
            map.put("serviceStatus","phone");
            map.put("userColumnIds", PublicData.getInstance().getColumn());
            map.put("allColumnIds", PublicData.getInstance().getAllColumn());
            auditTaskPresenter.auditTask(map);
        } else {
            if (dialog == null) {
                dialog = new RotateDialog(mActivity);
            }
            dialog.show();
            Map<String, String> map = new HashMap<>();
            map.put("currentPage", "1");
            map.put("mainHeader", PublicData.getInstance().getSearch());
            map.put("mainIsDeleted", "1");
            map.put("mainStatus", mainStatu);
            map.put("mainType", "1");
            map.put("resourceType", PublicData.getInstance().getType() + "");
            map.put("serviceStatus","phone");
            Log.d("CommFragment__", PublicData.getInstance().getColumn());
            Log.d("CommFragment__", PublicData.getInstance().getAllColumn());
            map.put("userColumnIds", PublicData.getInstance().getColumn());
            map.put("allColumnIds", PublicData.getInstance().getAllColumn());
            manuscriptByPagePresenter.manuscriptByPage(map);
        }
    }

    /**
     * @desc: manuscriptByPage：请求成功之后回调 数据分装
     */
    @Override
    public void manuscriptByPageComplete(ManuscriptByPageInfo manuscriptByPageInfo) {
        // An empty or missing list hides the whole list and shows the retry view, except for a
        // load-more page, which keeps the rows already shown.
        if (manuscriptByPageInfo.getData() == null || manuscriptByPageInfo.getData().getList() == null || manuscriptByPageInfo.getData().getList().size() == 0) {
            // A load-more that brings nothing keeps the rows already shown, finishes the footer
            // normally, and undoes the page increment.
            if (isLoadmore) {
                refreshLayout.finishLoadMore();
                page--;
            }
            if (isRefresh) {
                refreshLayout.finishRefresh();
            }
            if (!isLoadmore) {
                refreshLayout.setVisibility(View.GONE);
                ll_data_state.setVisibility(View.VISIBLE);
            }
        } else {
            // Refreshed from every non-empty response, so a later load-more uses the latest total.
            totalPage = manuscriptByPageInfo.getData().getTotalPage();  // 总页码
            int currentPage = manuscriptByPageInfo.getData().getCurrentPage();  // 当前页码
            // First-load path: without this reset, a reload after earlier paging would append page
            // 1 to the old rows and keep the old page number.
            if (!isRefresh && !isLoadmore) {
                page = 1;
                infoList.clear();
            }
            if (isLoadmore) {
                // Example: with totalPage 3, currentPage 3 shows the no-more-data footer, while
                // currentPage 2 only finishes the load.
                if (currentPage >= totalPage) {    // 上拉加载时 当前页码已到总页码
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
            if (isRefresh) {
                refreshLayout.finishRefresh();
                // Clearing here, after a successful response, is what keeps the previous rows on
                // screen while a refresh is in flight.
                page = 1;
                infoList.clear();
            }
            if (manuscriptByPageInfo.getData() != null && manuscriptByPageInfo.getData().getList() != null) {
                infoList.addAll(manuscriptByPageInfo.getData().getList());
            }
            // The same infoList instance is passed every time; the adapter receives that list
            // rather than a separate snapshot.
            notifyData(infoList);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        // Reached on every success path, including an empty result, so the next request starts
        // with both flags clear.
        isLoadmore = false;
        isRefresh = false;
    }

    @Override
    public void manuscriptByPageFail() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (isLoadmore) {
            refreshLayout.finishLoadMore(false);
            isLoadmore = false;
            // Undoes the increment made in onLoadMore so the same page is requested on the next
            // pull.
            page--;
            return;
        }
        if (isRefresh) {
            refreshLayout.finishRefresh(false);
            isRefresh = false;
        }
        refreshLayout.setVisibility(View.GONE);
        ll_data_state.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the list visible again after an empty or error state; the adapter is created once and
     * later calls hand it the list through setDatas.
     */
    private void notifyData(List<ManuscriptByPageInfo.DataBean.ListBean> infoList) {
        refreshLayout.setVisibility(View.VISIBLE);
        ll_data_state.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new WXMainAdapter(mActivity, infoList, R.layout.g_item_comm);
            swipeRecyclerView.setAdapter(adapter);
        } else {
            adapter.setDatas(infoList);
        }

    }

    /**
     * The 1005 request/result pair carries new search text under "search", which is stored in
     * PublicData before reloading; a 1005 result without an Intent is ignored. The 1001 pair
     * reloads with the filters unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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

    /**
     * 切换类型刷新数据
     */
    public void updata(int type) {
        // The type is kept in the PublicData singleton rather than in this fragment, and every
        // request built here reads it, so setting 3 routes this and later requests to the
        // audit-task presenter.
        PublicData.getInstance().setType(type);
        initData();
    }
}
