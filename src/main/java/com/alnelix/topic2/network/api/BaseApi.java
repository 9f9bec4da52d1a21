package com.alnelix.topic2.network.api;

import com.alnelix.topic2.network.exception.HttpTimeException;
import com.alnelix.topic2.network.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import okhttp3.MediaType;

import retrofit2.Retrofit;

import rx.Observable;
import rx.functions.Func1;

/**
 * One request of the topic module: where it goes (baseUrl), whether a progress dialog shows and
 * may be cancelled, and the Observable it makes. HttpManager runs it and maps the reply through
 * call: by default the data of a reply whose status is true, an error otherwise. Requests whose
 * listener reads the status itself override call and hand on the whole reply.
 */
public abstract class BaseApi implements Func1<BaseResultEntity, Object> {
    /** JSON text bodies go out as text/plain, like the JSON constant of TopicManager. */
    public static final MediaType JSON = MediaType.parse("text/plain; charset=utf-8");

    private HttpOnNextListener listener;
    private RxAppCompatActivity rxAppCompatActivity;
    private String baseUrl;
    private boolean showProgress = true;
    private boolean cancel;
    /** Cache times in seconds, with and without a network. */
    private int cookieNetWorkTime;
    private int cookieNoNetWorkTime;

    public BaseApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        this.listener = listener;
        this.rxAppCompatActivity = rxAppCompatActivity;
    }

    public abstract Observable getObservable(Retrofit retrofit);

    @Override
    public Object call(BaseResultEntity httpResult) {
        if (!httpResult.isStatus()) {
            throw httpResult.getMsg() == null ? new HttpTimeException(HttpTimeException.NO_DATA) : new HttpTimeException(httpResult.getMsg());
        }
        return httpResult.getData();
    }

    public HttpOnNextListener getListener() {
        return listener;
    }

    public RxAppCompatActivity getRxAppCompatActivity() {
        return rxAppCompatActivity;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public void setCookieNetWorkTime(int cookieNetWorkTime) {
        this.cookieNetWorkTime = cookieNetWorkTime;
    }

    public void setCookieNoNetWorkTime(int cookieNoNetWorkTime) {
        this.cookieNoNetWorkTime = cookieNoNetWorkTime;
    }
}
