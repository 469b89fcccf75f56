/*
 * Confirm button of the delete-tag dialog. It closes the dialog, then sends a delete request for
 * the clicked tag's id, and TagDeleteCallback updates the list on success.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.workspace.card.model.http.request.CardUserTagDeleteRequestModel;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

class TagDeleteConfirmListener implements OnBtnClickL {
    final TagItemClickListener tagClick;
    final NormalDialog dialog;

    TagDeleteConfirmListener(TagItemClickListener tagClick, NormalDialog dialog) {
        this.tagClick = tagClick;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        // The dialog closes before the request is sent, so it is gone whatever the outcome.
        dialog.dismiss();
        CardUserTagDeleteRequestModel param = new CardUserTagDeleteRequestModel();
        param.setTag_id(tagClick.tag.getId());
        CardDataManager.getInstance().deleteWCTag(param, new TagDeleteCallback(this));
    }
}
