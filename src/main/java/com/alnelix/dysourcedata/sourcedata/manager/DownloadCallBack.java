/*
 * Receives download events. The path-taking onProgress and onFail overloads let a batch download
 * tell its files apart.
 */
package com.alnelix.dysourcedata.sourcedata.manager;

public interface DownloadCallBack {
    void onCompleted(String path);

    void onProgress(int progress, int fileSize);

    void onFail(String message);

    void onProgress(String path, int progress, int fileSize);

    void onFail(String path, String message);

    void onNumProgress(int curNum, int totalNum, int progress, int fileSize);
}
