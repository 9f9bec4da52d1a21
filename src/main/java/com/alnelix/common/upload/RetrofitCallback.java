/*
 * A Retrofit callback that adds an abstract onLoading hook taking total and progress counts.
 */
package com.alnelix.common.upload;

import retrofit2.Callback;

public abstract class RetrofitCallback<T> implements Callback<T> {

    public abstract void onLoading(long total, long progress);

}
