/*
 * Lists notifications of one read state with pull-to-refresh and load-more, fetched from the
 * server named by the hosting NotificationActivity. onCreateView reads the read flag and url,
 * wires the presenters, adapter and refresh listeners, then starts an automatic refresh. Both
 * paging paths build their request through request(start) and end in queryNotificationCompleted or
 * queryNotificationFailed, which close the matching refresh state. A refresh replaces the list,
 * while load-more appends to it. The list field is shared by reference with the adapter and the
 * tap handler.
 */
package com.tordezo.suzhou.ui.missionnotification.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alnelix.bizbase.base.BaseFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.tordezo.suzhou.ui.missionnotification.activity.NotificationActivity;
import com.tordezo.suzhou.ui.missionnotification.adapter.NotificationItemAdapter;
import com.tordezo.suzhou.ui.missionnotification.listener.MarkReadListener;
import com.tordezo.suzhou.ui.missionnotification.listener.QueryNotificationListener;
import com.tordezo.suzhou.ui.missionnotification.model.MarkReadReq;
import com.tordezo.suzhou.ui.missionnotification.model.QueryNotificationReq;
import com.tordezo.suzhou.ui.missionnotification.model.QueryNotificationResp;
import com.tordezo.suzhou.ui.missionnotification.presenter.MarkReadPresenter;
import com.tordezo.suzhou.ui.missionnotification.presenter.QueryNotificationPresenter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * One tab of the notification centre: argument "position" is the read flag it lists (0 unread,
 * 1 read), 20 a page. A tap marks the notification read, and the list is then loaded again.
 */
public class NotificationListFragment extends BaseFragment implements QueryNotificationListener, MarkReadListener {
    private static final int PAGE = 20;
    private RefreshLayout refreshLayout;
    private RelativeLayout rl_nodata;
    private final ArrayList<QueryNotificationResp.MessageListBean> list = new ArrayList<>();
    private NotificationItemAdapter adapter;
    private QueryNotificationPresenter queryPresenter;
    private MarkReadPresenter markReadPresenter;
    private int readFlag;
    private String url;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(setLayoutId(), container, false);
        // With no arguments, or no "position" entry, the fragment lists unread notifications.
        readFlag = getArguments() == null ? 0 : getArguments().getInt("position", 0);
        // Outside NotificationActivity the default server is used, since only that activity
        // carries the push url.
        url = mActivity instanceof NotificationActivity ? ((NotificationActivity) mActivity).getNotificationUrl()
                : NotificationActivity.DEFAULT_URL;
        queryPresenter = new QueryNotificationPresenter(this);
        markReadPresenter = new MarkReadPresenter(this);
        refreshLayout = v.findViewById(R.id.refreshLayout);
        rl_nodata = v.findViewById(R.id.rl_nodata);
        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new NotificationItemAdapter(mActivity, list);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new NotificationItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                MarkReadReq req = new MarkReadReq();
                req.setUserId(UserinfoSP.getInstance().getUserinfo().getSub());
                // Marks only the tapped notification, looked up in the same list the adapter
                // shows; the reply arrives in markReadSuccess or markReadFail.
                req.setIds(Collections.singletonList(list.get(i).getId()));
                markReadPresenter.markRead(req, url);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                queryPresenter.queryNotification(false, request(0), url);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The next page starts at the number of rows already shown; after two full pages
                // of 20, the request asks for start 40, limit 20.
                queryPresenter.queryNotification(true, request(list.size()), url);
            }
        });
        // Fires onRefresh, so the first page loads through the same path as a pull.
        refreshLayout.autoRefresh();
        return v;
    }

    private QueryNotificationReq request(int start) {
        QueryNotificationReq req = new QueryNotificationReq();
        req.setUserId(UserinfoSP.getInstance().getUserinfo().getSub());
        req.setReadFlag(readFlag);
        req.setStart(start);
        req.setLimit(PAGE);
        return req;
    }

    @Override
    public void queryNotificationCompleted(boolean loadMore, QueryNotificationResp resp) {
        // Closes the state that matches the request so its spinner stops; only a refresh clears
        // the old rows before adding new ones.
        if (loadMore) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            list.clear();
        }
        if (resp != null && resp.getMessageList() != null) {
            list.addAll(resp.getMessageList());
        }
        adapter.notifyDataSetChanged();
        // The empty-state view follows the list after every reply, including a load-more that
        // added nothing.
        rl_nodata.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void queryNotificationFailed(boolean loadMore) {
        // On failure, the rows already shown are kept.
        if (loadMore) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void markReadSuccess() {
        // Reloads from start 0 as a refresh, which clears the list and keeps only the first page,
        // so rows from any further loaded pages are dropped.
        queryPresenter.queryNotification(false, request(0), url);
    }

    @Override
    public void markReadFail() {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_notification_list;
    }
}
