/*
 * Loads a paged list of items through ManuscriptByPagePresenter and shows it in a
 * SwipeRecyclerView inside a SmartRefreshLayout. Every request uses fixed filters (mainType 2,
 * mainIsDeleted 0, resourceType 1, serviceStatus phone) plus the column ids held by PublicData.
 * Requests start from three places: initData for the first load or a reload, the pull-to-refresh
 * listener, and the load-more listener. Every answer comes back through manuscriptByPageComplete
 * or manuscriptByPageFail. The isRefresh and isLoadmore flags tell the callback which request is
 * waiting, so it knows whether to replace or append infoList, which refresh animation to finish,
 * and when to swap the list for the ll_data_state reload panel.
 */
package com.alnelix.weiblo.ui.recycle.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnelix.R;
import com.alnelix.common.entity.model.ManuscriptByPageInfo;
import com.alnelix.common.entity.presenter.ManuscriptByPageListener;
import com.alnelix.common.entity.presenter.ManuscriptByPagePresenter;
import com.alnelix.common.util.PublicData;
import com.alnelix.view.RotateDialog;
import com.alnelix.view.SwipeRecyclerView;
import com.alnelix.view.base.ReuseFragment;
import com.alnelix.weiblo.ui.recycle.adapter.WeiboRecycleAdapter;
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

