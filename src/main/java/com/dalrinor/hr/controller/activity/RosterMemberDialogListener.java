/*
 * Dialog button handler that closes RosterMemberActivity's dialog and then finishes the activity.
 */
package com.dalrinor.hr.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;

class RosterMemberDialogListener implements OnBtnClickL {
    final RosterMemberActivity activity;
    RosterMemberDialogListener(RosterMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick() {
        activity.dialog.dismiss();
        activity.finish();
    }
}
