/*
 * Callback base class whose methods are all empty, so a subclass overrides only the events it
 * needs: a result, cached text, an error or a cancel.
 */
package com.alnelix.topic2.network.listener;

import rx.Observable;

/**
 * 成功回调处理
 */
public class HttpOnNextListener<T> {
    /**
     * 成功后回调方法
     */
    public void onNext(T resulte) {

    }

    public void onNext(Observable observable){

    }

    public void onCacheNext(String cache) {

    }

    /**
     * 失败或者错误方法
     */
    public void onError(Throwable e) {

    }

    /**
     * 取消回调
     */
    public void onCancel() {

    }
}
