/*
 * Cancel button of the delete-tag dialog: it only closes the dialog and leaves the tag list
 * unchanged.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class TagDeleteCancelListener implements OnBtnClickL {
    final TagItemClickListener tagClick;
    final NormalDialog dialog;

    TagDeleteCancelListener(TagItemClickListener tagClick, NormalDialog dialog) {
        this.tagClick = tagClick;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
