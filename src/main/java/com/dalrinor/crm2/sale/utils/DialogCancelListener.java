/*
 * Button handler for a flyco NormalDialog that only dismisses the dialog it was built with and
 * does nothing else.
 */
package com.dalrinor.crm2.sale.utils;

final class DialogCancelListener implements com.flyco.dialog.listener.OnBtnClickL {

    final com.flyco.dialog.widget.NormalDialog dialog;

    DialogCancelListener(com.flyco.dialog.widget.NormalDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        this.dialog.dismiss();
    }
}
