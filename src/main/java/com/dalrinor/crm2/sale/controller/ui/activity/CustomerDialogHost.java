/*
 * Receives the recycle rule for the CRMActiveDetailActivity reached through DeleteClickListener
 * and chooses how a delete is confirmed. With no rule, it calls deleteFollow at once with a
 * single-space reason. When is_reason is set, it opens DispatchReasonActivity with request code 0
 * and the rule's reason texts, passed through getPropertyModelsWithOther. Otherwise it shows a
 * two-button message dialog, and its buttons go to CustomerDialogDismissListener and
 * ConfirmDialogListener.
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

class CustomerDialogHost implements DMListener<RecycleRuleType> {
    final DeleteClickListener listener;

    CustomerDialogHost(DeleteClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onFinish(RecycleRuleType recycleRule) {
        if (recycleRule == null) {
            listener.activity.deleteFollow(" ");
            return;
        }
        if (recycleRule.is_reason) {
            // rule_reason must be non-null whenever is_reason is true, because it is iterated
            // without a check.
            List<RecycleRuleType.RuleReason> ruleReasons = recycleRule.rule_reason;
            List<String> reasons = new ArrayList<>();
            for (RecycleRuleType.RuleReason reason : ruleReasons)
                reasons.add(reason.reason);
            DispatchReasonActivity.startForResult(listener.activity, 0, "选择删除原因", SaleMenuUtils.getPropertyModelsWithOther(reasons));
        } else {
            final NormalDialog dialog = CommonUtils.showMessageDialog(listener.activity, listener.activity.getString(R.string.text_delete_sure));
            dialog.isTitleShow(false);
            dialog.btnText(new String[]{"取消", "确定"});
            // Listeners match btnText by position: the first handles cancel and the second handles
            // confirm, and both receive this host and the dialog.
            dialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL[]{
                    new CustomerDialogDismissListener(this, dialog),
                    new ConfirmDialogListener(this, dialog)
            });
        }
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
