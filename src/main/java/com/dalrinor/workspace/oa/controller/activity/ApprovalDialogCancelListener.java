/*
 * Handles the cancel button of a confirmation dialog. The click only dismisses the dialog this
 * listener was built with and starts no other work.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class ApprovalDialogCancelListener implements OnBtnClickL {
final ApprovalOperationItemClickListener outerListener;
final NormalDialog dialog;

ApprovalDialogCancelListener(ApprovalOperationItemClickListener outerListener, NormalDialog confirmDialog) {
        this.outerListener = outerListener;
        this.dialog = confirmDialog;
        }

@Override
public void onBtnClick() {
        this.dialog.dismiss();
        }
        }
