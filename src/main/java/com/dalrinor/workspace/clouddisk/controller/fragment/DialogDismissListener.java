package com.dalrinor.workspace.clouddisk.controller.fragment;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.d.e;

/**
 * Button handler that only dismisses the dialog it was built with.
 */
class DialogDismissListener implements OnBtnClickL {
    final CloudDiskListFragment fragment;
    final e dialog;

    DialogDismissListener(CloudDiskListFragment fragment, e dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        this.dialog.dismiss();
    }
}
