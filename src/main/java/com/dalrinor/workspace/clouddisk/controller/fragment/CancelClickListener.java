/*
 * Cancel-button handler for the single-item delete confirmation built by ItemChildClickListener;
 * it dismisses the dialog and changes neither the list nor server state.
 */
package com.dalrinor.workspace.clouddisk.controller.fragment;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class CancelClickListener implements OnBtnClickL {
    final ItemChildClickListener parent;
    final NormalDialog dialog;

    CancelClickListener(ItemChildClickListener parent, NormalDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        this.dialog.dismiss();
    }
}
