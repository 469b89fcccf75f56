/*
 * Fills the template list screen with the forms loaded for it and redraws the adapter; errors go
 * to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.drp.controller.ui.activity.print_template;

import com.dalrinor.common.db.bean.DBForm;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

import java.util.List;

class TransferListCallback implements DMListener<List<DBForm>> {
    final TransferPrintTemplateListBaseActivity activity;

    TransferListCallback(TransferPrintTemplateListBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBForm> forms) {
        // The list is cleared and refilled in place, so the forms field keeps the same object that
        // was handed to the adapter's constructor.
        activity.forms.clear();
        activity.forms.addAll(forms);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }
}
