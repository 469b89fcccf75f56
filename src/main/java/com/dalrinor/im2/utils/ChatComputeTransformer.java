/*
 * Rx transformer that subscribes the upstream on the executor from
 * RxSchedulers.getSecretaryThread2 and delivers emissions on the Android main thread.
 */
package com.dalrinor.im2.utils;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

final class ChatComputeTransformer implements Observable.Transformer {

    public Observable call(Observable observable) {
        return observable.subscribeOn(rx.schedulers.Schedulers.from(RxSchedulers.getSecretaryThread2())).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Object call(Object o) {
        return call((Observable) o);
    }
}
