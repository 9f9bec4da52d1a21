/*
 * Shows one news channel's articles in a pull-to-refresh list that can load more pages. The
 * channel comes from the "fChannel" argument. A refresh runs updateList, which either shows the
 * disk-cached first page alone or shows it and also asks NewsPresenter for page 1; load-more asks
 * for currentPage. Responses arrive in getNewsComplete, which drops items with empty html, caches
 * refresh results and fills the list that NewsAdapter draws. View changes are posted as numbered
 * messages to MyHandler instead of being applied directly.
 */
package com.tordezo.suzhou.ui.discovery.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alnelix.bizbase.base.BaseFragment;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.ui.discovery.Activity.NewsInfoActivity;
import com.tordezo.suzhou.ui.discovery.Adapter.NewsAdapter;
import com.tordezo.suzhou.ui.discovery.Model.NewsChannel;
import com.tordezo.suzhou.ui.discovery.Model.NewsInfo;
import com.tordezo.suzhou.ui.discovery.Presenter.NewsInterface;
import com.tordezo.suzhou.ui.discovery.Presenter.NewsPresenter;
import com.tordezo.suzhou.utils.BizUtils;
import com.tordezo.suzhou.utils.L;
import com.tordezo.suzhou.utils.MyDiskLruCache;
import com.tordezo.suzhou.utils.ValueUtil;
import com.tordezo.suzhou.widget.MyLinearLayoutManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表
 */
public class DiscoveryListFragment extends BaseFragment implements NewsInterface {

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout rl_loadmore, rl_nodata;
    private NewsPresenter presenter;
    /**
     * The same instance is handed to NewsAdapter in initData, and the code only clears it and adds
     * to it, so the adapter keeps seeing these items once message 0 calls notifyDataSetChanged;
     * assigning a new list here would cut the adapter off.
     */
    private ArrayList<NewsInfo.ContentlistItem> list;
    private NewsAdapter adapter;
    /**
     * Next page to ask for on load-more. It is set from the response's currentPage + 1, so a reply
     * for page 2 makes the next load-more request page 3, and showing the cached first page sets
     * it to 2. It stays unchanged when a response has no pagebean.
     */
    private int currentPage = 1;
    /**
     * Read from the arguments in onCreateView; its channel id is sent with each request and forms
     * the "newslist" + id key for the disk cache and the BizUtils maps.
     */
    NewsChannel channel;
    /**
     * 静态Handler内部类
     * */

    private final DiscoveryListFragment.MyHandler mHandler = new DiscoveryListFragment.MyHandler(
            this);

    /**
     * Holds the fragment only weakly, so queued messages do not keep it reachable; once it is
     * gone, messages fall through to the base Handler. It uses the looper of the thread that
     * constructs the fragment.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<DiscoveryListFragment> mfragment;

        public MyHandler(DiscoveryListFragment fragment) {
            mfragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            DiscoveryListFragment fragment = mfragment.get();
            if (fragment == null) {
                super.handleMessage(msg);
                return;
            }
            // 0 redraws the adapter, 1 and 2 show and hide the load-more footer, 3 and 4 hide and
            // show the no-data view.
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
                case 3:
                    fragment.rl_nodata.setVisibility(View.GONE);
                    break;
                case 4:
                    fragment.rl_nodata.setVisibility(View.VISIBLE);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutId(), container, false);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        rl_loadmore = view.findViewById(R.id.rl_loadmore);
        rl_nodata = view.findViewById(R.id.rl_nodata);
        // The footer stays hidden until a list of at least 20 items is shown.
        rl_loadmore.setVisibility(View.GONE);
        // The arguments must hold a NewsChannel under "fChannel", or this line or the first
        // updateList call fails.
        channel = (NewsChannel) getArguments().getSerializable("fChannel");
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
                // currentPage has already been moved on by the last response or cache load, and
                // passing true sends the result into the append branch of getNewsComplete.
                presenter.loadNews(true, channel.getChannelId(), currentPage);
            }
        });
        MyLinearLayoutManager mLayoutManager =
                new MyLinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(mLayoutManager);
        // Must run after the views and channel are set above, because it sets the adapter and
        // calls updateList, which uses refreshLayout and channel.
        initData();
        return view;
    }

    /**
     * When BizUtils reports no update is due for this channel's key and the cache has items, the
     * cache is shown and the spinner stops here. Otherwise the key is marked as sent, any cache is
     * shown at once, and page 1 is requested; that spinner stops in getNewsComplete.
     */
    public void updateList() {
        // Returns what getNewsComplete saved under this key for the channel; it may be null, which
        // both branches check.
        ArrayList<NewsInfo.ContentlistItem> cacheList = (ArrayList<NewsInfo.ContentlistItem>) MyDiskLruCache.read(mActivity, "list", "newslist" + channel.getChannelId());
        if (!BizUtils.isUpdateNewsList("newslist" + channel.getChannelId()) && cacheList != null && cacheList.size() != 0) {//直接读取缓存列表
            refreshLayout.finishRefresh();
            cacheListView(cacheList);
        } else {//先显示缓存，再重新请求列表
            BizUtils.setSendUpdateNewsListMap("newslist" + channel.getChannelId());
            if (cacheList!=null) {
                cacheListView(cacheList);
            }
            if (presenter != null) {
                presenter.loadNews(false, channel.getChannelId(), 1);
            }
        }
    }

