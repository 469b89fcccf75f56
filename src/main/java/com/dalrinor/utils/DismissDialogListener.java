/*
 * Button callback that dismisses the NormalDialog given at construction and does nothing else.
 */
package com.dalrinor.utils;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

final class DismissDialogListener implements OnBtnClickL {
    final NormalDialog dialog;

    DismissDialogListener(NormalDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        this.dialog.dismiss();
    }
}
