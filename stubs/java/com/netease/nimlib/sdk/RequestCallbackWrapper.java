/* Stand-in for the NetEase IM SDK (not to be had here: it needs native libraries and NetEase's servers); see com.netease.nimlib.Im. */
package com.netease.nimlib.sdk;

/** Every outcome goes to onResult: code RES_SUCCESS with the result, or the failure's code / exception. */
public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {

    public abstract void onResult(int code, T result, Throwable exception);

    @Override
    public void onSuccess(T param) {
        onResult(ResponseCode.RES_SUCCESS, param, null);
    }

    @Override
    public void onFailed(int code) {
        onResult(code, null, null);
    }

    @Override
    public void onException(Throwable exception) {
        onResult(ResponseCode.RES_EXCEPTION, null, exception);
    }
}
