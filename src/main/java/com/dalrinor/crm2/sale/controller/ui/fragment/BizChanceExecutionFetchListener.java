/*
 * Receives the business chance execution rows read from the database, converts them to
 * ExecutionModel view objects and passes them to the execution fragment for display. A read error
 * goes to DatabaseCallbackUtils together with this listener.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChanceExecution;
import com.dalrinor.crm2.sale.model.vo.ExecutionModel;
import com.dalrinor.crm2.sale.utils.ModelConverter;

import java.util.List;

class BizChanceExecutionFetchListener implements DMListener<List<DBBizChanceExecution>> {

    final BizChanceDetailExecuteFragment executionFragment;

    BizChanceExecutionFetchListener(BizChanceDetailExecuteFragment executionFragment) {
        this.executionFragment = executionFragment;
    }

    @Override
    public void onFinish(List<DBBizChanceExecution> s) {
        // ModelConverter does the bean-to-view conversion here, so showExecutions receives view
        // objects rather than database beans.
        List<ExecutionModel> executionModels = ModelConverter.toExecutionModels(s);

        executionFragment.showExecutions(executionModels);
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }

}
