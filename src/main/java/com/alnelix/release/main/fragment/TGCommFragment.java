/*
 * Shows one paged list of manuscripts, filtered by the status passed in the "mainStatu" argument,
 * with pull-to-refresh and load-more. Each request is a string map built from the shared
 * PublicData singleton. When its type is 3 the map goes to the audit-task presenter with a
 * censor-state key; otherwise it goes to the manuscript presenter with status and resource-type
 * keys. Both presenters are built with this fragment as their listener. Its callbacks read the
 * isRefresh and isLoadmore flags, set before each request, to choose between replacing rows,
 * appending rows or showing the empty-state view. init creates the presenters, so it must run
 * before any load.
 */
package com.alnelix.release.main.fragment;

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
import com.alnelix.release.main.adapter.TGMainAdapter;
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

public class TGCommFragment extends ReuseFragment implements ManuscriptByPageListener{

    private LinearLayout ll_data_state;
    private SmartRefreshLayout refreshLayout;
    private SwipeRecyclerView swipeRecyclerView;
    private RotateDialog dialog;
    private TGMainAdapter adapter;
    private ManuscriptByPagePresenter manuscriptByPagePresenter;
    private AuditTaskPresenter auditTaskPresenter;
    /**
     * Status filter read from the fragment arguments. It is sent as clbCensorState or as
     * mainStatus depending on the type, and while it is null init loads nothing.
     */
    private String mainStatu;
    /**
     * Rows shown so far. The adapter is handed this same list object, so clearing and appending
     * here and then calling notifyData changes what is displayed.
     */
    private List<ManuscriptByPageInfo.DataBean.ListBean> infoList = new ArrayList<>();
    /**
     * Set by the refresh and load-more listeners before a request and cleared by the callbacks.
     * When both are false, a response counts as a first load from initData.
     */
    private boolean isRefresh,isLoadmore;
    /**
     * page is the last page requested: it is reset to 1 on a first load or refresh and raised by
     * load-more. totalPage comes from the latest non-empty response and stays 0 until one arrives.
     */
    private int page,totalPage;

    @Override
    protected int setView() {
        return R.layout.g_fragment_comm;
    }

