package com.dalrinor.workspace.card.controller.activity;

import com.flyco.dialog.d.e;
import com.flyco.dialog.listener.OnBtnClickL;

/**
 * Cancel button of the delete-tag confirm dialog; it only closes the dialog and sends nothing.
 */
class TagDeleteCancelListener implements OnBtnClickL {
    final TagItemClickListener tagClick;
    final e dialog;

    TagDeleteCancelListener(TagItemClickListener tagClick, e dialog) {
        this.tagClick = tagClick;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
