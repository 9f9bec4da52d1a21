/*
 * Abstract RxJava observer with empty subscription and completion callbacks, so subclasses need to
 * write only onNext and onError.
 */
package com.alnelix.fast.http;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {


    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }


    @Override
    public void onComplete() {

    }
}