    @Override
    protected void init(View view) {

        ll_data_state = (LinearLayout) view.findViewById(R.id.ll_data_state);
        ll_data_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

        refreshLayout = (SmartRefreshLayout)view.findViewById(R.id.refreshlayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity).setDrawableSize(20));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always asks for page 1 and clears the no-more-data state, so load-more
                // works again after the footer was ended.
                isRefresh = true;
                refreshLayout.setNoMoreData(false);
                // Type 3 picks the audit-task request. Both branches send the same search text and
                // column ids but use different keys for the status.
                if (PublicData.getInstance().getType()==3){
                    Map<String,String> map = new HashMap<>();
                    map.put("clbCensorState",mainStatu);
                    map.put("currentPage","1");
                    map.put("mainHeader",PublicData.getInstance().getSearch());
                    map.put("mainType","4");
                    map.put("serviceStatus","phone");
                    map.put("userColumnIds",PublicData.getInstance().getColumn());
                    map.put("allColumnIds",PublicData.getInstance().getAllColumn());
                    auditTaskPresenter.auditTask(map);
                }else {
                    Map<String,String> map = new HashMap<>();
                    map.put("currentPage","1");
                    map.put("mainHeader",PublicData.getInstance().getSearch());
                    map.put("mainIsDeleted","1");
                    map.put("mainStatus",mainStatu);
                    map.put("mainType","4");
                    map.put("resourceType",PublicData.getInstance().getType()+"");
                    map.put("serviceStatus","phone");
                    Log.d("CommFragment__",PublicData.getInstance().getColumn());
                    Log.d("CommFragment__",PublicData.getInstance().getAllColumn());
                    map.put("userColumnIds",PublicData.getInstance().getColumn());
                    map.put("allColumnIds",PublicData.getInstance().getAllColumn());
                    manuscriptByPagePresenter.manuscriptByPage(map);
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With a single known page, pulling up only ends the footer and sends no request.
                // Example: after a first load reporting totalPage 3, page is 1, so successive
                // pulls ask for page 2 and then page 3.
                if (totalPage == 1){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    isLoadmore = true;
                    // Raised before the map is built, so the request carries the new page number.
                    page++;
                    if (PublicData.getInstance().getType()==3){
                        Map<String,String> map = new HashMap<>();
                        map.put("clbCensorState",mainStatu);
                        map.put("currentPage",page+"");
                        map.put("mainHeader",PublicData.getInstance().getSearch());
                        map.put("mainType","4");
                        map.put("serviceStatus","phone");
                        map.put("userColumnIds",PublicData.getInstance().getColumn());
                        map.put("allColumnIds",PublicData.getInstance().getAllColumn());
                        auditTaskPresenter.auditTask(map);
                    }else {
                        Map<String,String> map = new HashMap<>();
                        map.put("currentPage",page+"");
                        map.put("mainHeader",PublicData.getInstance().getSearch());
                        map.put("mainIsDeleted","1");
                        map.put("mainStatus",mainStatu);
                        map.put("mainType","4");
                        map.put("resourceType",PublicData.getInstance().getType()+"");
                        map.put("serviceStatus","phone");
                        Log.d("CommFragment__",PublicData.getInstance().getColumn());
                        Log.d("CommFragment__",PublicData.getInstance().getAllColumn());
                        map.put("userColumnIds",PublicData.getInstance().getColumn());
                        map.put("allColumnIds",PublicData.getInstance().getAllColumn());
                        manuscriptByPagePresenter.manuscriptByPage(map);
                    }
                }
            }
        });

        swipeRecyclerView = (SwipeRecyclerView)view.findViewById(R.id.swipe_rv);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        manuscriptByPagePresenter = new ManuscriptByPagePresenter(this);
        auditTaskPresenter = new AuditTaskPresenter(this);
        // With no argument bundle, mainStatu stays null.
        if (getArguments()!=null){
            mainStatu = getArguments().getString("mainStatu");
        }

        // Only with a status does init load at once. The list stays invisible and the empty-state
        // view hidden until a callback shows one of them.
        if (mainStatu!=null){
            refreshLayout.setVisibility(View.INVISIBLE);
            ll_data_state.setVisibility(View.GONE);
            initData();
        }
    }

    /**
     * Loads page 1 for the current search and status and shows the spinner dialog until a callback
     * dismisses it. No flag is set, so the response is handled as a first load that resets page
     * and the row list.
     */
    public void initData(){
        // Clears the no-more-data state left by an earlier load-more that reached the last page.
        if (refreshLayout!=null){
            refreshLayout.setNoMoreData(false);
        }
        if (PublicData.getInstance().getType()==3){
            //稿件审核
            if (dialog==null){
                dialog = new RotateDialog(mActivity);
            }
            dialog.show();
            Map<String,String> map = new HashMap<>();
            map.put("clbCensorState",mainStatu);
            map.put("currentPage","1");
            map.put("mainHeader",PublicData.getInstance().getSearch());
            map.put("mainType","4");
            map.put("serviceStatus","phone");
            map.put("userColumnIds",PublicData.getInstance().getColumn());
            map.put("allColumnIds",PublicData.getInstance().getAllColumn());
            auditTaskPresenter.auditTask(map);
        }else {
            //稿件列表
            if (dialog==null){
                dialog = new RotateDialog(mActivity);
            }
            dialog.show();
            Map<String,String> map = new HashMap<>();
            map.put("currentPage","1");
            map.put("mainHeader",PublicData.getInstance().getSearch());
            map.put("mainIsDeleted","1");
            map.put("mainStatus",mainStatu);
            map.put("mainType","4");
            map.put("resourceType",PublicData.getInstance().getType()+"");
            map.put("serviceStatus","phone");
            Log.d("CommFragment__",PublicData.getInstance().getColumn());
            Log.d("CommFragment__",PublicData.getInstance().getAllColumn());
            map.put("userColumnIds",PublicData.getInstance().getColumn());
            map.put("allColumnIds",PublicData.getInstance().getAllColumn());
            manuscriptByPagePresenter.manuscriptByPage(map);
        }
    }

    /**
     * Handles a page of results for a first load, a refresh or a load-more, then dismisses the
     * dialog and clears both flags.
     */
    @Override
    public void manuscriptByPageComplete(ManuscriptByPageInfo manuscriptByPageInfo) {

        // An empty or missing page swaps the list for the empty-state view, unless it answers a
        // load-more, which only ends the footer; tapping that view runs initData again.
        if (manuscriptByPageInfo.getData()!=null&&manuscriptByPageInfo.getData().getList()!=null&&
                manuscriptByPageInfo.getData().getList().size()!=0){

            // Taken from every non-empty response, so the load-more single-page check uses the
            // latest count.
            totalPage = manuscriptByPageInfo.getData().getTotalPage();
            int currentPage = manuscriptByPageInfo.getData().getCurrentPage();
            // A first load from initData resets page to 1 and drops old rows before the new ones
            // are appended.
            if (!isRefresh&&!isLoadmore){
                page = 1;
                infoList.clear();
            }
            if (isLoadmore){
                // Example: with totalPage 3, the load-more returning currentPage 3 ends the footer
                // with no more data, while currentPage 2 only finishes the animation.
                if (currentPage>=totalPage){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    refreshLayout.finishLoadMore();
                }
            }
            // A refresh replaces the rows, because its response is page 1.
            if (isRefresh){
                refreshLayout.finishRefresh();
                page = 1;
                infoList.clear();
            }
            if (manuscriptByPageInfo.getData()!=null&&manuscriptByPageInfo.getData().getList()!=null)
            infoList.addAll(manuscriptByPageInfo.getData().getList());
            // Also brings the list back into view if an earlier empty response had hidden it.
            notifyData(infoList);
        }else {
            if (isRefresh){
                refreshLayout.finishRefresh();
            }
            if (isLoadmore){
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                refreshLayout.setVisibility(View.GONE);
                ll_data_state.setVisibility(View.VISIBLE);
            }
        }
        // Dismissed after every response, including refresh and load-more responses for which
        // initData did not show it.
        if (dialog!=null){
            dialog.dismiss();
        }
        // Cleared so a later response is treated as a first load unless a listener sets a flag
        // again.
        isRefresh = false;
        isLoadmore = false;
    }

    @Override
    public void manuscriptByPageFail() {
        if (dialog!=null){
            dialog.dismiss();
        }
        // A failed load-more leaves the pages already shown in place, stops the footer animation
        // and steps page back, so the next pull asks for the failed page again.
        if (isLoadmore){
            refreshLayout.finishLoadMore(false);
            page--;
            isLoadmore  = false;
            return;
        }
        // A failed refresh ends the header as unsuccessful and then, like a failed first load,
        // replaces the list with the empty-state view.
        if (isRefresh){
            refreshLayout.finishRefresh(false);
            isRefresh = false;
        }
        refreshLayout.setVisibility(View.GONE);
        ll_data_state.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the list and hides the empty-state view. The adapter is built on the first call only;
     * later calls pass the list again through setDatas.
     */
    private void notifyData(List<ManuscriptByPageInfo.DataBean.ListBean> list){
        refreshLayout.setVisibility(View.VISIBLE);
        ll_data_state.setVisibility(View.GONE);
        if (adapter==null){
            adapter = new TGMainAdapter(mActivity,list, R.layout.g_item_comm1);
            swipeRecyclerView.setAdapter(adapter);
        }else {
            adapter.setDatas(list);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A 1005 result carries a new search string, which is stored in PublicData so every later
        // request uses it, and then page 1 is reloaded. A 1001 result reloads without changing the
        // search.
        if (requestCode==1005&& resultCode==1005){
            if (data==null)
                return;
            PublicData.getInstance().setSearch(data.getStringExtra("search"));
            initData();

        }

        if (requestCode==1001&&resultCode==1001){
            initData();
        }
    }
}
