package com.dalrinor.workspace.card.controller.activity;

import android.content.Intent;

import com.flyco.dialog.d.e;
import com.flyco.dialog.listener.OnBtnClickL;

/**
 * Dialog button that closes the dialog and then opens the WeChat group list.
 */
class CardWCGroupOpenListener implements OnBtnClickL {

    final CardWCListActivity activity;
    final e dialog;

    CardWCGroupOpenListener(CardWCListActivity activity, e dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
        activity.startActivity(new Intent(activity, CardWCGroupListActivity.class));
    }
}
