package com.alnelix.report2.network.listener;

/**
 * 成功回调处理
 */
public class HttpOnNextListener<T> {
    /**
     * 成功后回调方法
     */
    public void onNext(T resulte) {

    }

    /**
     * 失败或者错误方法
     */
    public void onError(Throwable e) {

    }
}
