/*
 * Shows and edits one mission. onCreate reads the missionId extra, builds one presenter per server
 * call with this activity as their listener, and load() asks for the mission and its log. Until
 * the mission info arrives, every control except back is ignored; getMissionInfoCompleted then
 * fills the form and uses the creator id to decide whether editing is allowed. Saving sends an
 * update, and if the executor was changed a second send call follows. A successful save and a
 * completion both post UpdateMissionListEvent and reload. State shared across the callbacks lives
 * in info, executorId and duedate.
 */
package com.tordezo.suzhou.ui.mission.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alnelix.topic2.ui.details.mission.model.GetMissionInfoReq;
import com.alnelix.topic2.ui.details.mission.model.GetMissionInfoResp;
import com.alnelix.topic2.ui.details.mission.model.MissionCompleteReq;
import com.alnelix.topic2.ui.details.mission.model.MissionCompleteResp;
import com.alnelix.topic2.ui.details.mission.model.MissionLogInfo;
import com.alnelix.topic2.ui.details.mission.model.MissionLogReq;
import com.alnelix.topic2.ui.details.mission.model.MissionLogResp;
import com.alnelix.topic2.ui.details.mission.model.SendMissionReq;
import com.alnelix.topic2.ui.details.mission.model.SendMissionResp;
import com.alnelix.topic2.ui.details.mission.model.UpdateMissionReq;
import com.alnelix.topic2.ui.details.mission.model.UpdateMissionResp;
import com.alnelix.topic2.ui.details.mission.model.eventmodel.UpdateMissionListEvent;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.base.AppBaseActivity;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.tordezo.suzhou.ui.dyim.contactselect.activity.ContactSelectActivityCopy;
import com.tordezo.suzhou.ui.mission.adapter.MissionLogItemAdapter;
import com.tordezo.suzhou.ui.mission.listener.GetMissionInfoListener;
import com.tordezo.suzhou.ui.mission.listener.MissionCompleteListener;
import com.tordezo.suzhou.ui.mission.listener.MissionLogListener;
import com.tordezo.suzhou.ui.mission.listener.SendMissionListener;
import com.tordezo.suzhou.ui.mission.listener.UpdateMissionListener;
import com.tordezo.suzhou.ui.mission.presenter.GetMissionInfoPresenter;
import com.tordezo.suzhou.ui.mission.presenter.MissionCompletePresenter;
import com.tordezo.suzhou.ui.mission.presenter.MissionLogPresenter;
import com.tordezo.suzhou.ui.mission.presenter.SendMissionPresenter;
import com.tordezo.suzhou.ui.mission.presenter.UpdateMissionPresenter;
import com.tordezo.suzhou.utils.BizUtils;
import com.tordezo.suzhou.utils.ToastUtils;

import org.feezu.liuli.timeselector.TimeSelector;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * One mission with its log. Its creator may change title, content, deadline and executor (saved by
 * tv_save); the creator and the executor may complete it or activate it again (tv_active). Opened
 * from a mission row, a mission notification, a push, or action activity.SZMissionDetailActivity.action,
 * always with extra "missionId".
 */
