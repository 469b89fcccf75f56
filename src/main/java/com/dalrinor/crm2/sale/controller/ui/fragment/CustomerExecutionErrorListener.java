/*
 * Receives the database query result for a customer's executions and hands it to
 * CustomerExecutionFragment through showExecutions, while errors go to
 * DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.model.vo.ExecutionModel;

import java.util.List;

class CustomerExecutionErrorListener implements DMListener<List<ExecutionModel>> {
    final CustomerExecutionFragment fragment;

    CustomerExecutionErrorListener(CustomerExecutionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(List<ExecutionModel> executionModels) {
        // Results are shown only while the fragment's listStyle equals 2; otherwise they are
        // discarded.
        if (fragment.listStyle == 2) {
            fragment.showExecutions(executionModels);
        }
    }

    @Override
    public void onError(String s) {
        // Errors are only reported, with this listener as the source; the fragment's list is left
        // unchanged.
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
