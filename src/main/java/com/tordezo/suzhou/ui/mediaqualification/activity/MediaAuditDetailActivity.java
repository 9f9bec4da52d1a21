/*
 * Shows one media resource for audit: it plays the stream of the file typed LOW, shows the
 * resource's icon, hosts a detail fragment and sends a pass or reject decision. onCreate logs in
 * to the source-data service with the stored user id and password. sourceDataLoginCompleted then
 * searches by resourceId, and sourceSearchCompleted builds the fragment and the MediaPlayer from
 * the first hit. Once started, a 10 ms Timer copies playback into the SeekBar and, in segment mode
 * set by play, pauses at an end time, posting the icon change to the main thread through a
 * Handler. Pause, incoming calls and seek-bar drags share currentPosition and the flags that
 * decide what the play button does.
 */
package com.tordezo.suzhou.ui.mediaqualification.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tu.loadingdialog.LoadingDailog;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.bizbase.utils.GlideUtils;
import com.alnelix.bizbase.utils.PreferenceUtils;
import com.alnelix.sourcedata.sourcedata.listener.SourceDataLoginListener;
import com.alnelix.sourcedata.sourcedata.listener.SourceSearchListener;
import com.alnelix.sourcedata.sourcedata.model.SearchConditionItem;
import com.alnelix.sourcedata.sourcedata.model.SourceDataLoginReq;
import com.alnelix.sourcedata.sourcedata.model.SourceDataLoginResp;
import com.alnelix.sourcedata.sourcedata.model.SourceSearchReq;
import com.alnelix.sourcedata.sourcedata.model.SourceSearchResp;
import com.alnelix.sourcedata.sourcedata.presenter.SourceDataLoginPresenter;
import com.alnelix.sourcedata.sourcedata.presenter.SourceSearchPresenter;
import com.alnelix.sourcedata.utils.FileUtils;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.tordezo.suzhou.ui.mediaqualification.fragment.MediaAuditFragment;
import com.tordezo.suzhou.ui.mediaqualification.listener.DoAuditListener;
import com.tordezo.suzhou.ui.mediaqualification.model.DoAuditReq;
import com.tordezo.suzhou.ui.mediaqualification.model.DoAuditResp;
import com.tordezo.suzhou.ui.mediaqualification.model.UpdateMediaAuditListEvent;
import com.tordezo.suzhou.ui.mediaqualification.presenter.DoAuditPresenter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as listener for the login, search and audit presenters and for clicks; every failure path
 * dismisses the open loading dialog and shows a toast.
 */
public class MediaAuditDetailActivity extends BaseActivity implements SourceDataLoginListener, SourceSearchListener, View.OnClickListener, DoAuditListener {


    private RelativeLayout backButton;
    private ImageView iv_play;
    private SeekBar seekBar;
    private FrameLayout rl_yinpin;
    private TextView tv_start_time;
    private TextView tv_all_time;
    private MediaPlayer mediaPlayer;
    private SurfaceView surfaceView;
    private SurfaceHolder holder;
    /**
     * Playback position in milliseconds saved by onPause or a ringing call; the next resume from
     * the play button seeks here, and 0 means no pending seek.
     */
    private int currentPosition;
    private boolean isSeekBarChanging;//互斥变量，防止定时器与SeekBar拖动时进度冲突
    private Timer timer;
    String userId = "";
    String psw = "";
    String resourceId = "";
    /**
     * Service base URL passed with every login, search and audit request.
     */
    public String baseUrl = "";
    /**
     * Audit record id sent in DoAuditReq; resourceId instead keys the search.
     */
    public String id = "";
    public String taskId = "";
    private SourceDataLoginPresenter sourceDataLoginPresenter;
    private SourceSearchPresenter sourceSearchPresenter;
    private LoadingDailog dialog;
    private TextView tv_nopass;
    private TextView tv_pass;
    private View view_bottom;
    private LinearLayout ll_bottom;
    /**
     * Set once the async prepare finishes; play and both start branches in onClick check it, so
     * start is not called on an unprepared player.
     */
    boolean hasPrepared;
    private DoAuditPresenter doAuditPresenter;
    private LoadingDailog waittingDialog;
    private ImageView iv_video;
    MediaAuditFragment mediaAuditFragment;

