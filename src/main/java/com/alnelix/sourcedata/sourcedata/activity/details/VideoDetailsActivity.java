/*
 * Shows the details of a media item passed as the serializable "info" extra and plays its "LOW"
 * file with a MediaPlayer on a SurfaceView. onCreate fills in the text, loads the "ICON"
 * thumbnail, picks the playback url and prepares the player asynchronously; play taps do nothing
 * until onPrepared has set hasPrepared. On the first start, a Timer polls the player position
 * every 10 ms into the seek bar, whose change callback updates the elapsed-time text.
 * currentPosition is shared by onPause, the call-state listener, state saving and the play
 * handler, which seeks to it and clears it. The download button appends an entry to the transfer
 * list and posts an event, and the share button launches a share screen for a result.
 */
package com.alnelix.sourcedata.sourcedata.activity.details;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.bizbase.utils.GlideUtils;
import com.alnelix.sourcedata.R;
import com.alnelix.sourcedata.sourcedata.model.DownloadItem;
import com.alnelix.sourcedata.sourcedata.model.EventModel.UpdateDownloadListEvent;
import com.alnelix.sourcedata.sourcedata.model.SourceSearchResp;
import com.alnelix.sourcedata.utils.FileUtils;
import com.alnelix.sourcedata.utils.TransferListSP;
import com.netease.nim.uikit.business.custommsg.DefaultCustomAttachment;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class VideoDetailsActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_title, tv_content, tv_create_name, tv_create_time, tv_download_count, tv_read_count;
    private TextView tv_start_time, tv_all_time;
    private ImageView iv_video, iv_play;
    private RelativeLayout rl_download;
    private RelativeLayout rl_share;
    private FrameLayout rl_yinpin;
    private SurfaceView surfaceView;
    private RelativeLayout backButton;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder holder;

    /**
     * Stays null when the "info" extra is missing; the download and share handlers read it without
     * a check.
     */
    SourceSearchResp.ItemListBean info;

    private Timer timer;
    private boolean isSeekBarChanging;// 用来标识进度条是否正在拖动
    /**
     * Set by onPause and by a ringing call, and consumed (reset to 0) by the next play tap.
     */
    private int currentPosition;// 用来记录当前播放的位置
    private TextView tv_size;
    private SeekBar seekBar;
    String url = "";

    /**
     * True until the first successful play tap, which shows the surface and creates the timer;
     * later taps only pause or resume.
     */
    private boolean isFirstInit = true;
    private MyPhoneStateListener myPhoneStateListener;
    /**
     * Set when an incoming call paused playback and cleared when the line goes idle; nothing
     * resumes playback from it.
     */
    private boolean isCellPlay;
    private static final int SHARE_REQUEST_CODE = 101;

    /**
     * Written in onPrepared; it gates starting playback and calling stop in onDestroy.
     */
    boolean hasPrepared;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_video_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rl_download = (RelativeLayout) findViewById(R.id.rl_download);
        rl_share = (RelativeLayout) findViewById(R.id.rl_share);
        backButton = (RelativeLayout) findViewById(R.id.backButton);
        tv_create_name = (TextView) findViewById(R.id.tv_create_name);
        tv_create_time = (TextView) findViewById(R.id.tv_create_time);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_all_time = (TextView) findViewById(R.id.tv_all_time);
        tv_read_count = (TextView) findViewById(R.id.tv_read_count);
        tv_download_count = (TextView) findViewById(R.id.tv_download_count);
        tv_size = (TextView) findViewById(R.id.tv_size);

        iv_play = findViewById(R.id.iv_play);
        seekBar = findViewById(R.id.seekBar);
        rl_yinpin = findViewById(R.id.rl_yinpin);
        iv_video = findViewById(R.id.iv_video);
        surfaceView = findViewById(R.id.surfaceView);

        // 16:9 player area spanning the screen width
        ViewGroup.LayoutParams layoutParams = rl_yinpin.getLayoutParams();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        layoutParams.width = width;
        // Dividing first truncates: a width of 1080 gives 1080/16 = 67, then 67*9 = 603 instead of
        // 607.
        layoutParams.height = width / 16 * 9;
        rl_yinpin.setLayoutParams(layoutParams);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in milliseconds, matching the player, so it is divided by 1000 into
                // seconds for display.
                tv_start_time.setText(FileUtils.getTime((progress / 1000)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekBarChanging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeekBarChanging = false;
                if (mediaPlayer != null) {
                    int progress = seekBar.getProgress();
                    mediaPlayer.seekTo(progress);
                    // Clears any saved pause position so the next play tap does not jump back past
                    // the user's seek.
                    currentPosition = 0;
                    tv_start_time.setText(FileUtils.getTime((progress / 1000)));
                }
            }
        });
        if (getIntent() != null) {
            if (getIntent().getSerializableExtra("info") != null) {
                info = (SourceSearchResp.ItemListBean) getIntent().getSerializableExtra("info");
                for (SourceSearchResp.ItemListBean.ExtendAttributesBean extendAttributesBean : info.getExtendAttributes()) {
                    // Each attribute with this id overwrites the text, so the last match wins.
                    if (extendAttributesBean.getId().equals("正文")) {
                        tv_content.setText(extendAttributesBean.getValue());
                    }
                }

                // Only the first ICON file is used because of the break; its url is the stream
                // path plus "/" plus the file name.
                for (int i = 0; i < info.getFiles().size(); i++) {
                    if (info.getFiles().get(i).getFileTypeId().equals("ICON")) {
                        GlideUtils.setGlideRoundImage(this, info.getFiles().get(i).getStreamMediaPath() + "/" + info.getFiles().get(i).getFileName(), 2, iv_video);
                        break;
                    }
                }
                tv_title.setText(info.getOriginalName().isEmpty()?info.getName():info.getOriginalName());
                tv_read_count.setText(info.getViewCounts() + "");
                tv_download_count.setText(info.getDownloadCounts() + "");
                tv_create_name.setText("创建人：" + info.getCreatorName());
                tv_create_time.setText("创建时间：" + info.getCreated());
                tv_size.setText("文件大小：" + FileUtils.getDataSize(info.getUsedSpace()));

                // The first LOW file becomes the playback url; with none, url stays "" when the
                // player is set up.
                for (int i = 0; i < info.getFiles().size(); i++) {
                    if (info.getFiles().get(i).getFileTypeId().equals("LOW")) {
                        url = info.getFiles().get(i).getStreamMediaPath() + "/" + info.getFiles().get(i).getFileName();
                        break;
                    }
                }
            }
        }
        // Sharing is only offered when the caller sets "isNative" to true.
        if (getIntent().getBooleanExtra("isNative", false)) {
            rl_share.setVisibility(View.VISIBLE);
        } else {
            rl_share.setVisibility(View.GONE);
        }

        rl_download.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        backButton.setOnClickListener(this);
        iv_play.setOnClickListener(this);

        // 来电监听
        myPhoneStateListener = new MyPhoneStateListener();
        TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Unregistered in onDestroy with LISTEN_NONE.
        manager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        initMediaPlayer();
    }

    private void initMediaPlayer() {
        // The null guard makes setup a one-time step per player instance.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            holder = surfaceView.getHolder();
            holder.addCallback(new MyCallBack());
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(this, Uri.parse(url));
                // Returns immediately; readiness arrives later through the prepared listener
                // attached just below.
                mediaPlayer.prepareAsync();

                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        hasPrepared = true;
                        int duration = mp.getDuration();
                        tv_all_time.setText(FileUtils.getTime((duration / 1000)));
                        // The seek bar max is in milliseconds, so seek bar progress and player
                        // positions share units.
                        seekBar.setMax(duration);
                    }
                });
            } catch (IOException e) {
                // On this failure hasPrepared stays false, so play taps have no effect.
                e.printStackTrace();
                Toast.makeText(this, "视频加载失败", Toast.LENGTH_SHORT).show();
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Resets the player to the start and shows the play icon; the polling timer
                    // keeps running.
                    tv_start_time.setText("00:00");
                    mp.seekTo(0);
                    iv_play.setImageResource(R.drawable.ic_bofang);
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The saved position is whatever pause or a call last recorded, or 0 once a play tap has
        // consumed it.
        outState.putString("url", url);
        outState.putInt("position", currentPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate, so the player has already been given the intent's url. The
        // restored position is used by the next play tap.
        url = savedInstanceState.getString("url");
        currentPosition = savedInstanceState.getInt("position");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onPause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // Recorded so the next play tap resumes here.
            currentPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
            timer.purge();
            iv_play.setImageResource(R.drawable.ic_bofang);
        }

        super.onPause();
    }

    @Override
    public void onClick(final View v) {

        if (v.getId() == R.id.iv_play) {
            // Taken only once: it reveals the surface, starts playback and creates the timer with
            // no delay and a 10 ms period.
            if (mediaPlayer != null && isFirstInit && hasPrepared) {
                surfaceView.setVisibility(View.VISIBLE);
                isFirstInit = false;
                if (currentPosition > 0) {
                    mediaPlayer.seekTo(currentPosition);
                    currentPosition = 0;
                }
                mediaPlayer.start();
                iv_play.setImageResource(R.drawable.ic_zanting);

                timer = new Timer();

                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        // Copies the field into a local variable, so the null check and the call
                        // use the same reference even if onDestroy nulls the field on the main
                        // thread.
                        MediaPlayer player = mediaPlayer;
                        if (!isSeekBarChanging && player != null) {
                            int currentPosition = player.getCurrentPosition();
                            seekBar.setProgress(currentPosition);
                        }
                    }
                }, 0, 10);
            } else if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                iv_play.setImageResource(R.drawable.ic_bofang);
            } else if (mediaPlayer != null && hasPrepared && mediaPlayer.isPlaying() == false) {
                if (currentPosition > 0) {
                    mediaPlayer.seekTo(currentPosition);
                    currentPosition = 0;
                }
                mediaPlayer.start();
                iv_play.setImageResource(R.drawable.ic_zanting);
            }
        } else if (v.getId() == R.id.rl_download) {
            String pic = "";
            // Cleared so that a value from an earlier tap cannot pass the null check below.
            fileName = null;
            for (int i = 0; i < info.getFiles().size(); i++) {
                if (info.getFiles().get(i).getFileTypeId().equals("LOW")) {
                    int dot = info.getFiles().get(i).getFileName().lastIndexOf(".");
                    // Example: original name "Lesson" and file "clip.mp4" give
                    // "<millis>_Lesson.mp4". With several LOW files the last one wins, because
                    // this loop has no break.
                    fileName = System.currentTimeMillis() + "_" + info.getOriginalName() +
                            (dot < 0 ? "" : info.getFiles().get(i).getFileName().substring(dot));
                    fullName = info.getFiles().get(i).getStreamMediaPath() + "/" + info.getFiles().get(i).getFileName();
                    fileSize = FileUtils.getDataSize(info.getFiles().get(i).getFileSize());
                } else if (info.getFiles().get(i).getFileTypeId().equals("ICON")) {
                    pic = info.getFiles().get(i).getStreamMediaPath() + "/" + info.getFiles().get(i).getFileName();
                }
            }
            // With no LOW file there is nothing to download.
            if (fileName == null) {
                Toast.makeText(this, "没有可下载的文件", Toast.LENGTH_SHORT).show();
                return;
            }
            DownloadItem item = new DownloadItem();
            item.setName(fileName);
            item.setFullName(fullName);
            item.setType(info.getType());
            item.setPic(pic);
            item.setSize(fileSize);
            item.setTime(FileUtils.getStringDate());
            item.setStatus(0);

            // The entry is persisted first, then announced on the event bus so that subscribers
            // can refresh their download lists.
            TransferListSP.getInstance().appendDownloadList(this, item);
            EventBus.getDefault().post(new UpdateDownloadListEvent(item));
            Toast.makeText(this, "开始下载", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.rl_share) {
            DefaultCustomAttachment data = new DefaultCustomAttachment();
            data.setCustomType(30);
            data.setWorkId(info.getId());
            data.setTitle(info.getOriginalName().isEmpty()?info.getName():info.getOriginalName());
            data.setContent(FileUtils.getDataSize(info.getUsedSpace()));
            data.setUrl(info.getDetailUrl());
            Intent intent = new Intent();
            intent.setAction("activity.SZShareBaseActivity.action");
            intent.putExtra("attachment", data);
            // Starts an implicit action; the answer comes back in onActivityResult under
            // SHARE_REQUEST_CODE.
            startActivityForResult(intent, SHARE_REQUEST_CODE);
        } else if (v.getId() == R.id.backButton) {
            onBackPressed();
        }
    }

    /**
     * Written by the download branch of onClick and read right after it in the same call.
     */
    String fileName, fullName, fileSize;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A success message is shown only when the share screen returns RESULT_OK.
        if (requestCode == SHARE_REQUEST_CODE && resultCode == RESULT_OK) {
            Toast.makeText(VideoDetailsActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            // The timer is cancelled before the player is released, so the polling task stops
            // touching it.
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (mediaPlayer != null) {
            // stop is only called once preparation has finished, because MediaPlayer rejects stop
            // before it is prepared.
            if (hasPrepared) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }

        TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Stops call-state callbacks, which would otherwise read the player after it has been
        // released.
        manager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_NONE);

        super.onDestroy();
    }

    private class MyCallBack implements SurfaceHolder.Callback {


        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Binds the player to the new surface so that video frames have somewhere to render.
            mediaPlayer.setDisplay(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }
    }

    // Pauses playback when a call comes in
    private class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    // Only clears the flag; playback stays paused after the call.
                    if (isCellPlay) {
                        isCellPlay = false;
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        // Same bookkeeping as onPause, so the next play tap resumes from this
                        // position.
                        currentPosition = mediaPlayer.getCurrentPosition();
                        mediaPlayer.pause();
                        isCellPlay = true;
                        iv_play.setImageResource(R.drawable.ic_bofang);
                        timer.purge();

                    }
                    break;
                default:
                    break;
            }
        }
    }
}
