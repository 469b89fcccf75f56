/*
 * Handles the text dialog of a status change: confirming dismisses the dialog and submits the
 * entered text as a remark with status 3, while cancelling does nothing here.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.view.TextAlterDialog;

class TextAlterDialogCallback implements TextAlterDialog.onDialogCallBack {
    final FormStatusClickListener clickListener;
    final TextAlterDialog dialog;

    TextAlterDialogCallback(FormStatusClickListener clickListener, TextAlterDialog dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void onCallBack(String content) {
        dialog.dismiss();
        clickListener.activity.submitStatusRemark(3, content);
    }

    @Override
    public void onCancelBack(String content) {
    }
}