    /**
     * Replaces the list with the cached items, copying every one as is, with no html filter, and
     * sets the footer the same way a refresh does.
     */
    private void cacheListView(ArrayList<NewsInfo.ContentlistItem> cacheList) {
        if (cacheList != null) {
            list.clear();
            // The cache holds the page-one refresh result, so the next load-more asks for page 2.
            currentPage = 2;
            for (NewsInfo.ContentlistItem item : cacheList) {
                list.add(item);
            }
            // For example, 20 cached items enable load-more and show the footer, while 19 disable
            // it and hide the footer.
            if (list.size() >= 20) {//不少于20条，显示加载更多
                refreshLayout.setEnableLoadMore(true);
                mHandler.sendEmptyMessage(1);
            } else {
                refreshLayout.setEnableLoadMore(false);
                mHandler.sendEmptyMessage(2);
            }
            // The redraw is queued last, so it runs after the list and the footer are already
            // updated.
            mHandler.sendEmptyMessage(0);
        }
    }

    /**
     * presenter, list and adapter are created before updateList because it may call
     * presenter.loadNews and cacheListView writes into list.
     */
    public void initData() {
        presenter = new NewsPresenter(this);
        list = new ArrayList<>();
        adapter = new NewsAdapter(mActivity, list);
        recyclerView.setAdapter(adapter);
        updateList();
        //列表点击事件
        adapter.setItemClickListener(new NewsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                L.i("" + position);
                if (list != null && list.size() > 0) {
                    Intent intent = new Intent(mActivity, NewsInfoActivity.class);
                    // Each value for NewsInfoActivity is read from the tapped item at the
                    // adapter's position.
                    intent.putExtra("completeUrl", list.get(position).getLink());
                    intent.putExtra("html", list.get(position).getHtml());
                    intent.putExtra("title", list.get(position).getTitle());
                    // Sends the first image URL, or an empty string when the item has none.
                    if (list.get(position).getImageurls() != null && list.get(position).getImageurls().size() > 0) {
                        intent.putExtra("pic", list.get(position).getImageurls().get(0).getUrl());
                    } else {
                        intent.putExtra("pic", "");
                    }
                    // Source and publish date are joined with four spaces into one extra.
                    intent.putExtra("source", list.get(position).getSource() + "    " + list.get(position).getPubDate());
                    mActivity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // presenter is null only if initData never ran.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_discoverlist;
    }

    @Override
    public void getNewsComplete(boolean loadmore, NewsInfo info) {
        if (!loadmore) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // Starts empty so a response without a body or pagebean counts as no items; getContentlist
        // may still give null, hence the checks below.
        List<NewsInfo.ContentlistItem> contentlistItems = new ArrayList<>();
        if (info.getShowapi_res_body() != null) {
            if (info.getShowapi_res_body().getPagebean() != null) {
                // For example, a reply for page 3 makes the next load-more ask for page 4.
                currentPage = info.getShowapi_res_body().getPagebean().getCurrentPage() + 1;
                contentlistItems = info.getShowapi_res_body().getPagebean().getContentlist();
            }
        }
        if (loadmore) {//加载更多
            // Load-more appends only items with non-empty html and changes neither the footer nor
            // the no-data view; an empty page leaves the list untouched.
            if (contentlistItems != null && contentlistItems.size() > 0) {
                for (int i = 0; i < contentlistItems.size(); i++) {
                    if (!ValueUtil.isEmpty(contentlistItems.get(i).getHtml())) {
                        list.add(contentlistItems.get(i));
                    }
                }
                mHandler.sendEmptyMessage(0);
            }
        } else {//下拉刷新
            // Resets this channel's send and update keys, then marks it updated; this is the
            // bookkeeping that BizUtils.isUpdateNewsList reads in updateList.
            BizUtils.removeSendUpdateKey("newslist" + channel.getChannelId());
            BizUtils.removeIsUpdateKey("newslist" + channel.getChannelId());
            BizUtils.setIsUpdateNewsListMap("newslist" + channel.getChannelId());
            // The unfiltered page is cached before filtering, so cacheListView later shows items
            // with empty html too.
            MyDiskLruCache.save(mActivity, "list", "newslist" + channel.getChannelId(), contentlistItems);
            list.clear();
            if (contentlistItems != null && contentlistItems.size() > 0) {
                mHandler.sendEmptyMessage(3);
                for (int i = 0; i < contentlistItems.size(); i++) {
                    if (!ValueUtil.isEmpty(contentlistItems.get(i).getHtml())) {
                        list.add(contentlistItems.get(i));
                    }
                }
                // Counts only kept items: 25 received with 6 empty-html items leaves 19, so
                // load-more is turned off.
                if (list.size() >= 20) {//不少于20条，显示加载更多
                    refreshLayout.setEnableLoadMore(true);
                    mHandler.sendEmptyMessage(1);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                    mHandler.sendEmptyMessage(2);
                }

                mHandler.sendEmptyMessage(0);

            } else {
                // An empty or missing page shows the no-data view and redraws the now empty list.
                mHandler.sendEmptyMessage(4);
                mHandler.sendEmptyMessage(0);
            }
        }
    }

}
