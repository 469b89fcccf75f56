package com.dalrinor.drp.controller.ui.activity.sales;

import com.dalrinor.common.db.bean.DBForm;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.drp.view.DRPBaseView;

/**
 * Database callback that shows a loaded form's title as the print template of the view it was
 * built with.
 */
public final class SalesDetailListener implements DMListener {
    private final DRPBaseView drpBaseView;

    public SalesDetailListener(DRPBaseView drpBaseView) {
        this.drpBaseView = drpBaseView;
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }

    @Override
    public final void onFinish(Object result) {
        // The result is cast to DBForm, so any other result type throws ClassCastException here.
        DBForm form = (DBForm) result;
        if (form != null)
            drpBaseView.setItem9_value(form.getTitle());
    }
}
