/*
 * Confirm button of the restore dialog on RecycleCustomerDetailActivity: closes the dialog, shows
 * loading and asks the activity to recover the selected items, with RestoreCustomerCallback
 * reporting the outcome.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

import java.util.List;

class RestoreConfirmListener implements OnBtnClickL {
    final RecycleCustomerDetailActivity activity;
    final NormalDialog dialog;
    final List selectedList;

    RestoreConfirmListener(RecycleCustomerDetailActivity recycleCustomerDetailActivity, NormalDialog dialog, List list) {
        this.activity = recycleCustomerDetailActivity;
        this.dialog = dialog;
        this.selectedList = list;
    }

    @Override
    public void onBtnClick() {
        this.dialog.dismiss();
        // Loading is shown before recoverData so it is visible while the request runs;
        // RestoreCustomerCallback hides it on either outcome.
        this.activity.showLoading();
        this.activity.recoverData(this.selectedList, new RestoreCustomerCallback(this));
    }
}
