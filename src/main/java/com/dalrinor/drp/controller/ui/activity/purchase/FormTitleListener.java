/*
 * Shows a loaded form's title in the print template row of a DRPBaseView, acting as a database
 * listener.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

import com.dalrinor.common.db.bean.DBForm;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.drp.view.DRPBaseView;

public final class FormTitleListener implements DMListener {
    private final DRPBaseView drpBaseView;

    public FormTitleListener(DRPBaseView drpBaseView) {
        this.drpBaseView = drpBaseView;
    }

    @Override
    public void onError(String type) {
        // Errors are passed on to DatabaseCallbackUtils, and the row is not touched.
        DatabaseCallbackUtils.notifyError(this, type);
    }

    @Override
    public final void onFinish(Object orgObject) {
        // The result is expected to be a DBForm; null leaves the row unchanged.
        DBForm form = (DBForm) orgObject;
        if (form != null)
            drpBaseView.setItem9_value(form.getTitle());
    }
}
