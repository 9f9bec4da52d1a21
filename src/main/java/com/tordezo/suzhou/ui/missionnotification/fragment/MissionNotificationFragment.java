/*
 * Shows a pull-to-refresh list of mission notifications fetched through
 * GetMissionNotificationPresenter, which calls back into this fragment as its
 * GetMissionNotificationListener. A refresh requests 20 items with an empty markTime, while a
 * load-more sends the markTime saved from the last non-empty page, so markTime acts as the paging
 * cursor. Results go into the list given to MissionNotificationItemAdapter, and adapter updates
 * and load-more footer changes are posted as messages to MyHandler. An UpdateNotificationEvent
 * from EventBus starts a new refresh, and tapping a row opens MissionDetailActivity for that
 * item's mission id.
 */
package com.tordezo.suzhou.ui.missionnotification.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.topic2.ui.details.mission.model.eventmodel.UpdateNotificationEvent;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.tordezo.suzhou.ui.mission.activity.MissionDetailActivity;
import com.tordezo.suzhou.ui.missionnotification.adapter.MissionNotificationItemAdapter;
import com.tordezo.suzhou.ui.missionnotification.listener.GetMissionNotificationListener;
import com.tordezo.suzhou.ui.missionnotification.model.MissionNotificationItem;
import com.tordezo.suzhou.ui.missionnotification.model.MissionNotificationReq;
import com.tordezo.suzhou.ui.missionnotification.model.MissionNotificationResp;
import com.tordezo.suzhou.ui.missionnotification.presenter.GetMissionNotificationPresenter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MissionNotificationFragment extends BaseFragment implements GetMissionNotificationListener {

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout rl_nodata,rl_loadmore;
    private MissionNotificationItemAdapter adapter;
    private ArrayList<MissionNotificationItem> list;
    private GetMissionNotificationPresenter presenter;
    /**
     * Paging cursor taken from the most recent non-empty response; it is null until such a
     * response arrives and is left unchanged by empty pages.
     */
    private String markTime;


    private final MyHandler mHandler = new MyHandler(this);


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps a repeated onCreate from registering this subscriber twice,
        // which EventBus does not allow.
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
    /**
     * Runs on the main thread and starts an automatic refresh through the same OnRefreshListener
     * as a pull, so it depends on refreshLayout having been set in onCreateView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateNotificationEvent event) {
        refreshLayout.autoRefresh();

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(setLayoutId(), container, false);

        presenter = new GetMissionNotificationPresenter(this);

        refreshLayout = v.findViewById(R.id.refreshLayout);
        recyclerView = v.findViewById(R.id.recyclerView);
        rl_loadmore = v.findViewById(R.id.rl_loadmore);
        rl_nodata = v.findViewById(R.id.rl_nodata);
        // The load-more footer starts hidden and is only shown after a refresh returns a full
        // page.
        rl_loadmore.setVisibility(View.GONE);


        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                MissionNotificationReq dto = new MissionNotificationReq();
                dto.setUserId(UserinfoSP.getInstance().getUserinfo().getSub());
                // A refresh always sends an empty markTime, unlike load-more, which sends the
                // saved cursor.
                dto.setTenantId("");
                dto.setMarkTime("");
                dto.setNum(20);

                presenter.getMissionNotification(false, dto);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                MissionNotificationReq dto = new MissionNotificationReq();
                dto.setUserId(UserinfoSP.getInstance().getUserinfo().getSub());
                dto.setTenantId("");
                // Sends the cursor saved by getMissionNotificationCompleted; if no non-empty page
                // has arrived yet, it is still null.
                dto.setMarkTime(markTime);
                dto.setNum(20);

                presenter.getMissionNotification(true, dto);

            }
        });


        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);


        initData();

        Log.d("onTAGF__","CREAT");
        return v;
    }

    private void initData() {

        list = new ArrayList<>();
        // The callbacks below edit this list and then post message 0 so the adapter redraws.
        adapter = new MissionNotificationItemAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);


        // Loads the first page as soon as the view is built, through the OnRefreshListener set in
        // onCreateView.
        refreshLayout.autoRefresh();

        adapter.setItemClickListener(new MissionNotificationItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {


                MissionDetailActivity.gotoActivity(getActivity(),list.get(i).getMissionId());
            }
        });
    }

    @Override
    public void getMissionNotificationCompleted(boolean isMore, MissionNotificationResp missionNotificationResp) {


        // The spinner for the matching request kind is stopped first, so it ends even when the
        // response is rejected below.
        if (!isMore) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }


        // A null response or a non-zero code is dropped without touching the list, the cursor or
        // the footer.
        if (missionNotificationResp == null || missionNotificationResp.getCode() != 0) {
            return;
        } else {


            if(missionNotificationResp.getList() != null && missionNotificationResp.getList().size() > 0){
                // The cursor is updated only for a non-empty page, so an empty load-more keeps the
                // previous one.
                markTime = missionNotificationResp.getMarkTime();
            }

            // This local list shadows the field; this.list below is the displayed list.
            ArrayList<MissionNotificationItem> list = missionNotificationResp.getList();

            if (!isMore) {//刷新

                if (list != null) {

                    if(list.size() == 0){
                        rl_nodata.setVisibility(View.VISIBLE);
                    }else {
                        rl_nodata.setVisibility(View.GONE);
                    }

                    // A refresh replaces the displayed items entirely, while the load-more branch
                    // below only appends.
                    this.list.clear();
                    for (MissionNotificationItem object : list) {
                        this.list.add(object);
                    }

                    //数据数量不少于20时允许加载更多
                    if (this.list.size() >= 20) {

                        // For example, 20 items enable load-more and post message 1 to show the
                        // footer, while 12 items disable load-more and post message 2 to hide it.
                        refreshLayout.setEnableLoadMore(true);
                        mHandler.sendEmptyMessage(1);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                        mHandler.sendEmptyMessage(2);
                    }

                    // Messages are handled in the order they are posted, so the adapter is
                    // notified after the footer has been updated.
                    mHandler.sendEmptyMessage(0);
                }

            } else {

                // On load-more, a null list changes nothing, and the load-more setting chosen at
                // the last refresh stays as it was.
                if (list != null) {
                    for (MissionNotificationItem object : list) {
                        this.list.add(object);
                    }

                    mHandler.sendEmptyMessage(0);
                }

            }


        }
    }

    /**
     * A failure only stops the spinner; the current list, cursor and footer stay as they were.
     */
    @Override
    public void getMissionNotificationFailed(boolean isMore) {
        if (!isMore) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mission_notification;
    }


    /**
     * 持有弱引用的handler，避免内存泄漏
     */
    private static class MyHandler extends Handler {
        private final WeakReference<MissionNotificationFragment> mFragment;

        public MyHandler(MissionNotificationFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            MissionNotificationFragment frag = mFragment.get();
            // Once the fragment has been collected, the weak reference returns null and the
            // message goes to the base Handler instead.
            if (frag == null) {
                super.handleMessage(msg);
                return;
            }
            switch (msg.what) {
                case 0://数据变化
                    frag.adapter.notifyDataSetChanged();
                    break;

                case 1://加载更多出现
                    frag.rl_loadmore.setVisibility(View.VISIBLE);
                    break;
                case 2://加载更多隐藏
                    frag.rl_loadmore.setVisibility(View.GONE);
                    break;
                default:
                    super.handleMessage(msg);
                    break;

            }
        }
    }
}
