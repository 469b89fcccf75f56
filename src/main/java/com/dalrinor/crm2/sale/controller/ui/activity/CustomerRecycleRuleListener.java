/*
 * Picks how to delete the selected customers from the rule returned for them: with no rule it
 * deletes at once, with a rule whose is_reason is set it opens a reason picker, and otherwise it
 * asks for confirmation before deleting.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.model.bean.RecycleRuleType;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

class CustomerRecycleRuleListener implements DMListener<RecycleRuleType> {
    final CRMCustomerList4NormalActivity activity;
    final List list;

    CustomerRecycleRuleListener(CRMCustomerList4NormalActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onFinish(RecycleRuleType rule) {
        // A null rule deletes immediately with " " as the argument, whereas the confirmed path
        // below passes an empty string.
        if (rule == null) {
            activity.deleteCustomers(" ", list);
        } else if (rule.is_reason) {
            List<RecycleRuleType.RuleReason> ruleReason = rule.rule_reason;


            List<String> reasonStrings = new ArrayList<>();
            // Only each rule reason's text is kept to build the picker's options.
            for (RecycleRuleType.RuleReason reason :
                    ruleReason) {
                reasonStrings.add(reason.reason);
            }

            // No deletion happens here; it waits for the chosen reason to return to the activity
            // under request code 1.
            DispatchReasonActivity.startForResult(activity, 1,
                    "选择删除原因", SaleMenuUtils.getPropertyModelsWithOther(reasonStrings));

        } else {
            final NormalDialog dialog = CommonUtils.showMessageDialog(activity, activity.getString(R.string.text_delete_sure));
            dialog.isTitleShow(false);
            dialog.btnText(new String[]{"取消", "确定"});
            // Cancel only dismisses; confirm deletes the list, then dismisses.
            dialog.setOnBtnClickL(() -> dialog.dismiss(), () -> {
                activity.deleteCustomers("", list);
                dialog.dismiss();
            });
        }

    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(CustomerRecycleRuleListener.this, msg);
    }
}
