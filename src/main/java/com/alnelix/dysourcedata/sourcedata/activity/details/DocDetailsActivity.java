/*
 * Shows one document resource passed in the launching Intent, and lets the user open, queue for
 * download, share or collect it. onCreate fills the views from the "info" extra and picks the URL
 * of the first DOCUMENT file; tapping the preview area either opens a copy already in the public
 * Downloads folder or enqueues a DownloadManager request. A ContentObserver then re-queries that
 * request on each change and opens the file once it succeeds. Collecting goes through
 * DoCollectPresenter, which reports back via the DoCollectListener callbacks, while the download
 * and collect-list updates are posted on EventBus for other screens.
 */
package com.alnelix.dysourcedata.sourcedata.activity.details;

import android.app.DownloadManager;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.alnelix.dysourcedata.utils.OpenFiles;
import com.netease.nim.uikit.business.custommsg.DefaultCustomAttachment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DocDetailsActivity extends BaseActivity implements View.OnClickListener, DoCollectListener {
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_start_time;
    private TextView tv_all_time;
    private TextView tv_read_count;
    private TextView tv_download_count;
    private TextView tv_size;
    private RelativeLayout rl_yinpin;
    private RelativeLayout rl_collect;
    private RelativeLayout rl_download;
    private RelativeLayout rl_share;

    private TextView tv_create_name;
    private TextView tv_create_time;

    private RelativeLayout backButton;

    /**
     * Created in onCreate with this activity as its listener, so doCollectCompleted or
     * doCollectFailed receive the outcome of doCollect.
     */
    private DoCollectPresenter doCollectPresenter;


    /**
     * Kept so each new download can unregister the previous observer first, and so onDestroy can
     * release it.
     */
    private DownloadObserver mDownloadObserver;
    private DownloadManager mDownloadManager;
    /**
     * Id returned by enqueue; queryDownloadStatus filters on it so only this activity's latest
     * request is examined.
     */
    private long mRequestId;
    /**
     * Local name under the Downloads folder, set from the URL before checking for or downloading
     * the file.
     */
    private String mFileName;
    SourceSearchResp.ItemListBean info;
    /**
     * Starts empty so a resource without a DOCUMENT file makes the preview tap show a failure
     * toast instead of downloading.
     */
    String url = "";
    String fileName, fullName, fileSize;
    private LinearLayout ll_bottom;
    /**
     * Stays empty unless both userId and baseUrl extras are present, and both are then used by the
     * collect request.
     */
    private String userId = "";
    private String baseUrl = "";


    @Override
    protected int setLayoutId() {
        return R.layout.dyactivity_doc_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_all_time = (TextView) findViewById(R.id.tv_all_time);
        tv_read_count = (TextView) findViewById(R.id.tv_read_count);
        tv_download_count = (TextView) findViewById(R.id.tv_download_count);
        tv_size = (TextView) findViewById(R.id.tv_size);
        rl_yinpin = (RelativeLayout) findViewById(R.id.rl_yinpin);
        rl_collect = (RelativeLayout) findViewById(R.id.rl_collect);
        rl_download = (RelativeLayout) findViewById(R.id.rl_download);
        rl_share = (RelativeLayout) findViewById(R.id.rl_share);

        tv_create_name = (TextView) findViewById(R.id.tv_create_name);
        tv_create_time = (TextView) findViewById(R.id.tv_create_time);


        backButton = (RelativeLayout) findViewById(R.id.backButton);

        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);


        rl_yinpin.setOnClickListener(this);
        rl_collect.setOnClickListener(this);
        doCollectPresenter = new DoCollectPresenter(this);
        //预览区域宽为屏幕宽，高为宽的9/16
        ViewGroup.LayoutParams layoutParams = rl_yinpin.getLayoutParams();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();
        layoutParams.width = width;
        layoutParams.height = width / 16 * 9;
        rl_yinpin.setLayoutParams(layoutParams);

        if (getIntent() != null && getIntent().getStringExtra("userId") != null && getIntent().getStringExtra("baseUrl") != null) {
            userId = getIntent().getStringExtra("userId");
            baseUrl = getIntent().getStringExtra("baseUrl");
        }

        if (getIntent() != null && getIntent().getSerializableExtra("info") != null) {
            info = (SourceSearchResp.ItemListBean) getIntent().getSerializableExtra("info");
            // Only the attribute whose id equals the literal key is shown as body text; if several
            // match, the last one wins.
            for (SourceSearchResp.ItemListBean.ExtendAttributesBean bean : info.getExtendAttributes()) {
                if (bean.getId().equals("正文")) {
                    tv_content.setText(bean.getValue());
                }
            }
            // Falls back to the stored name when the original name is an empty string.
            tv_title.setText(info.getOriginalName().isEmpty() ? info.getName() : info.getOriginalName());
            tv_read_count.setText(info.getViewCounts() + "");
            tv_download_count.setText(info.getDownloadCounts() + "");
            tv_create_name.setText("创建人：" + info.getCreatorName());
            tv_create_time.setText("创建时间：" + info.getCreated());
            tv_size.setText("文件大小：" + FileUtils.getDataSize(info.getUsedSpace()));
            // Stops at the first file typed DOCUMENT and joins its stream path and file name with
            // a slash; later files are ignored.
            for (int i = 0; i < info.getFiles().size(); i++) {
                if (info.getFiles().get(i).getFileTypeId().equals("DOCUMENT")) {
                    url = info.getFiles().get(i).getStreamMediaPath() + "/" + info.getFiles().get(i).getFileName();
                    break;
                }
            }

        }

        // The isNative flag switches between the two layouts: true shows the share button and
        // hides the bottom bar, false does the reverse.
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

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_yinpin) {
            //查看文件
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(this, "文件打开失败", Toast.LENGTH_SHORT).show();
                return;
            }
            mFileName = parseName(url);
            // A file already in Downloads under the same name is reused without downloading again.
            if (isLocalExist()) {
                displayFile();
            } else {
                Toast.makeText(this, "正在打开文件，请稍后", Toast.LENGTH_SHORT).show();
                startDownload();
            }

        } else if (view.getId() == R.id.rl_download) {
            //下载文件
            for (int i = 0; i < info.getFiles().size(); i++) {
                if (info.getFiles().get(i).getFileTypeId().equals("DOCUMENT")) {
                    String storedName = info.getFiles().get(i).getFileName();
                    // Builds a unique display name from the current millis, the original name and
                    // the stored file's extension, e.g. stored "a.pdf" and original "Report" give
                    // "<millis>_Report.pdf"; a stored name without a dot gives no extension.
                    fileName = System.currentTimeMillis() + "_" + info.getOriginalName() + (storedName.lastIndexOf(".") >= 0 ? storedName.substring(storedName.lastIndexOf(".")) : "");
                    fullName = info.getFiles().get(i).getStreamMediaPath() + "/" + info.getFiles().get(i).getFileName();
                    fileSize = FileUtils.getDataSize(info.getFiles().get(i).getFileSize());
                    break;
                }
            }
            // fullName stays null when no DOCUMENT file has been found, and nothing is posted.
            if (fullName == null) {
                return;
            }
            // This screen only builds the item; it is handed to whatever subscribes to
            // UpdateDownloadListEvent, starting with status 0 and an empty picture.
            DownloadItem item = new DownloadItem();
            item.setFullName(fullName);
            item.setId(info.getId());
            item.setName(fileName);
            item.setType(info.getType());
            item.setPic("");
            item.setSize(fileSize);
            item.setTime(FileUtils.getStringDate());
            item.setStatus(0);
            EventBus.getDefault().post(new UpdateDownloadListEvent(item));
        } else if (view.getId() == R.id.rl_share) {
            //分享资源
            DefaultCustomAttachment attachment = new DefaultCustomAttachment();
            // The attachment is sent through an implicit Intent action and the result is checked
            // in onActivityResult using SHARE_REQUEST_CODE.
            attachment.setCustomType(30);
            attachment.setWorkId(info.getId());
            attachment.setTitle(info.getOriginalName().isEmpty() ? info.getName() : info.getOriginalName());
            attachment.setContent(FileUtils.getDataSize(info.getUsedSpace()));
            attachment.setUrl(info.getDetailUrl());
            Intent share = new Intent();
            share.setAction("activity.ShareBaseActivity.action");
            share.putExtra("attachment", attachment);
            startActivityForResult(share, SHARE_REQUEST_CODE);
        } else if (view.getId() == R.id.backButton) {
            onBackPressed();
        } else if (view.getId() == R.id.rl_collect) {
            //收藏
            DoCollectReq doCollectReq = new DoCollectReq();
            doCollectReq.setType(1);
            doCollectReq.setUserId(userId);
            // The target folder id is derived from the user id, e.g. userId "u1" gives
            // "u1_MY_FAVORITE".
            doCollectReq.setFolderId(userId + "_MY_FAVORITE");
            List<DoCollectReq.ResourceLinkListBean> resourceLinkListBeans = new ArrayList<>();
            DoCollectReq.ResourceLinkListBean resourceLinkListBean = new DoCollectReq.ResourceLinkListBean();
            resourceLinkListBean.setResourceId(info.getId());
            resourceLinkListBeans.add(resourceLinkListBean);
            doCollectReq.setResourceLinkList(resourceLinkListBeans);
            doCollectPresenter.doCollect(doCollectReq, baseUrl);
        }
    }

    private static final int SHARE_REQUEST_CODE = 101;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the share screen shows the success toast; cancels and other
        // request codes are silent.
        if (requestCode == SHARE_REQUEST_CODE && resultCode == RESULT_OK) {
            Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops queryDownloadStatus from running after the activity is
        // gone.
        if (mDownloadObserver != null) {
            getContentResolver().unregisterContentObserver(mDownloadObserver);
        }
        super.onDestroy();
    }

    private void startDownload() {

        //注册文件下载监听事件
        if (mDownloadObserver != null) {
            getContentResolver().unregisterContentObserver(mDownloadObserver);
        }
        mDownloadObserver = new DownloadObserver(new Handler());
        // Watches the app's own downloads and their descendants; every change triggers a query,
        // which filters on mRequestId.
        getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, mDownloadObserver);
        mDownloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));//文件下载路径
        //设置文件保存位置
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, mFileName);
        request.allowScanningByMediaScanner();
        //下载通知栏处理
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        mRequestId = mDownloadManager.enqueue(request);
    }


    //查询下载状态并进行处理
    private void queryDownloadStatus() {
        // Reads the single row for mRequestId; pending, running and paused statuses fall through
        // the switch, and the observer waits for the next change.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(mRequestId);
        Cursor cursor = null;
        try {
            cursor = mDownloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                int currentBytes = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                int totalBytes = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                int columnStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                switch (columnStatus) {

                    // On success the file is opened and the observer unregistered so no further
                    // changes reopen it; failure also unregisters after the toast.
                    case DownloadManager.STATUS_SUCCESSFUL:
                        displayFile();
                        getContentResolver().unregisterContentObserver(mDownloadObserver);
                        break;
                    case DownloadManager.STATUS_FAILED:
                        Toast.makeText(this, "文件打开失败", Toast.LENGTH_SHORT).show();
                        getContentResolver().unregisterContentObserver(mDownloadObserver);
                        break;
                }

            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    //解析url获取文件名
    private String parseName(String url) {
        // Takes the text after the last slash, e.g. ".../files/report.pdf" gives "report.pdf";
        // with no slash lastIndexOf returns -1 and the whole URL is used.
        String fileName = null;
        try {
            fileName = url.substring(url.lastIndexOf("/") + 1);
        } finally {
            // A URL ending in a slash yields an empty name, which is replaced by the current
            // millis so the file still has a name.
            if (TextUtils.isEmpty(fileName)) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
        }
        return fileName;
    }

    //查看文件
    private void displayFile() {
        try {
            String filePath = getLocalFile().getPath();
            Intent intent;
            // The checks run in order on substrings, so ".docx", ".xlsx" and ".pptx" match ".doc",
            // ".xls" and ".ppt"; any name matching none falls back to the HTML intent.
            if (filePath.contains(".doc")) {
                intent = OpenFiles.getWordFileIntent(filePath);
            } else if (filePath.contains(".excel") || filePath.contains(".xls")) {
                intent = OpenFiles.getExcelFileIntent(filePath);
            } else if (filePath.contains(".html")) {
                intent = OpenFiles.getHtmlFileIntent(filePath);
            } else if (filePath.contains(".txt")) {
                intent = OpenFiles.getTextFileIntent(filePath);
            } else if (filePath.contains(".ppt")) {
                intent = OpenFiles.getPPTFileIntent(filePath);
            } else if (filePath.contains(".pdf")) {
                intent = OpenFiles.getPdfFileIntent(filePath);
            } else if (filePath.contains(".chm")) {
                intent = OpenFiles.getChmFileIntent(filePath);
            } else {
                intent = OpenFiles.getHtmlFileIntent(filePath);
            }
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "无法打开此类型文件", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    private boolean isLocalExist() {
        return getLocalFile().exists();
    }

    private File getLocalFile() {
        // Must match the destination given to the download request, since both existence checks
        // and opening depend on this path.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), mFileName);
    }

    //观察下载数据库文件变化
    private class DownloadObserver extends ContentObserver {
        private DownloadObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            Log.i("downloadUpdate: ", "onChange(boolean selfChange, Uri uri)");

            // Runs on the Handler passed in startDownload, created on the thread that called it.
            queryDownloadStatus();
        }
    }

    @Override
    public void doCollectCompleted(DoCollectResp doCollectResp) {
        // Counts as success only when the response has at least one result and the first one
        // reports success; null or empty responses show the failure toast.
        if (doCollectResp != null && doCollectResp.getResults() != null && doCollectResp.getResults().size() > 0 && doCollectResp.getResults().get(0).isSuccess()) {
            Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
            // Tells other screens holding the collect list to refresh.
            EventBus.getDefault().post(new UpdateCollectListEvent());

        } else {
            Toast.makeText(this, "收藏失败", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void doCollectFailed() {
        // Called by the presenter when the request itself fails, as opposed to a response that
        // reports failure.
        Toast.makeText(this, "收藏失败", Toast.LENGTH_SHORT).show();
    }


}
