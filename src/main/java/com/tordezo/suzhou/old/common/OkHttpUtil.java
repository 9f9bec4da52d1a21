package com.tordezo.suzhou.old.common;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Plain HTTP calls of the file library's start. The callback runs on OkHttp's worker thread.
 */
public class OkHttpUtil {
    private final OkHttpClient client = new OkHttpClient();

    /**
     * Asks the parameter service at url for the file server's address (parameter
     * PUB_CFB_SERVER), as the user id with its token.
     */
    public void getFastUrl(String id, String token, String url, final OkHttpCallBack callBack) {
        Request request = new Request.Builder()
                .url(url)
                .header("userId", id)
                .header("token", token)
                .post(new FormEncodingBuilder().add("parameterCode", "PUB_CFB_SERVER").build())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                callBack.error(request, e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    callBack.success(response);
                } catch (IOException e) {
                    throw e;
                } catch (Exception e) {
                    throw new IOException(e);
                }
            }
        });
    }

    public interface OkHttpCallBack {
        void success(Response response) throws Exception;

        void error(Request request, IOException e);
    }
}
