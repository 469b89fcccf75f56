/*
 * Confirm button of the exit confirmation dialog; it finishes the activity, dropping the unsaved
 * relations and photos, and then dismisses the dialog it was created with.
 */
package com.dalrinor.workspace.attendance.controller.activity;


class ConfirmExitListener implements com.flyco.dialog.listener.OnBtnClickL {

    final OutsideWorkRelateActivity activity;
    final com.flyco.dialog.widget.NormalDialog dialog;

    ConfirmExitListener(OutsideWorkRelateActivity activity, com.flyco.dialog.widget.NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        activity.finish();
        dialog.dismiss();
    }
}
