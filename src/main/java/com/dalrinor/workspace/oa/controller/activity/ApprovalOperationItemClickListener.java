/*
 * Handles a tap in the approval detail screen's "more" action sheet. The tapped label is mapped to
 * a code, and each code starts one flow. Edit and copy open ApprovalCreateActivity with the
 * current detail bean, and cc opens the activity's user picker. Withdraw, void and delete open a
 * confirm or reason dialog, whose listeners keep this object to reach the activity and its
 * childId. The action sheet is dismissed at the end of every tap.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.TextAlterDialog;

/**
 * 审批项目操作更多 - 点击监听器
 */
class ApprovalOperationItemClickListener implements OnOperItemClickL {
    // 0 编辑，1复制，2抄送，3撤回，4作废，5删除
    final ApprovalDetailActivity activity;
    /**
     * Labels in the order the action sheet shows them; position indexes into this array, so it
     * must match the sheet's item list.
     */
    final String[] items;
    final ActionSheetDialog dialog;

    ApprovalOperationItemClickListener(ApprovalDetailActivity activity, String[] items, ActionSheetDialog dialog) {
        this.activity = activity;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Matching on label text instead of position lets the sheet show any subset of actions in
        // any order; a label not listed leaves code at -1, and then only the final dismiss runs.
        String selectedItem = items[position];
        int code = -1;
        switch (selectedItem) {
            case "编辑":
                code = 0;
                break;
            case "复制":
                code = 1;
                break;
            case "抄送":
                code = 2;
                break;
            case "撤回":
                code = 3;
                break;
            case "作废":
                code = 4;
                break;
            case "删除":
                code = 5;
                break;
        }
        switch (code) {
            case 0:
                // Edit sends formType 1 and copy sends 0; both pass the whole detail bean as
                // detailResult, so the create screen receives the current values.
                dialog.dismiss();
                Intent intent = new Intent(activity, ApprovalCreateActivity.class);
                intent.putExtra("titleName", activity.detailBean.getTitle());
                intent.putExtra("formType", 1);
                intent.putExtra("form_id", activity.detailBean.getForm_id());
                intent.putExtra("detailResult", activity.detailBean);
                activity.startActivity(intent);
                break;
            case 1:
                dialog.dismiss();
                // Copy is refused with a long toast when the activity reports the form as not
                // enabled; edit has no such check.
                if (activity.isFormEnabled()) {
                    Intent intent1 = new Intent(activity, ApprovalCreateActivity.class);
                    intent1.putExtra("titleName", activity.detailBean.getTitle());
                    intent1.putExtra("formType", 0);
                    intent1.putExtra("form_id", activity.detailBean.getForm_id());
                    intent1.putExtra("detailResult", activity.detailBean);
                    activity.startActivity(intent1);
                } else {
                    ToastUtils.showLongToast("该审批已停用，不能复制");
                }
                break;
            case 2:
                // Cc does not dismiss here; the dismiss after the switch still closes the sheet.
                activity.openCopyUserPicker();
                break;
            case 3:
                // Buttons are "No" then "Yes", so the listener array must keep that order; the
                // second listener answers "Yes" and sends the withdraw request.
                final NormalDialog confirmDialog = CommonUtils.showMessageDialog(activity, "是否撤回审批");
                confirmDialog.btnText(new String[] { "否", "是" });
                confirmDialog.setOnBtnClickL(new OnBtnClickL[] { new ApprovalDialogCancelListener(this, confirmDialog), new CancelApprovalDialogListener(this, confirmDialog) });
                break;
            case 4:
                final TextAlterDialog textDialog = new TextAlterDialog(activity);
                // 输入作废原因
                textDialog.setTitle("输入作废原因");
                // InvalidReasonDialogCallback receives the entered text and sends it as the void
                // reason.
                textDialog.setCallBack(new InvalidReasonDialogCallback(this));
                textDialog.setMode(0);
                textDialog.setContentView(new EditText(activity));
                textDialog.show();
                break;
            case 5:
                // Same two-button order as withdraw: "No" maps to DialogDismissListener, which
                // only closes the dialog, and "Yes" maps to DeleteApprovalDialogListener, which
                // sends the delete request.
                final NormalDialog confirmDialog2 = CommonUtils.showMessageDialog(activity, "是否删除审批");
                confirmDialog2.btnText(new String[] { "否", "是" });
                confirmDialog2.setOnBtnClickL(new OnBtnClickL[] { new DialogDismissListener(this, confirmDialog2), new DeleteApprovalDialogListener(this, confirmDialog2) });
                break;
        }
        // Runs for every tap; edit and copy already dismissed the sheet above, so for them this is
        // a second call.
        dialog.dismiss();
    }
}
