/*
 * Picks how a customer deletion proceeds from the loaded recycle rule type. With no rule type, it
 * deletes at once. A rule that requires a reason opens the reason picker with the reason texts;
 * otherwise a confirm dialog asks first and deletes on the second button. Errors are handed to
 * DatabaseCallbackUtils.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.model.bean.RecycleRuleType;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * <p> 删除客户，原因类型的回调 </p>
 */
class RecycleRuleTypeCallback implements DMListener<RecycleRuleType> {

    final CustomerInfoEditActivity activity;

    RecycleRuleTypeCallback(CustomerInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(RecycleRuleType ruleType) {
        // A null rule deletes without asking, passing a one-space reason string.
        if (ruleType == null) {
            activity.deleteCustomer(" ");
            return;
        }

        if (ruleType.is_reason) {
            List<RecycleRuleType.RuleReason> ruleReasons = ruleType.rule_reason;
            List<String> reasons = new ArrayList<>();
            // The reason texts keep the order of rule_reason.
            for (RecycleRuleType.RuleReason reason : ruleReasons) {
                reasons.add(reason.reason);
            }
            activity.startDeleteReason(reasons);

        } else {
            NormalDialog dialog = CommonUtils.showMessageDialog(activity, activity.getString(R.string.text_delete_sure));
            dialog.isTitleShow(false);
            dialog.btnText(new String[]{"取消", "确定"});
            // The lambdas follow the button text order: cancel only dismisses, while confirm
            // deletes and then dismisses.
            dialog.setOnBtnClickL(new OnBtnClickL[]{
                    dialog::dismiss,        //取消
                    () -> {                 //确定
                        activity.deleteCustomer("");
                        dialog.dismiss();
                    }});
        }
    }

    @Override
    public void onError(String message) {
        DatabaseCallbackUtils.notifyError(this, message);
    }
}
