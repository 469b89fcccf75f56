/*
 * Database callback that writes a loaded form's title into the print-template row (item 9) of a
 * DRPBaseView, and leaves the row alone when no form comes back. Errors go to the shared notifier.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

import com.dalrinor.common.db.bean.DBForm;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.drp.view.DRPBaseView;

public final class FormTitleListener2 implements DMListener {

    private final DRPBaseView view;

    public FormTitleListener2(DRPBaseView view) {
        this.view = view;
    }

    @Override
    public void onError(String errorMessage) {
        DatabaseCallbackUtils.notifyError(this, errorMessage);
    }

    @Override
    public final void onFinish(Object obj) {
        DBForm form = (DBForm) obj;
        // A null result leaves item 9's current text unchanged rather than clearing it.
        if (form != null)
            view.setItem9_value(form.getTitle());
    }
}
