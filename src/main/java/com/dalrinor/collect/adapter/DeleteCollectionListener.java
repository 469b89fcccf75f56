/*
 * Routes the outcome of the incremental refresh back to DeleteCollectionCallback. On finish it
 * passes the stored collection and the result, cast to Boolean, to removeCollectionItem. On error
 * it hands the message to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.collect.adapter;

import com.dalrinor.collect.model.db.bean.DBCollection;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

public final class DeleteCollectionListener implements DMListener {
    private final DeleteCollectionCallback deleteCallback;
    private final DBCollection collection;

    public DeleteCollectionListener(DeleteCollectionCallback deleteCollectionCallback, DBCollection collection) {
        deleteCallback = deleteCollectionCallback;
        this.collection = collection;
    }

    @Override
    public void onError(String message) {
        DatabaseCallbackUtils.notifyError(this, message);
    }

    @Override
    public final void onFinish(Object obj) {
        // A result that is neither null nor a Boolean throws ClassCastException here.
        deleteCallback.removeCollectionItem(collection, (Boolean) obj);
    }
}
