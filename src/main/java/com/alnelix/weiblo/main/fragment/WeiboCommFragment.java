/*
 * Shows one status-filtered paged list of microblog manuscripts (mainType 2) and keeps it current
 * through an initial load, pull-to-refresh and load-more. Each path builds a request map from the
 * status argument and the shared PublicData search, type and column values. It sends the map to
 * AuditTaskPresenter when the type is 3 and to ManuscriptByPagePresenter otherwise; both
 * presenters are given this fragment as their callback target. The isRefresh and isLoadmore flags
 * are set before a request and tell manuscriptByPageComplete whether to rebuild or append
 * infoList, and the callbacks clear them. The presenters and views are created in init, so
 * initData needs init to have run first.
 */
package com.alnelix.weiblo.main.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.alnelix.view.RotateDialog;
import com.alnelix.view.SwipeRecyclerView;
import com.alnelix.view.base.ReuseFragment;
import com.alnelix.weiblo.main.adapter.WeiboMainAdapter;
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
 * 微博稿件列表
 */
public class WeiboCommFragment extends ReuseFragment implements ManuscriptByPageListener {
    private SwipeRecyclerView rv;
    private LinearLayout ll_data_state;
    private RotateDialog dialog;
    /**
     * Last page number requested. It is reset to 1 by an initial load or refresh result and
     * incremented before each load-more request.
     */
    private int page;
    /**
     * Page count reported by the last non-empty result; while it is 1, load-more ends without
     * sending a request.
     */
    private int totalPage;
    /**
     * Set by the pull-to-refresh handler and cleared after either callback, so the result replaces
     * infoList and closes the header.
     */
    private boolean isRefresh;
    private SmartRefreshLayout refreshLayout;
    /**
     * Set only when a load-more request is actually sent; it makes the result append to infoList
     * and close the footer.
     */
    private boolean isLoadmore;
    // 传过来微博是什么状态
    private String mainStatu;
    /**
     * Rows accumulated across pages; the same list object is handed to the adapter on every
     * update.
     */
    private List<ManuscriptByPageInfo.DataBean.ListBean> infoList = new ArrayList<>();

    private ManuscriptByPagePresenter manuscriptByPagePresenter;
    private WeiboMainAdapter adapter;
    private AuditTaskPresenter auditTaskPresenter;

    @Override
    protected int setView() {
        return R.layout.g_fragment_comm;
    }

