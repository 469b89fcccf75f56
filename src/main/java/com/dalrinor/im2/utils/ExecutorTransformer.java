package com.dalrinor.im2.utils;

import java.util.concurrent.ExecutorService;

import rx.android.b.a_2;
import rx.e_2;

final class ExecutorTransformer implements e_2.c_2 {

    /**
     * Kept as passed; this class never shuts the executor down.
     */
    final ExecutorService executor;

    ExecutorTransformer(ExecutorService executor) {
        this.executor = executor;
    }

    public e_2 call(e_2 observable) {
        return observable.b(rx.e.a_2.a(executor)).a(a_2.a());
    }

    @Override
    public Object call(Object o) {
        return call((e_2) o);
    }
}
