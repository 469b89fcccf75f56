/*
 * Asks for confirmation before removing a marketing activity relation from a business chance,
 * using a centered dialog with no title. The listener array follows the button text order, so the
 * first button only dismisses the dialog and the second calls deleteActivity through
 * DeleteDialogConfirmListener.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.Gravity;
import android.view.View;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.utils.CommonUtils;

/*
 * <p> 删除关联市场活动 </p>
 */
class BizChanceRelationDeleteClickListener implements View.OnClickListener {

    final BizChanceActiveDetailActivity activity;

    BizChanceRelationDeleteClickListener(BizChanceActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NormalDialog dialog = CommonUtils.showMessageDialog(activity, activity.getString(R.string.delete_biz_chance_relation));
        dialog.isTitleShow(false);
        dialog.contentGravity(Gravity.CENTER);
        dialog.btnText(new String[]{"取消", "确定"});
        dialog.setOnBtnClickL(new OnBtnClickL[]{new DeleteDialogCancelListener(this, dialog),
                new DeleteDialogConfirmListener(this, dialog)});
    }

}