    @Override
    protected void init(final View view) {
        ll_data_state = view.findViewById(R.id.ll_data_state);
        // The empty/error view doubles as a retry button that reruns the initial load.
        ll_data_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        refreshLayout = view.findViewById(R.id.refreshlayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));//设置经典 Header
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity).setDrawableSize(20));//设置经典 Footer
        // Always asks for page 1. page and infoList are reset only when a non-empty result
        // arrives, so a failed or empty refresh leaves infoList as it was.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                isRefresh = true;
                refreshlayout.setNoMoreData(false);//恢复上拉状态
                // Type 3 sends the status as clbCensorState to the audit presenter and leaves out
                // mainIsDeleted, mainStatus and resourceType; the other branch sends those keys to
                // the manuscript presenter.
                if (PublicData.getInstance().getType() == 3) {
                    Map<String, String> map = new HashMap<>();
                    map.put("clbCensorState", mainStatu);
                    map.put("currentPage", "1");
                    map.put("mainHeader", PublicData.getInstance().getSearch());
                    map.put("mainType", "2");
                    map.put("serviceStatus", "phone");
                    map.put("userColumnIds", PublicData.getInstance().getColumn());
                    map.put("allColumnIds", PublicData.getInstance().getAllColumn());
                    auditTaskPresenter.auditTask(map);
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("currentPage", "1");
                    map.put("mainHeader", PublicData.getInstance().getSearch());
                    map.put("mainIsDeleted", "1");
                    map.put("mainStatus", mainStatu);
                    map.put("mainType", "2");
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
                // totalPage is updated only by a non-empty result, so a single-page list stops the
                // footer at once instead of asking the server.
                if (totalPage == 1) {
                    refreshlayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                } else {
                    isLoadmore = true;
                    // page is advanced before the request; for example, after page 1 of 3 has
                    // loaded, this asks for currentPage 2.
                    page++;
                    if (PublicData.getInstance().getType() == 3) {
                        Map<String, String> map = new HashMap<>();
                        map.put("clbCensorState", mainStatu);
                        map.put("currentPage", page + "");
                        map.put("mainHeader", PublicData.getInstance().getSearch());
                        map.put("mainType", "2");
                        map.put("serviceStatus", "phone");
                        map.put("userColumnIds", PublicData.getInstance().getColumn());
                        map.put("allColumnIds", PublicData.getInstance().getAllColumn());
                        auditTaskPresenter.auditTask(map);
                    } else {
                        Map<String, String> map = new HashMap<>();
                        map.put("currentPage", page + "");
                        map.put("mainHeader", PublicData.getInstance().getSearch());
                        map.put("mainIsDeleted", "1");
                        map.put("mainStatus", mainStatu);
                        map.put("mainType", "2");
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
        rv = view.findViewById(R.id.swipe_rv);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        manuscriptByPagePresenter = new ManuscriptByPagePresenter(this);
        auditTaskPresenter = new AuditTaskPresenter(this);
        // The status comes only from the fragment arguments; without it init starts no load.
        if (getArguments() != null) {
            mainStatu = getArguments().getString("mainStatu");
        }
        if (mainStatu != null) {
            // The list stays invisible until the first result, when notifyData or the empty view
            // decides what is shown.
            refreshLayout.setVisibility(View.INVISIBLE);
            ll_data_state.setVisibility(View.GONE);
            initData();
        }
    }

    /**
     * 获稿列表
     */
    public void initData() {
        // Initial load: clears any earlier no-more-data footer, shows the RotateDialog (created
        // once and then reused) and always requests page 1. With neither gesture flag set, a
        // non-empty result resets page to 1 and replaces infoList.
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);//恢复上拉状态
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
            map.put("mainType", "2");
            map.put("serviceStatus", "phone");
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
            map.put("mainType", "2");
            map.put("resourceType", PublicData.getInstance().getType() + "");
            map.put("serviceStatus", "phone");
            Log.d("CommFragment__", PublicData.getInstance().getColumn());
            Log.d("CommFragment__", PublicData.getInstance().getAllColumn());
            map.put("userColumnIds", PublicData.getInstance().getColumn());
            map.put("allColumnIds", PublicData.getInstance().getAllColumn());
            manuscriptByPagePresenter.manuscriptByPage(map);
        }
    }

    /**
     * Handles a page result. A non-empty result records totalPage, then resets, appends to or
     * replaces infoList according to the gesture flags, and redraws.
     */
    @Override
    public void manuscriptByPageComplete(ManuscriptByPageInfo manuscriptByPageInfo) {
        // A missing or empty list leaves infoList and page as they were. On load-more it ends the
        // footer and keeps the list; otherwise it shows the empty view. The gesture flags are
        // still cleared below.
        if (manuscriptByPageInfo.getData() == null
                || manuscriptByPageInfo.getData().getList() == null
                || manuscriptByPageInfo.getData().getList().size() == 0) {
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
            totalPage = manuscriptByPageInfo.getData().getTotalPage();
            int cp = manuscriptByPageInfo.getData().getCurrentPage();
            // Neither flag set means the request came from initData, so the list is rebuilt
            // starting from page 1.
            if (isRefresh || isLoadmore) {
            } else {
                page = 1;
                infoList.clear();
            }
            if (isLoadmore) {
                // Compares the server's current page with the total: with totalPage 3, page 2
                // closes the footer normally and page 3 turns off further load-more.
                if (cp >= totalPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
            // A refresh clears the list only here, after a non-empty response, and its rows are
            // then added to the emptied list.
            if (isRefresh) {
                refreshLayout.finishRefresh();
                page = 1;
                infoList.clear();
            }
            if (manuscriptByPageInfo.getData() != null && manuscriptByPageInfo.getData().getList() != null) {
                infoList.addAll(manuscriptByPageInfo.getData().getList());
            }
            // Redraws with the whole accumulated list, not only the newly received page.
            notifyData(infoList);
        }
        // The dialog exists only if initData has run at least once; refresh and load-more do not
        // show it.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Cleared on every outcome, so the next result is treated as an initial load unless a new
        // gesture sets a flag.
        isRefresh = false;
        isLoadmore = false;
    }

    /**
     * On failure, finishes whichever gesture was pending in its failed state and clears its flag.
     * It then hides the list behind the retry view, even if rows were already loaded.
     */
    @Override
    public void manuscriptByPageFail() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (isLoadmore) {
            refreshLayout.finishLoadMore(false);//传入false表示加载失败
            isLoadmore = false;
        }
        if (isRefresh) {
            refreshLayout.finishRefresh(false);//传入false表示刷新失败
            isRefresh = false;
        }
        refreshLayout.setVisibility(View.GONE);
        ll_data_state.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the list visible and hides the empty view. The adapter is built on first use and
     * afterwards receives the same infoList through setDatas.
     */
    private void notifyData(List<ManuscriptByPageInfo.DataBean.ListBean> list) {
        refreshLayout.setVisibility(View.VISIBLE);
        ll_data_state.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new WeiboMainAdapter(mActivity, list, R.layout.wb_item_comm);
            rv.setAdapter(adapter);
        } else {
            adapter.setDatas(list);
        }
    }

    /**
     * Reloads page 1 when a child screen returns. Code 1005 with data stores the returned search
     * text before reloading; code 1001 reloads with the current search.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1005 && resultCode == 1005) {
            if (data == null) {
                return;
            }
            // Stored in the shared PublicData, so every later request built in this fragment sends
            // it as mainHeader.
            String search = data.getStringExtra("search");
            PublicData.getInstance().setSearch(search);
            initData();
        }
        if (requestCode == 1001 && resultCode == 1001) {
            initData();
        }
    }

}
