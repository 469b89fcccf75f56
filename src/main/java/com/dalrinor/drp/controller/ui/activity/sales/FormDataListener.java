/*
 * Fills the print-template value (item9) of a DRPBaseView with the title of a form loaded by id.
 * Both sales presenters use it after they start the getFormByFormId lookup.
 */
package com.dalrinor.drp.controller.ui.activity.sales;

import com.dalrinor.common.db.bean.DBForm;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.drp.view.DRPBaseView;

public final class FormDataListener implements DMListener {
    private final DRPBaseView view;
    public FormDataListener(DRPBaseView view) {
        this.view = view;
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }

    @Override
    public final void onFinish(Object object) {
        DBForm form = (DBForm) object;
        // A null form leaves item9 as it was. fillSalesView has not set a value in that branch, so
        // the field stays without a title.
        if (form != null) {
            view.setItem9_value(form.getTitle());
        }
    }
}
