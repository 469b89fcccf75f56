package com.dalrinor.foundation.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.d.e;

/**
 * Cancel button handler.
 */
class DialogCancelClickListener implements OnBtnClickL{
    final BasicActivity activity;
    final e dialog;

    DialogCancelClickListener(BasicActivity activity, e dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        // Only dismisses. The activity is left as it is.
        dialog.dismiss();
    }
}
