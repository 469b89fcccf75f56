/*
 * Database callback that hands a loaded form record to the purchase-return edit screen, which then
 * shows the form's title. Errors go to the shared notifier.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

import com.dalrinor.common.db.bean.DBForm;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

public final class EditPurchaseReturnFormListener implements DMListener {

    private final DRPEditPurchaseReturnActivity activity;

    public EditPurchaseReturnFormListener(DRPEditPurchaseReturnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMessage) {
        DatabaseCallbackUtils.notifyError(this, errorMessage);
    }

    @Override
    public final void onFinish(Object obj) {
        // onFinish receives an untyped Object, so this listener only fits lookups that return a
        // DBForm.
        DBForm form = (DBForm) obj;
        activity.showFormTitle(form);
    }
}
