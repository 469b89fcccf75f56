package com.dalrinor.workspace.card.controller.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

/**
 * The "取消" button of the cancel-activity confirmation: only closes the dialog, so the red packet
 * activity keeps its state.
 */
class RedPacketCancelNegativeListener implements OnBtnClickL {
    final RedPacketOperItemClickListener outer;
    final NormalDialog dialog;

    RedPacketCancelNegativeListener(RedPacketOperItemClickListener redPacketOperItemClickListener, NormalDialog confirmDialog) {
        this.outer = redPacketOperItemClickListener;
        this.dialog = confirmDialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
