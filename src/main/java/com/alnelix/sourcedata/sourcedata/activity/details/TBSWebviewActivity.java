/*
 * Shows a document from the intent's "url" extra inside a TbsReaderView, downloading it first if
 * needed. A file name is derived from the url and looked up in the public Downloads directory. If
 * the file is there, it is opened at once. Otherwise a DownloadManager request is enqueued and a
 * content observer on the downloads provider re-queries that request on each change, opening the
 * file once the status turns successful. Opening tries the reader view for the file's extension
 * and otherwise falls back to an external viewer intent chosen from the path.
 */
package com.alnelix.sourcedata.sourcedata.activity.details;

import android.app.DownloadManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.sourcedata.R;
import com.alnelix.sourcedata.utils.OpenFiles;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

public class TBSWebviewActivity extends BaseActivity implements TbsReaderView.ReaderCallback {


    RelativeLayout backButton;
    FrameLayout frameLayout;
    String url;
    private TbsReaderView mTbsReaderView;


    private DownloadManager mDownloadManager;
    private DownloadObserver mDownloadObserver;

    /**
     * Id returned by enqueue; queryDownloadStatus filters on it, so only this request's row is
     * inspected.
     */
    private long mRequestId;

    /**
     * Used both as the download destination name and by getLocalFile, so the existence check, the
     * download and the display all refer to the same path.
     */
    private String mFileName;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_tbs_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backButton = (RelativeLayout) findViewById(R.id.backButton);
        frameLayout = (FrameLayout) findViewById(R.id.fl);
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
        }

        mTbsReaderView = new TbsReaderView(this, this);
        frameLayout.addView(mTbsReaderView);

        // Must run before isLocalExist, because getLocalFile reads mFileName.
        mFileName = parseName(url);
        if (isLocalExist()) {
            displayFile();
        } else {
            startDownload();
        }
    }

    private void startDownload() {
        // The observer is registered before enqueue, so change notifications from the request's
        // first status updates already reach it.
        mDownloadObserver = new DownloadObserver(new Handler());
        getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"),
                true, mDownloadObserver);

        mDownloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        // Same directory and name that getLocalFile builds, which is how displayFile finds the
        // finished download.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, mFileName);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);

        mRequestId = mDownloadManager.enqueue(request);
    }

    private void queryDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(mRequestId);
        Cursor c = null;

        try {
            c = mDownloadManager.query(query);
            // An unknown id yields an empty cursor, and then nothing happens.
            if (null != c && c.moveToFirst()) {
                int bytes_downloaded = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                int bytes_total = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                Log.i("downloadUpdate: ", bytes_downloaded + " " + bytes_total + " " + status);

                switch (status) {
                    case DownloadManager.STATUS_PAUSED:
                    case DownloadManager.STATUS_PENDING:
                    case DownloadManager.STATUS_RUNNING:
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        // The null check lets displayFile run at most once, even if further change
                        // notifications are still delivered after the success row is seen.
                        if (mDownloadObserver != null) {
                            getContentResolver().unregisterContentObserver(mDownloadObserver);
                            mDownloadObserver = null;
                            displayFile();
                        }
                        break;
                    // Failed downloads are ignored; the observer stays registered until onDestroy.
                    case DownloadManager.STATUS_FAILED:
                        break;
                    default:
                        break;
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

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

    // Falls back to a timestamp when the url has no file name after the last slash
    private String parseName(String url) {
        String fileName = null;
        try {
            int queryStart = url.indexOf('?');
            String path = queryStart >= 0 ? url.substring(0, queryStart) : url;
            fileName = path.substring(path.lastIndexOf("/") + 1);
        } finally {
            if (TextUtils.isEmpty(fileName)) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
        }
        return fileName;
    }

    private void displayFile() {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", getLocalFile().getPath());
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());

        // preOpen receives the extension, e.g. "pdf"; a false result sends the file to an external
        // app instead.
        boolean result = mTbsReaderView.preOpen(parseFormat(mFileName), false);
        if (result) {
            mTbsReaderView.openFile(bundle);
        }else {
            try {
                String path = getLocalFile().getPath();

                // Substring tests run in order: ".docx" matches ".doc", and ".xlsx" matches
                // ".xls". Anything unmatched is opened with the HTML intent.
                if (path.contains(".doc")) {
                    startActivity(OpenFiles.getWordFileIntent(path));
                } else if (path.contains(".excel") || path.contains(".xls")) {
                    startActivity(OpenFiles.getExcelFileIntent(path));
                } else if (path.contains(".html")) {
                    startActivity(OpenFiles.getHtmlFileIntent(path));
                } else if (path.contains(".txt")) {
                    startActivity(OpenFiles.getTextFileIntent(path));
                } else if (path.contains(".ppt")) {
                    startActivity(OpenFiles.getPPTFileIntent(path));
                } else if (path.contains(".pdf")) {
                    startActivity(OpenFiles.getPdfFileIntent(path));
                } else if (path.contains(".chm")) {
                    startActivity(OpenFiles.getChmFileIntent(path));
                } else {
                    startActivity(OpenFiles.getHtmlFileIntent(path));
                }
            } catch (Exception e) {
                // Reached when startActivity throws, e.g. when no installed app handles the
                // intent.
                Toast.makeText(this, "无法打开此类型文件", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    private String parseFormat(String fileName) {
        // With no dot, lastIndexOf gives -1, so the whole name is returned.
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    private boolean isLocalExist() {
        File mLocalFile = getLocalFile();

        return mLocalFile.exists();
    }

    private File getLocalFile() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                mFileName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only still set if the download never reported success.
        if (mDownloadObserver != null) {
            getContentResolver().unregisterContentObserver(mDownloadObserver);
            mDownloadObserver = null;
        }
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {

    }
}
