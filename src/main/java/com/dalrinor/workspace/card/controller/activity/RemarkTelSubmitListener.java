/*
 * Turns text submitted in an edit dialog into an edit request for the activity's userId, using the
 * type chosen at construction. The result goes to RemarkTelEditCallback along with the same text.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.workspace.card.model.http.request.CardUserRemarkTelEditRequestModel;
import com.dalrinor.workspace.card.model.manager.CardDataManager;
import com.dalrinor.workspace.clouddisk.view.EditTextDialog;

class RemarkTelSubmitListener implements EditTextDialog.OnDialogSubmitListner {
    final CardWCDetailActivity activity;
    final int type;

    RemarkTelSubmitListener(CardWCDetailActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSubmit(String text) {
        CardUserRemarkTelEditRequestModel param = new CardUserRemarkTelEditRequestModel();
        param.setRelation_id(activity.userId);
        param.setType(type);
        param.setValue(text);
        // The text is also handed to the callback because the success path writes it locally
        // instead of reading it from the response.
        CardDataManager.getInstance().editWCRemarkTel(param, new RemarkTelEditCallback(this, text));
    }

}
