/*
 * Shows one paged list of missions for the type code in its arguments. Pages of 20 are loaded
 * through GetMissionPresenter and shown by MissionItemAdapter over a list shared with it.
 * Pull-to-refresh asks for the first page with an empty markTime, and load-more sends the markTime
 * saved from the last non-empty page. Ticking an item opens a dialog that toggles completion
 * through MissionCompletePresenter, and the delete callback goes through MissionDeletePresenter. A
 * successful completion or deletion, or an UpdateMissionListEvent from EventBus, starts a fresh
 * refresh, and list view updates are posted through a Handler that holds the fragment weakly.
 */
package com.tordezo.suzhou.ui.mission.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tu.loadingdialog.LoadingDailog;
import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.bizbase.base.BaseModel;
import com.alnelix.topic2.ui.details.mission.listener.MissionDeleteListener;
import com.alnelix.topic2.ui.details.mission.model.MissionCompleteReq;
import com.alnelix.topic2.ui.details.mission.model.MissionCompleteResp;
import com.alnelix.topic2.ui.details.mission.model.MissionDeleteReq;
import com.alnelix.topic2.ui.details.mission.model.MissionInfo;
import com.alnelix.topic2.ui.details.mission.model.MissionReq;
import com.alnelix.topic2.ui.details.mission.model.MissionResp;
import com.alnelix.topic2.ui.details.mission.model.eventmodel.UpdateMissionListEvent;
import com.alnelix.topic2.ui.details.mission.presenter.MissionDeletePresenter;
import com.alnelix.view.SwipeRecyclerView;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.tordezo.suzhou.ui.mission.activity.MissionDetailActivity;
import com.tordezo.suzhou.ui.mission.activity.NewMissionActivity;
import com.tordezo.suzhou.ui.mission.adapter.MissionItemAdapter;
import com.tordezo.suzhou.ui.mission.listener.GetMissionListener;
import com.tordezo.suzhou.ui.mission.listener.MissionCompleteListener;
import com.tordezo.suzhou.ui.mission.presenter.GetMissionPresenter;
import com.tordezo.suzhou.ui.mission.presenter.MissionCompletePresenter;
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

