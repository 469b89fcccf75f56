package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import com.dalrinor.common.interfaces.NoRepeatClickListener;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Shows the fee operation menu as a list dialog, or a toast when there are no menu entries.
 */
class FeeDetailOperationClickListener extends NoRepeatClickListener {
    final FeeDetailActivity activity;

    FeeDetailOperationClickListener(FeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onNoRepetitionClick(View view) {
        if (!ListUtils.isEmpty(activity.menuModels)) {
            activity.listDialog = new CRMListDialog(activity);
            activity.listDialog.setItems(activity.menuModels);
            activity.listDialog.setItemClickListener(new CRMListDialog.DialogOnItemCLickListener() {
                @Override
                public void onItemClick(int position) {
                    String text = activity.menuModels.get(position).textContent;

                    // Dispatch is on the displayed label text. A renamed label falls through to
                    // default and does nothing, but the dialog still closes.
                    switch (text) {
                        case "编辑":
                            activity.goFeeEdit();

                            break;
                        case "申请审批":
                            // Approval takes a list, so a new one-item list holding the current
                            // fee is stored on the activity before the call.
                            activity.receFeeList = new ArrayList<>();
                            activity.receFeeList.add(activity.item);

                            // isReceive chooses between receive approval and pay approval for the
                            // same list.
                            if (activity.isReceive) {
                                activity.applyReceiveApproval(activity.receFeeList);
                            } else {
                                activity.applyPayApproval(activity.receFeeList);
                            }

                            break;
                        case "删除":
                            activity.delFee();

                            break;
                        default:
                            break;
                    }

                    // Runs after every item, matched or not. The field is cleared so the next
                    // click builds a fresh dialog.
                    if (activity.listDialog != null) {
                        activity.listDialog.dismiss();
                        activity.listDialog = null;
                    }
                }
            });
            activity.listDialog.show();
        } else {
            ToastUtils.showToast("暂无操作可选");
        }
    }
}