public class MissionDetailActivity extends AppBaseActivity implements View.OnClickListener, GetMissionInfoListener,
        MissionLogListener, MissionCompleteListener, UpdateMissionListener, SendMissionListener {
    @BindView(R.id.backButton)
    RelativeLayout backButton;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.rl_user)
    RelativeLayout rl_user;
    @BindView(R.id.rl_time)
    RelativeLayout rl_time;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content_number)
    TextView tv_content_number;
    @BindView(R.id.tv_active)
    TextView tv_active;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.rl_xuanti_title)
    RelativeLayout rl_xuanti_title;
    @BindView(R.id.tv_xuanti)
    TextView tv_xuanti;

    /**
     * Request code for the contact picker started from rl_user; onActivityResult acts only on
     * results carrying it.
     */
    public static final int REQUEST_CODE_NORMAL = 101;
    private String missionId;
    /**
     * Last mission info from the server. It is null until the first successful load, and every
     * check against the creator, the status or the old executor reads it.
     */
    private GetMissionInfoResp info;
    /**
     * Due time sent on save. It starts empty, is replaced by the server's time on each load, and
     * is replaced by the picker's value with seconds appended.
     */
    private String duedate = "";
    /**
     * Executor chosen on screen. After an update it is compared with info's executor to decide
     * whether a send call must follow.
     */
    private String executorId = "";
    /**
     * Shared with the log adapter, so it is cleared and refilled in place rather than replaced.
     */
    private final ArrayList<MissionLogInfo> logList = new ArrayList<>();
    private MissionLogItemAdapter logAdapter;
    private TimeSelector timeSelector;
    private GetMissionInfoPresenter getMissionInfoPresenter;
    private MissionLogPresenter missionLogPresenter;
    private MissionCompletePresenter missionCompletePresenter;
    private UpdateMissionPresenter updateMissionPresenter;
    private SendMissionPresenter sendMissionPresenter;

    /**
     * Starts this screen for one mission; the extra key must match the one onCreate reads.
     */
    public static void gotoActivity(Context context, String missionId) {
        Intent intent = new Intent(context, MissionDetailActivity.class);
        intent.putExtra("missionId", missionId);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mission_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        missionId = getIntent().getStringExtra("missionId");
        getMissionInfoPresenter = new GetMissionInfoPresenter(this);
        missionLogPresenter = new MissionLogPresenter(this);
        missionCompletePresenter = new MissionCompletePresenter(this);
        updateMissionPresenter = new UpdateMissionPresenter(this);
        sendMissionPresenter = new SendMissionPresenter(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        logAdapter = new MissionLogItemAdapter(this, logList);
        recyclerView.setAdapter(logAdapter);
        // The picker allows times from now to ten years ahead, with both bounds passed through
        // BizUtils.missionTimeDeverse.
        timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String timeValue) {
                // Shows characters 5 to 9 of the picked value; if the value has the form
                // yyyy-MM-dd HH:mm, that is MM-dd, and appending :00 adds seconds.
                tv_time.setText(timeValue.substring(5, 10) + " 到期");
                duedate = timeValue + ":00";
            }
        }, BizUtils.missionTimeDeverse(System.currentTimeMillis()), BizUtils.missionTimeDeverse(BizUtils.getTimeAfterYears(10)));
        backButton.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        tv_active.setOnClickListener(this);
        rl_user.setOnClickListener(this);
        rl_time.setOnClickListener(this);
        load();
    }

    /**
     * Current user id, read again on each call from the stored user info.
     */
    private String me() {
        return UserinfoSP.getInstance().getUserinfo().getSub();
    }

    /**
     * False before the first info load, so the creator-only actions stay off until then.
     */
    private boolean isCreator() {
        return info != null && me().equals(info.getCreatorId());
    }

    /**
     * Sends the mission request and the log request together, and they return independently. The
     * log request asks for up to 100 entries with an empty mark time, as a first page rather than
     * a load-more.
     */
    private void load() {
        GetMissionInfoReq req = new GetMissionInfoReq();
        req.setUserId(me());
        req.setMissionId(missionId);
        getMissionInfoPresenter.getMissionInfo(req);
        MissionLogReq logReq = new MissionLogReq();
        logReq.setUserId(me());
        logReq.setMissionId(missionId);
        logReq.setMarkTime("");
        logReq.setNum(100);
        missionLogPresenter.missionLog(false, logReq);
    }

    @Override
    public void onClick(View v) {
        // Order matters. Back always works; nothing else acts until info is loaded; complete or
        // reactivate is then open to any viewer; only save, executor and time require the creator.
        int id = v.getId();
        if (id == R.id.backButton) {
            onBackPressed();
        } else if (info == null) {
            return;
        } else if (id == R.id.tv_active) {
            MissionCompleteReq req = new MissionCompleteReq();
            req.setUserId(me());
            req.setMissionId(missionId);
            // Status 1 sends isComplete 0 to reactivate; any other status sends 1 to complete,
            // matching the label set in getMissionInfoCompleted.
            req.setIsComplete(info.getStatus() == 1 ? 0 : 1);
            missionCompletePresenter.missionComplete(req);
        } else if (!isCreator()) {
            return;
        } else if (id == R.id.tv_save) {
            // Title and description must both be non-blank after trimming; each toast says which
            // one is empty.
            if (et_title.getText().toString().trim().isEmpty()) {
                ToastUtils.showToast(this, "任务标题不能为空");
                return;
            }
            if (et_content.getText().toString().trim().isEmpty()) {
                ToastUtils.showToast(this, "任务描述不能为空");
                return;
            }
            UpdateMissionReq req = new UpdateMissionReq();
            req.setUserId(me());
            // Tenant and project are sent as empty strings. The topic link (otherType, otherParam)
            // is copied from the loaded info so it stays unchanged.
            req.setTenantId("");
            req.setProjectId("");
            req.setMissionId(missionId);
            req.setMissionName(et_title.getText().toString().trim());
            req.setContent(et_content.getText().toString().trim());
            // The executor is not part of this request; a changed executor is sent afterwards by
            // updateMissionCompleted.
            req.setTime(duedate);
            req.setOtherType(info.getOtherType());
            req.setOtherParam(info.getOtherParam());
            updateMissionPresenter.updateMission(req);
        } else if (id == R.id.rl_user) {
            Intent select = new Intent(this, ContactSelectActivityCopy.class);
            // Single selection, so at most one executor comes back.
            select.putExtra("isMulti", false);
            startActivityForResult(select, REQUEST_CODE_NORMAL);
        } else if (id == R.id.rl_time) {
            timeSelector.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or unrelated result leaves the executor as it was; only the first picked id
        // and name are used.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_NORMAL) {
            ArrayList<String> ids = data.getStringArrayListExtra("RESULT_DATA");
            ArrayList<String> names = data.getStringArrayListExtra("RESULT_DATA_NAMES");
            if (ids != null && ids.size() > 0) {
                executorId = ids.get(0);
                tv_user.setText(names.get(0) + " 执行");
            }
        }
    }

    @Override
    public void getMissionInfoCompleted(GetMissionInfoResp resp) {
        // A non-zero code counts as failure, like a failed call, and leaves the previous info in
        // place.
        if (resp == null || resp.getCode() != 0) {
            ToastUtils.showToast(this, "获取任务详情失败");
            return;
        }
        info = resp;
        // Server values overwrite any unsaved executor or due-time pick, so every reload discards
        // local changes.
        executorId = resp.getExecutorId();
        duedate = resp.getTime();
        et_title.setText(resp.getMissionName());
        et_content.setText(resp.getContent());
        // The counter shows content length against 100; for example, 37 characters gives 37/100.
        // Null content counts as 0.
        tv_content_number.setText((resp.getContent() == null ? 0 : resp.getContent().length()) + "/100");
        tv_user.setText(resp.getExecutor() + " 执行");
        // A null time, or one shorter than 10 characters, leaves the due label empty instead of
        // failing in substring.
        tv_time.setText(resp.getTime() != null && resp.getTime().length() >= 10 ? resp.getTime().substring(5, 10) + " 到期" : "");
        // Status 1 labels the button as reactivate; any other status labels it as complete.
        tv_active.setText(resp.getStatus() == 1 ? "重新激活" : "完成任务");
        // Must run after info is assigned, because isCreator reads it.
        boolean creator = isCreator();
        tv_save.setVisibility(creator ? View.VISIBLE : View.GONE);
        et_title.setEnabled(creator);
        et_content.setEnabled(creator);
        // Only otherType 1 with a non-null parameter shows the linked topic title row.
        if (resp.getOtherType() == 1 && resp.getOtherParam() != null) {
            rl_xuanti_title.setVisibility(View.VISIBLE);
            tv_xuanti.setText(resp.getOtherParam().getTopicTitle());
        } else {
            rl_xuanti_title.setVisibility(View.GONE);
        }
    }

    @Override
    public void getMissionInfoFailed() {
        ToastUtils.showToast(this, "获取任务详情失败");
    }

    @Override
    public void missionLogCompleted(boolean isMore, MissionLogResp resp) {
        // Replaces the whole log whatever isMore says, since load always asks for a single page.
        if (resp != null && resp.getLogList() != null) {
            logList.clear();
            logList.addAll(resp.getLogList());
            logAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void missionLogFailed(boolean isMore) {
    }

    @Override
    public void missionCompleted(MissionCompleteReq req, MissionCompleteResp resp) {
        if (resp != null && resp.getCode() == 0) {
            // Lets the mission lists refresh, then reloads this screen to pick up the new status
            // and log.
            EventBus.getDefault().post(new UpdateMissionListEvent());
            load();
        } else {
            ToastUtils.showToast(this, "操作失败");
        }
    }

    @Override
    public void missionFailed() {
        ToastUtils.showToast(this, "操作失败");
    }

    @Override
    public void updateMissionCompleted(UpdateMissionResp resp) {
        if (resp == null || resp.getCode() != 0) {
            ToastUtils.showToast(this, "修改任务失败");
            return;
        }
        // Compares against the executor from the last load. When it differs, the send call must
        // also succeed before success is reported, so saved() then runs from sendMissionCompleted
        // instead.
        if (!executorId.equals(info.getExecutorId())) {
            SendMissionReq req = new SendMissionReq();
            req.setUserId(me());
            req.setMissionId(missionId);
            req.setExecutorId(executorId);
            sendMissionPresenter.sendMission(req);
            return;
        }
        saved();
    }

    @Override
    public void updateMissionFailed() {
        ToastUtils.showToast(this, "修改任务失败");
    }

    @Override
    public void sendMissionCompleted(SendMissionResp resp) {
        if (resp != null && resp.getCode() == 0) {
            saved();
        } else {
            ToastUtils.showToast(this, "修改任务失败");
        }
    }

    @Override
    public void sendMissionFailed() {
        ToastUtils.showToast(this, "修改任务失败");
    }

    /**
     * Common ending of a save, with or without reassignment: it shows the toast, notifies the
     * lists and reloads.
     */
    private void saved() {
        ToastUtils.showToast(this, "修改任务成功");
        EventBus.getDefault().post(new UpdateMissionListEvent());
        load();
    }
}
