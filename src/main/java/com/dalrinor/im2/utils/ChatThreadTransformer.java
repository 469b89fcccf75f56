/*
 * Rx transformer that runs subscription on the chat executor from RxSchedulers.getChatThread2 and
 * switches emissions to the Android main thread.
 */
package com.dalrinor.im2.utils;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

final class ChatThreadTransformer implements Observable.Transformer {

    public Observable call(Observable observable) {
        return observable.subscribeOn(rx.schedulers.Schedulers.from(RxSchedulers.getChatThread2())).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Object call(Object o) {
        return call((Observable) o);
    }
}
