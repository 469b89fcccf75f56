/*
 * Dialog button handler that opens the app's settings screen through ActivityUtils.openAppSettings
 * for the held activity, then dismisses the dialog so it is gone when the user returns.
 */
package com.dalrinor.foundation.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.foundation.utils.ActivityUtils;

class DialogConfirmClickListener implements OnBtnClickL{
    final BasicActivity activity;
    final NormalDialog dialog;

    DialogConfirmClickListener(BasicActivity activity,NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        ActivityUtils.openAppSettings(activity);
        dialog.dismiss();
    }
}