//微博——回收站
public class WeiboRecycleFragment extends ReuseFragment
        implements View.OnClickListener, ManuscriptByPageListener {
    private ImageView back;
    private SwipeRecyclerView swipe_rv;
    private WeiboRecycleAdapter adapter;
    private LinearLayout ll_data_state;      //无数据或加载失败时的界面，点击重新加载
    private RotateDialog dialog;

    private SmartRefreshLayout refreshLayout;
    /**
     * Rows of all pages loaded so far; notifyData passes this same list object to the adapter on
     * each call.
     */
    private List<ManuscriptByPageInfo.DataBean.ListBean> infoList=new ArrayList<>();
    /**
     * totalPage comes from the latest non-empty response and stays 0 until one arrives; page is
     * the last page asked for and goes back to 1 whenever the list is rebuilt.
     */
    private int totalPage, page;
    /**
     * Each is set just before a refresh or load-more request and cleared after the answer; both
     * false means the pending request came from initData.
     */
    private boolean isRefresh, isLoadmore;
    private ManuscriptByPagePresenter manuscriptByPagePresenter;
    @Override
    protected int setView() {
        return R.layout.g_fragment_comm;
    }

    @Override
    protected void init(View v) {
        refreshLayout=v.findViewById(R.id.refreshlayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity).setDrawableSize(20));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Marks the pending request as a refresh so the callback clears infoList before
                // adding page 1; setNoMoreData(false) lets the footer load again after an earlier
                // no-more-data end.
                isRefresh=true;
                refreshlayout.setNoMoreData(false);
                Map<String, String> map = new HashMap<>();
                map.put("currentPage","1");
                map.put("mainType",  "2");
                map.put("mainIsDeleted",  "0");
                map.put("resourceType",  "1");
                map.put("serviceStatus",  "phone");//phone的服务状态
                map.put("userColumnIds", PublicData.getInstance().getColumn());
                map.put("allColumnIds", PublicData.getInstance().getAllColumn());
                manuscriptByPagePresenter.getRecycleManuscriptByPage(map);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Stops at once when the last answer reported a single page; before any answer
                // totalPage is still 0, so the request goes ahead.
                if (totalPage==1){
                    refreshlayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                isLoadmore=true;
                // page is advanced before the request: with page 1 loaded and totalPage 3, this
                // asks for currentPage "2".
                page++;
                Map<String, String> map = new HashMap<>();
                map.put("currentPage", "" +page);
                map.put("mainType",  "2");
                map.put("mainIsDeleted",  "0");
                map.put("resourceType",  "1");
                map.put("serviceStatus",  "phone");//phone的服务状态
                map.put("userColumnIds", PublicData.getInstance().getColumn());
                map.put("allColumnIds", PublicData.getInstance().getAllColumn());
                manuscriptByPagePresenter.getRecycleManuscriptByPage(map);
            }
        });
        swipe_rv = v.findViewById(R.id.swipe_rv);
        swipe_rv.setLayoutManager(new LinearLayoutManager(mActivity));

        ll_data_state = v.findViewById(R.id.ll_data_state);
        ll_data_state.setOnClickListener(this);

        // Built before initData runs, since initData calls it straight away.
        manuscriptByPagePresenter=new ManuscriptByPagePresenter(this);

        initData();
    }

    private void initData(){
        // One dialog is kept and reused, so repeated reloads do not create new ones.
        if (dialog == null) {
            dialog = new RotateDialog(mActivity);
        }
        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("currentPage","1");
        map.put("mainType",  "2");
        map.put("mainIsDeleted",  "0");
        map.put("resourceType",  "1");
        map.put("serviceStatus",  "phone");//phone的服务状态
        map.put("userColumnIds", PublicData.getInstance().getColumn());
        map.put("allColumnIds", PublicData.getInstance().getAllColumn());
        manuscriptByPagePresenter.getRecycleManuscriptByPage(map);
    }

    @Override
    public void manuscriptByPageComplete(ManuscriptByPageInfo manuscriptByPageInfo) {
        // Missing or empty page: an empty load-more page keeps the list and ends the footer;
        // otherwise the list is hidden behind the reload panel. infoList and page keep their
        // earlier values.
        if (manuscriptByPageInfo.getData()==null||manuscriptByPageInfo.getData().getList()==null||manuscriptByPageInfo.getData().getList().size()==0){
            if (isLoadmore){
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                if (isRefresh){
                    refreshLayout.finishRefresh();
                }
                refreshLayout.setVisibility(View.GONE);
                ll_data_state.setVisibility(View.VISIBLE);
            }
        }else {
            // On a non-empty page, the server's totalPage and currentPage decide the footer state.
            totalPage=manuscriptByPageInfo.getData().getTotalPage();
            int currentPage=manuscriptByPageInfo.getData().getCurrentPage();

            // Neither flag set means initData sent page 1, so the list is rebuilt from scratch.
            if (!isRefresh&&!isLoadmore){
                page=1;
                infoList.clear();
            }
            if (isLoadmore){
                // Example: currentPage 3 of totalPage 3 ends the footer with no more data, while
                // currentPage 2 of 3 only ends the loading animation.
                if (currentPage>=totalPage){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    refreshLayout.finishLoadMore();
                }
            }
            // A refresh also restarts from page 1: with pages 1 to 3 shown, the list is emptied
            // and only the new page-1 rows are added.
            if (isRefresh){
                refreshLayout.finishRefresh();
                page=1;
                infoList.clear();
            }
            if (manuscriptByPageInfo.getData()!=null&&manuscriptByPageInfo.getData().getList()!=null){
                infoList.addAll(manuscriptByPageInfo.getData().getList());
            }

            notifyData(infoList);
        }
        // The dialog is closed on both branches, whether or not it was shown for this request.
        if (dialog!=null){
            dialog.dismiss();
        }
        // Both flags are cleared last, so the next request counts as an initData load unless a
        // listener sets one.
        isLoadmore=false;isRefresh=false;
    }

    /**
     * A failure of any request, a load-more included, hides the whole list and shows the reload
     * panel; infoList is left as it was.
     */
    @Override
    public void manuscriptByPageFail() {
        if (dialog!=null){
            dialog.dismiss();
        }
        if (isRefresh){
            refreshLayout.finishRefresh();
            isRefresh=false;
        }
        if (isLoadmore){
            refreshLayout.finishLoadMore();
            isLoadmore=false;
        }
        refreshLayout.setVisibility(View.GONE);
        ll_data_state.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the list and hides the reload panel; the adapter is created on the first call and
     * later gets the same list through setDatas.
     */
    private void notifyData(List<ManuscriptByPageInfo.DataBean.ListBean> infoList){
        refreshLayout.setVisibility(View.VISIBLE);
        ll_data_state.setVisibility(View.GONE);
        if (adapter==null){
            adapter = new WeiboRecycleAdapter(mActivity,  infoList, R.layout.wb_item_comm);
            swipe_rv.setAdapter(adapter);
        }else {
            adapter.setDatas(infoList);
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the reload panel repeats the first-page load with the loading dialog.
        switch (v.getId()){
            case R.id.ll_data_state:
                initData();
                break;
        }
    }

    //重新加载第一页数据
    public void refresh() {
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // WeiboMainActivity.refresh() (after a restore, delete or clear) reaches the page here.
        if (requestCode == 1001 && resultCode == 1001) {
            refresh();
        }
    }
}