public class MyMissionUnfinishedFragment extends BaseFragment implements GetMissionListener, MissionCompleteListener, MissionDeleteListener {
    /**
     * Mission type code read from the arguments, -1 when absent. It is sent with every list
     * request and decides the empty-state text.
     */
    private int type;
    private GetMissionPresenter getMissionPresenter;
    private MissionCompletePresenter completePresenter;
    private MissionDeletePresenter missionDeletePresenter; //删除任务
    private RefreshLayout refreshLayout;
    private SwipeRecyclerView recyclerView;
    private MissionItemAdapter adapter;
    private RelativeLayout rl_loadmore;
    /**
     * Spinner shown while a complete or reactivate request is in flight; it can be cancelled by
     * back or by touching outside.
     */
    LoadingDailog dialog;
    private RelativeLayout rl_nodata;
    private TextView tv_nodata1, tv_nodata2, tv_new_mission;
    /**
     * Paging cursor: empty for the first page, then the markTime of the latest non-empty page,
     * sent with load-more.
     */
    private String markTime = "";
    /**
     * The same instance is handed to MissionItemAdapter, so changes here are what the adapter
     * shows once it is notified.
     */
    private ArrayList<MissionInfo> list;
    private CustomizeMsgDialog missionCheckedDialog = null;
    /**
     * Position of the item whose check box was tapped. It is read again when the dialog's OK is
     * pressed, not captured at tap time.
     */
    private int onCheckedPos;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mymission_unfinished;
    }

    private final MyHandler mHandler = new MyHandler(this);

    /**
     * Created with the fragment, so its messages run on the looper of the thread that built the
     * fragment. Message 0 notifies the adapter, 1 shows the load-more footer and 2 hides it.
     */
    private static class MyHandler extends Handler {
        /**
         * The weak reference lets the fragment be collected even while messages are queued; a
         * collected fragment turns the message into a no-op.
         */
        private final WeakReference<MyMissionUnfinishedFragment> mfragment;

        public MyHandler(MyMissionUnfinishedFragment fragment) {
            mfragment = new WeakReference<>(fragment);
        }

        public void handleMessage(Message msg) {
            MyMissionUnfinishedFragment fragment = mfragment.get();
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
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so UpdateMissionListEvent can reach
        // onEventMainThread for the whole lifecycle.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutId(), container, false);
        // getArguments() must not be null here or this throws; a missing type key yields -1.
        type = getArguments().getInt("type", -1);
        getMissionPresenter = new GetMissionPresenter(this);
        completePresenter = new MissionCompletePresenter(this);
        missionDeletePresenter = new MissionDeletePresenter(this);
        dialog = new LoadingDailog.Builder(mActivity)
                .setCancelable(true)
                .setMessage("加载中...")
                .setCancelOutside(true)
                .create();
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        rl_loadmore = view.findViewById(R.id.rl_loadmore);
        rl_nodata = view.findViewById(R.id.rl_nodata);
        tv_nodata1 = view.findViewById(R.id.tv_nodata1);
        tv_nodata2 = view.findViewById(R.id.tv_nodata2);
        tv_new_mission = view.findViewById(R.id.tv_new_mission);
        // Codes 7, 0 and 1, the ones MyMissionFragment gives its tabs, get a plain empty message.
        // Any other code, -1 included, also shows the create-mission prompt.
        if (type == 7 || type == 0 || type == 1) {
            tv_nodata1.setText("暂无数据");
            tv_new_mission.setVisibility(View.GONE);
            tv_nodata2.setVisibility(View.GONE);
        } else {
            tv_nodata1.setText("没有任务了，");
            tv_new_mission.setVisibility(View.VISIBLE);
            tv_nodata2.setVisibility(View.VISIBLE);
        }

        tv_new_mission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewMissionActivity.gotoActivity(mActivity);
            }
        });
        rl_loadmore.setVisibility(View.GONE);
        refreshLayout.setRefreshHeader(new MaterialHeader(mActivity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // First page: empty markTime and 20 items. false marks the call as a refresh,
                // matching the replace branch of getMissionCompleted.
                MissionReq req = new MissionReq();
                req.setNum(20);
                req.setMarkTime("");
                req.setUserId(UserinfoSP.getInstance().getUserinfo().getSub());
                req.setTenantId("");
                req.setProjectId("");
                req.setType(type);
                req.setOtherType(-1);
                getMissionPresenter.getMission(false, req);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                MissionReq req = new MissionReq();
                req.setNum(20);
                // Continues from the saved cursor; true matches the append branch of
                // getMissionCompleted.
                req.setMarkTime(markTime);
                req.setUserId(UserinfoSP.getInstance().getUserinfo().getSub());
                req.setTenantId("");
                req.setProjectId("");
                req.setType(type);
                req.setOtherType(-1);
                getMissionPresenter.getMission(true, req);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(manager);
        // Runs after both refresh listeners are set, because initData calls autoRefresh, which
        // relies on the refresh listener to issue the first request.
        initData();
        return view;
    }

    private void initDialog() {
        // The dialog is built once and reused; its texts and listeners are set again on every
        // open.
        if (missionCheckedDialog == null) {
            missionCheckedDialog = new CustomizeMsgDialog(mActivity, R.style.MyDialog);
        }
        missionCheckedDialog.tv_title.setText("提示");
        // Status 0 asks to mark the mission complete and status 1 asks to reactivate it. Any other
        // status keeps whatever message the dialog showed last.
        if (list.get(onCheckedPos).getStatus() == 0) {
            missionCheckedDialog.tv_msg.setText("点击勾选框会将任务标记为完成，是否确认完成？");
        } else if (list.get(onCheckedPos).getStatus() == 1) {
            missionCheckedDialog.tv_msg.setText("是否重新激活任务？");
        }
        missionCheckedDialog.cancelButton.setText(R.string.cancel);
        missionCheckedDialog.okButton.setText(R.string.ok);
        missionCheckedDialog.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                missionCheckedDialog.dismiss();
            }
        });
        missionCheckedDialog.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                missionCheckedDialog.dismiss();
                dialog.show();
                MissionCompleteReq req = new MissionCompleteReq();
                req.setUserId(UserinfoSP.getInstance().getUserinfo().getSub());
                // Toggles the state: status 0 sends isComplete 1, while status 1 (or any other)
                // sends 0. The reply lands in missionCompleted or missionFailed, and both dismiss
                // the spinner.
                req.setIsComplete(list.get(onCheckedPos).getStatus() == 0 ? 1 : 0);
                req.setMissionId(list.get(onCheckedPos).getMissionId());
                completePresenter.missionComplete(req);
            }
        });
        missionCheckedDialog.show();
    }

    private void initData() {
        // List and adapter exist before autoRefresh, so the first result has a list to fill.
        list = new ArrayList<>();
        adapter = new MissionItemAdapter(mActivity, list);
        recyclerView.setAdapter(adapter);
        refreshLayout.autoRefresh();

        adapter.setCheckedItemClickListener(new MissionItemAdapter.OnCheckedItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onCheckedPos = position;
                initDialog();
            }
        });//完成任务点击回调

        adapter.setItemClickListener(new MissionItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                MissionDetailActivity.gotoActivity(mActivity, list.get(position).getMissionId());
            }
        });//任务详情点击回调

        adapter.setItemDeleteClickListener(new MissionItemAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemDeleteClick(int position) {
                // Only the user and mission id are sent. The list is not edited locally; a
                // successful reply reloads it in missionDeleteCompleted.
                MissionDeleteReq req = new MissionDeleteReq();
                req.setUserId(UserinfoSP.getInstance().getUserinfo().getSub());
                req.setMissionId(list.get(position).getMissionId());
                missionDeletePresenter.deleteMission(req);
            }
        });//删除任务点击回调

    }

    @Override
    public void getMissionCompleted(boolean isLoadmore, MissionResp data) {
        // Stops whichever indicator began this request before the result is checked, so it also
        // stops on an error reply.
        if (!isLoadmore) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (data != null && data.getCode() == 0) {
            // The cursor moves only on a non-empty page, so an empty page keeps the previous
            // markTime.
            if (data.getMissionList() != null && data.getMissionList().size() > 0) {
                markTime = data.getMarkTime();
            }
            ArrayList<MissionInfo> missionList = data.getMissionList();
            if (!isLoadmore) {
                if (missionList != null) {
                    if (missionList.size() == 0) {
                        rl_nodata.setVisibility(View.VISIBLE);
                    } else {
                        rl_nodata.setVisibility(View.GONE);
                    }
                    // Refresh replaces the list wholesale, while a null missionList leaves list,
                    // footer and empty view as they were.
                    list.clear();
                    for (MissionInfo info : missionList) {
                        list.add(info);
                    }
                    // A full page allows more: 20 items enable load-more and show the footer, and
                    // 13 items disable it and hide the footer. The append branch never changes
                    // this setting.
                    if (list.size() >= 20) {
                        refreshLayout.setEnableLoadMore(true);
                        mHandler.sendEmptyMessage(1);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                        mHandler.sendEmptyMessage(2);
                    }
                    // Sent after message 1 or 2, so the footer change and the data notification
                    // run in that order after this callback returns.
                    mHandler.sendEmptyMessage(0);
                }
            } else {
                if (missionList != null) {
                    for (MissionInfo info : missionList) {
                        list.add(info);
                    }
                    mHandler.sendEmptyMessage(0);
                }
            }
        } else {
            // A null response or a non-zero code shows the empty-state view but leaves list and
            // markTime untouched.
            rl_nodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getMissionFailed(boolean isLoadmore) {
        // On failure only the indicator stops; list and cursor keep their last values.
        if (!isLoadmore) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void missionCompleted(MissionCompleteReq req, MissionCompleteResp data) {
        dialog.dismiss();
        // Code 0 reloads from the first page instead of editing the item in place.
        if (data.getCode() == 0) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void missionFailed() {
        dialog.dismiss();
    }

    @Override
    public void missionDeleteCompleted(BaseModel baseModel) {
        if (baseModel != null) {
            if (baseModel.getCode() == 0) {
                refreshLayout.autoRefresh();
            } else if (baseModel.getCode() == -2) {
                Toast.makeText(mActivity, "只有创建者才能删除任务", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity, "删除任务失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mActivity, "删除任务失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void missionDeleteFailed() {
        Toast.makeText(mActivity, "删除任务失败", Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        if (event instanceof UpdateMissionListEvent) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so that EventBus stops delivering events to the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
