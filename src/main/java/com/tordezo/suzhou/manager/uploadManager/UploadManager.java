package com.tordezo.suzhou.manager.uploadManager;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.object.PutObjectRequest;

/**
 * Uploads pictures to the object storage (Tencent COS); the listener gets the stored object's
 * URL as CosXmlResult.accessUrl.
 */
public class UploadManager {
    private static CosXmlService cosXmlService;
    public static UploadManager newInstance(Context context) {
        return new UploadManager();
    }

    /**
     * Makes the storage client, once per process.
     */
    public synchronized void init() {
        if (cosXmlService == null) {
            cosXmlService = new CosXmlService();
        }
    }

    /**
     * Stores the local file at localPath as the object cosPath (for example "/1500000000000.jpg").
     */
    public void imageUpload(String cosPath, String localPath, CosXmlResultListener listener) {
        init();
        cosXmlService.putObjectAsync(new PutObjectRequest(cosPath, localPath), listener);
    }
}
