/*
 * Collects the reason chosen on the dispatch reason screen and finishes the activity with it, with
 * an optional confirm dialog first. Text typed into a visible "other reason" input wins. Otherwise
 * the first checked option that is not the last one is used. If neither gives a reason, a toast
 * asks the user to choose one.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class DispatchReasonSubmitListener implements View.OnClickListener {

    final DispatchReasonActivity activity;

    DispatchReasonSubmitListener(DispatchReasonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Resetting the reason first keeps one from an earlier tap from carrying over.
        activity.selectedReason = null;
        activity.editText = activity.adapter3.getOtherReasonInput();

        // The input counts only when it is shown and non-empty, so a hidden field with leftover
        // text is ignored.
        if (activity.editText != null && activity.editText.isShown() && (!TextUtils.isEmpty(activity. editText.getText().toString()))) {
            activity.selectedReason = activity.editText.getText().toString();
        } else {
            for (int i = 0; i < activity. receiveValues.size(); i++) {
                // The last option is skipped. With four options and only index 3 checked, no
                // reason comes from the list, and the typed text must supply it.
                if (activity.receiveValues.get(i).isChecked() && i != activity.receiveValues.size() - 1) {
                    activity.selectedReason = activity.receiveValues.get(i).getValues();
                    break;
                }
            }

        }


        if (TextUtils.isEmpty(activity.selectedReason)) {
            ToastUtils.showToast("请选择或填写原因");
        } else {

            if (activity.needConfirm) {
                final CRMListDialog dialog = new CRMListDialog(activity);
                List<ListDialogModel> listDialogs = new ArrayList<>();
                if (!TextUtils.isEmpty(activity.operationHint)) {
                    listDialogs.add(new ListDialogModel(activity.operationHint, R.color.black, 15, true, false));
                }
                // The confirm row follows the optional hint row. With a hint, confirm is at
                // position 1; without one, it is at 0.
                final int confirmPosition = listDialogs.size();
                listDialogs.add(new ListDialogModel("确定", R.color.red_light, 15, false, false));
                listDialogs.add(new ListDialogModel("取消", R.color.black, 15, false, false));
                dialog.setItems(listDialogs);
                dialog.setItemClickListener(position -> {
                    dialog.dismiss();
                    // Every tap closes the dialog; only the confirm row finishes with the result.
                    if (position == confirmPosition) {
                        activity. finishWithResult();
                    }
                });
                dialog.show();
            } else {
                activity.finishWithResult();
            }


        }
    }
}
