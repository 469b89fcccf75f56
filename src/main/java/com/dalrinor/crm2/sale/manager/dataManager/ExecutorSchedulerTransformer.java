/*
 * RxJava transformer that subscribes an Observable on the given ExecutorService and delivers its
 * emissions on the Android main thread.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import java.util.concurrent.ExecutorService;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 线程调度
 */

final class ExecutorSchedulerTransformer<T> implements Observable.Transformer<T, T> {

    final ExecutorService executor;

    ExecutorSchedulerTransformer(ExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        // subscribeOn sets where upstream work runs, and observeOn moves only the downstream
        // delivery, so subscribers run on the main thread.
        return observable.subscribeOn(Schedulers.from(executor)).observeOn(AndroidSchedulers.mainThread());
    }
}
