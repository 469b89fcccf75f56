/*
 * Button handler that dismisses the NormalDialog passed to its constructor and does nothing else
 * when clicked.
 */
package com.dalrinor.workspace.report.controller.activity;

 class WorkReportDismissListener implements com.flyco.dialog.listener.OnBtnClickL {

    final WorkReportAllTypeAcitivity activity;
    final com.flyco.dialog.widget.NormalDialog dialog;

    WorkReportDismissListener(WorkReportAllTypeAcitivity activity, com.flyco.dialog.widget.NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
