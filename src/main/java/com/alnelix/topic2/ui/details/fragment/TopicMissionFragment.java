/*
 * Shows one topic's missions in a pull-to-refresh list that loads 20 items per page, and lets the
 * user mark a mission complete or reactivate it. Refresh and load-more listeners build a request
 * and pass it to GetMissionPresenter. The results come back through getMissionCompleted, which
 * fills the list that the adapter also reads, then posts codes to MyHandler to redraw and to show
 * or hide the load-more footer. Tapping a checkbox opens a confirmation dialog. Confirming sends a
 * completion request, and a successful reply reloads the first page. An UpdateMissionListEvent
 * from the event bus reloads it too.
 */
package com.alnelix.topic2.ui.details.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.alnelix.bizbase.utils.PreferenceUtils;
import com.alnelix.topic2.R;
import com.alnelix.report2.base.BaseFragment;
import com.alnelix.topic2.ui.details.activity.DetailsTopicActivity;
import com.alnelix.topic2.ui.details.mission.adapter.MissionItemAdapter;
import com.alnelix.topic2.ui.details.mission.listener.GetMissionListener;
import com.alnelix.topic2.ui.details.mission.listener.MissionCompleteListener;
import com.alnelix.topic2.ui.details.mission.model.MissionCompleteReq;
import com.alnelix.topic2.ui.details.mission.model.MissionCompleteResp;
import com.alnelix.topic2.ui.details.mission.model.MissionInfo;
import com.alnelix.topic2.ui.details.mission.model.MissionReq;
import com.alnelix.topic2.ui.details.mission.model.MissionResp;
import com.alnelix.topic2.ui.details.mission.model.OtherParam;
import com.alnelix.topic2.ui.details.mission.model.eventmodel.UpdateMissionListEvent;
import com.alnelix.topic2.ui.details.mission.presenter.GetMissionPresenter;
import com.alnelix.topic2.ui.details.mission.presenter.MissionCompletePresenter;
import com.alnelix.topic2.util.PublicData;
import com.netease.nim.uikit.business.team.CustomizeMsgDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//主题详情 任务
public class TopicMissionFragment extends BaseFragment implements GetMissionListener,MissionCompleteListener {
    /**
     * Drives both pull-to-refresh and load-more; each of its callbacks builds a fresh request.
     */
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * The same list object the adapter reads, so every change to it must be followed by handler
     * message 0 to redraw.
     */
    private ArrayList<MissionInfo> list;
    /**
     * Footer that is visible only while the last first-page load came back full.
     */
    private RelativeLayout rl_loadmore;
    private MissionItemAdapter adapter;
    /**
     * Paging cursor. The empty string asks for the first page; later values come from the last
     * non-empty successful response.
     */
    private String markTime="";


    private GetMissionPresenter getMissionPresenter;
    private MissionCompletePresenter completePresenter;

    private RelativeLayout rl_new;
    private TextView tv_new_mission;

    /**
     * Position of the last tapped checkbox. It is read when OK is pressed, not when the checkbox
     * is tapped.
     */
    private int onCheckedPos;
    /**
     * Created lazily on first use and then reused; its texts and listeners are set again on every
     * showing.
     */
    private CustomizeMsgDialog missionCheckedDialog = null;

    private RelativeLayout rl_nodata;
    private final MyHandler mHandler = new MyHandler(this);
    LoadingDailog dialog;

