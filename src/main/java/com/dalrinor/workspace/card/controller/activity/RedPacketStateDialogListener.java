/*
 * Confirm button of a NormalDialog. It closes the dialog, then passes the entry of the outer
 * listener's items at the stored index to the activity's updateStatus.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class RedPacketStateDialogListener implements OnBtnClickL {
    final NormalDialog dialog;
    final int index;
    final RedPacketOperItemClickListener outer;

    RedPacketStateDialogListener(RedPacketOperItemClickListener redPacketOperItemClickListener, NormalDialog confirmDialog, int index) {
        this.outer = redPacketOperItemClickListener;
        this.dialog = confirmDialog;
        this.index = index;
    }

    @Override
    public void onBtnClick() {
        this.dialog.dismiss();
        // index must lie within outer.items, or this throws after the dialog has already closed.
        this.outer.activity.updateStatus(this.outer.items[this.index]);
    }
}
