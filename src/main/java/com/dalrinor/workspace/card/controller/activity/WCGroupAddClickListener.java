/*
 * Starts creating a group: it sets the creating flag, points position past the last group, and
 * opens the group dialog with an empty name.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

class WCGroupAddClickListener implements android.view.View.OnClickListener {
    final CardWCGroupListActivity activity;

    WCGroupAddClickListener(CardWCGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isCreating = true;
        // For example, with 3 groups position becomes 3, the index a new group would take.
        activity.position = activity.groups.size();
        activity.showGroupDialog(activity.isCreating, "");
    }
}
