/*
 * Bridges one DMListener step into the next: when a prior database step finishes, it asks the
 * SupplierDataManager to load the stored supplier id conditionally.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

public final class ChainedFinishListener implements DMListener {

    private final SupplierDataManager manager;
    private final long id;
    private final DMListener listener;

    public ChainedFinishListener(SupplierDataManager manager, long id, DMListener listener) {
        this.manager = manager;
        this.id = id;
        this.listener = listener;
    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }

    @Override
    public final void onFinish(Object data) {
        // The finished value is cast to Boolean, so a non-Boolean throws ClassCastException and
        // null passes through as null. The id and listener stored at construction are forwarded
        // unchanged.
        manager.loadSupplierAsyncConditional(id, listener, (Boolean) data);
    }
}
