package com.dalrinor.crm2.sale.controller.ui.activity;

class ReasonSelectedCallback implements DispatchReasonActivity.ReasonSelectedListener {
    final SeaCustomerRecycleRuleListener listener;

    ReasonSelectedCallback(SeaCustomerRecycleRuleListener listener){
        this.listener = listener;
    }

    @Override
    public void onReasonSelected(String s) {
        // The picked reason text is used directly to move the customer to the white list.
        listener.activity.moveToWhiteList(s);
    }
}
