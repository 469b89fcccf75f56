/*
 * Passes a loaded form's title to the print-template activity. On error it passes null, which
 * makes the activity pick its default heading for the current mode.
 */
package com.dalrinor.drp.controller.ui.activity.print_template;

import com.dalrinor.common.db.bean.DBForm;
import com.dalrinor.core.model.database.callback.DMListener;

/**
 * 获取模板名称
 */

class FormTitleCallback implements DMListener<DBForm> {
    final DRPPrintTemplateActivity activity;

    FormTitleCallback(DRPPrintTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(DBForm dbForm) {
        DRPPrintTemplateActivity.updateTitle(activity, dbForm.getTitle());
    }

    @Override
    public void onError(String errorMsg) {
        DRPPrintTemplateActivity.updateTitle(activity, null);
    }
}
