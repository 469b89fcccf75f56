package com.dalrinor.hr.controller.activity;

import com.flyco.dialog.d.e;
import com.flyco.dialog.listener.OnBtnClickL;

/**
 * Button handler that does nothing but dismiss the dialog it was built with.
 */
class PositionDialogDismissListener implements OnBtnClickL {
    final PositionDetailActivity activity;
    final e dialog;

    PositionDialogDismissListener(PositionDetailActivity activity, e dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
