/*
 * Handles the confirm button of the commit dialog: if a static commit listener is registered it
 * receives the activity's relation, then the activity finishes and the dialog is dismissed.
 */
package com.dalrinor.common.relation;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class ActivityCommitListener implements OnBtnClickL {
    final AddRelationActivity activity;
    final NormalDialog dialog;

    ActivityCommitListener(AddRelationActivity activity, NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        if (AddRelationActivity.commitListener != null) {
            AddRelationActivity.commitListener.onCommit(activity.relation);
        }
        activity.finish();
        dialog.dismiss();
    }
}
