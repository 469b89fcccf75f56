/*
 * Button handler for a NormalDialog opened from PositionDetailActivity; pressing the button only
 * dismisses that dialog.
 */
package com.dalrinor.hr.controller.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class PositionDialogDismissListener implements OnBtnClickL {
    final PositionDetailActivity activity;
    final NormalDialog dialog;

    PositionDialogDismissListener(PositionDetailActivity activity, NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        // Nothing else happens after the dismiss.
        dialog.dismiss();
    }
}
