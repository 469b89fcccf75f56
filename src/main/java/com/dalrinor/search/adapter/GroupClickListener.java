/*
 * Handles a tap on a group search row. It opens that group's chat on the adapter's activity,
 * passing the group id and name captured when the row was bound.
 */
package com.dalrinor.search.adapter;

import android.view.View;

import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.model.database.group.entity.DBGroup;

class GroupClickListener implements View.OnClickListener {
    final GroupSearchAdapter adapter;
    final DBGroup dbGroup;

    GroupClickListener(GroupSearchAdapter groupSearchAdapter, DBGroup dBGroup) {
        this.adapter = groupSearchAdapter;
        this.dbGroup = dBGroup;
    }

    public void onClick(View v) {
        ChatMessageActivity.startChat(this.adapter.activity, this.dbGroup.getGroupId(), this.dbGroup.getGName());
    }
}
