/*
 * Maps a tapped entry of the fee detail's operation list dialog to an action on the activity
 * reached through the owning click listener. The dialog is dismissed first, then the entry's text
 * is matched against fixed menu titles to pick a numeric action code, and a second switch runs
 * that action. The actions are opening the editor, showing a delete, revoke or abandon dialog, or
 * launching the approval screen with the fee form's values. Submit and re-launch share one path,
 * which creates the approval bean on first use and keeps it on the activity for later submits.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Intent;

import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;
import com.dalrinor.user.UserManager;
import com.dalrinor.workspace.oa.controller.activity.ShenPiVerifyActivity;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;

import java.util.HashMap;

class ApprovalMenuItemListener implements CRMListDialog.DialogOnItemCLickListener {

    /**
     * Gives access to the activity whose dialog, menu models, fee, form fragment and approval bean
     * this listener reads and writes.
     */
    final FeeDetailOperationClickListener owner;

    ApprovalMenuItemListener(FeeDetailOperationClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position) {
        owner.activity.listDialog.dismiss();
        // The position indexes menuModels, so the dialog must list the same models in the same
        // order.
        String title = owner.activity.menuModels.get(position).textContent;
        // Stays -1 when the title matches none of the cases, and the default branch then does
        // nothing.
        int type = -1;
        switch (title) {
            case "编辑":
                type = 0;
                break;
            case "删除":
                type = 1;
                break;
            case "撤回报销":
                type = 2;
                break;
            case "提交报销":
                type = 3;
                break;
            case "作废报销":
                type = 5;
                break;
            case "重新发起":
                type = 4;
                break;
        }
        // The codes do not follow menu order: re-launch is 4 and abandon is 5.
        switch (type) {
            default:
                break;
            case 0:
                FeeEditActivity.start(owner.activity, owner.activity.fee);
                break;
            case 1:
                owner.activity.showDeleteDialog();
                break;
            case 2:
                owner.activity.showRevokeDialog();
                break;
            case 3:
            case 4:
                // A null map skips the launch entirely, so nothing happens when the fragment
                // returns no values.
                HashMap<String,Object> values = owner.activity.feeFragment.getValues();
                if (values != null) {
                    // The bean is built only on the first submit and is reused on later submits
                    // rather than rebuilt.
                    if (owner.activity.approvalBean == null) {
                        owner.activity.approvalBean = new ApprovalDetailOrCreateBean();
                        owner.activity.approvalBean.setUid(String.valueOf(UserManager.getInstance().getUserId()));
                        owner.activity.approvalBean.setStatus(1);

                        owner.activity.approvalBean.setForm_id(26L);
                        owner.activity.approvalBean.setForm_apply(5);
                    }
                    Intent intent = new Intent(owner.activity, ShenPiVerifyActivity.class);
                    intent.putExtra("from_crm_order", 26);
                    intent.putExtra("create_result_bean", owner.activity.approvalBean);
                    intent.putExtra("formModels", owner.activity.fieldModels);
                    intent.putExtra("formValues", values);
                    // The outcome comes back to the activity with REQUEST_APPROVE_CODE as the
                    // request code.
                    owner.activity.startActivityForResult(intent,FeeDetailActivity.REQUEST_APPROVE_CODE);
                }
                break;
            case 5:
                owner.activity.showAbandonDialog();
                break;
        }
    }
}
