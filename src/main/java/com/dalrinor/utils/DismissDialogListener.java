package com.dalrinor.utils;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.d.e;

/**
 * Button callback that only dismisses the dialog it was built with.
 */
final class DismissDialogListener implements OnBtnClickL {
    final e dialog;

    DismissDialogListener(e dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        this.dialog.dismiss();
    }
}
