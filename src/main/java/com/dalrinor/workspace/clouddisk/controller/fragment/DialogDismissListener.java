/*
 * Button handler that only dismisses the dialog it was built with; it reads no fragment state, so
 * nothing in the list or on the server changes.
 */
package com.dalrinor.workspace.clouddisk.controller.fragment;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class DialogDismissListener implements OnBtnClickL {
    final CloudDiskListFragment fragment;
    final NormalDialog dialog;

    DialogDismissListener(CloudDiskListFragment fragment, NormalDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        this.dialog.dismiss();
    }
}
