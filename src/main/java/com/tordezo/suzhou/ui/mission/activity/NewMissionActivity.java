/*
 * Form for creating a mission: the user enters a title and a description, picks one executor from
 * a contact picker and a due time from a time selector, then saves. Saving chains two requests.
 * updateMission creates the mission, and only when its response code is 0 does sendMission run
 * with the returned mission id and the chosen executor. The loading dialog stays up across both
 * calls, and every completion and failure callback dismisses it. A successful send posts
 * UpdateMissionListEvent on the default EventBus and closes the screen.
 */
package com.tordezo.suzhou.ui.mission.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.alnelix.topic2.ui.details.mission.model.OtherParam;
import com.alnelix.topic2.ui.details.mission.model.SendMissionReq;
import com.alnelix.topic2.ui.details.mission.model.SendMissionResp;
import com.alnelix.topic2.ui.details.mission.model.UpdateMissionReq;
import com.alnelix.topic2.ui.details.mission.model.UpdateMissionResp;
import com.alnelix.topic2.ui.details.mission.model.eventmodel.UpdateMissionListEvent;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.base.AppBaseActivity;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.tordezo.suzhou.ui.dyim.contactselect.activity.ContactSelectActivityCopy;
import com.tordezo.suzhou.ui.mission.listener.SendMissionListener;
import com.tordezo.suzhou.ui.mission.listener.UpdateMissionListener;
import com.tordezo.suzhou.ui.mission.presenter.SendMissionPresenter;
import com.tordezo.suzhou.ui.mission.presenter.UpdateMissionPresenter;
import com.tordezo.suzhou.utils.BizUtils;
import com.tordezo.suzhou.utils.ToastUtils;
import com.tordezo.suzhou.utils.ValueUtil;

import java.util.ArrayList;

import org.feezu.liuli.timeselector.TimeSelector;
import org.greenrobot.eventbus.EventBus;

public class NewMissionActivity extends AppBaseActivity implements View.OnClickListener, UpdateMissionListener, SendMissionListener {
    @BindView(R.id.backButton)
    RelativeLayout backButton;
    @BindView(R.id.tv_save)
    TextView       tv_save;
    @BindView(R.id.rl_user)
    RelativeLayout rl_user;
    @BindView(R.id.rl_time)
    RelativeLayout rl_time;
    @BindView(R.id.tv_user)
    TextView       tv_user;
    @BindView(R.id.tv_time)
    TextView       tv_time;
    @BindView(R.id.tv_content_number)
    TextView       tv_content_number;
    @BindView(R.id.et_title)
    EditText       et_title;
    @BindView(R.id.et_content)
    EditText       et_content;
    private TimeSelector timeSelector;
    private SendMissionPresenter sendMissionPresenter;
    private UpdateMissionPresenter updateMissionPresenter;
    /**
     * Id of the chosen executor, taken from the picker's RESULT_DATA; it stays empty until a
     * selection comes back, and while empty it blocks saving.
     */
    private String                 sub            = "";
    /**
     * Due time as returned by the selector with ":00" appended; it stays empty until a time is
     * picked, and while empty it blocks saving.
     */
    private String                 duedate        = "";
    LoadingDailog dialog;
    /**
     * Optional payload from the launching intent; when present, the mission is saved with
     * otherType 1 and this object attached.
     */
    OtherParam otherParam = null;

