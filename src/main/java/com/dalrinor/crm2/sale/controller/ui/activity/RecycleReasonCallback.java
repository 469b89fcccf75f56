/*
 * Decides how a contact deletion proceeds once the recycle rule is loaded for
 * ContactDetailActivity. With no rule, the contact is deleted at once. When the rule requires a
 * reason, its reason texts go through SaleMenuUtils.getPropertyModelsWithOther to
 * DispatchReasonActivity, started for a result with request code 0. Otherwise a delete
 * confirmation dialog is shown, with DismissBtnListener and ClearAddressBtnListener on its two
 * buttons.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.Gravity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.model.bean.RecycleRuleType;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

class RecycleReasonCallback implements DMListener<RecycleRuleType> {
    final ContactDetailActivity activity;

    RecycleReasonCallback(final ContactDetailActivity a) { activity = a; }

    @Override
    public void onFinish(RecycleRuleType result) {
        if (result == null) {
            // A null rule skips both the reason list and the dialog, and a single space is passed
            // as the reason.
            this.activity.deleteContact(" ");
        } else {
            if (result.is_reason) {
                List<RecycleRuleType.RuleReason> reasons = result.rule_reason;
                List<String> reasonstrs = new ArrayList<>();
                // Only the text of each reason is kept, in the rule's order; rule_reason must be
                // non-null whenever is_reason is set.
                for (RecycleRuleType.RuleReason r : reasons) {
                    reasonstrs.add(r.reason);
                }
                DispatchReasonActivity.startForResult(this.activity, 0, "选择删除原因", SaleMenuUtils.getPropertyModelsWithOther(reasonstrs));
            } else {
                NormalDialog confirmDialog = CommonUtils.showMessageDialog(this.activity,this.activity.getString(R.string.text_delete_sure));
                confirmDialog.isTitleShow(false);
                confirmDialog.contentGravity(Gravity.CENTER);
                confirmDialog.btnText(new String[]{"取消", "确定"});
                // Listeners follow the label order: the first answers cancel and the second
                // answers confirm.
                confirmDialog.setOnBtnClickL(new OnBtnClickL[]{
                        new DismissBtnListener(this, confirmDialog),
                        new ClearAddressBtnListener(this,confirmDialog)});
            }
        }
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }
}
