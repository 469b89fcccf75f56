package com.dalrinor.crm2;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.concurrent.atomic.AtomicReference;

/** Keeps the result ("done" for a success without one), or the failure message, of a data manager call. */
final class Answer<T> extends ResultCallBack<T> {
    private final AtomicReference<Object> got;

    Answer(AtomicReference<Object> got) {
        this.got = got;
    }

    @Override
    public void onSuccess(T result) {
        got.set(result == null ? "done" : result);
    }

    @Override
    public void onFail(String msg) {
        got.set("failed: " + msg);
    }
}
