/*
 * Button listener for a confirm dialog on the order receive detail screen; a click dismisses the
 * dialog and does nothing else.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class OrderReceiveDismissListener implements OnBtnClickL {

    final OrderReceiveDetailActivity orderActivity;
    final NormalDialog dialog;

    OrderReceiveDismissListener(OrderReceiveDetailActivity orderReceiveDetailActivity, NormalDialog confirmDialog) {
        this.orderActivity = orderReceiveDetailActivity;
        this.dialog = confirmDialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }

}
