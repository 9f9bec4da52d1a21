/*
 * Shows a paged, pull-to-refresh list of manuscripts filtered by the status passed in the fragment
 * arguments. Each request comes from one of three places: initData for a first load or reload, the
 * refresh header, or the load-more footer. The request goes to one of two presenters depending on
 * the shared type in PublicData. manuscriptByPageComplete and manuscriptByPageFail then use the
 * isRefresh and isLoadmore flags to tell which origin the response belongs to. Those two methods
 * either merge the result into infoList and pass it to the adapter, or swap the list for the
 * data-state view.
 */
package com.alnelix.weiblo.main.fragment;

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
import com.alnelix.weiblo.main.adapter.WBMainAdapter;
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
 * @Description: 稿件操作Fragment
 */
public class WBCommFragment extends LazyFragment implements ManuscriptByPageListener {

    private SwipeRecyclerView swipeRecyclerView;
    private LinearLayout ll_data_state;
    private SmartRefreshLayout refreshLayout;
    /**
     * These two flags record whether a pull-to-refresh or a load-more request is in flight, and
     * both false means an initData load. The complete callback clears both at its end, while the
     * fail callback clears only the flag that was set.
     */
    private boolean isRefresh;
    private boolean isLoadmore;
    private ManuscriptByPagePresenter manuscriptByPagePresenter;
    private AuditTaskPresenter auditTaskPresenter;
    private WBMainAdapter adapter;
    private RotateDialog dialog;
    /**
     * The last page number requested by load-more. It is reset to 1 only by a successful first
     * load or refresh, and is incremented before each load-more request is built.
     */
    private int page;
    private List<ManuscriptByPageInfo.DataBean.ListBean> infoList = new ArrayList<>();
    /**
     * The status filter read from the "mainStatu" argument. It is sent as clbCensorState for type
     * 3 and as mainStatus otherwise.
     */
    private String mainStatu;
    /**
     * Comes from the latest non-empty response and starts at 0. So the single-page shortcut in
     * onLoadMore only applies after a response has reported exactly one page.
     */
    private int totalPage;

    @Override
    protected int setView() {
        return R.layout.g_fragment_comm;
    }

    @Override
    protected void init(View view) {
        ll_data_state = view.findViewById(R.id.ll_data_state);
        // Tapping the empty or error view retries from page 1 through the same path as the first
        // load.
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
                // The refresh request always asks for currentPage 1. It clears the footer's
                // no-more-data state so load-more works again after a list that had ended.
                isRefresh = true;
                refreshLayout.setNoMoreData(false);

                // Type 3 sends the censor-state query to auditTaskPresenter. Every other type
                // sends mainStatus, mainIsDeleted "1" and the type itself as resourceType to
                // manuscriptByPagePresenter. The same split is repeated in onLoadMore and
                // initData, so a change to one query must be made in all three.
                if (PublicData.getInstance().getType() == 3) {//我的审核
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
                    Map map = new HashMap();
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
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A known single-page result ends load-more at once, with no request and no change
                // to page.
                if (totalPage == 1) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                isLoadmore = true;
                // Incrementing before the request means the page number sent is the next one. For
                // example, after a first load sets page to 1, the first pull sends currentPage "2"
                // and the next sends "3".
                page++;

                if (PublicData.getInstance().getType() == 3) {//我的审核
                    Map map = new HashMap();
                    map.put("clbCensorState", mainStatu);
                    map.put("currentPage", page + "");
                    map.put("mainHeader", PublicData.getInstance().getSearch());
                    map.put("mainType", "2");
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

        swipeRecyclerView = view.findViewById(R.id.swipe_rv);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        swipeRecyclerView.addItemDecoration(new RecyclerViewDivider(mActivity, 0, 1, ContextCompat.getColor(mActivity, R.color.color_F5F5F5)));

        // Both presenters are given this fragment as their listener.
        manuscriptByPagePresenter = new ManuscriptByPagePresenter(this);
        auditTaskPresenter = new AuditTaskPresenter(this);

        if (getArguments()!=null){
            mainStatu = getArguments().getString("mainStatu");
        }

        // The first load runs here only when a status argument was supplied; without one the list
        // stays unloaded until initData is called another way.
        if (mainStatu != null) {
            initData();
        }
    }

    @Override
    public void initData() {
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }

        // Only this entry point shows the progress dialog; refresh and load-more rely on the
        // refresh layout's own header and footer indicators.
        if (PublicData.getInstance().getType() == 3) {//我的审核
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
            Map map = new HashMap();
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

    @Override
    public void manuscriptByPageComplete(ManuscriptByPageInfo info) {
        // An empty or missing list on load-more ends the footer and keeps the list; otherwise it
        // hides the list and shows the data-state view, which calls initData on tap. In both
        // cases totalPage and page stay unchanged.
        if (info.getData() == null || info.getData().getList() == null
                || info.getData().getList().size() == 0) {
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
            // totalPage is overwritten on every non-empty response, so it tracks the server's
            // latest count for the current filter.
            totalPage = info.getData().getTotalPage();
            int currentPage = info.getData().getCurrentPage();
            // A plain initData load restarts paging, so a reload after a search or type change
            // replaces the old rows instead of appending to them.
            if (!isRefresh && !isLoadmore) {
                page = 1;
                infoList.clear();
            }
            if (isLoadmore) {
                // The footer is finished for good when the returned page reaches the total. For
                // example, with totalPage 3, a response with currentPage 2 re-arms the footer, and
                // one with currentPage 3 shows no more data.
                if (currentPage >= totalPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
            if (isRefresh) {
                refreshLayout.finishRefresh();
                // A refresh discards the accumulated rows and resets page, so the next load-more
                // asks for page 2 again.
                page = 1;
                infoList.clear();
            }

            if (info.getData() != null && info.getData().getList() != null) {
                infoList.addAll(info.getData().getList());
            }

            // infoList is the same list object on every call, so the adapter is always handed the
            // fragment's complete accumulated rows.
            notifyData(infoList);
        }

        if (dialog != null) {
            dialog.dismiss();
        }
        // Clearing both flags here is what makes the next response be treated as a plain load
        // unless a new refresh or load-more sets them again.
        isRefresh=false;
        isLoadmore=false;
    }

    @Override
    public void manuscriptByPageFail() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (isLoadmore) {
            refreshLayout.finishLoadMore(false);
            isLoadmore = false;
        }
        if (isRefresh) {
            refreshLayout.finishRefresh(false);
            isRefresh = false;
        }
        // Every failure, including a failed load-more after rows were shown, replaces the list
        // with the data-state view, whose tap runs initData.
        refreshLayout.setVisibility(View.GONE);
        ll_data_state.setVisibility(View.VISIBLE);
    }

    private void notifyData(List<ManuscriptByPageInfo.DataBean.ListBean> list) {
        refreshLayout.setVisibility(View.VISIBLE);
        ll_data_state.setVisibility(View.GONE);
        // The adapter is created once, on the first non-empty result, and is updated through
        // setDatas after that. Until then the recycler view has no adapter.
        if (adapter == null) {
            adapter = new WBMainAdapter(mActivity, list, R.layout.g_item_comm);
            swipeRecyclerView.setAdapter(adapter);
        } else {
            adapter.setDatas(list);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request and result codes must match. For 1005, the "search" extra becomes the shared
        // search text used as mainHeader in every later query; without an intent nothing reloads.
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
     * Writes the type into the PublicData singleton, so it changes which presenter and query every
     * later request here uses, not just this reload.
     */
    public void updata(int type) {
        PublicData.getInstance().setType(type);
        initData();
    }

}
