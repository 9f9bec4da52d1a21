/*
 * Shows a pull-to-refresh, paged list of community posts of one type, and lets the user open a
 * post, start publishing, and praise or un-praise a post. A refresh clears the markTime cursor and
 * asks CommunityListPresenter for the first page. A load-more sends the markTime saved from the
 * last reply. getCommunityListComplete then replaces or appends to the shared list, and MyHandler
 * refreshes the adapter. Praise taps go through DoPraisePresenter behind a loading dialog and
 * patch one row on success, and EventBus update and delete events start a fresh refresh.
 */
package com.tordezo.suzhou.ui.community.fragment;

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
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.alnelix.bizbase.base.BaseFragment;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.tordezo.suzhou.ui.community.activity.CommunityDetailActivity;
import com.tordezo.suzhou.ui.community.activity.PublishCommunityActivity;
import com.tordezo.suzhou.ui.community.adapter.CommunityItemAdapter;
import com.tordezo.suzhou.ui.community.model.CommunityInfo;
import com.tordezo.suzhou.ui.community.model.CommunityItem;
import com.tordezo.suzhou.ui.community.model.CommunityListReq;
import com.tordezo.suzhou.ui.community.model.DoPraiseReq;
import com.tordezo.suzhou.ui.community.model.DoPraiseResp;
import com.tordezo.suzhou.ui.community.model.UpdateCommunityListEvent;
import com.tordezo.suzhou.ui.community.presenter.CommunityListListener;
import com.tordezo.suzhou.ui.community.presenter.CommunityListPresenter;
import com.tordezo.suzhou.ui.community.presenter.DoPraiseListener;
import com.tordezo.suzhou.ui.community.presenter.DoPraisePresenter;
import com.tordezo.suzhou.ui.mycommunity.model.DeleteListCommunityEvent;
import com.tordezo.suzhou.utils.ToastUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityListFragment extends BaseFragment implements CommunityListListener, DoPraiseListener {
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout rl_loadmore, rl_nodata;
    private TextView tv_publish;
    private CommunityItemAdapter adapter;

    private CommunityListPresenter presenter;
    private DoPraisePresenter doPraisePresenter;

    /**
     * Backing data for the adapter. It is cleared and refilled, or appended to, in place, and
     * adapter positions index straight into it.
     */
    ArrayList<CommunityInfo> list;

    /**
     * Post category read from the fragment arguments, 0 when none is given; it is sent in every
     * list request.
     */
    int type;

    /**
     * One request object is reused for every page. Only markTime changes between calls, which
     * switches between the first page and the next page.
     */
    CommunityListReq req;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guarded register later in onCreateView skips a second registration, which EventBus
        // would reject with an exception.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutId(), container, false);
        type = getArguments().getInt("type",0);

        // Built before any praise tap can happen; it is shown in onZanClick and dismissed in both
        // praise callbacks.
        doPraiseDialog = new LoadingDailog.Builder(mActivity)
                .setCancelable(true)
                .setMessage("加载中...")
                .setCancelOutside(true).create();

        req = new CommunityListReq();
        req.setUserId(UserinfoSP.getInstance().getUserinfo().getSub());
        req.setType(type);
        // Page size 20. The same number is the threshold in getCommunityListComplete that decides
        // whether load-more is enabled.
        req.setNum(20);

        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        rl_loadmore = (RelativeLayout) view.findViewById(R.id.rl_loadmore);
        rl_loadmore.setVisibility(View.GONE);
        rl_nodata = (RelativeLayout) view.findViewById(R.id.rl_nodata);
        tv_publish = (TextView) view.findViewById(R.id.tv_publish);
        rl_nodata.setVisibility(View.GONE);
        tv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PublishCommunityActivity.gotoActivity(mActivity);
            }
        });

        refreshLayout.setRefreshHeader(new MaterialHeader(mActivity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing the cursor makes the request fetch the first page, and false tells the
                // result handler to replace the list rather than append.
                req.setMarkTime("");
                if (presenter != null) {
                    presenter.getCommunityListRequest(false, req);
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // markTime comes from the last reply that carried a list, so each load-more
                // continues where the previous page ended.
                req.setMarkTime(markTime);
                if (presenter != null) {
                    presenter.getCommunityListRequest(true, req);
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        // initData must run after the refresh listeners above are set, because its autoRefresh
        // call goes through onRefresh to load the first page; presenter is assigned just before
        // that call.
        initData();

        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    private void initData() {
        presenter = new CommunityListPresenter(this);
        doPraisePresenter = new DoPraisePresenter(this);
        list = new ArrayList<>();

        adapter = new CommunityItemAdapter(mActivity, list);
        recyclerView.setAdapter(adapter);
        refreshLayout.autoRefresh();
        adapter.setItemClickListener(new CommunityItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String id = list.get(position).getId();
                CommunityDetailActivity.gotoAcitivty(mActivity, id);
            }
        });

        adapter.setOnZanClickListener(new CommunityItemAdapter.OnZanClickListener() {
            @Override
            public void onZanClick(int position) {
                // The dialog stays up until doPraiseSuccess or doPraiseFail dismisses it.
                doPraiseDialog.show();
                DoPraiseReq request = new DoPraiseReq();
                request.setId(list.get(position).getId());
                request.setUserId(UserinfoSP.getInstance().getUserinfo().getSub());
                // The current praise state is sent as the type: 0 (not praised) asks to praise,
                // and 1 asks to cancel. doPraiseSuccess reads it back to decide how to update the
                // row.
                request.setType(list.get(position).getIsPraise());
                doPraisePresenter.doPriase(request, position);
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_communitylist;
    }

    @Override
    public void getCommunityListComplete(boolean isMore, CommunityItem communityItem) {
        // The indicator that matches the request kind is finished first, so it stops even when the
        // reply has no usable data.
        if (!isMore) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (communityItem != null) {
            ArrayList<CommunityInfo> tempList = communityItem.getList();
            if (tempList != null) {
                // Saved only when the reply carries a list. A null item or list leaves the old
                // cursor and the displayed rows untouched.
                markTime = communityItem.getMarkTime();
                if (isMore) {
                    for (CommunityInfo item : tempList) {
                        list.add(item);
                    }
                    // Load-more replies only append. Whether further load-more is allowed is
                    // decided only by the most recent refresh.
                    mHandler.sendEmptyMessage(0);
                } else {
                    // The no-data view reflects only the new first page, so an empty refresh shows
                    // it even if rows were displayed before the clear below.
                    if (tempList.size() == 0) {
                        rl_nodata.setVisibility(View.VISIBLE);
                    } else {
                        rl_nodata.setVisibility(View.GONE);
                    }
                    list.clear();
                    for (CommunityInfo item : tempList) {
                        list.add(item);
                    }
                    // A full first page suggests more data. 20 items enables load-more and shows
                    // the footer, while 7 items disables it and hides the footer.
                    if (list.size() >= 20) {
                        refreshLayout.setEnableLoadMore(true);
                        mHandler.sendEmptyMessage(1);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                        mHandler.sendEmptyMessage(2);
                    }
                    mHandler.sendEmptyMessage(0);
                }
            }
        }
    }

    @Override
    public void getCommunityListFail(boolean isMore) {
        // On failure only the spinner stops; the list, cursor and no-data view keep their previous
        // state.
        if (!isMore) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Holds the fragment weakly so pending messages do not keep a destroyed fragment reachable;
     * queued messages are dropped once it is gone. Message codes: 0 refreshes the whole adapter, 1
     * shows the load-more footer, 2 hides it.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<CommunityListFragment> mfragment;

        public MyHandler(CommunityListFragment fragment) {

            mfragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final CommunityListFragment fragment = mfragment.get();
            if (fragment == null) {
                super.handleMessage(msg);
                return;
            }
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

    private final MyHandler mHandler = new MyHandler(this);
    /**
     * Paging cursor from the latest reply; it stays empty until the first successful load.
     */
    String markTime = "";

    @Override
    public void doPraiseSuccess(DoPraiseResp resp, int type, int position) {
        doPraiseDialog.dismiss();
        // Both the request type and a response code of 0 must match. Any other code, even after an
        // HTTP 200, ends in the failure toast.
        if (type == 0 && resp.getCode() == 0) {
            ToastUtils.showToast(mActivity, "点赞成功");
            list.get(position).setIsPraise(1);
            list.get(position).setPraiseNum(list.get(position).getPraiseNum() + 1);
            adapter.notifyItemChanged(position);
        } else if (type == 1 && resp.getCode() == 0) {
            ToastUtils.showToast(mActivity, "取消点赞成功");
            list.get(position).setIsPraise(0);
            // Keeps the count from going below zero; for example, un-praising a row that shows 0
            // leaves it at 0.
            if (list.get(position).getPraiseNum() > 0) {
                list.get(position).setPraiseNum(list.get(position).getPraiseNum() - 1);
            }
            adapter.notifyItemChanged(position);
        } else {
            ToastUtils.showToast(mActivity, "点赞失败");
        }
    }

    LoadingDailog doPraiseDialog;

    @Override
    public void doPraiseFail() {
        // Only the dialog is closed; no message is shown and the row keeps its state.
        doPraiseDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解注册EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            // Pairs with the registration in onCreate, so events stop arriving once the fragment
            // is destroyed.
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateCommunityListEvent event) {
        // Both events reload from the first page through the refresh listener, which clears
        // markTime.
        refreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteListCommunityEvent event) {
        refreshLayout.autoRefresh();
    }
}
