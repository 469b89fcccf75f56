/*
 * Handles a tap in the contact operation list dialog of the business-chance contact detail screen.
 * The tapped position becomes an operation code, and that code is sent to a method on the owning
 * activity. The release operation does not act at once: it opens a confirmation dialog, and that
 * dialog's second button carries out the deletion through BizChanceContactReleaseCancelListener.
 * The list dialog is dismissed after every branch, including codes that match no case.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.Gravity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.R;
import com.dalrinor.crm2.sale.constant.BizContactOperation;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.utils.CommonUtils;

class BizChanceContactOperationListener implements CRMListDialog.DialogOnItemCLickListener {
    final BizChanceContactDetailActivity activity;

    BizChanceContactOperationListener(BizChanceContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int pos) {
        // pos indexes dialogModels, and that item's id is mapped to an operation code.
        switch (BizContactOperation.getValueOfCode(activity.dialogModels.get(pos).id)) {
            case ContactModify:
                activity.openEditPage();
                break;
            case ContactSetPrimary:
                // Toggles primary status by passing the opposite of the current flag to the save
                // call.
                activity.saveContactEdits(!activity.isPrimaryContact());
                break;
            case ContactInsertIntoLocle:
                activity.requestContactPermission();
                break;
            case ContactRelease:
                NormalDialog releaseDialog = CommonUtils.showMessageDialog(activity, activity.getString(R.string.delete_biz_chance_relation));
                releaseDialog.isTitleShow(false);
                releaseDialog.contentGravity(Gravity.CENTER);
                releaseDialog.btnText(new String[]{"取消", "确定"});
                // Listener order follows button order. The first entry answers the first button
                // text, and the second entry, which deletes the relation, answers the second.
                releaseDialog.setOnBtnClickL(new OnBtnClickL[]{new RecycleDialogDismissListener(this, releaseDialog), new BizChanceContactReleaseCancelListener(this, releaseDialog)});
                break;
            default:
                break;
        }
        // Runs after the switch for every operation, so the list dialog closes even when a
        // confirmation dialog has just been opened over it.
        activity.listDialog.dismiss();
    }
}
