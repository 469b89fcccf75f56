/*
 * Opens the member screen from the roster's add button, passing 1 and no member, while roster item
 * taps pass 2 with the tapped member.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

class RosterAddMemberClickListener implements View.OnClickListener {
    final RosterActivity activity;

    RosterAddMemberClickListener(RosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RosterMemberActivity.start(activity, 1);
    }
}
