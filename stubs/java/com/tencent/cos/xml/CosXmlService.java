/*
 * Stand-in for the Tencent COS XML SDK's client (com.tencent.cos.xml, not served here; its object
 * storage cloud can't be had). An upload sends the file to the stub server, which keeps it and answers
 * the URL it serves it back at: POST <server.url>cos/upload?name=<cosPath>, the file's bytes as the
 * body, the URL as the answer's text. As the SDK's, the result's accessUrl is that URL's host and path,
 * without a scheme. `server.url` is a system property (default http://127.0.0.1:8800/). The upload
 * runs on a worker thread and the listener is told on the main thread.
 */
package com.tencent.cos.xml;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class CosXmlService {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Uploads the request's file; the listener hears on the main thread how it ended. */
    public void putObjectAsync(final PutObjectRequest request, final CosXmlResultListener listener) {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                final CosXmlResult result = new CosXmlResult();
                CosXmlClientException clientException = null;
                CosXmlServiceException serviceException = null;
                try {
                    result.accessUrl = putObject(request);
                } catch (CosXmlClientException e) {
                    clientException = e;
                } catch (CosXmlServiceException e) {
                    serviceException = e;
                }
                final CosXmlClientException client = clientException;
                final CosXmlServiceException service = serviceException;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (client == null && service == null) {
                            listener.onSuccess(request, result);
                        } else {
                            listener.onFail(request, client, service);
                        }
                    }
                });
            }
        }, "cos-upload");
        worker.setDaemon(true);
        worker.start();
    }

    /** Sends the file and answers the host and path the server keeps it at. */
    private String putObject(PutObjectRequest request) throws CosXmlClientException, CosXmlServiceException {
        HttpURLConnection conn = null;
        try {
            String base = System.getProperty("server.url", "http://127.0.0.1:8800/");
            URL url = new URL(base + "cos/upload?name=" + URLEncoder.encode(request.getCosPath(), "UTF-8"));
            File file = new File(request.getSrcPath());
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setFixedLengthStreamingMode(file.length());
            try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                copy(in, out);
            }
            int status = conn.getResponseCode();
            InputStream answer = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            if (answer != null) {
                try (InputStream in = answer) {
                    copy(in, text);
                }
            }
            if (status != HttpURLConnection.HTTP_OK) {
                throw new CosXmlServiceException(status, text.toString("UTF-8"));
            }
            return text.toString("UTF-8").trim().replaceFirst("^[a-z]+://", "");
        } catch (IOException e) {
            throw new CosXmlClientException("upload of " + request.getSrcPath() + " failed", e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
    }
}
