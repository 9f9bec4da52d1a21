/*
 * Shows one audio resource passed in the intent, streams it with a seek bar, and offers download,
 * share and collect actions. onCreate copies the intent extras into fields and views, then
 * initMediaPlayer prepares the player asynchronously, and play clicks do nothing until onPrepared
 * sets hasPrepared. The playback position moves between currentPosition, the seek bar and the
 * player: onPause or an incoming ring stores it while playing, and the next play seeks back to it.
 * Download and collect results leave through EventBus events and DoCollectPresenter callbacks, and
 * onDestroy cancels the timer, releases the player and unregisters the call listener.
 */
package com.alnelix.dysourcedata.sourcedata.activity.details;

import android.app.Service;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.dysourcedata.R;
import com.alnelix.dysourcedata.sourcedata.listener.DoCollectListener;
import com.alnelix.dysourcedata.sourcedata.model.DoCollectReq;
import com.alnelix.dysourcedata.sourcedata.model.DoCollectResp;
import com.alnelix.dysourcedata.sourcedata.model.DownloadItem;
import com.alnelix.dysourcedata.sourcedata.model.EventModel.UpdateCollectListEvent;
import com.alnelix.dysourcedata.sourcedata.model.EventModel.UpdateDownloadListEvent;
import com.alnelix.dysourcedata.sourcedata.model.SourceSearchResp;
import com.alnelix.dysourcedata.sourcedata.presenter.DoCollectPresenter;
import com.alnelix.dysourcedata.utils.FileUtils;
import com.netease.nim.uikit.business.custommsg.DefaultCustomAttachment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the click listener for its views and as the listener that DoCollectPresenter calls
 * back with the collect result.
 */
public class AudioDetailsActivity extends BaseActivity implements View.OnClickListener, DoCollectListener {
    /**
     * onActivityResult matches this code to show the share-success toast.
     */
    private final static int SHARE_REQUEST_CODE = 101;

    private TextView tv_title, tv_content, tv_start_time, tv_all_time, tv_read_count, tv_download_count, tv_create_name, tv_create_time, tv_size;
    private ImageView iv_play;
    private RelativeLayout backButton, rl_share, rl_download;
    private RelativeLayout rl_yinpin, rl_collect;
    private LinearLayout ll_bottom;
    private MediaPlayer mediaPlayer;
    private SeekBar seekBar;
    /**
     * Set when a ringing call paused playback and cleared when the call state returns to idle;
     * nothing outside the listener reads it.
     */
    private MyPhoneStateListener myPhoneStateListener;
    private boolean isCellPlay;
    private int currentPosition;//播放下标
    /**
     * Created only by the first successful play, after which it copies the player position into
     * the seek bar every 10 ms; only onDestroy cancels it.
     */
    private Timer timer;//实时更新播放
    /**
     * True while the user drags the thumb, so the timer does not overwrite the dragged position.
     */
    private boolean  isSeekBarChanging;//拖动条进度改变
    /**
     * Stays true until the first play after preparation, which is the only branch that creates the
     * timer.
     */
    private boolean isFirstInit = true;
    private DoCollectPresenter doCollectPresenter;

    @Override
    protected int setLayoutId() {
        return R.layout.dyactivity_audio_detail;
    }

    /**
     * Stream URL of the first file whose type id is "LOW"; it stays empty if no file has that
     * type.
     */
    String url = "";
    SourceSearchResp.ItemListBean info;
    /**
     * Filled by the download click from that same "LOW" file; a null fullName means no such file
     * was found.
     */
    String fileName, fullName, fileSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rl_download = (RelativeLayout) findViewById(R.id.rl_download);
        rl_share = (RelativeLayout) findViewById(R.id.rl_share);
        backButton = (RelativeLayout) findViewById(R.id.backButton);
        tv_create_name = (TextView) findViewById(R.id.tv_create_name);
        tv_create_time = (TextView) findViewById(R.id.tv_create_time);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_all_time = (TextView) findViewById(R.id.tv_all_time);
        tv_read_count = (TextView) findViewById(R.id.tv_read_count);
        tv_download_count = (TextView) findViewById(R.id.tv_download_count);
        tv_size = (TextView) findViewById(R.id.tv_size);
        iv_play = (ImageView) findViewById(R.id.iv_play);
        seekBar = (SeekBar) findViewById(R.id.seekBar);

