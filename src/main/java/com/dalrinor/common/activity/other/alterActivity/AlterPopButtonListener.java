/*
 * Button handler for the popup dialog: it closes the dialog, then asks the activity to open its
 * target class.
 */
package com.dalrinor.common.activity.other.alterActivity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class AlterPopButtonListener implements OnBtnClickL {

    final AlterPopActivity activity;
    final NormalDialog dialog;

    AlterPopButtonListener(AlterPopActivity activity, NormalDialog confirmDialog) {
        this.activity = activity;
        this.dialog = confirmDialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
        activity.startPopClass();
    }
}
