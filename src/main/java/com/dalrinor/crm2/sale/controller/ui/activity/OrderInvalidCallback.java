/*
 * Connects a TextAlterDialog to OrderDetailActivity. Confirming passes the entered text to
 * invalidOrder and only then dismisses the dialog. Cancelling runs no code here.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.view.TextAlterDialog;

class OrderInvalidCallback implements TextAlterDialog.onDialogCallBack {
    final OrderDetailActivity activity;
    final TextAlterDialog dialog;

    OrderInvalidCallback(OrderDetailActivity activity, TextAlterDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onCallBack(String result) {
        this.activity.invalidOrder(result);
        this.dialog.dismiss();
    }

    @Override
    public void onCancelBack(String result) {

    }
}
