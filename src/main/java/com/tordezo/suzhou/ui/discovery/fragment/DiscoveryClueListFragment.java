/*
 * Shows one news channel's clue list in a pull-to-refresh RecyclerView. onCreateView reads the
 * base URL, token and channel, wires refresh to updateList and load-more to an offset request,
 * then calls initData, which creates the presenters and adapter and runs the first updateList.
 * Results arrive in getClueNewsSearchCompleted, which either replaces or extends the shared list
 * the adapter displays, and posts UI changes through MyHandler. A refresh may be answered from a
 * disk cache keyed by channel, with BizUtils flags deciding whether a network request is due.
 * Tapping an item fetches its detail and opens NewsInfoActivity.
 */
package com.tordezo.suzhou.ui.discovery.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.bizbase.utils.PreferenceUtils;
import com.solvito.hotspot.utils.TimeUtils;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.ui.discovery.Activity.NewsInfoActivity;
import com.tordezo.suzhou.ui.discovery.Adapter.FrontNewsAdapter;
import com.tordezo.suzhou.ui.discovery.Model.GetClueNewsDetailResp;
import com.tordezo.suzhou.ui.discovery.Model.GetClueNewsSearchReq;
import com.tordezo.suzhou.ui.discovery.Model.GetClueNewsSearchResp;
import com.tordezo.suzhou.ui.discovery.Model.NewsChannel;
import com.tordezo.suzhou.ui.discovery.Presenter.GetClueNewsDetailListener;
import com.tordezo.suzhou.ui.discovery.Presenter.GetClueNewsDetailPresenter;
import com.tordezo.suzhou.ui.discovery.Presenter.GetClueNewsSearchListener;
import com.tordezo.suzhou.ui.discovery.Presenter.GetClueNewsSearchPresenter;
import com.tordezo.suzhou.utils.BizUtils;
import com.tordezo.suzhou.utils.MyDiskLruCache;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DiscoveryClueListFragment extends BaseFragment implements GetClueNewsSearchListener, GetClueNewsDetailListener {


    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout rl_loadmore;
    private RelativeLayout rl_nodata;

    /**
     * Holds the same ArrayList instance as list, which is assigned only in initData and afterwards
     * only cleared and refilled, so notifyDataSetChanged is enough to show changes.
     */
    private FrontNewsAdapter adapter;
    /**
     * Posts adapter refreshes and load-more bar visibility changes as message codes; see MyHandler
     * for what each code does.
     */
    private final MyHandler mHandler = new MyHandler(this);

    private String token;
    private NewsChannel channel;
    private int currentPage = 1;
    private GetClueNewsSearchPresenter presenter;
    private ArrayList<GetClueNewsSearchResp.ResultBean.ResourcesBean> list;

    /**
     * Offset for the next load-more request. A refresh resets it to 0, the first page (or the
     * cached list, when a refresh is served from the cache) sets it to that page's size, and each
     * appended page adds to it, e.g. 20 then 20 gives 40.
     */
    private int start=0;
    /**
     * Page size sent with every search request; the load-more threshold of 20 in cacheListView and
     * getClueNewsSearchCompleted matches this initial value.
     */
    private int limit=20;


    GetClueNewsDetailPresenter getClueNewsDetailPresenter;

    /**
     * Server base URL read from preferences in onCreateView and passed to both presenters; empty
     * until then.
     */
    String baseUrl="";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutId(), container,false);
        baseUrl = PreferenceUtils.getPrefString(mActivity, "clueBaseUrl", "");
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        rl_loadmore = view.findViewById(R.id.rl_loadmore);
        rl_nodata = view.findViewById(R.id.rl_nodata);
        rl_loadmore.setVisibility(View.GONE);

        token = PreferenceUtils.getPrefString(mActivity, "newsToken", "");

        // Requires arguments carrying a NewsChannel under "fChannel"; without them getArguments()
        // returns null and this line throws.
        channel = (NewsChannel) getArguments().getSerializable("fChannel");

