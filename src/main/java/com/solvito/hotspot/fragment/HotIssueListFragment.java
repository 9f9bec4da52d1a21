/*
 * Shows hot-issue lists filtered by classification tabs laid out as a single-row GridView.
 * initData asks for the classification list. Its callback builds one column per classification,
 * selects the first one and calls autoRefresh. That runs onRefresh, which requests the first page
 * with an empty scroll id. Load-more sends the saved scrollId with isAppend true.
 * requestGetIssueListCompleted replaces or extends issueLists, which HotIssueAdapter displays, and
 * enables load-more only after a full page. Tapping another tab makes it the selection and
 * refreshes again.
 */
package com.solvito.hotspot.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.bizbase.utils.PreferenceUtils;
import com.solvito.hotspot.R;
import com.solvito.hotspot.activity.HotIssueDetailActivity;
import com.solvito.hotspot.adapter.HotIssueAdapter;
import com.solvito.hotspot.adapter.HotIssueTitleAdapter;
import com.solvito.hotspot.listener.GetClassifyListListener;
import com.solvito.hotspot.listener.GetIssueListListener;
import com.solvito.hotspot.model.GetClassifyListResp;
import com.solvito.hotspot.model.GetIssueListReq;
import com.solvito.hotspot.model.GetIssueListResp;
import com.solvito.hotspot.presenter.GetClassifyListPresenter;
import com.solvito.hotspot.presenter.GetIssueListPresenter;
import com.solvito.hotspot.utils.TimeUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/***
 * 热点舆情列表
 * */
public class HotIssueListFragment extends BaseFragment implements GetClassifyListListener, GetIssueListListener {

