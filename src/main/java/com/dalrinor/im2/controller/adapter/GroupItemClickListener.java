/*
 * Handles a click on a group row in one of two ways. In select mode 1 it hands the group to the
 * adapter's selectListener, if one is set. Otherwise it opens a chat using the group's id and
 * name.
 */
package com.dalrinor.im2.controller.adapter;

import android.view.View;

import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.model.database.group.entity.DBGroup;

class GroupItemClickListener implements View.OnClickListener {

    final MyGroupAdapter adapter;

    final DBGroup group;

    GroupItemClickListener(MyGroupAdapter adapter, DBGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        // The mode is read when the click happens, so changing selectMode affects rows that are
        // already bound.
        if (this.adapter.selectMode == 1) {
            if (this.adapter.selectListener != null) {
                this.adapter.selectListener.onSelected(this.group);
            }
        } else {
            ChatMessageActivity.startChat(view.getContext(), group.getGroupId(), group.getGName());
        }

    }
}
