/*
 * Shows the details of one media item and plays its LOW stream inline, with download, share and
 * collect actions. onCreate reads the item, user id and base URL from the launching Intent and
 * fills the views. It takes the first ICON file as the thumbnail and the first LOW file as the
 * play url, then builds a MediaPlayer that prepares asynchronously. Taps on iv_play start, pause
 * or resume playback, and currentPosition carries a saved position across pauses, incoming calls
 * and restored state. Download posts an EventBus event, share starts an activity for a result, and
 * collect goes through DoCollectPresenter, which answers through doCollectCompleted or
 * doCollectFailed.
 */
package com.alnelix.dysourcedata.sourcedata.activity.details;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.bizbase.utils.GlideUtils;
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

public class VideoDetailsActivity extends BaseActivity implements View.OnClickListener, DoCollectListener {
    private static final int SHARE_REQUEST_CODE = 101;
    private MediaPlayer mediaPlayer;
    private SurfaceView surfaceView;
    private ImageView iv_play;
    private SeekBar seekBar;
    private FrameLayout rl_yinpin;
    private SurfaceHolder holder;
    /**
     * Playback position in milliseconds to seek to on the next play tap. onPause, a ringing call
     * and restored state set it, and onClick resets it to 0 once it has been applied.
     */
    private int currentPosition;
    /**
     * Created only by the first play tap, so it stays null until playback has started once.
     */
    private Timer timer;
    private boolean isSeekBarChanging;//互斥变量，防止进度条和定时器冲突。
    private TextView tv_start_time;
    private TextView tv_all_time;
    private ImageView iv_video;
    private TextView tv_read_count;
    private TextView tv_download_count;
    private TextView tv_create_name;
    private TextView tv_create_time;
    private TextView tv_size;
    private TextView tv_title;
    private TextView tv_content;
    /**
     * Stream URL of the LOW file, built in onCreate. It stays "" when the item has no LOW file.
     */
    String url = "";
    private RelativeLayout rl_download;
    private RelativeLayout backButton;
    private RelativeLayout rl_share;
    private RelativeLayout rl_collect;
    private LinearLayout ll_bottom;
    private MyPhoneStateListener myPhoneStateListener;
    /**
     * Set to true when a ringing call pauses playback, and back to false when the call state
     * returns to idle.
     */
    private boolean isCellPlay;
    // 视频信息
    SourceSearchResp.ItemListBean info;
    /**
     * Set by the prepared callback. Play taps do nothing until it is true, and onDestroy calls
     * stop only when it is true.
     */
    boolean hasPrepared;
    private DoCollectPresenter doCollectPresenter;
    /**
     * True until the first play tap starts playback, and it decides which branch of the iv_play
     * handler runs.
     */
    private boolean isFirstInit = true;
    /**
     * userId and baseUrl keep "" unless the Intent carries both extras.
     */
    private String userId = "";
    private String baseUrl="";
    /**
     * Filled by the download handler and kept in fields, so values from an earlier click remain
     * until a later click overwrites them.
     */
    String fileName,fileSize,fullName;
    @Override
    protected int setLayoutId() {
        return R.layout.dyactivity_video_detail;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The findViewById calls below depend on the layout being in place at this point, because
        // this class never calls setContentView itself.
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
        rl_yinpin = (FrameLayout) findViewById(R.id.rl_yinpin);
        iv_video = (ImageView)findViewById(R.id.iv_video);
        //设置画面
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        rl_collect = (RelativeLayout) findViewById(R.id.rl_collect);
        rl_collect.setOnClickListener(this);
        doCollectPresenter = new DoCollectPresenter(this);
        //初始化SurfaceView,让SurfaceView的横纵比是16:9，
        ViewGroup.LayoutParams layoutParams = rl_yinpin.getLayoutParams();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        layoutParams.width = width;
        // Integer division runs before the multiply, so a 1080 px wide screen gives 1080 / 16 =
        // 67, then 67 * 9 = 603, slightly under the exact 607.5.
        layoutParams.height = width / 16 * 9;
        rl_yinpin.setLayoutParams(layoutParams);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            //当滑动条的值改变时，这个方法就会被调用。
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in milliseconds because the max is set to the duration in
                // onPrepared, so it is divided by 1000 before formatting. This runs for user drags
                // and for the timer's updates alike.
                tv_start_time.setText(FileUtils.getTime(progress / 1000));
            }

