/*
 * Starts the delete flow on CRMActiveDetailActivity. Each click requests the recycle rule with
 * argument 3 and hands the result to CustomerDialogHost, which picks the confirmation step.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import com.dalrinor.crm2.sale.manager.dataManager.RecycleDataManager;

class DeleteClickListener implements View.OnClickListener {
    final CRMActiveDetailActivity activity;

    DeleteClickListener(CRMActiveDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        RecycleDataManager.getInstance().getRecycleRuleType(3, new CustomerDialogHost(this));
    }
}