    private MyPhoneStateListener myPhoneStateListener;
    /**
     * Set when a ringing call pauses playback and cleared when the call goes idle.
     */
    private boolean isCellPlay;

    /**
     * Message code the timer thread sends to handler to restore the play icon after a segment
     * ends.
     */
    private static final int UPDATE_ICON = 0X65;
    /**
     * True until playback first starts; the first start also shows the SurfaceView and creates the
     * timer.
     */
    private boolean isFirstInit = true;
    /**
     * End position in milliseconds for segment playback started by play.
     */
    private int outTime;
    /**
     * True while a segment from play is running; any manual play, pause or seek clears it, so the
     * timer stops enforcing outTime.
     */
    private boolean isFromOut;

    /**
     * Starts the activity with the four extras onCreate reads back; FLAG_ACTIVITY_NEW_TASK lets
     * callers pass a non-activity context.
     */
    public static void gotoActivity(final Context context, String id, String taskId, String resourceId, String baseUrl) {
        Intent intent = new Intent(context, MediaAuditDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("taskId", taskId);
        intent.putExtra("resourceId", resourceId);
        intent.putExtra("baseUrl", baseUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_media_audit_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This dialog stays up until the login or search path ends in success or failure.
        dialog = new LoadingDailog.Builder(this)
                .setCancelable(true)
                .setMessage("数据加载中...")
                .setCancelOutside(true)
                .create();
        dialog.show();
        // Second dialog, shown only while an audit request is pending.
        waittingDialog = new LoadingDailog.Builder(this)
                .setCancelable(true)
                .setMessage("正在提交审核结果...")
                .setCancelOutside(true)
                .create();
        backButton = findViewById(R.id.backButton);
        iv_play = findViewById(R.id.iv_play);
        iv_video = findViewById(R.id.iv_video);
        seekBar = findViewById(R.id.seekBar);
        rl_yinpin = findViewById(R.id.rl_yinpin);
        surfaceView = findViewById(R.id.surfaceView);
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_all_time = findViewById(R.id.tv_all_time);
        tv_nopass = findViewById(R.id.tv_nopass);
        tv_pass = findViewById(R.id.tv_pass);
        view_bottom = findViewById(R.id.view_bottom);
        ll_bottom = findViewById(R.id.ll_bottom);
        // Sizes the player frame to the screen width at 16:9; integer division comes first, so a
        // 1080 px width gives 1080 / 16 = 67, times 9 = 603 px.
        ViewGroup.LayoutParams layoutParams = rl_yinpin.getLayoutParams();
        int width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        layoutParams.width = width;
        layoutParams.height = width / 16 * 9;
        rl_yinpin.setLayoutParams(layoutParams);
        backButton.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        tv_nopass.setOnClickListener(this);
        tv_pass.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is in milliseconds, so it is cut to whole seconds before formatting;
                // 65400 gives 65.
                tv_start_time.setText(FileUtils.getTime(i / 1000));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekBarChanging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A manual seek ends any segment and drops a saved position, so the next resume in
                // onClick does not jump back to where playback was paused.
                isFromOut = false;
                isSeekBarChanging = false;
                if (mediaPlayer != null) {
                    int progress = seekBar.getProgress();
                    mediaPlayer.seekTo(progress);
                    currentPosition = 0;
                    tv_start_time.setText(FileUtils.getTime(progress / 1000));
                }
            }
        });


        doAuditPresenter = new DoAuditPresenter(this);
        conditions = new ArrayList<>();
        searchItem = new SearchConditionItem();

        sourceDataLoginPresenter = new SourceDataLoginPresenter(this);
        sourceSearchPresenter = new SourceSearchPresenter(this);//单条搜索

