/*
 * Finishes the member picker from its title bar's left area; it sets no result itself, so the
 * caller receives the activity's default one.
 */
package com.ralnebex.redpacketui.ui.activity;

import android.view.View;

class GroupMemberBackListener implements View.OnClickListener {

    final RPGroupMemberActivity activity;

    GroupMemberBackListener(RPGroupMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
