/*
 * Closes the remind dialog when its cancel button is tapped; the dialog is given at construction
 * and used on each click.
 */
package com.dalrinor.workspace.report.controller.adapter;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final MyReportAdapter2.RemindDialog dialog;

    CancelClickListener(MyReportAdapter2.RemindDialog remindDialog) {
        this.dialog = remindDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
