/*
 * Shows the recycle-bin manuscript list in a SmartRefreshLayout with pull-to-refresh and
 * load-more, fetching pages through ManuscriptByPagePresenter and receiving results through the
 * ManuscriptByPageListener callbacks. Three paths send the same query map: the initial load (rerun
 * from an empty-state tap and from result 1001), refresh, and load-more. They differ only in
 * currentPage and in the isRefresh or isLoadmore flag they set. The two callbacks read those flags
 * to decide whether to replace or append infoList and which finish call to make, then clear them.
 */
package com.alnelix.release.ui.recycle.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.alnelix.R;
import com.alnelix.common.entity.model.ManuscriptByPageInfo;
import com.alnelix.common.entity.presenter.ManuscriptByPageListener;
import com.alnelix.common.entity.presenter.ManuscriptByPagePresenter;
import com.alnelix.common.util.PublicData;
import com.alnelix.release.ui.recycle.adapter.TGRecycleAdapter;
import com.alnelix.view.RotateDialog;
import com.alnelix.view.SwipeRecyclerView;
import com.alnelix.view.base.ReuseFragment;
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

public class TGRecycleFragment extends ReuseFragment implements ManuscriptByPageListener, View.OnClickListener {
    private SwipeRecyclerView swipe_rv;
    private LinearLayout ll_data_state;
    private TGRecycleAdapter adapter;
    private List<ManuscriptByPageInfo.DataBean.ListBean> infoList = new ArrayList<>();
    private RotateDialog dialog;
    private ManuscriptByPagePresenter manuscriptByPagePresenter;
    /**
     * The last requested page: reset to 1 by an initial load or refresh and advanced by each
     * load-more.
     */
    private int page;
    /**
     * Set before a load-more request and cleared by the callbacks, so a reply can be told apart
     * from a refresh or initial load.
     */
    private boolean isLoadmore;
    private boolean isRefresh;
    /**
     * Taken from the last non-empty reply; it stays 0 until such a reply arrives.
     */
    private int totalPage;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected int setView() {
        return R.layout.g_fragment_comm;
    }

    @Override
    protected void init(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshlayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity).setDrawableSize(20));
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                isRefresh = true;
                // Re-enables load-more, since an earlier last-page reply may have switched the
                // footer to no more data.
                refreshlayout.setNoMoreData(false);
                Map<String, String> map = new HashMap<>();
                map.put("currentPage", "1");
                map.put("mainType", "4");
                map.put("mainIsDeleted", "0");
                map.put("resourceType", "1");
                map.put("serviceStatus", "phone");
                map.put("userColumnIds",  PublicData.getInstance().getColumn());
                map.put("allColumnIds",  PublicData.getInstance().getAllColumn());

                manuscriptByPagePresenter.getRecycleManuscriptByPage(map);
            }
        });

        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Only a reported total of exactly 1 stops here without a request; with totalPage
                // still 0 or above 1, the request is sent and the reply decides.
                if (totalPage == 1) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    isLoadmore = true;
                    // page advances before the request, so after page 2 has been shown the request
                    // asks for currentPage "3".
                    page++;
                    Map map = new HashMap();
                    map.put("currentPage", "" + page);
                    map.put("mainType", "4");
                    map.put("mainIsDeleted", "0");
                    map.put("resourceType", "1");
                    map.put("serviceStatus", "phone");
                    map.put("userColumnIds",  PublicData.getInstance().getColumn());
                    map.put("allColumnIds",  PublicData.getInstance().getAllColumn());

                    manuscriptByPagePresenter.getRecycleManuscriptByPage(map);
                }
            }
        });

        swipe_rv = view.findViewById(R.id.swipe_rv);
        swipe_rv.setLayoutManager(new LinearLayoutManager(mActivity));
        ll_data_state = view.findViewById(R.id.ll_data_state);
        ll_data_state.setOnClickListener(this);
        // The presenter must exist before initData below sends the first request.
        manuscriptByPagePresenter = new ManuscriptByPagePresenter(this);

        // Both the list and the empty-state view stay hidden until the first reply decides which
        // one to show.
        refreshLayout.setVisibility(View.INVISIBLE);
        ll_data_state.setVisibility(View.GONE);
        initData();
    }

    private void initData() {
        // The RotateDialog is created once and reused by later reloads.
        if (dialog == null) {
            dialog = new RotateDialog(mActivity);
        }
        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", "1");
        map.put("mainType", "4");
        map.put("mainIsDeleted", "0");
        map.put("resourceType", "1");
        map.put("serviceStatus", "phone");
        map.put("userColumnIds",  PublicData.getInstance().getColumn());
        map.put("allColumnIds",  PublicData.getInstance().getAllColumn());
        // No flag is set here, so manuscriptByPageComplete treats the reply as a fresh first load.
        manuscriptByPagePresenter.getRecycleManuscriptByPage(map);
    }

    @Override
    public void manuscriptByPageComplete(ManuscriptByPageInfo info) {
        // A response with a null or empty list is treated as no data. After a load-more it only
        // ends the footer; otherwise the rows are hidden and the empty-state view is shown.
        if (info.getData() != null && info.getData().getList() != null && info.getData().getList().size() != 0) {
            totalPage = info.getData().getTotalPage();
            int currPage = info.getData().getCurrentPage();
            // Neither flag set means an initial load: the page and list reset, and load-more is
            // re-enabled.
            if (!isRefresh && !isLoadmore) {
                page = 1;
                infoList.clear();
                refreshLayout.setNoMoreData(false);
            }
            if (isLoadmore) {
                // For example, currentPage 3 of totalPage 3 marks no more data, while 2 of 3 only
                // ends the footer animation.
                if (currPage >= totalPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
            // A refresh asked for page 1, so the old rows are dropped before its rows are added.
            if (isRefresh) {
                refreshLayout.finishRefresh();
                page = 1;
                infoList.clear();
            }
            if (info.getData() != null && info.getData().getList() != null) {
                infoList.addAll(info.getData().getList());
            }
            // The same infoList object is passed every time, whether building the adapter or
            // updating it.
            notifyData(infoList);
        } else if (isLoadmore) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            if (isRefresh) {
                refreshLayout.finishRefresh();
            }
            refreshLayout.setVisibility(View.GONE);
            ll_data_state.setVisibility(View.VISIBLE);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        // Both flags are cleared after every reply so the next reply is read as an initial load
        // unless a new refresh or load-more sets one.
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
        refreshLayout.setVisibility(View.GONE);
        ll_data_state.setVisibility(View.VISIBLE);
    }

    /**
     * The first call builds the adapter and attaches it to swipe_rv; later calls hand the list to
     * the existing adapter through setDatas.
     */
    private void notifyData(List<ManuscriptByPageInfo.DataBean.ListBean> infoList) {
        refreshLayout.setVisibility(View.VISIBLE);
        ll_data_state.setVisibility(View.GONE);

        if (adapter == null) {
            adapter = new TGRecycleAdapter(mActivity, infoList, R.layout.g_item_recyclebin);
            swipe_rv.setAdapter(adapter);
        } else {
            adapter.setDatas(infoList);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the empty-state view retries from page 1 with the loading dialog.
        if (id == R.id.ll_data_state) {

            initData();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads from page 1 only when both the request code and the result code are
        // 1001.
        if (requestCode == 1001 && resultCode == 1001) {
            initData();
        }
    }
}
