package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.model.vo.ExecutionModel;

import java.util.List;

class CustomerExecutionFinishListener implements DMListener<List<ExecutionModel>> {
    final CustomerExecutionFragment fragment;

    CustomerExecutionFinishListener(CustomerExecutionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(List<ExecutionModel> executionModels) {
        // Results are shown only if the fragment's listStyle still equals 2 when the query
        // finishes; otherwise they are dropped.
        if (fragment.listStyle == 2) {
            fragment.showExecutions(executionModels);
        }
    }

    @Override
    public void onError(String s) {
        // Errors go to the shared database error notifier with this listener as the source.
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
