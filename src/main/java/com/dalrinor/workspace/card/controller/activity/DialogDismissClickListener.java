/*
 * Button handler for a NormalDialog that only closes the given dialog. Unlike
 * RedPacketStateDialogListener, it leaves the red packet status untouched.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class DialogDismissClickListener implements OnBtnClickL {
    final NormalDialog dialog;
    final RedPacketOperItemClickListener outer;

    DialogDismissClickListener(RedPacketOperItemClickListener redPacketOperItemClickListener, NormalDialog confirmDialog) {
        this.outer = redPacketOperItemClickListener;
        this.dialog = confirmDialog;
    }

    @Override
    public void onBtnClick() {
        this.dialog.dismiss();
    }
}