//设置 Header 为 Material 样式
        refreshLayout.setRefreshHeader(new MaterialHeader(mActivity));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                updateList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the next page from the current offset; isLoadMore true routes the
                // result to the append branch and to finishLoadMore.
                GetClueNewsSearchReq req = new GetClueNewsSearchReq();
                // The channel id must parse as a decimal int, otherwise Integer.parseInt throws
                // NumberFormatException here and in updateList.
                req.setMediaType(Integer.parseInt(channel.getChannelId()));
                req.setStart(start);
                req.setLimit(limit);
                req.setPublishTimeStart(TimeUtils.getStartTime());
                req.setPublishTimeEnd(TimeUtils.getEndTime());

                presenter.getClueNewsSearch(true,token , baseUrl, req);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(manager);
        initData();
        return view;
    }

    /**
     * Refreshes from disk cache or network. If BizUtils reports no update is due and a cached list
     * exists, the refresh ends at once with the cached items and start set to their count, and no
     * request is sent. Otherwise the key is marked as sent, any cached items are shown meanwhile,
     * and the first page is requested from offset 0.
     */
    public void updateList()
    {
        String key = "cluelist"+channel.getChannelId();
        ArrayList<GetClueNewsSearchResp.ResultBean.ResourcesBean> diskData = (ArrayList<GetClueNewsSearchResp.ResultBean.ResourcesBean>) MyDiskLruCache.read(mActivity, "list", key);
        boolean isUpdate = BizUtils.isUpdateNewsList(key);
        if(!isUpdate && diskData!=null)
        {
            refreshLayout.finishRefresh();
            cacheListView(diskData);
            start = diskData.size();
        }else{
            BizUtils.setSendUpdateNewsListMap(key);
            if(diskData!=null)
                cacheListView(diskData);
            GetClueNewsSearchReq req = new GetClueNewsSearchReq();
            req.setMediaType(Integer.parseInt(channel.getChannelId()));
            // Assigns and passes 0 in one step so later load-more requests begin after this first
            // page.
            req.setStart(start = 0);
            req.setLimit(limit);
            req.setPublishTimeStart(TimeUtils.getStartTime());
            req.setPublishTimeEnd(TimeUtils.getEndTime());

            presenter.getClueNewsSearch(false,token , baseUrl, req);
        }
    }
    public void initData() {
        presenter = new GetClueNewsSearchPresenter(this);
        getClueNewsDetailPresenter = new GetClueNewsDetailPresenter(this);
        list = new ArrayList<>();
        adapter = new FrontNewsAdapter(mActivity, list);
        recyclerView.setAdapter(adapter);
        // Runs only after list, adapter and presenter exist, because updateList may fill list and
        // send a request immediately.
        updateList();

        adapter.setItemClickListener(new FrontNewsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // pos indexes the shared list, so it matches the row the adapter shows.
                getClueNewsDetailPresenter.getClueNewsDetail(token, list.get(pos).getResourceId(), baseUrl);
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaches the search presenter once the fragment leaves its activity.
        if(presenter!=null) {
            presenter.detachView();
        }
    }

    /**
     * Replaces list with the cached items and enables load-more only when at least 20 are shown;
     * for example 20 cached items show the load-more bar while 15 hide it. A null argument leaves
     * the list and UI unchanged.
     */
    private void cacheListView(ArrayList<GetClueNewsSearchResp.ResultBean.ResourcesBean> mlist) {
        if(mlist!=null){
            list.clear();
            for (GetClueNewsSearchResp.ResultBean.ResourcesBean bean : mlist) {
                list.add(bean);
            }
            if (list!=null&&list.size() >= 20) {
                refreshLayout.setEnableLoadMore(true);
                mHandler.sendEmptyMessage(1);//显示加载更多布局
            } else {
                refreshLayout.setEnableLoadMore(false);
                mHandler.sendEmptyMessage(2);//隐藏加载更多布局
            }
            mHandler.sendEmptyMessage(0);//UI更新
        }
    }

    /**
     * Ends the matching spinner first, so it stops even when resp or its result is null. A
     * successful refresh resets the cache flags, saves the page to disk and replaces the list; a
     * successful load-more appends and advances start.
     */
    @Override
    public void getClueNewsSearchCompleted(boolean isLoadMore, GetClueNewsSearchResp resp) {
        if (!isLoadMore) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if(resp != null && resp.getResult() != null && resp.getResult().getResources() != null){
            List<GetClueNewsSearchResp.ResultBean.ResourcesBean> resources = resp.getResult().getResources();
            if(!isLoadMore){
                // Clears the sent flag and sets the is-update flag for this channel's key, the
                // flags updateList consults before deciding whether to fetch.
                BizUtils.removeSendUpdateKey("cluelist" + channel.getChannelId());
                BizUtils.removeIsUpdateKey("cluelist" + channel.getChannelId());
                BizUtils.setIsUpdateNewsListMap("cluelist" + channel.getChannelId());
                MyDiskLruCache.save(mActivity, "list","cluelist" + channel.getChannelId(), resources);
                currentPage = 1;
                list.clear();
                if (resources != null && resources.size() > 0) {
                    rl_nodata.setVisibility(View.GONE);

                    for (GetClueNewsSearchResp.ResultBean.ResourcesBean bean : resources) {
                        list.add(bean);
                    }
                    if (list!=null&&list.size() >= 20) {
                        refreshLayout.setEnableLoadMore(true);
                        mHandler.sendEmptyMessage(1);//显示加载更多布局
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                        mHandler.sendEmptyMessage(2);//隐藏加载更多布局
                    }
                    mHandler.sendEmptyMessage(0);//UI更新
                    // The next load-more begins after this page, e.g. 20 items give start 20.
                    start = resources.size();
                } else {
                    // An empty first page shows the no-data view over a cleared list.
                    rl_nodata.setVisibility(View.VISIBLE);
                    mHandler.sendEmptyMessage(0);//UI更新
                }
            }else
            {
                currentPage++;
                // An empty appended page changes nothing else, so load-more stays enabled.
                if (resources != null && resources.size() > 0) {
                    for (GetClueNewsSearchResp.ResultBean.ResourcesBean bean : resources) {
                        list.add(bean);
                    }
                    start += resources.size();
                    mHandler.sendEmptyMessage(0);//UI更新
                }
            }
        }
    }

    @Override
    public void getClueNewsSearchFailed(boolean isLoadMore) {
        if (!isLoadMore) {
            refreshLayout.finishRefresh();
            // Only the sent flag is cleared on a failed refresh; the is-update flag and any cached
            // items on screen are left as they were.
            BizUtils.removeSendUpdateKey("cluelist" + channel.getChannelId());
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getClueNewsDetailCompleted(GetClueNewsDetailResp resp) {
        // Unsuccessful responses open nothing, and getClueNewsDetailFailed likewise does nothing.
        if(resp!=null && resp.isSuccess())
        {
            Intent intent = new Intent(mActivity, NewsInfoActivity.class);
            intent.putExtra("html", resp.getResult().getContentRaw());
            intent.putExtra("title", resp.getResult().getTitle());
            // The source line joins media name and publish time with four spaces.
            intent.putExtra("source", resp.getResult().getStandardPublishMediaName()+"    " + resp.getResult().getPublishTime());
            intent.putExtra("completeUrl", resp.getResult().getOriginUrl());
            mActivity.startActivity(intent);
        }
    }

    @Override
    public void getClueNewsDetailFailed() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_discoverlist;
    }

    /**
     * Applies UI updates by message code: 0 notifies the adapter, 1 shows the load-more bar, 2
     * hides it. The weak reference keeps a queued message from holding the fragment; once it is
     * collected, messages fall through to Handler's default handling.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<DiscoveryClueListFragment> mfragment;

        public MyHandler(DiscoveryClueListFragment fragment) {
            mfragment = new WeakReference<DiscoveryClueListFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            DiscoveryClueListFragment fragment = mfragment.get();
            if (fragment == null) {
                super.handleMessage(msg);
            } else {
                switch (msg.what) {
                    case 0:
                        fragment.adapter.notifyDataSetChanged();
                        break;
                    case 1:
                        fragment.rl_loadmore.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        fragment.rl_loadmore.setVisibility(View.GONE);
                        break;

                    default:
                        super.handleMessage(msg);
                        break;
                }
            }
        }
    }
}
