/*
 * Hands loaded collection data to CollectSearchActivity.onCollectDataLoaded and routes failures to
 * the shared database error notifier.
 */
package com.dalrinor.collect.controller.ui.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

import java.util.List;

public final class CollectSearchResultListener implements DMListener {
    private final CollectSearchActivity activity;

    public CollectSearchResultListener(CollectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish(Object result) {
        // An unchecked cast to a raw List; a result of another type throws ClassCastException.
        activity.onCollectDataLoaded((List) result);
    }

    @Override
    public void onError(String message) {
        DatabaseCallbackUtils.notifyError(this, message);
    }
}
