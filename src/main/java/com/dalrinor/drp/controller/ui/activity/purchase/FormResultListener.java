/*
 * Database listener that hands a loaded DBForm to
 * DRPEditPurchaseReturnActivity.showPrintTemplateTitle; errors are passed to
 * DatabaseCallbackUtils.notifyError together with this listener.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

import com.dalrinor.common.db.bean.DBForm;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

public final class FormResultListener implements DMListener {
    private final DRPEditPurchaseReturnActivity activity;
    public FormResultListener(DRPEditPurchaseReturnActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onError(String message) {
        DatabaseCallbackUtils.notifyError(this, message);
    }
    @Override
    public final void onFinish(Object result) {
        // The result must be a DBForm or null; any other type throws ClassCastException at the
        // cast.
        activity.showPrintTemplateTitle((DBForm) result);
    }
}
