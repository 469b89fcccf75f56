/*
 * Wraps a raw OnSubscribe in an Observable whose work runs on the RxJava IO scheduler and whose
 * events reach the given observer on the Android main thread.
 */
package com.dalrinor.crm2.sale.utils;

import rx.Observable;
import rx.Observer;

public class RxSchedulerUtils {
    /**
     * 订阅事件在IO线程， 处理事件在Main线程
     */
    public static <T> void subscribeOnIoObserveMain(Observable.OnSubscribe<T> onSubscribe, Observer<T> subscriber) {
        Observable.create(onSubscribe).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
