/*
 * Observer contract for recycle-rule reason increment completion; the constant's value is the
 * method name.
 */
package com.dalrinor.crm2.sale.interfaces.notify;

public interface RecycleRuleReasonIncrementListener {
    String ON_RECYCLE_RULE_REASON_INCREMENT_COMPLETE = "onRecycleRuleReasonIncrementComplete";

    void onRecycleRuleReasonIncrementComplete();
}
