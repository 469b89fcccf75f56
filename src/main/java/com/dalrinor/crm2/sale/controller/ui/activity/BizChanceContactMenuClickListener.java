package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;

class BizChanceContactMenuClickListener implements View.OnClickListener {
    final BizChanceContactDetailActivity activity;

    BizChanceContactMenuClickListener(BizChanceContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The menu dialog and its items are rebuilt on each tap, so they reflect the current
        // isPrimaryContact() and isOwner.
        activity.listDialog = new CRMListDialog(activity);
        activity.dialogModels = SaleMenuUtils.getBizContactOperateDialogs(activity.isPrimaryContact(), activity.isOwner);
        activity.listDialog.setItems(activity.dialogModels);
        activity.listDialog.setItemClickListener(activity.dialogItemListener);
        activity.listDialog.show();
    }
}