    public static void gotoActivity(Context context) {
        context.startActivity(new Intent(context, NewMissionActivity.class));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_new_mission;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is read and cast only when present, so a plain launch leaves otherParam null.
        if (getIntent() != null && getIntent().getSerializableExtra("OtherParam") != null)
        {
            otherParam = (OtherParam) getIntent().getSerializableExtra("OtherParam");
        }
        updateMissionPresenter = new UpdateMissionPresenter(NewMissionActivity.this);
        sendMissionPresenter = new SendMissionPresenter(NewMissionActivity.this);
        // The dialog cannot be canceled by the user or by a tap outside; in this class only the
        // request callbacks dismiss it.
        dialog = new LoadingDailog.Builder(NewMissionActivity.this)
                .setCancelable(false)
                .setMessage("正在新建任务...")
                .setCancelOutside(false)
                .create();
        // The selectable range runs from now to ten years ahead, with both ends converted by
        // BizUtils.missionTimeDeverse.
        timeSelector = new TimeSelector(NewMissionActivity.this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String timeValue) {
                // Shows characters 5 through 9 of the picked value and stores the full value plus
                // seconds; the value must be at least 10 characters long or substring throws. For
                // a value shaped yyyy-MM-dd HH:mm, the label shows the MM-dd part and duedate
                // becomes yyyy-MM-dd HH:mm:00.
                tv_time.setText(timeValue.substring(5, 10) + " 到期");
                tv_time.setTextColor(getResources().getColor(R.color.color_000000));
                duedate = timeValue + ":00";
            }
        }, BizUtils.missionTimeDeverse(System.currentTimeMillis()), BizUtils.missionTimeDeverse(BizUtils.getTimeAfterYears(10)));
        tv_save.setOnClickListener(this);
        backButton.setOnClickListener(this);
        rl_user.setOnClickListener(this);
        rl_time.setOnClickListener(this);


        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounts characters after every edit and shows them as len/100. The toast fires
                // only when the length is exactly 100: typing the 100th character shows 100/100
                // and the toast, while 99 or 101 show only the counter.
                int len = s.length();
                tv_content_number.setText(len + "/100");
                if (len == 100)
                {
                    ToastUtils.showToast(NewMissionActivity.this, "最多输入100个字");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_save) {
            // Checks run in the order title, description, executor and due time, and stop at the
            // first missing one with a toast; title and description count as empty when they
            // contain only whitespace.
            if (et_title.getText().toString().trim().isEmpty())
            {
                ToastUtils.showToast(NewMissionActivity.this, "任务标题不能为空");
                return;
            }
            if (et_content.getText().toString().trim().isEmpty())
            {
                ToastUtils.showToast(NewMissionActivity.this, "任务描述不能为空");
                return;
            }
            if (ValueUtil.isEmpty(sub))
            {
                ToastUtils.showToast(NewMissionActivity.this, "请设置执行者");
                return;
            }
            if (ValueUtil.isEmpty(duedate))
            {
                ToastUtils.showToast(NewMissionActivity.this, "请选择截止时间");
                return;
            }

            // Tenant, project and mission ids are sent empty; the mission id later used by
            // sendMission comes from this request's response.
            UpdateMissionReq mission = new UpdateMissionReq();
            mission.setUserId(UserinfoSP.getInstance().getUserinfo().getSub());
            mission.setTenantId("");
            mission.setProjectId("");
            mission.setMissionId("");
            mission.setMissionName(et_title.getText().toString().trim());
            mission.setContent(et_content.getText().toString().trim());
            mission.setTime(duedate);
            if (otherParam != null)
            {
                mission.setOtherType(1);
                mission.setOtherParam(otherParam);
            }else{
                mission.setOtherType(0);
            }
            // First of the two chained requests; the second one is issued from
            // updateMissionCompleted.
            updateMissionPresenter.updateMission(mission);
            dialog.show();
        } else if (v.getId() == R.id.backButton) {
            onBackPressed();
        } else if (v.getId() == R.id.rl_user) {
            Intent groupSelect = new Intent(NewMissionActivity.this, ContactSelectActivityCopy.class);
            groupSelect.putExtra("isMulti", false);
            // Single-select picker; its result comes back to onActivityResult under
            // REQUEST_CODE_NORMAL.
            startActivityForResult(groupSelect, REQUEST_CODE_NORMAL);
        } else if (v.getId() == R.id.rl_time) {
            timeSelector.show();
        }
    }

    /**
     * Request code for the contact picker launched from rl_user.
     */
    public static final int REQUEST_CODE_NORMAL = 101;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled picks are ignored, which leaves any earlier executor selection in place.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode) {
                case REQUEST_CODE_NORMAL:
                    ArrayList<String> names = data.getStringArrayListExtra("RESULT_DATA");
                    ArrayList<String> titles = data.getStringArrayListExtra("RESULT_DATA_NAMES");
                    // Only the first entry of each list is used: RESULT_DATA supplies the executor
                    // id stored in sub, and RESULT_DATA_NAMES supplies the label text. A null or
                    // empty id list leaves the selection unchanged.
                    if (names != null && names.size() > 0) {
                        tv_user.setText(titles.get(0) + " 执行");
                        tv_user.setTextColor(getResources().getColor(R.color.color_000000));
                        sub = names.get(0);
                    }
                    break;
            }
        }
    }

    /**
     * Second step of saving: on code 0 the dialog stays open while sendMission assigns the new
     * mission to sub; any other code ends the flow with a failure toast.
     */
    @Override
    public void updateMissionCompleted(UpdateMissionResp resp) {
        if (resp.getCode() == 0)
        {
            SendMissionReq sendMission = new SendMissionReq();
            sendMission.setUserId(UserinfoSP.getInstance().getUserinfo().getSub());
            sendMission.setMissionId(resp.getMissionId());
            sendMission.setExecutorId(sub);
            sendMissionPresenter.sendMission(sendMission);
        } else {
            dialog.dismiss();
            ToastUtils.showToast(NewMissionActivity.this, "新建任务失败");
        }
    }

    @Override
    public void updateMissionFailed() {
        dialog.dismiss();
        ToastUtils.showToast(NewMissionActivity.this, "新建任务失败");
    }

    @Override
    public void sendMissionCompleted(SendMissionResp resp) {
        dialog.dismiss();
        if (resp.getCode() == 0)
        {
            ToastUtils.showToast(NewMissionActivity.this, "新建任务成功");
            EventBus.getDefault().post(new UpdateMissionListEvent());
            finish();
        } else {
            ToastUtils.showToast(NewMissionActivity.this, "新建任务失败");
        }
    }

    @Override
    public void sendMissionFailed() {
        dialog.dismiss();
        ToastUtils.showToast(NewMissionActivity.this, "新建任务失败");
    }
}
