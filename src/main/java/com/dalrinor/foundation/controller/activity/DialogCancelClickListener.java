/*
 * Dialog button handler that only dismisses its NormalDialog when clicked; it starts no other
 * action.
 */
package com.dalrinor.foundation.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class DialogCancelClickListener implements OnBtnClickL{
    final BasicActivity activity;
    final NormalDialog dialog;

    DialogCancelClickListener(BasicActivity activity, NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
