/*
 * Shows the user's favourites folder as a pull-to-refresh, paged, searchable list with
 * cancel-favourite and open-details actions. initData derives the user and folder ids from
 * SourceDataActivity, wires the adapter callbacks and starts a first refresh. Refresh and
 * load-more both go through GetCollectPresenter, whose results arrive in getCollectCompleted or
 * getCollectFailed. Those callbacks rewrite itemList, which the adapter shares, update the start
 * offset and post UI changes to MyHandler. A keyboard search, a confirmed cancel and an
 * UpdateCollectListEvent all call refreshLayout.autoRefresh, so the list is reloaded rather than
 * patched in place. Tapping a row runs a one-off search by resource id and opens a details screen
 * chosen by the returned type.
 */
package com.alnelix.dysourcedata.sourcedata.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.dysourcedata.R;
import com.alnelix.dysourcedata.sourcedata.activity.SourceDataActivity;
import com.alnelix.dysourcedata.sourcedata.activity.details.AudioDetailsActivity;
import com.alnelix.dysourcedata.sourcedata.activity.details.DocDetailsActivity;
import com.alnelix.dysourcedata.sourcedata.activity.details.ImgDetailsActivity;
import com.alnelix.dysourcedata.sourcedata.activity.details.VideoDetailsActivity;
import com.alnelix.dysourcedata.sourcedata.adapter.CollectListItemAdapter;
import com.alnelix.dysourcedata.sourcedata.listener.CancelCollectListener;
import com.alnelix.dysourcedata.sourcedata.listener.GetCollectListener;
import com.alnelix.dysourcedata.sourcedata.listener.SourceSearchListener;
import com.alnelix.dysourcedata.sourcedata.model.CancelCollectResp;
import com.alnelix.dysourcedata.sourcedata.model.EventModel.UpdateCollectListEvent;
import com.alnelix.dysourcedata.sourcedata.model.GetCollectResp;
import com.alnelix.dysourcedata.sourcedata.model.SearchConditionItem;
import com.alnelix.dysourcedata.sourcedata.model.SourceSearchReq;
import com.alnelix.dysourcedata.sourcedata.model.SourceSearchResp;
import com.alnelix.dysourcedata.sourcedata.presenter.CancelCollectPresenter;
import com.alnelix.dysourcedata.sourcedata.presenter.GetCollectPresenter;
import com.alnelix.dysourcedata.sourcedata.presenter.SourceSearchPresenter;
import com.alnelix.view.SwipeRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SourceCollectFragment extends BaseFragment implements GetCollectListener, CancelCollectListener {
    private RefreshLayout refreshLayout;
    private SwipeRecyclerView recyclerView;
    private RelativeLayout rl_nodata;
    /**
     * rl_loadmore is shown after a refresh that returned a full page and hidden when a short page
     * or the last page arrives.
     */
    private RelativeLayout rl_loadmore;
    /**
     * Offset for the next load-more request. getCollectCompleted sets it and a failed refresh
     * resets it; a refresh always asks from "0".
     */
    private int start = 0;
    /**
     * Sent as the limit on every request; after a refresh, a list of at least this many items
     * shows rl_loadmore.
     */
    private static final int PAGE_SIZE = 20;
    private ArrayList<GetCollectResp.ResourceLinkListBean> itemList;
    private CollectListItemAdapter adapter;
    private CancelCollectPresenter cancelCollectPresenter;
    private GetCollectPresenter getCollectPresenter;
    /**
     * Set in initData to userId plus "_MY_FAVORITE", e.g. user "42" gives "42_MY_FAVORITE"; it is
     * the folder both queried and cancelled against.
     */
    private String foldId = "";
    private String userId = "";
    private EditText et_search;
    /**
     * Search text sent with every refresh and load-more; it changes only when the keyboard search
     * action fires, so typing alone does not filter.
     */
    private String name = "";

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the IME search action is handled: it copies the text into name and starts a
            // refresh; returning false for other actions leaves them to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                name = et_search.getText().toString();
                refreshLayout.autoRefresh();

                return true;
            }
            return false;
        }
    };

    private final MyHandler mHandler = new MyHandler(this);

    /**
     * Holds the fragment weakly so queued messages do not keep it alive; a message that arrives
     * after the fragment was collected goes to the base handler instead.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<SourceCollectFragment> mfragment;

        public MyHandler(SourceCollectFragment fragment) {
            mfragment = new WeakReference<SourceCollectFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            SourceCollectFragment fragment = mfragment.get();
            if (fragment == null) {
                super.handleMessage(msg);
                return;
            }

            // Codes posted by getCollectCompleted and getCollectFailed: 0 redraws the list after
            // itemList changed, 1 shows the load-more hint, 2 hides it.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard keeps a repeated onCreate from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dyfragment_source_collect;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first: initData sets the adapter on recyclerView and calls
        // autoRefresh, which need the views, and the refresh listeners use getCollectPresenter,
        // which initData creates before that refresh.
        initView(view);
        initData();
    }

    private void initData() {

        // itemList is the list the adapter displays; callbacks mutate it in place and then notify
        // through MyHandler, so it must not be replaced by a new list.
        itemList = new ArrayList<GetCollectResp.ResourceLinkListBean>();
        cancelCollectPresenter = new CancelCollectPresenter(this);
        getCollectPresenter = new GetCollectPresenter(this);
        // getActivity is cast to SourceDataActivity here and in every callback, so the fragment
        // only works hosted in that activity.
        userId = ((SourceDataActivity) getActivity()).getSourceUserId();
        foldId = userId + "_MY_FAVORITE";

        adapter = new CollectListItemAdapter(mActivity, itemList);
        recyclerView.setAdapter(adapter);
        adapter.setCancelCollectClickListener(new CollectListItemAdapter.OnCancelCollectClickListener() {
            @Override
            public void onCancelCollectClick(int pos) {
                // pos indexes itemList directly; the id sent is the link's own id, not its
                // resource id, and the list is reloaded only once the server answers in
                // cancelCollectCompleted.
                cancelCollectPresenter.cancelCollect(userId, foldId, itemList.get(pos).getId(), ((SourceDataActivity) getActivity()).getSearchBaseUrl());
            }
        });

        adapter.setItemClickListener(new CollectListItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // A one-off search with a single ID condition on the tapped row's resourceId
                // fetches the full item record, newest first, with the extra result field
                // requested; only the first hit is used.
                SourceSearchReq req = new SourceSearchReq();
                req.setStart(0);
                req.setLimit(PAGE_SIZE);
                req.setOrderBy("created desc");
                req.setExtendResultFields("正文");

                req.setUserId(userId);
                req.setToken(((SourceDataActivity) getActivity()).getSourceToken());

                ArrayList<SearchConditionItem> list = new ArrayList<>();
                SearchConditionItem item = new SearchConditionItem();
                item.setId("ID");
                item.setValue(itemList.get(pos).getResourceId());

                list.add(item);
                req.setConditions(list);

                // A new presenter with its own listener is made per tap; failures are ignored, so
                // a failed lookup simply opens nothing.
                SourceSearchPresenter presenter = new SourceSearchPresenter(new SourceSearchListener() {
                    @Override
                    public void sourceSearchCompleted(boolean loadMore, SourceSearchReq req, SourceSearchResp resp) {
                        // The reply can arrive after the fragment has left its activity; returning
                        // here keeps the casts below from running on a null activity.
                        if (getActivity() == null) {
                            return;
                        }
                        if (resp != null && resp.getItemList() != null && resp.getItemList().size() > 0) {
                            SourceSearchResp.ItemListBean bean = resp.getItemList().get(0);

                            // Type codes map to screens as 1 audio, 0 video, 4 doc and 3 image;
                            // any other type, or an empty result, opens nothing. Each screen
                            // receives the item, userId, the search base URL and the activity's
                            // isNative flag.
                            if (bean.getType() == 1) {
                                //audio
                                Intent intent = new Intent(mActivity, AudioDetailsActivity.class);
                                intent.putExtra("info", bean);
                                intent.putExtra("userId", userId);
                                intent.putExtra("baseUrl", ((SourceDataActivity) getActivity()).getSearchBaseUrl());
                                intent.putExtra("isNative",((SourceDataActivity)mActivity).isNative);
                                mActivity.startActivity(intent);
                            } else if (bean.getType() == 0) {
                                //video
                                Intent intent = new Intent(mActivity, VideoDetailsActivity.class);
                                intent.putExtra("info", bean);
                                intent.putExtra("userId", userId);
                                intent.putExtra("baseUrl", ((SourceDataActivity) getActivity()).getSearchBaseUrl());
                                intent.putExtra("isNative",((SourceDataActivity)mActivity).isNative);
                                mActivity.startActivity(intent);
                            } else if (bean.getType() == 4) {
                                //doc
                                Intent intent = new Intent(mActivity, DocDetailsActivity.class);
                                intent.putExtra("info", bean);
                                intent.putExtra("userId", userId);
                                intent.putExtra("baseUrl", ((SourceDataActivity) getActivity()).getSearchBaseUrl());
                                intent.putExtra("isNative",((SourceDataActivity)mActivity).isNative);
                                mActivity.startActivity(intent);
                            }else if (bean.getType() == 3) {
                                //image
                                Intent intent = new Intent(mActivity, ImgDetailsActivity.class);
                                intent.putExtra("info", bean);
                                intent.putExtra("userId", userId);
                                intent.putExtra("baseUrl", ((SourceDataActivity) getActivity()).getSearchBaseUrl());
                                intent.putExtra("isNative",((SourceDataActivity)mActivity).isNative);
                                mActivity.startActivity(intent);
                            }

                        }
                    }

                    @Override
                    public void sourceSearchFailed(boolean loadMore, SourceSearchReq req) {

                    }
                });

                // loadMore is false because this is a single-page lookup, not part of the list
                // paging.
                presenter.requestData(false, req, ((SourceDataActivity) getActivity()).getSearchBaseUrl());
            }
        });

        refreshLayout.autoRefresh();
    }

    private void initView(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        rl_loadmore = view.findViewById(R.id.rl_loadmore);
        rl_nodata = view.findViewById(R.id.rl_nodata);
        et_search = view.findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(editorActionListener);

        //刷新
        refreshLayout.setRefreshHeader(new MaterialHeader(mActivity));
        // A refresh uses PAGE_SIZE as the limit and the current name filter, and passes loadMore
        // false so getCollectCompleted replaces the list instead of appending.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCollectPresenter.searchCollect(false, userId, foldId, "0",  PAGE_SIZE + "", name, ((SourceDataActivity) getActivity()).getSearchBaseUrl());

            }
        });

        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sends the offset stored by the last successful result, as a string,
                // e.g. "20" after a first full page of 20.
                getCollectPresenter.searchCollect(true, userId, foldId, start + "",  PAGE_SIZE + "", name, ((SourceDataActivity) getActivity()).getSearchBaseUrl());

            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(manager);
    }


    /**
     * Ends whichever spinner matches loadMore first, then, for a non-empty list, advances start
     * and either replaces the list on refresh or appends to it on load-more. A null resp only
     * stops the spinner and leaves the list unchanged.
     */
    @Override
    public void getCollectCompleted(boolean loadMore, GetCollectResp resp) {
        if (loadMore) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
        }
        if (resp != null) {
            if (resp.getResourceLinkList() != null && resp.getResourceLinkList().size() > 0) {
                if (resp.getTotalPage() > resp.getCurrentPage()) {
                    // While pages remain, the next offset is limit times the current page, e.g.
                    // limit 20 on page 2 of 5 gives 40; on the last page start becomes totalCount,
                    // e.g. 47, so a further load-more asks from past the end.
                    start = resp.getLimit() * resp.getCurrentPage();
                } else {
                    start = resp.getTotalCount();
                }
                List<GetCollectResp.ResourceLinkListBean> resourceLinkList = resp.getResourceLinkList();
                if (!loadMore) {
                    if (resourceLinkList.size() == 0) {
                        rl_nodata.setVisibility(View.VISIBLE);
                    } else {
                        rl_nodata.setVisibility(View.GONE);
                    }
                    itemList.clear();
                    for (GetCollectResp.ResourceLinkListBean bean : resourceLinkList) {
                        itemList.add(bean);
                    }

                    // After a refresh, a full page, e.g. 20 items with PAGE_SIZE 20, shows
                    // rl_loadmore, and a shorter one hides it, treating a short page as the end.
                    if (itemList.size() >= PAGE_SIZE)
                        mHandler.sendEmptyMessage(1);
                    else
                        mHandler.sendEmptyMessage(2);

                    // Message 0 is queued after the visibility message, so the handler updates the
                    // hint before redrawing; both run later on the handler's thread, not inside
                    // this call.
                    mHandler.sendEmptyMessage(0);
                } else {
                    for (GetCollectResp.ResourceLinkListBean bean : resourceLinkList) {
                        itemList.add(bean);
                    }

                    mHandler.sendEmptyMessage(0);

                    // On load-more the hint is hidden only when the current page equals the total
                    // page count; otherwise it keeps its previous state.
                    if (resp.getTotalPage() == resp.getCurrentPage()) {
                        mHandler.sendEmptyMessage(2);
                    }
                }
            } else {
                // An empty result on refresh clears the list and shows rl_nodata; an empty
                // load-more changes nothing, so start keeps its old value.
                if (!loadMore) {
                    itemList.clear();
                    mHandler.sendEmptyMessage(0);
                    rl_nodata.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Shows a toast only while attached to an activity. A failed load-more keeps the items already
     * shown, while a failed refresh empties the list and redraws it before stopping the spinner.
     */
    @Override
    public void getCollectFailed(boolean loadMore) {
        if (mActivity != null)
            Toast.makeText(mActivity, "数据加载失败", Toast.LENGTH_SHORT).show();
        if (loadMore) {
            refreshLayout.finishLoadMore();
        } else {
            itemList.clear();
            start = 0;
            mHandler.sendEmptyMessage(0);
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void cancelCollectCompleted(CancelCollectResp resp) {
        // Success needs a non-empty results list whose first entry reports success; the list is
        // then reloaded through a refresh rather than by removing the row locally.
        if (resp != null && resp.getResults() != null && resp.getResults().size() > 0 && resp.getResults().get(0).isSuccess()) {
            refreshLayout.autoRefresh();

            if (mActivity != null)
                Toast.makeText(mActivity, "取消收藏成功", Toast.LENGTH_SHORT).show();
        } else {
            if (mActivity != null)
                Toast.makeText(mActivity, "取消收藏失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void cancelCollectFailed() {
        if (mActivity != null)
            Toast.makeText(mActivity, "取消收藏失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs on the main thread because of the subscription mode, so it can touch the refresh layout
     * directly; any UpdateCollectListEvent posted elsewhere reloads this list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateCollectListEvent event) {
        // refreshLayout stays null until onViewCreated has run initView, and an event can arrive
        // earlier because registration happens in onCreate.
        if (refreshLayout != null)
            refreshLayout.autoRefresh();
    }

}
