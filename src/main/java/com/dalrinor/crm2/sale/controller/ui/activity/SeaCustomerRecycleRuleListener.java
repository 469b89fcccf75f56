/*
 * Database listener that chooses how deleting a sea customer proceeds from the loaded recycle
 * rule: with no rule, or a rule needing no reason, confirmDelete is called directly; otherwise the
 * rule's reason texts are offered for selection first.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.model.bean.RecycleRuleType;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;

import java.util.ArrayList;
import java.util.List;

class SeaCustomerRecycleRuleListener implements DMListener<RecycleRuleType> {
    final SeaCustomerDetailActivity activity;

    SeaCustomerRecycleRuleListener(SeaCustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(RecycleRuleType data) {
        if (data == null) {
            // A missing rule passes a single space as the reason, while a rule without is_reason
            // passes an empty string.
            activity.confirmDelete(" ");
        } else {
            List<RecycleRuleType.RuleReason> reasonModels = null;
            // When is_reason is set, the user picks from rule_reason in DispatchReasonActivity.
            // ReasonSelectedCallback handles the choice.
            if (data.is_reason) {
                reasonModels = data.rule_reason;
                List<String> strings = new ArrayList<>();
                for (RecycleRuleType.RuleReason ruleReason : reasonModels) {
                    strings.add(ruleReason.reason);
                }
                // The reason texts go through getPropertyModelsWithOther before they are shown.
                DispatchReasonActivity.start(activity, "选择删除原因", SaleMenuUtils.getPropertyModelsWithOther(strings), new ReasonSelectedCallback(this));
            } else {
                activity.confirmDelete("");
            }
        }
    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
