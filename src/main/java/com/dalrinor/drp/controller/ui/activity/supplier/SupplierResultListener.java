/*
 * A single shared, stateless listener for a database operation on suppliers. A finished result is
 * cast to Boolean and passed to DRPSupplierActivity.acknowledge. Errors go to
 * DatabaseCallbackUtils.notifyError with this listener.
 */
package com.dalrinor.drp.controller.ui.activity.supplier;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

public final class SupplierResultListener
        implements DMListener {
    public static final SupplierResultListener instance = new SupplierResultListener();

    private SupplierResultListener() {
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }

    @Override
    public final void onFinish(Object object) {
        DRPSupplierActivity.acknowledge((Boolean) object);
    }
}