    /**
     * Used both as the requested page size and as the threshold for "more may exist": a page with
     * fewer than 10 items is treated as the last.
     */
    private static final int PAGE_SIZE = 10;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private String token;
    private RelativeLayout rl_loadmore;
    private RelativeLayout rl_nodata;
    private GridView gridView;
    private HotIssueTitleAdapter titleAdapter;
    private GetClassifyListPresenter getClassifyListPresenter;
    /**
     * Refresh and load-more read its value as the classify id. It is replaced by the first
     * classification on load and by each newly tapped tab.
     */
    private GetClassifyListResp.ResultListBean selectItem;
    private GetIssueListPresenter getIssueListPresenter;
    private ArrayList<GetIssueListResp.ResultBean.ResourcesBean> issueLists;
    private HotIssueAdapter adapter;
    /**
     * Paging cursor taken from each non-empty response and sent back on load-more. A refresh that
     * returns nothing resets it to "".
     */
    private String scrollId = "";
    /**
     * A single request object is shared and mutated by both the refresh and load-more listeners.
     */
    private GetIssueListReq getIssueListReq;
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_hotissue;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        token = PreferenceUtils.getPrefString(mActivity, "hotspot_token", "");
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        rl_loadmore = view.findViewById(R.id.rl_loadmore);
        rl_nodata = view.findViewById(R.id.rl_nodata);
        gridView = view.findViewById(R.id.gridView);
        // The load-more hint stays hidden until a full first page arrives.
        rl_loadmore.setVisibility(View.GONE);
        refreshLayout.setRefreshHeader(new MaterialHeader(mActivity));
        // A pull or autoRefresh restarts from the first page; the empty scroll id and isAppend
        // false make the callback replace the list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getIssueListReq.setClassifyId(selectItem.getValue());
                getIssueListReq.setTimeEnd(TimeUtils.getEndTime());
                getIssueListReq.setTimeStart(TimeUtils.getStartTime());
                getIssueListReq.setScrollId("");
                getIssueListPresenter.getIssueList(false, token, getIssueListReq);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getIssueListReq.setClassifyId(selectItem.getValue());
                getIssueListReq.setTimeEnd(TimeUtils.getEndTime());
                getIssueListReq.setTimeStart(TimeUtils.getStartTime());
                // Sends the cursor saved from the previous page so the server continues after it.
                getIssueListReq.setScrollId(scrollId);
                getIssueListPresenter.getIssueList(true, token, getIssueListReq);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(manager);
        // The listeners above dereference getIssueListReq, selectItem and getIssueListPresenter,
        // which initData creates. They only fire after user input or autoRefresh, both of which
        // come after this call.
        initData();
    }

    private void initData() {
        getClassifyListPresenter = new GetClassifyListPresenter(this);
        getIssueListPresenter = new GetIssueListPresenter(this);
        getIssueListReq = new GetIssueListReq();
        // A placeholder so the listeners have a non-null selection before the classification list
        // arrives.
        selectItem = new GetClassifyListResp.ResultListBean();
        issueLists = new ArrayList<>();
        // Every issue request asks for descending order on "poi".
        GetIssueListReq.SortsBean sortsBean = new GetIssueListReq.SortsBean();
        sortsBean.setSortName("poi");
        sortsBean.setSortType("desc");
        List<GetIssueListReq.SortsBean> sortsBeanList = new ArrayList<>();
        sortsBeanList.add(sortsBean);
        getIssueListReq.setSorts(sortsBeanList);
        getIssueListReq.setSize(PAGE_SIZE);
        // The first issue request is triggered from this request's success callback, not from
        // here.
        getClassifyListPresenter.getClassifyList(token);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the tab that is already selected does nothing, so it causes no redundant
                // refresh.
                if (!titleAdapter.getItem(position).isClicked()) {
                    // Clears every other tab's flag so exactly one tab is marked clicked.
                    for (int i = 0; i < titleAdapter.getCount(); i++) {
                        if (position == i) {
                            titleAdapter.getItem(i).setClicked(true);
                        } else {
                            titleAdapter.getItem(i).setClicked(false);
                        }
                    }
                    selectItem = titleAdapter.getItem(position);
                    titleAdapter.notifyDataSetChanged();
                    // autoRefresh runs onRefresh, which reads the selectItem assigned just above.
                    refreshLayout.autoRefresh();
                }
            }
        });

        adapter = new HotIssueAdapter(mActivity, issueLists);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new HotIssueAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the detail screen for the tapped issue, passing its event id under the
                // "id" extra.
                String eventId = issueLists.get(position).getEventId();
                Intent intent = new Intent(mActivity, HotIssueDetailActivity.class);
                intent.putExtra("id", eventId);
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public void requestGetClassifyListCompleted(GetClassifyListResp listResp) {
        // Requires both a positive count and a non-empty list. Otherwise the grid stays empty and
        // no issue list is ever requested.
        if (listResp != null && listResp.getCount() > 0 && listResp.getResultList() != null && listResp.getResultList().size() > 0) {
            DisplayMetrics dm = new DisplayMetrics();
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Each classification gets 80 dp of width. For example, 4 items at density 2.0 give
            // 2.0 × 80 × 4 = 640 px, and the columns below split that evenly.
            int width = (int) (dm.density * 80 * listResp.getResultList().size());
            android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            gridView.setLayoutParams(params);
            gridView.setNumColumns(listResp.getResultList().size());//设置列数量=个数
            // The first item is flagged before the adapter is built so it appears selected on
            // first display.
            listResp.getResultList().get(0).setClicked(true);

            titleAdapter = new HotIssueTitleAdapter(mActivity, listResp.getResultList());
            gridView.setAdapter(titleAdapter);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            selectItem = listResp.getResultList().get(0);
            // Starts the first issue load for the default classification.
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void requestGetClassifyListFailed() {

    }

    @Override
    public void requestGetIssueListCompleted(boolean isAppend, GetIssueListResp listResp) {
        // Refresh path: the returned page replaces whatever was listed.
        if (!isAppend) {
            refreshLayout.finishRefresh();
            if (listResp.getResult() != null && listResp.getResult().getResources() != null && listResp.getResult().getResources().size() > 0) {
                ArrayList<GetIssueListResp.ResultBean.ResourcesBean> resources = listResp.getResult().getResources();
                issueLists.clear();
                rl_nodata.setVisibility(View.GONE);
                for (GetIssueListResp.ResultBean.ResourcesBean bean : resources) {
                    issueLists.add(bean);
                }
                // A full page means more may follow. For example, 10 items enable load-more, while
                // 7 items disable it and hide the hint.
                if (resources.size() >= PAGE_SIZE) {
                    refreshLayout.setEnableLoadMore(true);
                    rl_loadmore.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                    rl_loadmore.setVisibility(View.GONE);
                }
                // Stored only after a non-empty page, so the next load-more continues from here.
                scrollId = listResp.getResult().getScrollId();
                adapter.notifyDataSetChanged();
            } else {
                // An empty refresh wipes the list and the cursor, so a later load-more cannot
                // resume an old result set.
                issueLists.clear();
                scrollId = "";
                refreshLayout.setEnableLoadMore(false);
                rl_loadmore.setVisibility(View.GONE);
                rl_nodata.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        } else {
            // Append path: new items are added after the existing ones without clearing.
            refreshLayout.finishLoadMore();
            if (listResp.getResult() != null && listResp.getResult().getResources() != null && listResp.getResult().getResources().size() > 0) {
                ArrayList<GetIssueListResp.ResultBean.ResourcesBean> resources = listResp.getResult().getResources();
                for (GetIssueListResp.ResultBean.ResourcesBean bean : resources) {
                    issueLists.add(bean);
                }
                adapter.notifyDataSetChanged();
                if (resources.size() >= PAGE_SIZE) {
                    refreshLayout.setEnableLoadMore(true);
                    rl_loadmore.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                    rl_loadmore.setVisibility(View.GONE);
                }
                scrollId = listResp.getResult().getScrollId();
            } else {
                // An empty appended page ends paging but keeps everything already shown.
                refreshLayout.setEnableLoadMore(false);
                rl_loadmore.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void requestGetIssueListFailed(boolean isAppend) {
        // On failure, both paths show a toast and only stop the spinner. The list and scrollId are
        // untouched, so a retried load-more reuses the same cursor.
        Toast.makeText(mActivity, "数据加载失败", Toast.LENGTH_SHORT).show();
        if (!isAppend) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
