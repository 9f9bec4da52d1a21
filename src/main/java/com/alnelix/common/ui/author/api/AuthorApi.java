/*
 * Fetches the author list with Retrofit and reports the outcome to an AuthorListener. author()
 * builds the service through NetClient with a HeaderInterceptor and the configured base URL,
 * enqueues the request asynchronously, and maps every outcome onto exactly one listener call.
 */
package com.alnelix.common.ui.author.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.HttpPostInteface;
import com.alnelix.common.ui.author.model.AuthorInfo;
import com.alnelix.common.ui.author.presenter.AuthorListener;
import com.alnelix.common.util.PublicData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthorApi {
    private AuthorListener listener;

    public AuthorApi(final AuthorListener listener) {
        this.listener = listener;
    }

    public void author() {
        NetClient.getInstance().initLocationManager(HttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl()).getCreUserListByPrivilige("").enqueue(new Callback<AuthorInfo>() {
            @Override
            public void onResponse(Call<AuthorInfo> call, Response<AuthorInfo> response) {
                // Success needs all three: HTTP 200, a non-null body and a true status flag in the
                // body; for example a 200 whose status is false still goes to authorFail.
                if (response.code() != 200 || response.body() == null || !response.body().isStatus()) {
                    listener.authorFail();
                } else {
                    listener.authorSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<AuthorInfo> call, Throwable t) {
                // Transport errors such as no connection or a parse failure end here, so the
                // listener hears failure rather than nothing.
                listener.authorFail();
            }
        });
    }
}
