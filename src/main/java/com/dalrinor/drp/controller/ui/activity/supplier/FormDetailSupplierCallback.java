/*
 * Loads one supplier's values into the read-only detail form and uses its name as the screen
 * title; a null result leaves form and title unchanged.
 */
package com.dalrinor.drp.controller.ui.activity.supplier;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.drp.model.db.bean.DBSupplier;

class FormDetailSupplierCallback implements DMListener<DBSupplier> {
    final DRPSupplierFormDetailActivity activity;

    FormDetailSupplierCallback(DRPSupplierFormDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(DBSupplier supplier) {
        if (supplier != null) {
            activity.formValues = supplier.toFormFieldModelMap();
            // Clearing first matters on reloads from onSupplierInfoChange, where the fragment
            // already holds values from an earlier load.
            activity.formFragment.removeAllValues();
            activity.formFragment.setupDefaultValues(activity.formValues);
            activity.setTitle(supplier.getSupplier_name());
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