            // 滑动条被拖动之后会被自动调用
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekBarChanging = true;
            }

            // :滑动条停止拖动后被自动调用
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeekBarChanging = false;
                // The player seeks only once, when the drag ends, using the same millisecond value
                // the bar holds.
                if (mediaPlayer != null) {
                    int dest = seekBar.getProgress();
                    mediaPlayer.seekTo(dest);
                    tv_start_time.setText(FileUtils.getTime(dest / 1000));
                }
            }
        });

        // Both extras must be present; if either one is missing, both fields stay empty.
        if (getIntent()!=null &&getIntent().getStringExtra("userId") != null&&getIntent().getStringExtra("baseUrl")!=null) {
            userId = getIntent().getStringExtra("userId");
            baseUrl = getIntent().getStringExtra("baseUrl");
        }
        if (getIntent()!=null &&getIntent().getSerializableExtra("info") != null) {
            info = (SourceSearchResp.ItemListBean) getIntent().getSerializableExtra("info");
            // Every extended attribute whose id equals "正文" sets the content text, so the last
            // match wins. With no match, the text view keeps its layout default.
            for (SourceSearchResp.ItemListBean.ExtendAttributesBean bean : info.getExtendAttributes()) {
                if (bean.getId().equals("正文")) {
                    tv_content.setText(bean.getValue());
                }
            }
            // The thumbnail URL is the stream path, a slash, then the file name, so path "p" and
            // file "a.jpg" give "p/a.jpg". Only the first ICON file is used.
            for (int i = 0; i <info.getFiles().size() ; i++) {
                if (info.getFiles().get(i).getFileTypeId().equals("ICON")){
                    GlideUtils.setGlideRoundImage(this,
                            info.getFiles().get(i).getStreamMediaPath() + "/" +info.getFiles().get(i).getFileName(),2,iv_video);
                    break;
                }
            }
            // The title falls back to the plain name when the original name is empty.
            tv_title.setText(info.getOriginalName().isEmpty()?info.getName():info.getOriginalName());
            tv_read_count.setText(info.getViewCounts() + "");
            tv_download_count.setText(info.getDownloadCounts() + "");
            tv_create_name.setText("创建人：" + info.getCreatorName());
            tv_create_time.setText("创建时间：" + info.getCreated());
            tv_size.setText("文件大小：" + FileUtils.getDataSize(info.getUsedSpace()));
            // The first LOW file becomes the playback url, which initMediaPlayer reads, so this
            // must run before the player is built.
            for (int i = 0; i <info.getFiles().size() ; i++) {
                if (info.getFiles().get(i).getFileTypeId().equals("LOW")){
                    url = info.getFiles().get(i).getStreamMediaPath() + "/" +info.getFiles().get(i).getFileName();
                    break;
                }
            }
        }

        // Native launches show the share button and hide the bottom bar; other launches show the
        // bottom bar and hide share.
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
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // This listens for call-state changes so a ringing call pauses playback; onDestroy
        // unregisters it with LISTEN_NONE.
        telephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        initMediaPlayer();
    }

    /**
     * 初始化MediaPlayer
     */
    private void initMediaPlayer() {
        // The null check means a second call reuses the existing player instead of building a new
        // one.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            holder = surfaceView.getHolder();
            // The callback attaches the player to the surface once the surface exists; until then,
            // video has nowhere to render.
            holder.addCallback(new MyCallBack());
            try {
                mediaPlayer.reset();
                // If setDataSource throws, the prepare call and the prepared listener are skipped,
                // so hasPrepared stays false and every play tap does nothing.
                mediaPlayer.setDataSource(VideoDetailsActivity.this, Uri.parse(url));
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        hasPrepared=true;
                        // The duration in milliseconds becomes the seek bar max, so progress
                        // values, seekTo and getCurrentPosition all use one unit.
                        int time = mp.getDuration();
                        tv_all_time.setText(FileUtils.getTime(time / 1000));
                        seekBar.setMax(time);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }

            // On completion the player seeks back to 0 and shows the play icon. It stays prepared
            // and isFirstInit stays false, so the next tap restarts through the resume branch.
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

    //状态保存
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The position saved here is only non-zero if onPause or a ringing call stored it earlier.
        outState.putString("url", url);
        outState.putInt("position", currentPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate has already built the player, so the restored position takes
        // effect on the next play tap through the seek in onClick.
        url = savedInstanceState.getString("url");
        currentPosition = savedInstanceState.getInt("position");
        super.onRestoreInstanceState(savedInstanceState);
    }


    @Override
    protected void onPause() {
        // The position is stored only when the player is playing, so the next play tap can seek
        // back to it.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            currentPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
            // isPlaying can only be true after the first play branch ran, so timer is non-null
            // here.
            timer.purge();
            iv_play.setImageResource(R.drawable.ic_bofang);
        }
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // There are three branches: the first start shows the surface and starts the timer, a tap
        // while playing pauses, and a tap while prepared but stopped resumes. Taps before
        // preparation match none of them.
        if (v.getId() == R.id.iv_play) {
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
                // The task starts at once and repeats every 10 ms, copying the player position
                // into the seek bar.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Updates are skipped while the user drags, so the thumb is not pulled
                        // away from the finger.
                        if (!isSeekBarChanging) {
                            seekBar.setProgress(mediaPlayer.getCurrentPosition());
                        }
                    }
                }, 0, 10);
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
            // picPath stays "" when the item has no ICON file.
            String picPath="";
            // Unlike onCreate, this loop has no break, so the last LOW and last ICON entries win.
            // Without a LOW entry nothing is queued.
            for (int i = 0; i <info.getFiles().size() ; i++) {
                if (info.getFiles().get(i).getFileTypeId().equals("LOW")){
                    // Timestamp, underscore, original name, then the LOW file's extension, e.g.
                    // millis 1234, name "demo" and file "a.mp4" give "1234_demo.mp4". A file name
                    // without a dot adds no extension.
                    int dot = info.getFiles().get(i).getFileName().lastIndexOf(".");
                    fileName = System.currentTimeMillis()+"_"+info.getOriginalName()+(dot < 0 ? "" : info.getFiles().get(i).getFileName().substring(dot));
                    fullName =  info.getFiles().get(i).getStreamMediaPath() + "/" +info.getFiles().get(i).getFileName();
                    fileSize = FileUtils.getDataSize(info.getFiles().get(i).getFileSize());
                }else if (info.getFiles().get(i).getFileTypeId().equals("ICON")){
                    picPath = info.getFiles().get(i).getStreamMediaPath() + "/" +info.getFiles().get(i).getFileName();
                }
            }
            if (fullName == null) {
                return;
            }
            // The item carries the name and size from the LOW file, the current date string and
            // status 0, and is posted on the default EventBus for whichever subscriber manages the
            // download list.
            DownloadItem item = new DownloadItem();
            item.setName(fileName);
            item.setId(info.getId());
            item.setFullName(fullName);
            item.setType(info.getType());
            item.setPic(picPath);
            item.setSize(fileSize);
            item.setTime(FileUtils.getStringDate());
            item.setStatus(0);
            EventBus.getDefault().post(new UpdateDownloadListEvent(item));
        } else if (v.getId() == R.id.rl_share) {
            // The attachment carries the item id, the same title fallback as onCreate, the
            // formatted size as content, and the detail URL.
            DefaultCustomAttachment customAttachment = new DefaultCustomAttachment();
            customAttachment.setCustomType(30);
            customAttachment.setWorkId(info.getId());
            customAttachment.setTitle(info.getOriginalName().isEmpty()?info.getName():info.getOriginalName());
            customAttachment.setContent(FileUtils.getDataSize(info.getUsedSpace()));
            customAttachment.setUrl(info.getDetailUrl());
            Intent intent = new Intent();
            // Implicit action. The result comes back to onActivityResult under SHARE_REQUEST_CODE.
            intent.setAction("activity.ShareBaseActivity.action");
            intent.putExtra("attachment", customAttachment);
            startActivityForResult(intent, SHARE_REQUEST_CODE);
        } else if (v.getId() == R.id.backButton) {
            onBackPressed();
        } else if (v.getId() == R.id.rl_collect) {
            // Collecting a single resource into the user's favourites folder; its id is the user
            // id plus "_MY_FAVORITE", so "u1" gives "u1_MY_FAVORITE".
            DoCollectReq doCollectReq = new DoCollectReq();
            doCollectReq.setType(1);
            doCollectReq.setUserId(userId);
            doCollectReq.setFolderId(userId + "_MY_FAVORITE");
            List<DoCollectReq.ResourceLinkListBean> resourceLinkList = new ArrayList<>();
            DoCollectReq.ResourceLinkListBean resourceLinkListBean = new DoCollectReq.ResourceLinkListBean();
            resourceLinkListBean.setResourceId(info.getId());
            resourceLinkList.add(resourceLinkListBean);
            doCollectReq.setResourceLinkList(resourceLinkList);
            // The presenter reports back through doCollectCompleted or doCollectFailed below.
            doCollectPresenter.doCollect(doCollectReq, baseUrl);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the share screen shows a toast; a cancelled share returns
        // silently.
        if (requestCode == SHARE_REQUEST_CODE && resultCode == RESULT_OK) {
            Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer, then stops a prepared player and releases it before dropping the
        // reference. The phone listener is removed below.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (mediaPlayer != null) {
            // stop is called only after preparation has finished; release is called either way.
            if (hasPrepared) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

    /**
     * Only surfaceCreated acts, binding the player to the new surface; size changes and
     * destruction are ignored.
     */
    private class MyCallBack implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // 关联surfaceHolder
            mediaPlayer.setDisplay(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }
    }

    // 响应电话
    private class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (isCellPlay) {
                        isCellPlay = false;
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        currentPosition = mediaPlayer.getCurrentPosition();
                        mediaPlayer.pause();
                        isCellPlay = true;
                        iv_play.setImageResource(R.drawable.ic_bofang);
                        // As in onPause, playback can only be running after the first play branch
                        // created the timer.
                        timer.purge();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void doCollectCompleted(DoCollectResp doCollectResp) {
        // Success requires a non-null response with at least one result, where the first result
        // reports success; a null response or an empty list counts as failure.
        if (doCollectResp!=null&&doCollectResp.getResults()!=null&&doCollectResp.getResults().size()>0&&doCollectResp.getResults().get(0).isSuccess()){
            Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
            // Subscribers to this event are told the collection list has changed.
            EventBus.getDefault().post(new UpdateCollectListEvent());
        }else {
            Toast.makeText(this, "收藏失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void doCollectFailed() {
        // Called by the presenter when the collect request itself fails; the user sees the same
        // failure toast as a rejected result.
        Toast.makeText(this, "收藏失败", Toast.LENGTH_SHORT).show();
    }
}
