package com.dalrinor.common.activity.other.alterActivity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.d.e;

class AlterPopButtonListener implements OnBtnClickL {

    final AlterPopActivity activity;
    final e dialog;

    AlterPopButtonListener(AlterPopActivity activity, e confirmDialog) {
        this.activity = activity;
        this.dialog = confirmDialog;
    }

    @Override
    public void onBtnClick() {
        // Closes the dialog first, then hands over to AlterPopActivity to open the target.
        dialog.dismiss();
        activity.startPopClass();
    }
}
