/*
 * Opens a text dialog for a required rejection reason, with a new EditText as its content. The
 * dialog gets the text kept from an earlier cancel as its fallback text, and RejectDialogCallback
 * sends the reason or saves it.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.view.View;
import android.widget.EditText;

import com.dalrinor.view.TextAlterDialog;

class RejectClickListener implements View.OnClickListener {

    final ApprovalDetailActivity activity;

    RejectClickListener(ApprovalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TextAlterDialog dialog = new TextAlterDialog(activity);
        dialog.setTitle("输入驳回理由（必填）");
        dialog.setCallBack(new RejectDialogCallback(this));
        // operationRemark is written by RejectDialogCallback.onCancelBack, so text from a
        // cancelled dialog is passed back in.
        dialog.setFallbackText(activity.operationRemark);
        dialog.setMode(0);
        dialog.setContentView(new EditText(activity));
        dialog.show();
    }
}
