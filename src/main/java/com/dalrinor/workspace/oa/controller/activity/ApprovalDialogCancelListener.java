package com.dalrinor.workspace.oa.controller.activity;

import com.flyco.dialog.d.e;
import com.flyco.dialog.listener.OnBtnClickL;

class ApprovalDialogCancelListener implements OnBtnClickL {
final ApprovalOperationItemClickListener outerListener;
final e dialog;

ApprovalDialogCancelListener(ApprovalOperationItemClickListener outerListener, e confirmDialog) {
        this.outerListener = outerListener;
        this.dialog = confirmDialog;
        }

@Override
public void onBtnClick() {
        // Only dismisses the dialog; pressing this button changes no other state.
        this.dialog.dismiss();
        }
        }
