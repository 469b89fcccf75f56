/*
 * Adapts a ResultCallBack to the raw DMListener. Errors go straight to onFail, while a finished
 * result, a List of DBForm, is passed with the callback to FormDataManager.deliverTabModels, which
 * builds the tabs on its executor.
 */
package com.dalrinor.form.manager.dataManager;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

public final class TabModelListener implements DMListener {

    private final FormDataManager dataManager;
    private final ResultCallBack callback;

    public TabModelListener(FormDataManager dataManager, ResultCallBack callback) {
        this.dataManager = dataManager;
        this.callback = callback;
    }

    @Override
    public void onError(String e) {
        if (callback != null)
            callback.onFail(e);
    }

    @Override
    public final void onFinish(Object bean) {
        dataManager.deliverTabModels(callback, (List) bean);
    }
}
