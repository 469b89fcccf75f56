/*
 * Finishes a supplier database step by telling the given SupplierDeleteCallback that the supplier
 * with the stored id changed.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

public final class ValueFinishListener implements DMListener {

    private final SupplierDeleteCallback manager;
    private final long id;

    public ValueFinishListener(SupplierDeleteCallback manager, long id) {
        this.manager = manager;
        this.id = id;
    }


    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }


    @Override
    public final void onFinish(Object data) {
        // The finished data is cast to Boolean and passed along with the id. A non-Boolean value
        // throws ClassCastException, and null is passed through as null.
        manager.notifySupplierInfoChange(id, (Boolean) data);
    }
}
