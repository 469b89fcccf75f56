/*
 * On a tap, opens the fee detail's operation menu through NoRepeatClickListener's
 * onNoRepetitionClick hook.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import com.dalrinor.common.interfaces.NoRepeatClickListener;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.ArrayList;

class FeeDetailOperationClickListener extends NoRepeatClickListener {
    final FeeDetailActivity activity;

    FeeDetailOperationClickListener(FeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onNoRepetitionClick(View view) {
        // Each tap builds a fresh CRMListDialog from the current menuModels and stores it in
        // listDialog. Its item clicks go to ApprovalMenuItemListener, which receives this
        // listener. With no menu entries, only a toast is shown.
        if (!ListUtils.isEmpty(activity.menuModels)) {
            activity.listDialog = new CRMListDialog(activity);
            activity.listDialog.setItems(activity.menuModels);
            activity.listDialog.setItemClickListener(new ApprovalMenuItemListener(this));
            activity.listDialog.show();
        } else {
            ToastUtils.showToast("暂无操作可选");
        }
    }
}
