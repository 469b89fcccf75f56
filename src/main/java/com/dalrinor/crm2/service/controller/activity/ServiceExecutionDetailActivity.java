/*
 * Shows one service work execution. launch puts the execution and form ids into the intent, and
 * loadExecution reads that execution from the local database asynchronously, handing it to
 * ExecutionLoadListener bound to this activity. getModuleId returns 2, the same value as the
 * service execution create screen.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.crm2.sale.controller.ui.activity.ExecutionDetailActivity;
import com.dalrinor.crm2.service.model.manager.ServiceExecutionDataManager;

public class ServiceExecutionDetailActivity extends ExecutionDetailActivity {
    @Override
    protected void loadExecution() {
        ServiceExecutionDataManager.getInstance().getExecutionFromDBAsync(executionId, new ExecutionLoadListener(this));
    }

    public static void launch(Context context, long executionId, long formId) {
        Intent intent = new Intent();
        intent.setClass(context, ServiceExecutionDetailActivity.class);
        intent.putExtra(ExecutionDetailActivity.EXTRA_EXECUTIVE_ID, executionId);
        intent.putExtra(ExecutionDetailActivity.EXTRA_FORM_ID, formId);
        context.startActivity(intent);
    }

    @Override
    protected int getModuleId() {
        return 2;
    }
}
