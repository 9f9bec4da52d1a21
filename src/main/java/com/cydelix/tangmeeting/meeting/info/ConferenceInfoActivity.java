/*
 * Shows the details of the meeting passed in the launching intent under "meetingInfo": title,
 * host, time and the two passwords, with any row hidden when its data is empty. The copy button
 * builds a text summary that follows the rows on screen and adds the join URL, then puts it on the
 * clipboard. The activity keeps the screen on and closes on the up button, back or a
 * FinishMeetingEvent. An EndMeetingEvent opens the end-meeting dialog.
 */
package com.cydelix.tangmeeting.meeting.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelix.TangSdkApp;
import com.cydelix.core.base.BaseToolbarActivity;
import com.cydelix.net.http.resp.bean.MeetingInfoResp;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.cydelix.tangmeeting.R;
import com.cydelix.tangmeeting.components.AppBar;
import com.cydelix.tangmeeting.components.EndMeetingDialog;
import com.cydelix.tangmeeting.dialog.AlertManager;
import com.cydelix.tangmeeting.rxbus.event.EndMeetingEvent;
import com.cydelix.tangmeeting.rxbus.event.FinishMeetingEvent;
import com.cydelix.tangmeeting.util.ActivityManager;
import com.cydelix.tangmeeting.util.SystemUtils;
import com.cydelix.tangmeeting.util.Util;

public class ConferenceInfoActivity extends BaseToolbarActivity {

  private TextView mTitle;
  private TextView mConfHost;
  private TextView mConfTime;
  private TextView mHostPwd;
  private TextView mAttendeePwd;
  private View copyInfoBtn;
  private AppBar appBar;
  /**
   * Read from the intent in onCreate and may be null. When it is null, every row keeps its layout
   * defaults and the copy button does nothing.
   */
  private MeetingInfoResp meetingInfoData;

  @Override
  protected int getContentLayoutID() {
    return R.layout.gnet_layout_confer_info;
  }

  @Override
  protected void initViewsAndEvents() {
    initView();
    initEvents();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The data has to be read before initViewsAndEvents, because initView fills the rows from it.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    meetingInfoData = (MeetingInfoResp) getIntent().getSerializableExtra("meetingInfo");
    initViewsAndEvents();
  }

