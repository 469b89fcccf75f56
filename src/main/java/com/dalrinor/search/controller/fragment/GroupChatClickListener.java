/*
 * Click handler for one group search result: a tap opens the chat screen for the stored group,
 * passing the group's id and name to ChatMessageActivity.startChat with the fragment's activity as
 * context.
 */
package com.dalrinor.search.controller.fragment;

import android.view.View;

import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.model.database.group.entity.DBGroup;

class GroupChatClickListener implements View.OnClickListener {
    final GlobalSearchDialogFragment fragment;
    final DBGroup group;

    GroupChatClickListener(GlobalSearchDialogFragment fragment, DBGroup group) {
        this.fragment = fragment;
        this.group = group;
    }

    // 群聊天
    @Override
    public void onClick(View view) {
        ChatMessageActivity.startChat(fragment.getActivity(), group.getGroupId(), group.getGName());
    }
}
