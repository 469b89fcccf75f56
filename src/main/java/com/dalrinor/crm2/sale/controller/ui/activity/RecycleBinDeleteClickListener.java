package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

import java.util.List;

class RecycleBinDeleteClickListener implements OnBtnClickL {
    final RecycleBinListActivity activity;
    final NormalDialog dialog;
    final List list;

    RecycleBinDeleteClickListener(RecycleBinListActivity activity, NormalDialog dialog, List list) {
        this.activity = activity;
        this.dialog = dialog;
        this.list = list;
    }

    /**
     * Dismisses the confirmation first, then shows loading and recovers the entries in list. The
     * callback is given this listener.
     */
    @Override
    public void onBtnClick() {
        dialog.dismiss();
        activity.showLoading();
        activity.recoverRecycleData(list, new RecycleRestoreCallback(this));
    }
}
