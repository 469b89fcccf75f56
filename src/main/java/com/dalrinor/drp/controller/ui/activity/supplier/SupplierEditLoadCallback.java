/*
 * Fills the edit form with the stored supplier's values as defaults and keeps that map in the
 * activity's defaultValues; a null result leaves the form unchanged.
 */
package com.dalrinor.drp.controller.ui.activity.supplier;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.drp.model.db.bean.DBSupplier;

class SupplierEditLoadCallback implements DMListener<DBSupplier> {
    final DRPSupplierEditActivity activity;

    SupplierEditLoadCallback(DRPSupplierEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(DBSupplier supplier) {
        if (supplier != null) {
            activity.defaultValues = supplier.toFormFieldModelMap();
            // Clearing first means the loaded record's values are the only ones set as defaults.
            activity.editFragment.removeAllValues();
            activity.editFragment.setupDefaultValues(activity.defaultValues);
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
