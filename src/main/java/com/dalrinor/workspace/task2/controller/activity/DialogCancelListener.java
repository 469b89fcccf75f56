/*
 * Dismisses the NormalDialog given at construction when its button is clicked, and does nothing
 * else; the stored owner is not touched by the click.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;

class DialogCancelListener implements OnBtnClickL {
    final PhaseOptionClickListener owner;
    final com.flyco.dialog.widget.NormalDialog dialog;

    DialogCancelListener(PhaseOptionClickListener owner, com.flyco.dialog.widget.NormalDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