        // Each extra is taken only when present; a missing one leaves its field at the empty
        // default.
        if (getIntent() != null && getIntent().getStringExtra("resourceId") != null) {
            resourceId = getIntent().getStringExtra("resourceId");
        }
        if (getIntent() != null && getIntent().getStringExtra("baseUrl") != null) {
            baseUrl = getIntent().getStringExtra("baseUrl");
        }
        if (getIntent() != null && getIntent().getStringExtra("id") != null) {
            id = getIntent().getStringExtra("id");
        }
        if (getIntent() != null && getIntent().getStringExtra("taskId") != null) {
            taskId = getIntent().getStringExtra("taskId");
        }
        SourceDataLoginReq sourceDataLoginReq = new SourceDataLoginReq();
        // The service login reuses the app user's id and the password kept in preferences under
        // psw.
        userId = UserinfoSP.getInstance().getPrivateUserinfo().getCasResponse().getUserId();
        psw = PreferenceUtils.getPrefString(this, "psw", "");
        // The search runs with the token of this login, in sourceDataLoginCompleted.
        sourceDataLoginReq.setFrom("");
        sourceDataLoginReq.setLoginUser(userId);
        sourceDataLoginReq.setPwd(psw);
        sourceDataLoginPresenter.sourceDataLogin(sourceDataLoginReq, baseUrl);

