/*
 * Handles a reloaded list of ExecutionModel. It shows the list through
 * CustomerExecutionFragment.showExecutions only when listStyle is 1, and reports failures through
 * DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.model.vo.ExecutionModel;

import java.util.List;

class ExecutionReloadListener implements DMListener<List<ExecutionModel>> {
    final CustomerExecutionFragment fragment;

    ExecutionReloadListener(CustomerExecutionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(List<ExecutionModel> executionModels) {
        // Results for any other listStyle are ignored.
        if (fragment.listStyle == 1) fragment.showExecutions(executionModels);
    }

    @Override
    public void onError(String errorMessage) {
        DatabaseCallbackUtils.notifyError(this, errorMessage);
    }
}
