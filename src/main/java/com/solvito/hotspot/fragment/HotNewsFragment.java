/*
 * Shows a paged list of hot news for one of three media types, chosen by three tab views.
 * Pull-to-refresh fills a shared request with an empty scroll id, a page size of 10, a
 * newest-first sort and a time window, then calls the list presenter with isLoadMore false.
 * Load-more reuses the same request with the stored scrollId and true.
 * requestGetHotNewsListCompleted either replaces or appends rows in resultLists, keeps the next
 * scrollId, and turns load-more on or off depending on whether a full page came back. Tapping a
 * row asks the details presenter for that item, and a successful result opens a page through an
 * intent action, passing the content as extras.
 */
package com.solvito.hotspot.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.bizbase.utils.PreferenceUtils;
import com.solvito.hotspot.R;
import com.solvito.hotspot.adapter.HotNewsItemAdapter;
import com.solvito.hotspot.listener.GetHotNewsListListener;
import com.solvito.hotspot.listener.GetHotnewsDetailsListener;
import com.solvito.hotspot.model.GetHotNewsListReq;
import com.solvito.hotspot.model.GetHotNewsListResp;
import com.solvito.hotspot.model.GetHotnewsDetailsResp;
import com.solvito.hotspot.presenter.GetHotNewsDetailsPresenter;
import com.solvito.hotspot.presenter.GetHotNewsListPresenter;
import com.solvito.hotspot.utils.TimeUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门新闻 fragment
 */

