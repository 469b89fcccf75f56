/*
 * Positive-button handler for RosterMemberActivity's dialog: it closes the dialog first and then
 * calls the activity's setLeaved.
 */
package com.dalrinor.hr.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;

class RosterMemberDialogClickListener implements OnBtnClickL {
    final RosterMemberActivity activity;

    RosterMemberDialogClickListener(RosterMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick() {
        activity.dialog.dismiss();
        activity.setLeaved();
    }
}
