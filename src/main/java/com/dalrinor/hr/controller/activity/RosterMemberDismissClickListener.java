package com.dalrinor.hr.controller.activity;

import com.flyco.dialog.b.a_2;

/**
 * Button handler that only dismisses the activity's dialog.
 */
class RosterMemberDismissClickListener implements a_2 {

    final RosterMemberActivity activity;

    RosterMemberDismissClickListener(RosterMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick() {
        this.activity.dialog.dismiss();
    }

}
