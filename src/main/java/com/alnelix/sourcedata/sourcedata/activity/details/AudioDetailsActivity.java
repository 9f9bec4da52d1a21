/*
 * Shows one audio resource passed in the launching Intent under "info", streams its "LOW" file
 * through a MediaPlayer, and lets the user queue a download or share it. onCreate fills the views,
 * picks the stream URL and builds the player, which buffers asynchronously; the play button starts
 * nothing until onPrepared sets hasPrepared. Play, pause, a ringing phone and onPause share
 * currentPosition: pausing paths store the position, and the next start seeks there and clears it.
 * A Timer started on the first play copies the player position into the SeekBar unless the user is
 * dragging it. onDestroy cancels the timer, releases the player and stops phone-state listening.
 */
package com.alnelix.sourcedata.sourcedata.activity.details;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alnelix.bizbase.base.BaseActivity;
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

public class AudioDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code passed to startActivityForResult for sharing; onActivityResult shows the
     * success toast only when this code comes back with RESULT_OK.
     */
    private static final int SHARE_REQUEST_CODE = 101;

    private RelativeLayout rl_download, rl_share,rl_yinpin,backButton;
    private TextView tv_create_name, tv_create_time, tv_title, tv_content, tv_start_time, tv_all_time, tv_read_count, tv_download_count, tv_size;
    private ImageView iv_play;
    private SeekBar seekBar;
    // 音频地址
    String url="";
    /**
     * Playback position in milliseconds, saved when onPause or a ringing call pauses playback; the
     * next start seeks to it when it is positive and then resets it to 0.
     */
    private int currentPosition;
    /**
     * Set when a ringing call paused playback and cleared when the call state returns to idle;
     * playback is not resumed automatically.
     */
    private boolean isCellPlay;
    private MediaPlayer mediaPlayer;
    /**
     * While true, the play click takes the first branch, which also creates the progress Timer;
     * after that start, later clicks use the pause or resume branches.
     */
    private boolean isFirstInit = true; // 是否是第一次初始化播放
    /**
     * True while the user holds the SeekBar thumb, so the timer task does not overwrite the
     * dragged progress.
     */
    private boolean isSeekBarChanging;
    private MyPhoneStateListener myPhoneStateListener;
    String fileName,fullName,fileSize;
    private Timer timer;

    boolean hasPrepared;//判断MediaPlayer是否处于准备状态
    SourceSearchResp.ItemListBean info;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_audio_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rl_download = findViewById(R.id.rl_download);
        rl_share = findViewById(R.id.rl_share);
        backButton = findViewById(R.id.backButton);
        tv_create_name = findViewById(R.id.tv_create_name);
        tv_create_time = findViewById(R.id.tv_create_time);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_all_time = findViewById(R.id.tv_all_time);
        tv_read_count = findViewById(R.id.tv_read_count);
        tv_download_count = findViewById(R.id.tv_download_count);
        tv_size = findViewById(R.id.tv_size);
        iv_play = findViewById(R.id.iv_play);
        seekBar = findViewById(R.id.seekBar);
        rl_yinpin = findViewById(R.id.rl_yinpin);

        //根据屏幕大小来设置
        ViewGroup.LayoutParams lp = rl_yinpin.getLayoutParams();
        WindowManager wm = (WindowManager) (this.getSystemService(Context.WINDOW_SERVICE));
        int screenWidth = wm.getDefaultDisplay().getWidth(); // 屏幕宽度（像素）
        lp.width = screenWidth;
        // Height keeps a 16:9 ratio, with the integer division done first: a 1080 pixel width
        // gives 1080/16 = 67, then 67*9 = 603.
        lp.height = lp.width/16*9;
        rl_yinpin.setLayoutParams(lp);

        seekBar.setOnSeekBarChangeListener(new MySeekBarChange());

        // Without an "info" extra, the views keep their layout text and url stays as initialised.
        if (getIntent() != null && getIntent().getSerializableExtra("info") != null) {
            info = (SourceSearchResp.ItemListBean) getIntent().getSerializableExtra("info");
            // Every extended attribute whose id is "正文" sets the body text, so when several match,
            // the last one wins.
            for (SourceSearchResp.ItemListBean.ExtendAttributesBean extendAttributesBean : info.getExtendAttributes()) {
                if (extendAttributesBean.getId().equals("正文")) {
                    tv_content.setText(extendAttributesBean.getValue());
                }
            }

            // The original name is shown when it is non-empty, otherwise the stored name; the
            // share attachment uses the same rule.
            tv_title.setText(info.getOriginalName().isEmpty()?info.getName():info.getOriginalName());
            tv_read_count.setText(info.getViewCounts()+"");
            tv_download_count.setText(info.getDownloadCounts()+"");
            tv_create_name.setText("创建人："+info.getCreatorName());
            tv_create_time.setText("创建时间："+info.getCreated());
            tv_size.setText("文件大小："+ FileUtils.getDataSize(info.getUsedSpace()));
            // The stream URL comes from the first file with type "LOW", built as its stream media
            // path, "/", and its file name; if no file matches, url is unchanged.
            for (int i = 0; i < info.getFiles().size(); i++) {
                if (info.getFiles().get(i).getFileTypeId().equals("LOW")) {
                    url = info.getFiles().get(i).getStreamMediaPath() + "/" + info.getFiles().get(i).getFileName();
                    break;
                }
            }

        }

        // The share button shows only when the launcher passed isNative as true; when the extra is
        // absent it defaults to false and the button stays hidden.
        if (getIntent().getBooleanExtra("isNative", false)){
            rl_share.setVisibility(View.VISIBLE);
        }else {
            rl_share.setVisibility(View.GONE);
        }

        rl_download.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        backButton.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        myPhoneStateListener = new MyPhoneStateListener();
        TelephonyManager tpm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Call-state events go to MyPhoneStateListener until onDestroy registers it again with
        // LISTEN_NONE.
        tpm.listen(myPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        // The player is built after url is chosen above, because its data source is set from url
        // only once.
        initMediaPlayer();
    }
    private void initMediaPlayer() {
        // The null check keeps a second call from replacing an existing player.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.reset();//重置为初始状态
                mediaPlayer.setDataSource(this, Uri.parse(url));
                // prepareAsync returns at once; until onPrepared runs, hasPrepared is false and
                // play clicks do nothing.
                mediaPlayer.prepareAsync();//开始缓冲
                //准备监听
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Duration is in milliseconds, so the SeekBar range and the timer's
                        // progress share the player's millisecond scale, while the total-time
                        // label receives whole seconds.
                        hasPrepared = true;
                        int max = mp.getDuration();//获取音频的时长
                        tv_all_time.setText(FileUtils.getTime(max/1000));
                        seekBar.setMax(max);//让进度条最大值等于音频的时长
                    }
                });
            } catch (IOException e) {
                // If setting the source fails, no prepare is started and no prepared listener is
                // set, so hasPrepared stays false and the play button has no effect.
                e.printStackTrace();
            }
            //音频播放完毕时播放的事件监听
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    tv_start_time.setText("00:00");
                    mp.seekTo(0);
                    iv_play.setImageResource(R.drawable.ic_bofang);
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The URL and the saved resume position are kept across recreation; onRestoreInstanceState
        // reads them back under the same keys.
        outState.putString("url", url);
        outState.putInt("position",currentPosition);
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
        // Only a playing player is paused here; its position goes into currentPosition so the next
        // play click resumes from it.
        if (mediaPlayer != null&&mediaPlayer.isPlaying()) {
            currentPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
            timer.purge();
            iv_play.setImageResource(R.drawable.ic_bofang);
        }
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_play) {
            // hasPrepared guards start, since a MediaPlayer may only start after preparation
            // completes.
            if (mediaPlayer != null && isFirstInit && hasPrepared) {  //第一次初始化
                isFirstInit = false;
                // A position saved by onPause or a call before the first start is applied before
                // starting, then cleared so it is used only once.
                if (currentPosition > 0) {
                    mediaPlayer.seekTo(currentPosition);
                    currentPosition = 0;
                }
                mediaPlayer.start();//开始播放
                iv_play.setImageResource(R.drawable.ic_zanting);
                timer = new Timer();
                // The task runs on the Timer's own thread every 10 ms, starting at once, and
                // copies the player position in milliseconds into the SeekBar.
                timer.schedule(new TimerTask() {  //定时任务
                    @Override
                    public void run() {
                        //滚动条没有被滑动的时候，更新滚动条位置
                        if (!isSeekBarChanging) {
                            seekBar.setProgress(mediaPlayer.getCurrentPosition());
                        }
                    }
                }, 0, 10);  //每10ms执行一次，更新滚动条位置
            } else if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                iv_play.setImageResource(R.drawable.ic_bofang);
            } else if (mediaPlayer != null && hasPrepared && !mediaPlayer.isPlaying()) {
                if (currentPosition > 0) {
                    mediaPlayer.seekTo(currentPosition);
                    currentPosition = 0;
                }
                mediaPlayer.start();
                iv_play.setImageResource(R.drawable.ic_zanting);
            }
        } else if (v.getId() == R.id.rl_download) {
            // The first "LOW" file supplies name, path and size; if there is none, nothing is
            // downloaded.
            fileName = null;
            for (int i=0; i<info.getFiles().size(); i++){
                if (info.getFiles().get(i).getFileTypeId().equals("LOW")){
                    // The local name is the current time in milliseconds, "_", the original name,
                    // and the extension taken from the last "." of the stored file name, for
                    // example "123_clip.mp3". A name without a dot gets no extension.
                    int dot = info.getFiles().get(i).getFileName().lastIndexOf(".");
                    fileName = System.currentTimeMillis()+"_"+ info.getOriginalName()+(dot < 0 ? "" : info.getFiles().get(i).getFileName().substring(dot));
                    fullName = info.getFiles().get(i).getStreamMediaPath()+"/"+info.getFiles().get(i).getFileName();
                    fileSize = FileUtils.getDataSize(info.getFiles().get(i).getFileSize());
                    break;
                }
            }
            if (fileName == null) {
                return;
            }

            // New entries start with status 0 and the current date string, and they are appended
            // to the stored transfer list before the event is posted.
            DownloadItem item = new DownloadItem();
            item.setName(fileName);
            item.setFullName(fullName);
            item.setType(info.getType());
            item.setPic("");
            item.setSize(fileSize);
            item.setTime(FileUtils.getStringDate());
            item.setStatus(0);
            TransferListSP.getInstance().appendDownloadList(this,item);

            // Listeners of UpdateDownloadListEvent receive the item just stored.
            EventBus.getDefault().post(new UpdateDownloadListEvent(item));

            Toast.makeText(this,"开始下载",Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.rl_share) {
            DefaultCustomAttachment customAttachment;
            customAttachment = new DefaultCustomAttachment();
            // The attachment carries the resource id, title, size text and detail URL; the custom
            // type value is passed as it stands.
            customAttachment.setCustomType(30);
            customAttachment.setWorkId(info.getId());
            customAttachment.setTitle(info.getOriginalName().isEmpty()?info.getName():info.getOriginalName());
            customAttachment.setContent(FileUtils.getDataSize(info.getUsedSpace()));
            customAttachment.setUrl(info.getDetailUrl());

            Intent intent1 = new Intent();
            // The share screen is reached through this action string, and its result returns to
            // onActivityResult with SHARE_REQUEST_CODE.
            intent1.setAction("activity.SZShareBaseActivity.action");
            intent1.putExtra("attachment", customAttachment);
            startActivityForResult(intent1, SHARE_REQUEST_CODE);
        } else if (v.getId() == R.id.backButton) {
            onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==SHARE_REQUEST_CODE&&resultCode==RESULT_OK){
            Toast.makeText(this,"分享成功",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Links the SeekBar to the player: dragging suspends timer updates, and releasing the thumb
     * seeks to the dragged position.
     */
    private class MySeekBarChange implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress is in milliseconds, so it is divided by 1000 before formatting; this runs
            // for both timer updates and user drags.
            tv_start_time.setText(FileUtils.getTime(progress/1000));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // 按着的时候不会刷新
            isSeekBarChanging = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isSeekBarChanging = false;
            // 抬起的时候按照当前进度播
            if (mediaPlayer != null) {
                int progress = seekBar.getProgress();
                mediaPlayer.seekTo(progress);
                // Clearing currentPosition stops a later resume from jumping back to a position
                // saved before the drag.
                currentPosition = 0;
                // 更新当前时间为滑动的时间
                tv_start_time.setText(FileUtils.getTime(progress/1000));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before the player is released, so no further scheduled task reads
        // the player position.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (mediaPlayer != null) {
            // stop is called only when preparation has finished; release runs in either case and
            // the field is cleared.
            if (hasPrepared) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        TelephonyManager tpm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        tpm.listen(myPhoneStateListener, PhoneStateListener.LISTEN_NONE);//取消电话状态监听
        super.onDestroy();
    }

    /**
     * Pauses playback when the phone rings and clears the call flag when the line returns to idle;
     * other states, such as an answered call, change nothing.
     */
    private class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: // 空闲
                    if (isCellPlay){//来电结束，清除来电暂停标记
                        isCellPlay = false;
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING: // 响铃
                    // The position is saved so the next play click resumes from where the ringing
                    // call interrupted.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        currentPosition = mediaPlayer.getCurrentPosition();
                        mediaPlayer.pause();
                        isCellPlay = true;
                        iv_play.setImageResource(R.drawable.ic_bofang);
                        timer.purge();
                    }
                    break;
            }
        }
    }
}
