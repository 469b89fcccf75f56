/*
 * Switches the activity to creating a group, sets nextOrder to the current group count (three
 * groups give 3), and opens the group dialog with an empty string.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

class GroupListClickListener implements View.OnClickListener {
    final GroupListActivity activity;

    GroupListClickListener(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isCreating = true;
        activity.nextOrder = activity.groups.size();
        activity.showGroupDialog(activity.isCreating, "");
    }
}
