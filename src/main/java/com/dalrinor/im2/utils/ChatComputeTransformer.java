package com.dalrinor.im2.utils;

import rx.android.b.a_2;
import rx.e_2;

final class ChatComputeTransformer implements e_2.c_2 {

    /**
     * Runs on the secretary executor, fetched anew on each call.
     */
    public e_2 call(e_2 observable) {
        return observable.b(rx.e.a_2.a(RxSchedulers.getSecretaryThread2())).a(a_2.a());
    }

    @Override
    public Object call(Object o) {
        return call((e_2) o);
    }
}
