package com.dalrinor.foundation.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.d.e;
import com.dalrinor.foundation.utils.ActivityUtils;

/**
 * Confirm button handler.
 */
class DialogConfirmClickListener implements OnBtnClickL{
    final BasicActivity activity;
    final e dialog;

    DialogConfirmClickListener(BasicActivity activity,e dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        // Opens this app's system settings page, then closes the dialog.
        ActivityUtils.openAppSettings(activity);
        dialog.dismiss();
    }
}
