/*
 * Receives a list of ExecutionModel from a data call and passes it to
 * CustomerExecutionFragment.showExecutions, but only when listStyle is 1. Errors are reported
 * through DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.model.vo.ExecutionModel;

import java.util.List;

class ExecutionDataListener implements DMListener<List<ExecutionModel>> {
    final CustomerExecutionFragment fragment;

    ExecutionDataListener(CustomerExecutionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(List<ExecutionModel> executionModels) {
        // With any other listStyle the result is dropped.
        if (fragment.listStyle == 1)
            fragment.showExecutions(executionModels);
    }

    @Override
    public void onError(String errorMessage) {
        DatabaseCallbackUtils.notifyError(this, errorMessage);
    }
}