  private void initView() {
    appBar = (AppBar) findViewById(R.id.gnet_confer_info_toolbar);
    appBar.setAppBarActionListener(new AppBar.AppBarActionListener() {
      @Override
      public void onUpButtonClicked() {
        finish();
      }
    });
    LinearLayout title = (LinearLayout) findViewById(R.id.conference_info_title);
    LinearLayout hostName = (LinearLayout) findViewById(R.id.conference_info_host_name);
    final LinearLayout confTime = (LinearLayout) findViewById(R.id.conference_info_time);
    LinearLayout hostPwd = (LinearLayout) findViewById(R.id.conference_info_host_pwd);
    final LinearLayout attendeePwd = (LinearLayout) findViewById(R.id.conference_info_attendee_pwd);
    // Each row is a LinearLayout whose first child is the TextView that shows its value.
    mTitle = (TextView) title.getChildAt(0);
    mConfHost = (TextView) hostName.getChildAt(0);
    mConfTime = (TextView) confTime.getChildAt(0);
    mHostPwd = (TextView) hostPwd.getChildAt(0);
    mAttendeePwd = (TextView) attendeePwd.getChildAt(0);
    copyInfoBtn = findViewById(R.id.gnet_btn_copy_meeting_info);
    if (meetingInfoData != null) {
      // 会议主题
      if (TextUtils.isEmpty(meetingInfoData.getConferenceTitle())) {
        title.setVisibility(View.GONE);
      } else {
        mTitle.setText(meetingInfoData.getConferenceTitle());
      }
      // 主持人
      if (TextUtils.isEmpty(meetingInfoData.getConfHostName())) {
        hostName.setVisibility(View.GONE);
      } else {
        mConfHost.setText(getString(R.string.gnet_meeting_conf_info_host, meetingInfoData.getConfHostName()));
      }
      // The host password is shown only when the SDK command line reports isMyConf and pcode1 is
      // non-empty; otherwise the whole row is hidden.
      if (TangSdkApp.getmCmdLine().isMyConf() && !TextUtils.isEmpty(meetingInfoData.getPcode1())) {
        // 主持人密码
        mHostPwd.setText(getString(R.string.gnet_meeting_conf_info_host_pwd, meetingInfoData.getPcode1()));
      } else {
        hostPwd.setVisibility(View.GONE);
      }
      if (TextUtils.isEmpty(meetingInfoData.getPcode2())) {
        // 参会密码
        attendeePwd.setVisibility(View.GONE);
      } else {
        mAttendeePwd.setText(getString(R.string.gnet_meeting_conf_info_attendee, meetingInfoData.getPcode2()));
      }
      // 会议时间
      if (TextUtils.isEmpty(meetingInfoData.getStartTime()) || TextUtils.isEmpty(meetingInfoData.getEndTime())) {
        confTime.setVisibility(View.GONE);
      } else {
        // Util joins the start and end times into one string, and the same call is repeated when
        // copying.
        String timeStr = Util.getMeetingTimeString(this, meetingInfoData.getStartTime(), meetingInfoData.getEndTime());
        mConfTime.setText(getString(R.string.gnet_meeting_conf_info_time, timeStr));
      }
    }
    // The time and password lines are included only if their rows are visible, so the copied text
    // matches the screen. Each line after the title starts with "\n", so an empty title makes the
    // text begin with a newline. The join URL appears only in the copied text.
    copyInfoBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (meetingInfoData == null) {
          return;
        }
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(meetingInfoData.getConferenceTitle())) {
          sb.append(getString(R.string.gnet_meeting_conf_info_theme) + meetingInfoData.getConferenceTitle());
        }
        if (confTime.getVisibility() == View.VISIBLE) {
          sb.append("\n");
          String timeStr = Util.getMeetingTimeString(ConferenceInfoActivity.this, meetingInfoData.getStartTime(), meetingInfoData.getEndTime());
          sb.append(getString(R.string.gnet_meeting_conf_info_copy_time, timeStr));
        }
        if (attendeePwd.getVisibility() == View.VISIBLE) {
          sb.append("\n");
          sb.append(getString(R.string.gnet_meeting_conf_info_copy_pwd, meetingInfoData.getPcode2()));
        }
        if (!TextUtils.isEmpty(meetingInfoData.getConferenceJoinUrl())) {
          sb.append("\n");
          sb.append(getString(R.string.gnet_meeting_conf_info_join_url));
          sb.append(meetingInfoData.getConferenceJoinUrl());
        }
        // The clipboard is written first and the confirmation toast follows.
        SystemUtils.copyText(ConferenceInfoActivity.this, sb.toString());
        AlertManager.getInstance().showToast(getString(R.string.gnet_meeting_conf_info_copied));
      }
    });

  }

  private void initEvents() {

  }

  @Override
  protected boolean isBindEventBusHere() {
    return true;
  }

  /**
   * Runs on the main thread because it opens a dialog; a null event is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void endMeeting(EndMeetingEvent event) {
    if(null!=event) EndMeetingDialog.getInstance().showDialog(this, event.getMessage());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void finishMeeting(FinishMeetingEvent event) {
    if (null != event) finish();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Removes this activity from the default EventBus once it is destroyed.
    EventBus.getDefault().unregister(this);
  }

  /**
   * The activity is removed from ActivityManager only when the pause comes from finishing, not on
   * an ordinary pause.
   */
  @Override
  public void onPause() {
    super.onPause();
    if (isFinishing()) {
      ActivityManager.getInstance().removeActivity(this);
    }
  }

  @Override
  public void onBackPressed() {
    finish();
  }
}
