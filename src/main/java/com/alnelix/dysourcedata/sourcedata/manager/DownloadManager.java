/*
 * Wraps the FileDownloader library for a single file or a batch, forwarding library callbacks to a
 * DownloadCallBack. A single download first pauses every task of the shared downloader, then
 * starts one task with one automatic retry. A batch skips paths already on disk and downloads the
 * rest in parallel, each with one retry. The count of batch files still to finish is kept in the
 * static totalNum, which each completed file lowers by one. Because totalNum is static, every
 * batch call shares it, and a new batch resets it.
 */
package com.alnelix.dysourcedata.sourcedata.manager;

import android.content.Context;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager {

    /**
     * Set to the number of files a batch must fetch, then decremented once per completed file.
     * Errors leave it unchanged.
     */
    public static int totalNum;

    public static void downloadSingleFile(String url, String path, final Context context, final DownloadCallBack callBack) {
        FileDownloader.setup(context);
        FileDownloader mInstance = FileDownloader.getImpl();
        // FileDownloader.getImpl is the shared instance, so this pauses any downloads already
        // running, including files from an earlier batch.
        mInstance.pauseAll();
        // At most three network threads run downloads at once.
        mInstance.setMaxNetworkThreadCount(3);

        // A failed attempt is retried once before error is reported.
        BaseDownloadTask task = mInstance.create(url).setPath(path).setAutoRetryTimes(1);

        task.setListener(new FileDownloadLargeFileListener() {
            @Override
            protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                // Percentage, e.g. 512 of 2048 bytes gives 25. The second argument carries
                // the total file size.
                callBack.onProgress((int) ((soFarBytes / (float) totalBytes) * 100), (int) totalBytes);
            }

            @Override
            protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // Completion reports the path the file was written to.
                callBack.onCompleted(task.getTargetFilePath());
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // Only the exception text is passed on, with no path, since a single download has
                // just one file.
                callBack.onFail(e.toString());
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        }).start();
    }


    public static void downloadMuiltyFiles(List<String> urlList, List<String> paths, final Context context, final DownloadCallBack callBack) {
        // Null lists, an empty URL list, or lists of different lengths end at once with
        // onCompleted(""), not onFail.
        if (urlList == null || paths == null || urlList.size() == 0 || urlList.size() != paths.size()) {
            callBack.onCompleted("");
            return;
        }

        // only files that are not on disk yet get downloaded
        List<String> remoteUrlList = new ArrayList<>();
        List<String> localFileList = new ArrayList<>();
        int pos = 0;
        // pos keeps each URL paired with its path by index. For example, if paths [a, b] have only
        // a on disk, the result is remote [urlList[1]] and local [b].
        for (String filePath : paths) {
            File f = new File(filePath);
            if (!f.exists()) {
                remoteUrlList.add(urlList.get(pos));
                localFileList.add(filePath);
            }
            pos++;
        }

        // If every file already exists, the caller gets onCompleted("") and nothing is downloaded.
        if (localFileList.size() == 0) {
            callBack.onCompleted("");
            return;
        }

        FileDownloader.setup(context);

        // Counts only the files that really need fetching.
        totalNum = remoteUrlList.size();

        final FileDownloadListener fileDownloadListener = new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Progress is tagged with the file path, so the caller can attribute it in a
                // parallel batch.
                callBack.onProgress(task.getTargetFilePath(),(int) ((soFarBytes / (float) totalBytes) * 100), totalBytes);
            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {
            }

            @Override
            protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // The count drops before the callback runs, so the callback sees the remaining
                // number. With three files, it reads 2 after the first completion.
                totalNum = totalNum - 1;
                callBack.onCompleted(task.getTargetFilePath());
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // The file is reported with its path, and totalNum is not decremented.
                callBack.onFail(task.getTargetFilePath(), e.toString());
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        };

        final FileDownloadQueueSet queueSet = new FileDownloadQueueSet(fileDownloadListener);

        final List<BaseDownloadTask> tasks = new ArrayList<>();

        for (int i = 0; i < remoteUrlList.size(); i++) {
            BaseDownloadTask task = FileDownloader.getImpl().create(remoteUrlList.get(i))
                    .setPath(localFileList.get(i));
            // Tags are 1-based positions within the list of files to fetch.
            tasks.add(task.setTag(i + 1));
        }

        // Each task in the batch gets one automatic retry on failure.
        final int SYNC_MAX_RETRY_TIMES = 1;

        FileDownloader.getImpl().setMaxNetworkThreadCount(3);

        queueSet.disableCallbackProgressTimes();

        // 所有任务在下载失败的时候都自动重试1次
        queueSet.setAutoRetryTimes(SYNC_MAX_RETRY_TIMES);

        // Tasks run in parallel, not one after another.
        queueSet.downloadTogether(tasks);

        // The queue's settings, including those set after downloadTogether, are applied to the
        // tasks when start runs. Progress callbacks come at least 1000 ms apart.
        queueSet.setCallbackProgressMinInterval(1_000);

        // Each task reports progress up to 100 times.
        queueSet.setCallbackProgressTimes(100);

        // Starts every task in the batch with the shared listener.
        queueSet.start();

    }
}
