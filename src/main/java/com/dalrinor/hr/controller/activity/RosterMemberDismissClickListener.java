/*
 * Dialog button handler for RosterMemberActivity that only dismisses the activity's current
 * dialog.
 */
package com.dalrinor.hr.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;

class RosterMemberDismissClickListener implements OnBtnClickL {

    final RosterMemberActivity activity;

    RosterMemberDismissClickListener(RosterMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick() {
        this.activity.dialog.dismiss();
    }

}
