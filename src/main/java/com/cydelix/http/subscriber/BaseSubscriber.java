package com.cydelix.http.subscriber;

import com.cydelix.http.biz.resp.BaseResponse;
import com.cydelix.net.http.HttpErrorCode;

import rx.Subscriber;

/**
 * Receives a meeting server answer: a status of success hands its result to onSuccess; any other
 * status, or a failed request, goes to onFailed with the code and its message.
 */
public abstract class BaseSubscriber<T> extends Subscriber<BaseResponse<T>> {

    /** The code onFailed gets when the request itself failed (no answer, or one that can't be read). */
    public static final int ERROR_REQUEST = -1;

    public abstract void onSuccess(T t);

    public abstract void onFailed(int errorCode, String errorMsg, Object data);

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response == null) {
            onFailed(ERROR_REQUEST, "empty response", null);
        } else if (HttpErrorCode.isSuccess(response.getStatus())) {
            onSuccess(response.getResult());
        } else {
            onFailed(response.getStatus(), HttpErrorCode.getCodeMessage(response.getStatus()), response.getResult());
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailed(ERROR_REQUEST, String.valueOf(e.getMessage()), null);
    }

    @Override
    public void onCompleted() {
    }
}
