/*
 * Cancel button of the exit confirmation dialog built in showExitConfirm; it only dismisses that
 * dialog and leaves the activity and its unsaved relations as they are.
 */
package com.dalrinor.workspace.attendance.controller.activity;


class CancelExitListener implements com.flyco.dialog.listener.OnBtnClickL {

    final OutsideWorkRelateActivity activity;
    final com.flyco.dialog.widget.NormalDialog dialog;

    CancelExitListener(OutsideWorkRelateActivity activity, com.flyco.dialog.widget.NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
