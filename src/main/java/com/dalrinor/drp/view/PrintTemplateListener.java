/*
 * Passes the loaded form's title to the transfer view as its print template, or an empty string
 * when loading fails.
 */
package com.dalrinor.drp.view;

import com.dalrinor.common.db.bean.DBForm;
import com.dalrinor.core.model.database.callback.DMListener;

/**
 * 打印模版初始化回调
 */
class PrintTemplateListener implements DMListener<DBForm> {
    final DRPTransferBaseView view;

    PrintTemplateListener(DRPTransferBaseView view) {
        this.view = view;
    }

    @Override
    public void onFinish(DBForm form) {
        view.setPrintTemplate(form.getTitle());
    }

    @Override
    public void onError(String error) {
        view.setPrintTemplate("");
    }
}
