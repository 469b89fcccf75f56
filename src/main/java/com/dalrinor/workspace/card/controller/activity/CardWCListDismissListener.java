/*
 * Button handler that only dismisses the dialog it was built with; the activity reference is kept,
 * but nothing else happens on click.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class CardWCListDismissListener implements OnBtnClickL {

    final CardWCListActivity activity;
    final NormalDialog dialog;

    CardWCListDismissListener(CardWCListActivity activity, NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
