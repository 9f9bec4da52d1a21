/*
 * Lazily creates one shared instance. doHttpDeal builds a fresh OkHttp client and Retrofit for
 * each call, shows the dialog, subscribes and returns at once, while the reply reaches the api's
 * listener later. The dialog closes on completion or error, not on a value alone.
 */
package com.alnelix.report2.network.http;

import com.alnelix.report2.network.api.BaseApi;
import com.alnelix.report2.network.listener.HttpOnNextListener;
import com.alnelix.report2.util.PublicData;
import com.alnelix.view.LoadDialog;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs a BaseApi: a Retrofit on its base URL with the headers ReportManager sends (userId, token,
 * tenantId), the request on an io thread, the reply mapped through the api and handed to its
 * listener on the main thread, until the activity is destroyed. A progress dialog shows while it
 * runs when the api asks for one.
 */
public class HttpManager {
    /**
     * volatile, so a thread that sees it non-null outside the lock also sees the fully built
     * object.
     */
    private static volatile HttpManager INSTANCE;

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        if (INSTANCE == null) {
            synchronized (HttpManager.class) {
                // Checked again inside the lock, so two threads racing past the first check still
                // create only one instance.
                if (INSTANCE == null) {
                    INSTANCE = new HttpManager();
                }
            }
        }
        return INSTANCE;
    }

    public void doHttpDeal(final BaseApi api) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The headers are read from PublicData as each request is sent, so a
                        // changed user or token applies to the next request; header replaces any
                        // value of the same name.
                        Request request = chain.request().newBuilder()
                                .header("userId", PublicData.getInstance().getUserId())
                                .header("token", PublicData.getInstance().getToken())
                                .header("tenantId", PublicData.getInstance().getTenantId())
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(api.getBaseUrl())
                .build();

        final LoadDialog dialog = api.isShowProgress() ? new LoadDialog(api.getRxAppCompatActivity()) : null;
        if (dialog != null) {
            // Whether back can close the dialog follows the api's cancel flag.
            dialog.setCancelable(api.isCancel());
            dialog.show();
        }
        final HttpOnNextListener listener = api.getListener();
        // The request runs on an io thread and stops when the activity is destroyed. Because
        // map(api) comes before observeOn, BaseApi.call also runs on io, and the exception it
        // throws for a false status reaches onError just as a network failure does.
        api.getObservable(retrofit)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(api.getRxAppCompatActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .map(api)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismiss();
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        // A value alone leaves the dialog up; onCompleted closes it afterwards.
                        listener.onNext(o);
                    }

                    private void dismiss() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
    }
}
