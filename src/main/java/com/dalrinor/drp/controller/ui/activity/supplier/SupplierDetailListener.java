/*
 * Receives the result of a database lookup for the supplier detail screen. A finished result is
 * cast to DBSupplier and passed to onSupplierLoaded, so any other result type throws
 * ClassCastException. Errors go to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.drp.controller.ui.activity.supplier;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.drp.model.db.bean.DBSupplier;

public final class SupplierDetailListener
        implements DMListener {
    private final DRPSupplierDetailActivity activity;

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }

    @Override
    public final void onFinish(Object object) {
        this.activity.onSupplierLoaded((DBSupplier) object);
    }

    public SupplierDetailListener(DRPSupplierDetailActivity activity) {
        this.activity = activity;
    }
}