public class HotNewsFragment extends BaseFragment implements View.OnClickListener,
        GetHotNewsListListener, GetHotnewsDetailsListener {
    /**
     * Sent as the size of every request, and also used to decide whether more pages may follow: a
     * response with at least this many items counts as a full page, and one with fewer counts as
     * the last page.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * The selected tab gets bg_hot_news_title with color_666666, and the other two get the default
     * background with color_999999.
     */
    private TextView tv_zixun, tv_weibo, tv_weixin;

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout rl_loadmore, rl_nodata;
    private HotNewsItemAdapter adapter;
    private int mediaType = 0;//0资讯，1微博，2微信
    /**
     * View id of the selected tab, which onClick compares against. Tapping the tab that is already
     * selected restyles it but does not reload. The starting value matches the starting mediaType
     * of 0.
     */
    private int currentId = R.id.tv_zixun;

    private GetHotNewsListPresenter getHotNewsListPresenter;
    /**
     * The refresh and load-more listeners both change and reuse this one request object. Each
     * listener sets every field before calling, so neither relies on values the other left behind.
     */
    private GetHotNewsListReq req;
    private String token;
    private String startTime;//监测开始时间
    private String endTime;//检测结束时间
    /**
     * Set to "" on each refresh and updated from each successful response. It is also reset to ""
     * when a refresh returns nothing.
     */
    private String scrollId;//前页搜索 id。加载更多时标识哪页
    /**
     * The adapter is built on this list. A refresh clears it and fills it again, and load-more
     * appends to it.
     */
    private ArrayList<GetHotNewsListResp.ResultBean.ResourcesBean> resultLists;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_hotnews;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Token that HotspotFragment saves after its token request succeeds. If no token is
        // stored, "" is used.
        token = PreferenceUtils.getPrefString(mActivity, "hotspot_token", "");
        // The window is computed only once, when the view is created. Every refresh and load-more
        // after that queries the same range until the view is created again.
        startTime = TimeUtils.getStartTime();
        endTime = TimeUtils.getEndTime();

        tv_zixun = view.findViewById(R.id.tv_zixun);
        tv_weibo = view.findViewById(R.id.tv_weibo);
        tv_weixin = view.findViewById(R.id.tv_weixin);
        tv_zixun.setOnClickListener(this);
        tv_weibo.setOnClickListener(this);
        tv_weixin.setOnClickListener(this);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        rl_loadmore = view.findViewById(R.id.rl_loadmore);
        rl_loadmore.setVisibility(View.GONE);
        rl_nodata = view.findViewById(R.id.rl_nodata);
        rl_nodata.setVisibility(View.GONE);

        getHotNewsListPresenter = new GetHotNewsListPresenter(this);
        req = new GetHotNewsListReq();
        // Built once and shared by both listeners: a single sort on publish_time, descending, so
        // the newest items come first.
        final ArrayList<GetHotNewsListReq.SortsBean> sortsBeans = new ArrayList<>();
        GetHotNewsListReq.SortsBean sortsBean1 = new GetHotNewsListReq.SortsBean();
        sortsBean1.setSortName("publish_time");
        sortsBean1.setSortType("desc");
        sortsBeans.add(sortsBean1);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        refreshLayout.setRefreshHeader(new MaterialHeader(mActivity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                req.setMediaType(mediaType);
                // An empty scroll id asks for the first page.
                req.setScrollId("");
                req.setSize(PAGE_SIZE);
                req.setSorts(sortsBeans);
                req.setTimeStart(startTime);
                req.setTimeEnd(endTime);
                // false tells the completion callback that this was a refresh, so it replaces the
                // list instead of appending to it.
                getHotNewsListPresenter.getHotNewsList(token, req, false);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                req.setMediaType(mediaType);
                // The cursor saved from the last successful response picks the page after the ones
                // already shown.
                req.setScrollId(scrollId);
                req.setSize(PAGE_SIZE);
                req.setSorts(sortsBeans);
                req.setTimeStart(startTime);
                req.setTimeEnd(endTime);
                getHotNewsListPresenter.getHotNewsList(token, req, true);
            }
        });
        resultLists = new ArrayList<>();
        // Fires the refresh listener, which loads the first page for mediaType 0.
        refreshLayout.autoRefresh();

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_zixun) {
            tv_zixun.setBackgroundResource(R.drawable.bg_hot_news_title);
            tv_weibo.setBackgroundResource(R.drawable.bg_hot_grid_item_default);
            tv_weixin.setBackgroundResource(R.drawable.bg_hot_grid_item_default);
            tv_zixun.setTextColor(mActivity.getResources().getColor(R.color.color_666666));
            tv_weibo.setTextColor(mActivity.getResources().getColor(R.color.color_999999));
            tv_weixin.setTextColor(mActivity.getResources().getColor(R.color.color_999999));

            // Only a change of tab sets mediaType and starts a refresh. Updating currentId
            // afterwards means the next tap on the same tab will not reload.
            if (currentId != R.id.tv_zixun) {
                mediaType = 0;
                refreshLayout.autoRefresh();
                currentId = R.id.tv_zixun;
            }

        } else if (view.getId() == R.id.tv_weibo) {
            tv_weibo.setBackgroundResource(R.drawable.bg_hot_news_title);
            tv_zixun.setBackgroundResource(R.drawable.bg_hot_grid_item_default);
            tv_weixin.setBackgroundResource(R.drawable.bg_hot_grid_item_default);
            tv_zixun.setTextColor(mActivity.getResources().getColor(R.color.color_999999));
            tv_weibo.setTextColor(mActivity.getResources().getColor(R.color.color_666666));
            tv_weixin.setTextColor(mActivity.getResources().getColor(R.color.color_999999));

            if (currentId != R.id.tv_weibo) {
                mediaType = 1;
                refreshLayout.autoRefresh();
                currentId = R.id.tv_weibo;
            }

        } else if (view.getId() == R.id.tv_weixin) {
            tv_weixin.setBackgroundResource(R.drawable.bg_hot_news_title);
            tv_weibo.setBackgroundResource(R.drawable.bg_hot_grid_item_default);
            tv_zixun.setBackgroundResource(R.drawable.bg_hot_grid_item_default);
            tv_zixun.setTextColor(mActivity.getResources().getColor(R.color.color_999999));
            tv_weibo.setTextColor(mActivity.getResources().getColor(R.color.color_999999));
            tv_weixin.setTextColor(mActivity.getResources().getColor(R.color.color_666666));

            if (currentId != R.id.tv_weixin) {
                mediaType = 2;
                refreshLayout.autoRefresh();
                currentId = R.id.tv_weixin;
            }
        }

    }

    @Override
    public void requestGetHotNewsListCompleted(GetHotNewsListResp resp, boolean isLoadMore) {
        if (!isLoadMore) {
            refreshLayout.finishRefresh();
            // A refresh counts as having data only when the response succeeded and its resource
            // list is non-empty.
            if (resp != null && resp.isSuccess() && resp.getResult().getResources() != null
                    && resp.getResult().getResources().size() > 0) {
                rl_nodata.setVisibility(View.GONE);
                resultLists.clear();
                List<GetHotNewsListResp.ResultBean.ResourcesBean> resources = resp.getResult().getResources();
                for (GetHotNewsListResp.ResultBean.ResourcesBean item : resources) {
                    resultLists.add(item);
                }
                // Example: 10 items enable load-more and show the footer, while 7 items disable it
                // and treat that page as the last.
                if (resources.size() >= PAGE_SIZE) {
                    refreshLayout.setEnableLoadMore(true);
                    rl_loadmore.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                    rl_loadmore.setVisibility(View.GONE);
                }
                scrollId = resp.getResult().getScrollId();
                // A new adapter is built on every successful refresh, and it is given the
                // mediaType in effect when the response arrived.
                adapter = new HotNewsItemAdapter(mActivity, resultLists, mediaType);
                recyclerView.setAdapter(adapter);
            } else {
                // Shown for a failed, null or empty refresh; the list and cursor are cleared and
                // load-more is turned off.
                rl_nodata.setVisibility(View.VISIBLE);
                resultLists.clear();
                scrollId = "";
                refreshLayout.setEnableLoadMore(false);
                rl_loadmore.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

        } else {
            // On a failed or empty load-more, only the loading animation is ended. The list, the
            // cursor and the load-more state stay as they were.
            refreshLayout.finishLoadMore();
            if (resp != null && resp.isSuccess() && resp.getResult().getResources() != null
                    && resp.getResult().getResources().size() > 0) {
                List<GetHotNewsListResp.ResultBean.ResourcesBean> resources = resp.getResult().getResources();

                for (GetHotNewsListResp.ResultBean.ResourcesBean item : resources) {
                    resultLists.add(item);
                }
                if (resources.size() >= PAGE_SIZE) {
                    refreshLayout.setEnableLoadMore(true);
                    rl_loadmore.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                    rl_loadmore.setVisibility(View.GONE);
                }
                // Move the cursor forward so the next load-more asks for the page after this one.
                scrollId = resp.getResult().getScrollId();
                // Appended rows are shown by notifying the adapter that the last successful
                // refresh built.
                adapter.notifyDataSetChanged();
            }
        }

        // The click listener is attached again after every completion, so it also covers an
        // adapter that a refresh has just created. It reads resultLists when a row is clicked, so
        // the position indexes the current rows.
        if (adapter != null && resultLists != null && resultLists.size() > 0) {
            adapter.setItemClickListener(new HotNewsItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    //item点击事件（获取详情）
                    GetHotNewsDetailsPresenter detailsPresenter = new GetHotNewsDetailsPresenter(HotNewsFragment.this);
                    // Each tap creates a new details presenter that reports back to this fragment.
                    // A success arrives in requestGetHotnewsDetailsCompleted, and a failure
                    // arrives in requestGetHotnewsDetailsFailed.
                    detailsPresenter.getHotnewsDetails(token, resultLists.get(position).getResourceId());
                }
            });
        }
    }

    @Override
    public void requestGetHotNewsListFailed() {

    }

    @Override
    public void requestGetHotnewsDetailsCompleted(GetHotnewsDetailsResp resp) {
        //处理详情数据
        Intent intent = new Intent();
        // The target activity is found through this action string rather than by naming its class.
        intent.setAction("activity.SZNewsInfoActivity.action");
        intent.putExtra("html", resp.getResult().getContentRaw());
        intent.putExtra("title", resp.getResult().getTitle());
        // The source line is the publishing media name and the publish time, joined by four
        // spaces.
        intent.putExtra("source", resp.getResult().getStandardPublishMediaName() + "    " +
                resp.getResult().getPublishTime());
        intent.putExtra("completeUrl", resp.getResult().getOriginUrl());
        mActivity.startActivity(intent);
    }

    @Override
    public void requestGetHotnewsDetailsFailed() {
        Toast.makeText(mActivity, "获取详情失败", Toast.LENGTH_SHORT).show();
    }
}
