/*
 * Relays a database read to CollectActivity: a finished result is passed on as its item list, and
 * errors go to the shared error notifier.
 */
package com.dalrinor.collect.controller.ui.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

import java.util.List;

public final class CollectActivityDataListener implements DMListener {
    private final CollectActivity activity;

    public CollectActivityDataListener(CollectActivity acitivty) {
        this.activity = acitivty;
    }

    @Override
    public final void onFinish(Object result) {
        // The result is cast unchecked to a raw List, so any non-list result throws
        // ClassCastException here.
        activity.updateItems((List) result);
    }

    @Override
    public void onError(String message) {
        DatabaseCallbackUtils.notifyError(this, message);
    }
}
