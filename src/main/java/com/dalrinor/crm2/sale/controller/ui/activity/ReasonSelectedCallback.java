package com.dalrinor.crm2.sale.controller.ui.activity;

class ReasonSelectedCallback implements DispatchReasonActivity.ReasonSelectedListener {
    final SeaCustomerRecycleRuleListener listener;

    ReasonSelectedCallback(SeaCustomerRecycleRuleListener listener){
        this.listener = listener;
    }

    @Override
    public void onReasonSelected(String s) {
        // The picked reason text is used directly as the delete reason.
        listener.activity.confirmDelete(s);
    }
}
