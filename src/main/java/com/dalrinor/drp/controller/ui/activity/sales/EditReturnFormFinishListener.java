/*
 * Passes the DBForm from a finished database query to DRPEditSalesReturnActivity.onFormSelected.
 * Errors are reported through DatabaseCallbackUtils.notifyError, with this listener as the source.
 */
package com.dalrinor.drp.controller.ui.activity.sales;

import com.dalrinor.common.db.bean.DBForm;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

public final class EditReturnFormFinishListener implements DMListener {
    private final DRPEditSalesReturnActivity activity;
    public EditReturnFormFinishListener(DRPEditSalesReturnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }

    @Override
    public final void onFinish(Object object) {
        // The cast lets null through, so a missing form reaches onFormSelected as null. Any other
        // type of result throws a ClassCastException here.
        activity.onFormSelected((DBForm) object);
    }
}
