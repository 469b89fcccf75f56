package com.dalrinor.core.utils;

import com.hwangjr.rxbus.RxBus;

/** Posts tagged events on the app's RxBus; subscribers listen with @Subscribe(tags = @Tag(..)). */
public class EventUtils {

    public static void register(Object object) {
        RxBus.get().register(object);
    }

    public static void unregister(Object object) {
        RxBus.get().unregister(object);
    }

    public static void post(String tag) {
        RxBus.get().post(tag, tag);
    }

    public static void post(String tag, Object event) {
        RxBus.get().post(tag, event);
    }
}
