package com.dalrinor.crm2.sale.utils;

import rx.e_2;
import rx.f_2;

public class RxSchedulerUtils {
    /**
     * 订阅事件在IO线程， 处理事件在Main线程
     */
    public static <T> void subscribeOnIoObserveMain(e_2.a_2<T> onSubscribe, f_2<T> subscriber) {
        // Returns nothing, so callers keep no handle from this call to cancel it.
        e_2.a(onSubscribe).b(rx.e.a_2.c()).a(rx.android.b.a_2.a()).a(subscriber);
    }
}