        // Registered for call-state changes so a ringing call pauses playback; onDestroy
        // unregisters it.
        myPhoneStateListener = new MyPhoneStateListener();
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

    }

    /**
     * Hands the search hit to MediaAuditFragment as the serializable info argument and adds the
     * fragment to rl_content.
     */
    private void initFragment(SourceSearchResp.ItemListBean resp) {
        mediaAuditFragment = new MediaAuditFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("info",resp);
        mediaAuditFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!mediaAuditFragment.isAdded()) {
            fragmentTransaction.add(R.id.rl_content, mediaAuditFragment).commit();
        }
    }

    @Override
    public void sourceDataLoginCompleted(SourceDataLoginResp resp) {
        // Login counts as successful only with code 0 and a non-empty user id; the search then
        // asks for up to 10 items whose ID equals resourceId, newest first, with extra result
        // fields.
        if (resp != null && resp.getCode() == 0 && resp.getUserId() != null && !resp.getUserId().isEmpty()) {
            SourceSearchReq sourceSearchReq = new SourceSearchReq();
            sourceSearchReq.setUserId(resp.getUserId());
            sourceSearchReq.setToken(resp.getToken());
            sourceSearchReq.setStart(0);
            sourceSearchReq.setLimit(10);
            sourceSearchReq.setOrderBy("created desc");
            sourceSearchReq.setExtendResultFields("栏目名称,频道,主题分类,制作完成日期,创建者并列名,创建者其他信息,创建方式（节目）");
            searchItem.setId("ID");
            searchItem.setValue(resourceId);
            conditions.add(searchItem);
            sourceSearchReq.setConditions(conditions);

            sourceSearchPresenter.requestData(false, sourceSearchReq, baseUrl);

        } else {
            dialog.dismiss();
            Toast.makeText(this, "获取详情失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void sourceDataLoginFailed() {
        dialog.dismiss();
        Toast.makeText(this, "获取详情失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void sourceSearchCompleted(boolean isLoadMore, SourceSearchReq req, SourceSearchResp sourceSearchResp) {
        // Only the first hit is used; the bottom audit bar is revealed here and hidden again on
        // any failure.
        if (sourceSearchResp != null && sourceSearchResp.getItemList() != null && sourceSearchResp.getItemList().size() > 0) {
            dialog.dismiss();
            rl_yinpin.setVisibility(View.VISIBLE);
            view_bottom.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);
            SourceSearchResp.ItemListBean itemListBean = sourceSearchResp.getItemList().get(0);
            initFragment(itemListBean);
            // The first file typed LOW gives the stream URL as path, slash, file name; with no
            // such file no player is created and every play-button branch is skipped.
            for (int i = 0; i < itemListBean.getFiles().size(); i++) {
                if (itemListBean.getFiles().get(i).getFileTypeId().equals("LOW")) {
                    url = itemListBean.getFiles().get(i).getStreamMediaPath() + "/" + itemListBean.getFiles().get(i).getFileName();
                    initMediaPlayer();
                    break;
                }
            }
            // The first ICON file is loaded into iv_video through GlideUtils; later ICON files are
            // ignored.
            for (int i = 0; i < itemListBean.getFiles().size(); i++) {
                if (itemListBean.getFiles().get(i).getFileTypeId().equals("ICON")) {
                    GlideUtils.setGlideRoundImage(this, itemListBean.getFiles().get(i).getStreamMediaPath() + "/" + itemListBean.getFiles().get(i).getFileName(), 2, iv_video);
                    break;
                }
            }

        } else {
            Toast.makeText(this, "获取详情失败", Toast.LENGTH_SHORT).show();
            view_bottom.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            dialog.dismiss();
        }
    }


    @Override
    public void sourceSearchFailed(boolean isLoadMore, SourceSearchReq req) {
        dialog.dismiss();
        Toast.makeText(this, "获取详情失败", Toast.LENGTH_SHORT).show();
        view_bottom.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.GONE);
    }

    /**
     * Condition list filled in sourceDataLoginCompleted with the single ID match.
     */
    private ArrayList<SearchConditionItem> conditions;
    private SearchConditionItem searchItem;
    /**
     * Stream URL built from the LOW file and read by initMediaPlayer.
     */
    String url;


    /**
     * Creates the single player for this activity; a second call returns at once, so a url set
     * after the first call has no effect.
     */
    private void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            return;
        }


        // The display is attached only once the surface exists, in MyCallBack.surfaceCreated.
        holder = surfaceView.getHolder();
        holder.addCallback(new MediaAuditDetailActivity.MyCallBack());
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(this, Uri.parse(url));
            // Prepares off the main thread; when onPrepared fires, duration and seek bar max are
            // set in milliseconds and hasPrepared enables playback.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    hasPrepared = true;
                    int duration = mediaPlayer.getDuration();
                    tv_all_time.setText(FileUtils.getTime(duration / 1000));
                    seekBar.setMax(duration);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "视频加载失败", Toast.LENGTH_SHORT).show();
        }

        // At the end playback rewinds to 0 and shows the play icon; a later click then goes
        // through the resume branch of onClick.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                tv_start_time.setText("00:00");
                mediaPlayer.seekTo(0);
                iv_play.setImageResource(R.drawable.ic_bofang);
            }
        });

    }


    @Override
    public void doAuditCompleted(DoAuditResp resp, List<String> ids) {
        waittingDialog.dismiss();
        if (resp != null && resp.isSuccess()) {
            finish();
            EventBus.getDefault().post(new UpdateMediaAuditListEvent(ids));
            Toast.makeText(this, "审核成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "审核失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void doAuditFailed() {
        waittingDialog.dismiss();
        Toast.makeText(this, "审核失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {

        // Branch order matters: the first start must go through the first branch to show the
        // surface and start the timer, while later clicks switch between pause and resume.
        if (v.getId() == R.id.iv_play) {
            //这里是点击播放按钮的监听器，如果正在播放，暂停；如果暂停，开始播放
            if (this.mediaPlayer != null && hasPrepared && isFirstInit) {
                isFirstInit = false;
                isFromOut = false;
                surfaceView.setVisibility(View.VISIBLE);
                mediaPlayer.start();
                iv_play.setImageResource(R.drawable.ic_zanting);
                if (timer == null) {
                    timer = new Timer();
                    timer.schedule(timerTask, 0, 10);
                }
            } else if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                isFromOut = false;
                mediaPlayer.pause();
                iv_play.setImageResource(R.drawable.ic_bofang);
            } else if (mediaPlayer != null && hasPrepared && !mediaPlayer.isPlaying()) {
                isFromOut = false;
                // Resumes from a position saved by onPause or a call, then clears it so it is used
                // only once.
                if (currentPosition > 0) {
                    mediaPlayer.seekTo(currentPosition);
                    currentPosition = 0;
                }
                mediaPlayer.start();
                iv_play.setImageResource(R.drawable.ic_zanting);
            }
        } else if (v.getId() == R.id.backButton) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_nopass) {
            // Reject path: a dialog collects the reason, and only its confirm button sends status
            // 2 with that text.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_shenhe, null);
            ((TextView) view.findViewById(R.id.tv_censortarget)).setText("打回审核意见");
            EditText ed_suggestion = view.findViewById(R.id.ed_suggestion);
            ed_suggestion.setHint("输入审核意见");
            Button btn_sure = (Button) view.findViewById(R.id.dialog_btn_sure);
            Button btn_cancel = (Button) view.findViewById(R.id.dialog_btn_cancel);
            Dialog dialog = builder.create();
            dialog.show();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
//强制软件盘为弹出状态
                Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            dialog.setContentView(view);
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DoAuditReq doAuditReq = new DoAuditReq();
                    ArrayList<String> list = new ArrayList<>();
                    list.add(id);
                    doAuditReq.setIds(list);
                    doAuditReq.setStatus("2");
                    doAuditReq.setUserId(userId);
                    doAuditReq.setRefuseReason(ed_suggestion.getText().toString());
                    doAuditPresenter.doAudit(baseUrl, doAuditReq);
                    dialog.dismiss();
                    waittingDialog.show();
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else if (v.getId() == R.id.tv_pass) {
            // Pass path sends status 1 at once, with no confirmation and no reason.
            DoAuditReq doAuditReq = new DoAuditReq();
            ArrayList<String> list = new ArrayList<>();
            list.add(id);
            doAuditReq.setIds(list);
            doAuditReq.setStatus("1");
            doAuditReq.setUserId(userId);
            doAuditPresenter.doAudit(baseUrl, doAuditReq);
            waittingDialog.show();
        }
    }


    /**
     * Binds the player to the surface when the surface is created; the other two callbacks do
     * nothing.
     */
    private class MyCallBack implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            mediaPlayer.setDisplay(surfaceHolder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the stream URL and pending position; onRestoreInstanceState reads both back.
        outState.putString("url", url);
        outState.putInt("position", currentPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        url = savedInstanceState.getString("url");
        currentPosition = savedInstanceState.getInt("position");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onPause() {
        // Only a playing player is paused, and its position goes into currentPosition for the next
        // resume. Timer.purge only drops cancelled tasks, so the timer keeps running and copies
        // the paused position into the bar.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            //取得当前播放的位置
            currentPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
            if (timer != null) {
                timer.purge();
            }
            iv_play.setImageResource(R.drawable.ic_bofang);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer and releases the player before the activity goes away.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        // The lock is the TimerTask object, the same monitor run holds, so the player is not
        // released while a tick is reading it.
        synchronized (timerTask) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // LISTEN_NONE removes the call-state listener registered in onCreate.
        telephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }


    /**
     * Pauses playback when a call rings, with the same steps as onPause.
     */
    private class MyPhoneStateListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    //电话挂断
                    if (isCellPlay) {
                        isCellPlay = false;
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    //通话中
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    //响铃,只要有来电,不管接不接,都会调用
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        currentPosition = mediaPlayer.getCurrentPosition();
                        mediaPlayer.pause();
                        isCellPlay = true;
                        iv_play.setImageResource(R.drawable.ic_bofang);
                        if (timer != null) {
                            timer.purge();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Built during activity construction on the main thread and bound to its looper, so messages
     * from the timer thread change the icon on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_ICON) {
                iv_play.setImageResource(R.drawable.ic_bofang);
            }
        }
    };


    /**
     * Runs every 10 ms on the Timer thread once scheduled; it skips updates while the user drags
     * and otherwise copies the player position into the seek bar.
     */
    TimerTask  timerTask = new TimerTask() {
        @Override
        public void run() {
            synchronized (this) {
                if (!isSeekBarChanging && mediaPlayer != null) {
                    // In segment mode it pauses once the position reaches outTime, then sets
                    // outTime past the duration so it cannot fire again; play(5000, 12000) pauses
                    // at about 12000 ms.
                    if (isFromOut && mediaPlayer.getCurrentPosition() >= outTime && mediaPlayer.isPlaying()) {
                        isFromOut = false;
                        mediaPlayer.pause();
                        Message message = Message.obtain();
                        message.what = UPDATE_ICON;
                        handler.sendMessage(message);
                        outTime = mediaPlayer.getDuration() + 1;
                    }
                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                }
            }
        }
    };

    /**
     * Plays the span from start to endtime in milliseconds. A reversed span is ignored, and
     * nothing plays until the player is prepared, though outTime is still stored.
     */
    public void play(int start,int endtime) {
        if(start>endtime){
            return;
        }
        outTime = endtime;
        if (mediaPlayer != null && hasPrepared) {
            if (isFirstInit) {
                isFirstInit = false;
            }
            isFromOut = true;
            surfaceView.setVisibility(View.VISIBLE);
            iv_play.setImageResource(R.drawable.ic_zanting);
            if (timer == null) {
                timer = new Timer();
                timer.schedule(timerTask, 0, 10);
            }
            // The seek comes before start so playback begins at the span's start.
            mediaPlayer.seekTo(start);
            mediaPlayer.start();
        }
    }


}
