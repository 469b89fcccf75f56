package com.dalrinor.foundation.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.d.e;

/**
 * Close button handler.
 */
class DialogCloseClickListener implements OnBtnClickL{
    final BasicActivity activity;
    final e dialog;

    DialogCloseClickListener(BasicActivity activity, e dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        // Only dismisses. No other action is taken.
        dialog.dismiss();
    }
}
