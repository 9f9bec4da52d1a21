/* Stand-in for the NetEase IM SDK (not to be had here: it needs native libraries and NetEase's servers); see com.netease.nimlib.Im. */
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
