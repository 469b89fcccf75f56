/*
 * Opens a text dialog for an optional approval reason, prefilled with the text left over from the
 * last cancelled dialog, and lets AgreeDialogCallback handle submit or cancel.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.view.View;

import com.dalrinor.view.TextAlterDialog;

class AgreeClickListener implements View.OnClickListener {

    final ApprovalDetailActivity activity;

    AgreeClickListener(ApprovalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TextAlterDialog dialog = new TextAlterDialog(activity);
        dialog.setTitle("输入同意理由（非必填）");
        dialog.setCallBack(new AgreeDialogCallback(this));
        // AgreeDialogCallback.onCancelBack writes operationText, so text typed before a cancel
        // shows up again here.
        dialog.setInitialText(activity.operationText);
        dialog.setMode(1);
        dialog.show();
    }
}