        rl_yinpin = (RelativeLayout) findViewById(R.id.rl_yinpin);
        rl_yinpin.setOnClickListener(this);
        rl_collect = (RelativeLayout) findViewById(R.id.rl_collect);
        rl_collect.setOnClickListener(this);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);

        doCollectPresenter = new DoCollectPresenter(this);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams lp = rl_yinpin.getLayoutParams();
        lp.width = width;
        // Integer division truncates before scaling, so a width of 1080 gives 1080 / 16 = 67, then
        // 67 * 9 = 603 px, slightly under the exact 607.5.
        lp.height = width / 16 * 9;
        rl_yinpin.setLayoutParams(lp);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in milliseconds because the max is the duration in milliseconds, so
                // 65000 passes 65 seconds to getTime; this runs for timer updates as well as
                // drags.
                tv_start_time.setText(FileUtils.getTime(progress/1000));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekBarChanging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Clearing the flag first lets the timer resume updates, and the seek uses the
                // dragged millisecond value directly.
                isSeekBarChanging = false;
                if(mediaPlayer != null){
                    int position = seekBar.getProgress();
                    mediaPlayer.seekTo(position);
                    tv_start_time.setText(FileUtils.getTime(position/1000));
                }
            }
        });

        // Both extras must be present, otherwise userId and baseUrl stay empty for the collect
        // request.
        if (getIntent() != null && getIntent().getStringExtra("userId") != null && getIntent().getStringExtra("baseUrl") != null) {
            userId = getIntent().getStringExtra("userId");
            baseUrl = getIntent().getStringExtra("baseUrl");
        }
        if (getIntent() != null && getIntent().getSerializableExtra("info") != null) {
            info = (SourceSearchResp.ItemListBean) getIntent().getSerializableExtra("info");
            // Every attribute with this id overwrites the content text, so the last match wins.
            for(SourceSearchResp.ItemListBean.ExtendAttributesBean bean : info.getExtendAttributes()){
                if(bean.getId().equals("正文")){
                    tv_content.setText(bean.getValue());
                }
            }


            tv_title.setText(info.getOriginalName().isEmpty() ? info.getName() : info.getOriginalName());
            tv_read_count.setText(info.getViewCounts() + "");
            tv_download_count.setText(info.getDownloadCounts() + "");
            tv_create_name.setText("创建人：" + info.getCreatorName());
            tv_create_time.setText("创建时间：" + info.getCreated());
            tv_size.setText("文件大小："+ FileUtils.getDataSize(info.getUsedSpace()));
            // The first "LOW" file wins, for example stream path "p" and file name "a.mp3" give
            // "p/a.mp3".
            for (int i = 0; i < info.getFiles().size(); i++) {
                if (info.getFiles().get(i).getFileTypeId().equals("LOW")) {
                    url = info.getFiles().get(i).getStreamMediaPath()+"/"+info.getFiles().get(i).getFileName();
                    break;
                }
            }

        }

        // With isNative true, sharing is shown and the bottom bar is hidden; when the extra is
        // missing or false, the reverse holds.
        if (getIntent().getBooleanExtra("isNative", false)) {
            rl_share.setVisibility(View.VISIBLE);
        } else {
            rl_share.setVisibility(View.GONE);
        }

        if (getIntent().getBooleanExtra("isNative", false)) {
            ll_bottom.setVisibility(View.GONE);
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
        }

        rl_download.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        backButton.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        myPhoneStateListener = new MyPhoneStateListener();
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
        // Lets a ringing call pause playback; onDestroy removes this registration.
        telephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        // Must run after the intent is read, because the data source is the url field set above.
        initMediaPlayer();

    }

    private void initMediaPlayer() {
        // The null check keeps a single player per activity.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();

            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(this, Uri.parse(url));
                // prepareAsync returns at once, and hasPrepared stays false until onPrepared runs,
                // so play clicks before then match no branch.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        hasPrepared = true;
                        int duration = mp.getDuration();


                        tv_all_time.setText(FileUtils.getTime(duration/1000));
                        // Setting the max in milliseconds keeps seek bar progress and seekTo in
                        // the same unit.
                        seekBar.setMax(duration);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // On completion the player returns to the start and shows the play icon, so
                    // the next click resumes from zero through the paused branch.
                    tv_start_time.setText("00:00");
                    mp.seekTo(0);
                    iv_play.setImageResource(R.drawable.ic_bofang);
                }
            });
        }
    }

    /**
     * Set only in onPrepared; it gates the play branches and the stop call in onDestroy.
     */
    boolean hasPrepared;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The URL and the last paused position are kept across recreation. currentPosition is read
        // back by the play branches in onClick.
        outState.putString("url", url);
        outState.putInt("position", currentPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The restored position is applied by the next play click, which seeks to it and clears
        // it.
        url = savedInstanceState.getString("url");
        currentPosition = savedInstanceState.getInt("position");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onPause() {
        // Only a playing player is touched; the saved position lets the next play resume there,
        // and the icon returns to the play image.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            currentPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
            timer.purge();
            iv_play.setImageResource(R.drawable.ic_bofang);
        }
        super.onPause();
    }

    /**
     * Filled from the intent extras and sent with every collect request.
     */
    private String userId = "";
    private String baseUrl = "";

    @Override
    public void onClick(View v) {
        // The branches are tried in order: the first play after preparation starts playback and
        // creates the timer, a playing player is paused, and a prepared but paused player resumes.
        // Before preparation, none of them match.
        if (v.getId() == R.id.iv_play) {
            if (mediaPlayer != null && isFirstInit && hasPrepared) {
                isFirstInit = false;
                // Clearing the position after seeking stops a later resume from jumping back, for
                // example a pause at 42000 ms seeks there once and then resets to 0.
                if (currentPosition > 0) {
                    mediaPlayer.seekTo(currentPosition);
                    currentPosition = 0;
                }
                mediaPlayer.start();
                iv_play.setImageResource(R.drawable.ic_zanting);
                timer = new Timer();
                // The task starts immediately and repeats every 10 ms on the timer's own thread.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if(!isSeekBarChanging){
                            seekBar.setProgress(mediaPlayer.getCurrentPosition());
                        }
                    }
                },0,10);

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
            for (int i = 0; i < info.getFiles().size(); i++) {
                if (info.getFiles().get(i).getFileTypeId().equals("LOW")) {
                    // The saved name is a timestamp, an underscore, the original name, then the
                    // extension of the stored file including its dot. For example, "a.mp3" gives
                    // ".mp3". A stored name without a dot adds no extension.
                    int dot = info.getFiles().get(i).getFileName().lastIndexOf(".");
                    fileName = System.currentTimeMillis()+"_"+info.getOriginalName() + (dot < 0 ? "" : info.getFiles().get(i).getFileName().substring(dot));
                    fullName = info.getFiles().get(i).getStreamMediaPath() + "/" + info.getFiles().get(i).getFileName();
                    fileSize = FileUtils.getDataSize(info.getFiles().get(i).getFileSize());
                    break;
                }
            }
            // If no file has type "LOW", nothing is queued.
            if (fullName == null) {
                return;
            }
            // The item carries status 0, an empty picture and the current date string, and is
            // handed to download list subscribers through EventBus.
            DownloadItem downloadItem = new DownloadItem();
            downloadItem.setId(info.getId());
            downloadItem.setName(fileName);
            downloadItem.setFullName(fullName);
            downloadItem.setType(info.getType());
            downloadItem.setPic("");
            downloadItem.setSize(fileSize);
            downloadItem.setTime(FileUtils.getStringDate());
            downloadItem.setStatus(0);
            EventBus.getDefault().post(new UpdateDownloadListEvent(downloadItem));


        } else if (v.getId() == R.id.rl_share) {
            DefaultCustomAttachment customAttachment = new DefaultCustomAttachment();
            // Custom type 30 marks this attachment; its content is the formatted file size, and
            // its title uses the same name fallback as the screen title.
            customAttachment.setCustomType(30);
            customAttachment.setWorkId(info.getId());
            customAttachment.setTitle(info.getOriginalName().isEmpty() ? info.getName() : info.getOriginalName());
            customAttachment.setContent(FileUtils.getDataSize(info.getUsedSpace()));
            customAttachment.setUrl(info.getDetailUrl());

            Intent intent = new Intent();
            // The share screen is reached by an implicit action and started for a result, so
            // onActivityResult can confirm success.
            intent.setAction("activity.ShareBaseActivity.action");
            intent.putExtra("attachment", customAttachment);
            startActivityForResult(intent, SHARE_REQUEST_CODE);
        } else if (v.getId() == R.id.backButton) {
            onBackPressed();
        } else if (v.getId() == R.id.rl_collect) {
            // Type 1 with a single resource link for this item; the folder id joins the user id
            // with "_MY_FAVORITE", so "u1" gives "u1_MY_FAVORITE".
            DoCollectReq doCollectReq = new DoCollectReq();
            doCollectReq.setType(1);
            doCollectReq.setUserId(userId);
            doCollectReq.setFolderId(userId + "_" + "MY_FAVORITE");
            List<DoCollectReq.ResourceLinkListBean> resourceLinkListBeans = new ArrayList<>();
            DoCollectReq.ResourceLinkListBean bean = new DoCollectReq.ResourceLinkListBean();
            bean.setResourceId(info.getId());
            resourceLinkListBeans.add(bean);

            doCollectReq.setResourceLinkList(resourceLinkListBeans);
            // The presenter reports back through doCollectCompleted or doCollectFailed.
            doCollectPresenter.doCollect(doCollectReq, baseUrl);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with RESULT_OK shows a toast; a cancelled share is silent.
        if (requestCode == SHARE_REQUEST_CODE && resultCode == RESULT_OK) {
            Toast.makeText(AudioDetailsActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled, the player is released and dropped, and the call listener is
        // removed before the base class tears down.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (mediaPlayer != null) {
            // stop is only called after preparation, because MediaPlayer does not allow stop
            // before it is prepared; release follows in both cases.
            if (hasPrepared) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
        // LISTEN_NONE removes the call-state listener registered in onCreate.
        telephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

    private class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Ringing stores the position and pauses if playing; idle only clears the flag and
            // does not resume; going off-hook does nothing.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE://空闲状态
                    if (isCellPlay) {
                        isCellPlay = false;
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://摘机状态

                    break;
                case TelephonyManager.CALL_STATE_RINGING://响铃状态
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

    @Override
    public void doCollectCompleted(DoCollectResp doCollectResp) {
        // Success needs a non-null, non-empty result list whose first entry succeeded, which
        // matches the single resource sent; only then is UpdateCollectListEvent posted so collect
        // lists refresh.
        if(doCollectResp != null && doCollectResp.getResults() != null && doCollectResp.getResults().size() > 0 &&
                doCollectResp.getResults().get(0).isSuccess()){
            Toast.makeText(AudioDetailsActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new UpdateCollectListEvent());
        } else {
            Toast.makeText(AudioDetailsActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void doCollectFailed() {
        // A failed request shows the same failure toast as an unsuccessful result.
        Toast.makeText(AudioDetailsActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
    }
}
