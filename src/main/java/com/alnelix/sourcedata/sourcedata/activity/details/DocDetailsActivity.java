/*
 * Shows the details of one document item passed in the intent and lets the user preview, queue or
 * share it. onCreate fills the text views from the item and stores the URL of the first "DOCUMENT"
 * file in file. Tapping the preview opens an existing copy in the public Downloads folder, or else
 * downloads it through DownloadManager. A ContentObserver then calls queryDownloadStatus until the
 * request succeeds or fails, and displayFile opens the result. The download button instead adds an
 * entry to the stored transfer list and posts an event, and the share button starts a share screen
 * for a result.
 */
package com.alnelix.sourcedata.sourcedata.activity.details;

import android.app.DownloadManager;
import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.sourcedata.R;
import com.alnelix.sourcedata.sourcedata.model.DownloadItem;
import com.alnelix.sourcedata.sourcedata.model.EventModel.UpdateDownloadListEvent;
import com.alnelix.sourcedata.sourcedata.model.SourceSearchResp;
import com.alnelix.sourcedata.utils.FileUtils;
import com.alnelix.sourcedata.utils.OpenFiles;
import com.alnelix.sourcedata.utils.TransferListSP;
import com.netease.nim.uikit.business.custommsg.DefaultCustomAttachment;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class DocDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Item being shown. It stays null when the intent has no "info" extra, and the download and
     * share branches both read it.
     */
    SourceSearchResp.ItemListBean info;
    private RelativeLayout rl_download, backButton, rl_share, rl_yinpin;
    private TextView tv_size, tv_create_name, tv_create_time, tv_title, tv_content, tv_start_time, tv_all_time, tv_read_count, tv_download_count;
    /**
     * Preview URL, built as streamMediaPath + "/" + fileName of the first "DOCUMENT" file. It
     * stays "" when there is none, and the preview click treats that as a failure.
     */
    String file = "";
    /**
     * Matches the share screen's result in onActivityResult.
     */
    private static final int SHARE_REQUEST_CODE = 101;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_doc_detail;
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
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_all_time = (TextView) findViewById(R.id.tv_all_time);
        tv_read_count = (TextView) findViewById(R.id.tv_read_count);
        tv_download_count = (TextView) findViewById(R.id.tv_download_count);
        tv_size = (TextView) findViewById(R.id.tv_size);
        rl_yinpin = (RelativeLayout) findViewById(R.id.rl_yinpin);
        rl_yinpin.setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = rl_yinpin.getLayoutParams();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        layoutParams.width = width;
        // Keeps the preview at 16:9 of the screen width using integer math. A 1080 px width gives
        // 1080 / 16 = 67, then 67 * 9 = 603 px high.
        layoutParams.height = width / 16 * 9;
        rl_yinpin.setLayoutParams(layoutParams);
        if (getIntent() != null && getIntent().getSerializableExtra("info") != null) {
            info = (SourceSearchResp.ItemListBean) getIntent().getSerializableExtra("info");
            // There is no break, so when several attributes have the id "正文" the last one sets the
            // body text.
            for (SourceSearchResp.ItemListBean.ExtendAttributesBean value : info.getExtendAttributes()) {
                if (value.getId().equals("正文")) {
                    tv_content.setText(value.getValue());
                }
            }
            // Falls back to the item name when the original name is empty.
            tv_title.setText(info.getOriginalName().isEmpty()?info.getName():info.getOriginalName());
            tv_read_count.setText(info.getViewCounts() + "");
            tv_download_count.setText(info.getDownloadCounts() + "");
            tv_create_name.setText("创建人：" + info.getCreatorName());
            tv_create_time.setText("创建时间：" + info.getCreated());
            tv_size.setText("文件大小：" + FileUtils.getDataSize(info.getUsedSpace()));
            for (int i = 0; i < info.getFiles().size(); i++) {
                if (info.getFiles().get(i).getFileTypeId().equals("DOCUMENT")) {
                    file = info.getFiles().get(i).getStreamMediaPath() + "/" + info.getFiles().get(i).getFileName();
                    break;
                }
            }
        }
    // The share button shows only when the caller passes isNative=true. A missing extra counts as
    // false.
    if(getIntent().getBooleanExtra("isNative",false)){
        rl_share.setVisibility(View.VISIBLE);
    }else{
        rl_share.setVisibility(View.GONE);
    }
    rl_download.setOnClickListener(this);
    rl_share.setOnClickListener(this);
    backButton.setOnClickListener(this);
}
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_yinpin) {
            if (TextUtils.isEmpty(file)) {
                Toast.makeText(DocDetailsActivity.this, "文件打开失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // The local copy is named after the last path segment of the URL. The same URL
            // therefore maps to the same file in Downloads, and a second tap reuses that file
            // instead of downloading again.
            mFileName = parseName(file);
            if(isLocalExist()) {
                displayFile();
            } else {
                Toast.makeText(DocDetailsActivity.this, "正在打开文件，请稍后", Toast.LENGTH_SHORT).show();
                // Opening continues asynchronously. The observer registered here drives
                // queryDownloadStatus, which calls displayFile once the download succeeds.
                startDownload();
            }
        }else if (v.getId() == R.id.rl_download) {
            // fileName, fullName and fileSize are fields. If no "DOCUMENT" entry exists, nothing
            // is downloaded.
            boolean found = false;
            for (int i = 0; i < info.getFiles().size(); i++) {
                if (info.getFiles().get(i).getFileTypeId().equals("DOCUMENT")) {
                    // The millisecond prefix keeps repeated downloads distinct, and the extension
                    // is taken from the last dot of the server file name. For example, 123,
                    // "Report" and "a.docx" give "123_Report.docx". A name with no dot gets no
                    // extension.
                    String serverName = info.getFiles().get(i).getFileName();
                    fileName = System.currentTimeMillis() + "_" + info.getOriginalName() + (serverName.lastIndexOf(".") >= 0 ? serverName.substring(serverName.lastIndexOf(".")) : "");
                    fullName = info.getFiles().get(i).getStreamMediaPath() + "/" + info.getFiles().get(i).getFileName();
                    fileSize = FileUtils.getDataSize(info.getFiles().get(i).getFileSize());
                    found = true;
                    break;
                }
            }
            if (!found) {
                return;
            }
            // This branch fetches nothing itself. It stores the entry with status 0 in the
            // transfer list and posts it as an UpdateDownloadListEvent on the default EventBus.
            DownloadItem item = new DownloadItem();
            item.setName(fileName);
            item.setFullName(fullName);
            item.setType(info.getType());
            item.setPic("");
            item.setSize(fileSize);
            item.setTime(FileUtils.getStringDate());
            item.setStatus(0);
            TransferListSP.getInstance().appendDownloadList(DocDetailsActivity.this, item);
            UpdateDownloadListEvent event = new UpdateDownloadListEvent(item);
            EventBus.getDefault().post(event);
            Toast.makeText(this, "开始下载", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.rl_share) {
            DefaultCustomAttachment attachment = new DefaultCustomAttachment();
            // Custom type 30, the item id, the display title, the formatted used space and the
            // detail URL make up the attachment. The share screen is reached by an implicit action
            // string, not by a class.
            attachment.setCustomType(30);
            attachment.setWorkId(info.getId());
            attachment.setTitle(info.getOriginalName().isEmpty() ? info.getName() : info.getOriginalName());
            attachment.setContent(FileUtils.getDataSize(info.getUsedSpace()));
            attachment.setUrl(info.getDetailUrl());
            Intent it = new Intent();
            it.setAction("activity.SZShareBaseActivity.action");
            it.putExtra("attachment", attachment);
            startActivityForResult(it, SHARE_REQUEST_CODE);
        } else if(v.getId() == R.id.backButton){
            onBackPressed();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SHARE_REQUEST_CODE:
                // Only RESULT_OK shows the success toast. Any other result code, or any other
                // request code, passes silently.
                if(resultCode == RESULT_OK){
                    Toast.makeText(this,"分享成功",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    /*************************************文件下载*****************************************************/
    private DownloadManager mDownloadManager;

    /**
     * Id returned by enqueue. queryDownloadStatus filters by it because the observer hears every
     * change under the my_downloads tree.
     */
    private long mRequestId;
    /**
     * At most one observer is registered at a time. startDownload replaces it, and both final
     * statuses and onDestroy unregister it.
     */
    private DownloadObserver mDownloadObserver;

    /**
     * Name of the local copy in the public Downloads directory. Each preview tap sets it before
     * isLocalExist, startDownload and getLocalFile read it.
     */
    private String mFileName;

    private void startDownload(){
        // Dropping the previous observer first keeps repeated taps from stacking observers that
        // would each query the status and open the file.
        if (mDownloadObserver != null) {
            this.getContentResolver().unregisterContentObserver(mDownloadObserver);
        }
        mDownloadObserver = new DownloadObserver(new Handler());
        // notifyForDescendants is true, so changes to any row under this URI arrive here, not only
        // changes to this request.
        this.getContentResolver().registerContentObserver(
                Uri.parse("content://downloads/my_downloads"), true, mDownloadObserver);

        mDownloadManager = (DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);
        //设置下载路径和文件名
        DownloadManager.Request request = new DownloadManager.Request(
                Uri.parse(file));
        // The file is saved under the same name that getLocalFile resolves, which lets
        // isLocalExist find it on a later tap.
        request.setDestinationInExternalPublicDir(Environment
                .DIRECTORY_DOWNLOADS, mFileName);
        request.allowScanningByMediaScanner();
        //不在通知栏中显示
        request.setNotificationVisibility(DownloadManager.Request
                .VISIBILITY_HIDDEN);
        mRequestId = mDownloadManager.enqueue(request);
    }

    @Override
    protected void onDestroy() {
        if (mDownloadObserver != null) {
            getContentResolver().unregisterContentObserver(mDownloadObserver);
        }
        super.onDestroy();
    }

    private void queryDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query()
                .setFilterById(mRequestId);
        Cursor c = null;
        try {
            c = mDownloadManager.query(query);
            // Only the first row is read. An empty cursor changes nothing and leaves the observer
            // registered.
            if (c != null && c.moveToFirst()) {
                int currentBytes = c.getInt(c.getColumnIndexOrThrow
                        (DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                int totalBytes = c.getInt(c.getColumnIndexOrThrow
                        (DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                int status = c.getInt(c.getColumnIndex
                        (DownloadManager.COLUMN_STATUS));
                // Pending, running and paused statuses fall through, so the method waits for the
                // next change notification.
                if (DownloadManager.STATUS_SUCCESSFUL == status) {
                    displayFile();
                    DocDetailsActivity.this.getContentResolver()
                            .unregisterContentObserver(mDownloadObserver);
                } else if (DownloadManager.STATUS_FAILED == status) {
                    Toast.makeText(DocDetailsActivity.this, "文件打开失败", Toast.LENGTH_SHORT).show();
                    DocDetailsActivity.this.getContentResolver()
                            .unregisterContentObserver(mDownloadObserver);
                }
            }
        } finally {
            // The cursor is closed even when getColumnIndexOrThrow throws.
            if(c != null) {
                c.close();
            }
        }
    }

    private String parseName(String urlString) {
        String fileName = null;
        try {
            fileName = urlString.substring(urlString.lastIndexOf("/") + 1);
        } finally {
            if (TextUtils.isEmpty(fileName)) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
        }
        return fileName;
    }

    /**
     * onChange runs through the Handler created in startDownload on the UI thread, so
     * queryDownloadStatus can show toasts and start activities directly.
     */
    private class DownloadObserver extends ContentObserver {

        private DownloadObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            Log.i("downloadUpdate: ", "onChange(boolean selfChange, Uri uri)");
            queryDownloadStatus();
        }
    }

    private void displayFile() {
        File file = getLocalFile();
        try{
            String path = file.getPath();
            Intent intent;
            // The checks are substring matches tried in this order, so ".docx" is caught by ".doc"
            // and ".xlsx" by ".xls". Any other name falls back to the HTML intent.
            if(path.contains(".doc")){
                intent = OpenFiles.getWordFileIntent(path);
            }else if(path.contains(".excel")||path.contains(".xls")){
                intent = OpenFiles.getExcelFileIntent(path);
            }else if(path.contains(".html")){
                intent = OpenFiles.getHtmlFileIntent(path);
            }else if(path.contains(".txt")){
                intent = OpenFiles.getTextFileIntent(path);
            }else if(path.contains(".ppt")){
                intent = OpenFiles.getPPTFileIntent(path);
            }else if(path.contains(".pdf")){
                intent = OpenFiles.getPdfFileIntent(path);
            }else if(path.contains(".chm")){
                intent = OpenFiles.getChmFileIntent(path);
            }else{
                intent = OpenFiles.getHtmlFileIntent(path);
            }
            startActivity(intent);
        }catch (Exception e){
            Toast.makeText(DocDetailsActivity.this,"无法打开此类型文件",Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    private boolean isLocalExist() {
        File file = getLocalFile();
        return file.exists();
    }

    /**
     * Both the existence check and displayFile resolve the file from mFileName here, so they must
     * run after parseName has set it.
     */
    private File getLocalFile() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment
                .DIRECTORY_DOWNLOADS);
        return new File(dir, mFileName);
    }
    /************************************end****************************************************/
    String fileName;

    /**
     * Set by the download branch to the chosen file's full server URL, then stored in the
     * DownloadItem.
     */
    String fullName;

    /**
     * Size of the chosen file formatted by FileUtils.getDataSize, not the item's usedSpace shown
     * on screen.
     */
    String fileSize;
}
