package com.dalrinor.workspace.clouddisk.controller.fragment;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.d.e;

/**
 * Cancel button for the single-item delete prompt. It only dismisses the dialog.
 */
class CancelClickListener implements OnBtnClickL {
    final ItemChildClickListener parent;
    final e dialog;

    CancelClickListener(ItemChildClickListener parent, e dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        this.dialog.dismiss();
    }
}
