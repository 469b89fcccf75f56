/*
 * Rx transformer bound to an executor supplied by the caller: subscription work runs on that
 * executor, and emissions are observed on the Android main thread.
 */
package com.dalrinor.im2.utils;

import java.util.concurrent.ExecutorService;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

final class ExecutorTransformer implements Observable.Transformer {

    final ExecutorService executor;

    ExecutorTransformer(ExecutorService executor) {
        this.executor = executor;
    }

    public Observable call(Observable observable) {
        // A scheduler is built from the stored executor on every call.
        return observable.subscribeOn(rx.schedulers.Schedulers.from(executor)).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Object call(Object o) {
        return call((Observable) o);
    }
}
