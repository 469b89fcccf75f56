/*
 * Confirm-button handler for a dialog: it dismisses the dialog and then starts
 * CardWCGroupListActivity from the list activity.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.content.Intent;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class CardWCGroupOpenListener implements OnBtnClickL {

    final CardWCListActivity activity;
    final NormalDialog dialog;

    CardWCGroupOpenListener(CardWCListActivity activity, NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
        activity.startActivity(new Intent(activity, CardWCGroupListActivity.class));
    }
}