    /**
     * Holds the fragment only weakly, so queued messages do not keep it alive. Code 0 redraws the
     * list, 1 shows the footer, and 2 hides it.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<TopicMissionFragment> mfragment;

        public MyHandler(TopicMissionFragment fragment) {
            mfragment = new WeakReference<TopicMissionFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            TopicMissionFragment fragment = mfragment.get();
            // If the fragment has already been collected, the message is passed to default
            // handling and no view is touched.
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
            }
        }

    }

    @Override
    protected int setView() {
        return R.layout.fragment_topic_mission;
    }

    @Override
    protected void init(View v){
        // With no arguments, topicGuid stays null and so does the topic id sent in every request.
        if (getArguments()!=null) {
            topicGuid = getArguments().getString("topicGuid");
        }
        // One mutable object shared by all requests. Its title starts empty and is filled from the
        // host activity just before each use.
        otherParam=new OtherParam();
        otherParam.setTopicUrl(PublicData.getInstance().getUrl());
        otherParam.setTopicId(topicGuid);
        otherParam.setTopicTitle("");
        getMissionPresenter = new GetMissionPresenter(this);
        completePresenter= new MissionCompletePresenter(this);
        // Covers a completion request while it is in flight; missionCompleted and missionFailed
        // both dismiss it.
        dialog = new LoadingDailog.Builder(mActivtiy)
                .setCancelable(true)
                .setMessage("加载中...")
                .setCancelOutside(true)
                .create();
        //初始化刷新
        refreshLayout = (RefreshLayout) v.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        rl_new = (RelativeLayout) v.findViewById(R.id.rl_new);
        rl_loadmore=(RelativeLayout) v.findViewById(R.id.rl_loadmore);
        rl_nodata=(RelativeLayout) v.findViewById(R.id.rl_nodata);
        tv_new_mission=(TextView) v.findViewById(R.id.tv_new_mission);
        // The text and the surrounding layout open the same new-mission screen through an implicit
        // action. The cast requires the host to be a DetailsTopicActivity.
        tv_new_mission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setAction("activity.SZNewMissionActivity.action");
                if(((DetailsTopicActivity)getActivity()).getTopicTitle()!=null&&!((DetailsTopicActivity)getActivity()).getTopicTitle().isEmpty())
                    otherParam.setTopicTitle(((DetailsTopicActivity)getActivity()).getTopicTitle());
                intent.putExtra("OtherParam",otherParam);
                startActivity(intent);
            }
        });
        rl_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setAction("activity.SZNewMissionActivity.action");
                if(((DetailsTopicActivity)getActivity()).getTopicTitle()!=null&&!((DetailsTopicActivity)getActivity()).getTopicTitle().isEmpty())
                    otherParam.setTopicTitle(((DetailsTopicActivity)getActivity()).getTopicTitle());
                intent.putExtra("OtherParam",otherParam);
                startActivity(intent);
            }
        });
        // Stays hidden until a full first page proves there may be more items.
        rl_loadmore.setVisibility(View.GONE);
        //刷新头部
        refreshLayout.setRefreshHeader(new MaterialHeader(mActivtiy));
        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh sends an empty markTime, so it always fetches from the start, and
                // false tells the callback to replace the list.
                MissionReq missionReq=new MissionReq();
                // Matches the 20-item threshold in getMissionCompleted that decides whether
                // load-more stays enabled.
                missionReq.setNum(20);
                missionReq.setMarkTime("");
                missionReq.setUserId(PreferenceUtils.getPrefString(mActivtiy, "userid", ""));
                missionReq.setTenantId("");
                missionReq.setProjectId("");
                missionReq.setType(4);
                missionReq.setOtherType(1);
                if(((DetailsTopicActivity)getActivity()).getTopicTitle()!=null&&!((DetailsTopicActivity)getActivity()).getTopicTitle().isEmpty())
                    otherParam.setTopicTitle(((DetailsTopicActivity)getActivity()).getTopicTitle());
                missionReq.setOtherParam(otherParam);
                getMissionPresenter.getMission(false, missionReq);
            }
        });

        // 加载更多监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Uses the same query as refresh, but passes the cursor from the previous page,
                // and true makes the result append.
                MissionReq missionReq=new MissionReq();
                missionReq.setNum(20);
                missionReq.setMarkTime(markTime);
                missionReq.setUserId(PreferenceUtils.getPrefString(mActivtiy, "userid", ""));
                missionReq.setTenantId("");
                missionReq.setProjectId("");
                missionReq.setType(4);
                missionReq.setOtherType(1);
                if(((DetailsTopicActivity)getActivity()).getTopicTitle()!=null&&!((DetailsTopicActivity)getActivity()).getTopicTitle().isEmpty())
                    otherParam.setTopicTitle(((DetailsTopicActivity)getActivity()).getTopicTitle());
                missionReq.setOtherParam(otherParam);
                getMissionPresenter.getMission(true, missionReq);
            }
        });
        //设置recyclerView线性排列
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivtiy);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData() {
        // The list and adapter are created here, and the adapter is attached before autoRefresh
        // starts the first request, so the first response has something to fill.
        list=new ArrayList<>();
        adapter=new MissionItemAdapter(mActivtiy,list);
        recyclerView.setAdapter(adapter);
        refreshLayout.autoRefresh();

        // Tapping a checkbox only stores the position; the request waits for confirmation.
        adapter.setCheckedItemClickListener(new MissionItemAdapter.OnCheckedItemClickListener() {
            @Override
            public void onItemClick(int clickPos) {
                onCheckedPos=clickPos;
                initDialog();

            }
        });
        adapter.setItemClickListener(new MissionItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int clickPos) {
                Intent intent=new Intent();
                intent.setAction("activity.SZMissionDetailActivity.action");
                // clickPos indexes the same list the adapter shows.
                intent.putExtra("missionId",list.get(clickPos).getMissionId());
                startActivity(intent);
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events can arrive for the whole lifetime of
        // the fragment.
        EventBus.getDefault().register(this);
    }
    private void initDialog(){
        if(missionCheckedDialog==null){
            missionCheckedDialog=new CustomizeMsgDialog(mActivtiy, com.netease.nim.uikit.R.style.MyDialog);

        }
        missionCheckedDialog.tv_title.setText("提示");
        // Status 0 asks to confirm completion, and status 1 asks to reactivate. Any other status
        // leaves the message set on the previous showing of the reused dialog.
        if(list.get(onCheckedPos).getStatus()==0){
            missionCheckedDialog.tv_msg.setText("点击勾选框会将任务标记为完成，是否确认完成？");
        }else if(list.get(onCheckedPos).getStatus()==1){
            missionCheckedDialog.tv_msg.setText("是否重新激活任务？");
        }
        missionCheckedDialog.cancelButton.setText(com.netease.nim.uikit.R.string.cancel);
        missionCheckedDialog.okButton.setText(com.netease.nim.uikit.R.string.ok);
        missionCheckedDialog.cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                missionCheckedDialog.dismiss();
            }
        });
        // Reads onCheckedPos and the item's status at click time, after dismissing the
        // confirmation dialog.
        missionCheckedDialog.okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                missionCheckedDialog.dismiss();
                dialog.show();
                MissionCompleteReq complereq=new MissionCompleteReq();
                complereq.setUserId(PreferenceUtils.getPrefString(mActivtiy, "userid", ""));
                // Toggles the state: status 0 sends 1 (complete), and any other status sends 0.
                // For example, a completed item with status 1 sends 0.
                complereq.setIsComplete(list.get(onCheckedPos).getStatus()==0?1:0);
                complereq.setMissionId(list.get(onCheckedPos).getMissionId());
                completePresenter.missionComplete(complereq);

            }
        });
        missionCheckedDialog.show();
    }
    @Override
    public void getMissionCompleted(boolean isLoadMore,MissionResp mr) {
        // Stops whichever indicator started the request, even when the response is unusable.
        if(!isLoadMore){
            refreshLayout.finishRefresh();
        }else{
            refreshLayout.finishLoadMore();
        }
        // A null response or a nonzero code stops the indicator and changes nothing else.
        if(mr!=null&&mr.getCode()==0){
            // The cursor advances only on a non-empty page, so an empty load-more keeps the old
            // markTime.
            if(mr!=null&&mr.getMissionList()!=null&&mr.getMissionList().size()>0){
                markTime=mr.getMarkTime();
            }
            ArrayList<MissionInfo> newlist=mr.getMissionList();
            // A refresh replaces the whole list, and an empty result shows the no-data view. A
            // null mission list leaves the old list as it was.
            if(!isLoadMore){
                if(newlist!=null){
                    if(newlist.size()==0){
                        rl_nodata.setVisibility(View.VISIBLE);
                    }else{
                        rl_nodata.setVisibility(View.GONE);
                    }
                    list.clear();
                    for(MissionInfo m:newlist){
                        list.add(m);
                    }

                    // A full page suggests more items exist. For example, 20 items enable
                    // load-more and show the footer, while 7 items disable it and hide the footer.
                    if(list.size()>=20){
                        refreshLayout.setEnableLoadMore(true);
                        mHandler.sendEmptyMessage(1);
                    }else{
                        refreshLayout.setEnableLoadMore(false);
                        mHandler.sendEmptyMessage(2);
                    }
                    mHandler.sendEmptyMessage(0);
                }
            } else{
                // Load-more only appends; it never changes whether load-more is enabled or whether
                // the footer is visible.
                if(newlist!=null){
                    for(MissionInfo m:newlist){
                        list.add(m);
                    }
                    mHandler.sendEmptyMessage(0);
                }
            }
        }

    }
    @Override
    public void getMissionFailed(boolean isLoadMore){
        if(!isLoadMore){
            refreshLayout.finishRefresh();
        }else{
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void missionCompleted(MissionCompleteReq req, MissionCompleteResp resp) {
        dialog.dismiss();
        // On success the whole list is reloaded from the first page, so the item shows the status
        // stored by the server instead of a local toggle.
        if(resp.getCode()==0){
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void missionFailed() {
        dialog.dismiss();
    }
    /**
     * Assigned in init and read by every request and by the new-mission intent.
     */
    OtherParam otherParam;
    String topicGuid;
    /**
     * Receives every event posted to the bus on the main thread. Only UpdateMissionListEvent
     * triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        if (event instanceof UpdateMissionListEvent) {
            refreshLayout.autoRefresh();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
