package com.dalrinor.common.relation;

import com.flyco.dialog.b.a_2;
import com.flyco.dialog.d.e;

/**
 * Commit button handler. It passes the edited relation to the static commit listener, if one is
 * set, and then closes.
 */
class ActivityCommitListener implements a_2 {
    final AddRelationActivity activity;
    final e dialog;

    ActivityCommitListener(AddRelationActivity activity, e dialog) {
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
