/*
 * Supplies empty subscribe and complete callbacks, so RxJava subclasses implement only onNext and
 * onError.
 */
package com.alnelix.dycmmedit.http;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {

    /**
     * The Disposable is not kept here, so a subclass that must dispose has to override this.
     */
    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onComplete() {

    }
}
