/*
 * Sync listener built from a supplier-edit callback. When onFinish is called, whatever its result,
 * it broadcasts onSupplierInfoChange with the supplier id from the edit request, and errors go to
 * DatabaseCallbackUtils.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

class SupplierInfoNotifier implements DMListener<Boolean> {
    final SupplierEditCallback parent;

    SupplierInfoNotifier(SupplierEditCallback parent) {
        this.parent = parent;
    }


    @Override
    public void onFinish(Boolean result) {
        parent.manager.notifyAllObservers("onSupplierInfoChange", parent.request.getSupplier_id());
    }

    @Override
    public void onError(String message) {
        DatabaseCallbackUtils.notifyError(this, message);
    }
}
