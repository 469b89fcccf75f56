/*
 * Builds an add-tag request from the activity's relationId and the entered text, then sends it
 * with a TagAddCallback that receives this listener.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.workspace.card.model.http.request.CardUserTagAddRequestModel;
import com.dalrinor.workspace.card.model.manager.CardDataManager;
import com.dalrinor.workspace.clouddisk.view.EditTextDialog;

class TagAddSubmitListener implements EditTextDialog.OnDialogSubmitListner {
    final TagAddClickListener clickListener;

    TagAddSubmitListener(TagAddClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSubmit(String text) {
        // The text is not checked here, so an empty name is sent as it is.
        CardUserTagAddRequestModel param = new CardUserTagAddRequestModel();
        param.setRelation_id(clickListener.activity.relationId);
        param.setTag_name(text);
        CardDataManager.getInstance().addWCTag(param, new TagAddCallback(this));
    }
}
