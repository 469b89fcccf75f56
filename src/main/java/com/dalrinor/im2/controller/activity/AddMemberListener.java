/*
 * Collects the ids of the users checked in a user-check screen and asks the group manager to add
 * them as members of the chat whose id the chat settings screen holds.
 */
package com.dalrinor.im2.controller.activity;

import android.content.Context;

import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;

import java.util.ArrayList;
import java.util.List;

class AddMemberListener implements UserCheckedListener {
    final ChatConfigActivity activity;

    AddMemberListener(ChatConfigActivity chatConfigActivity) {
        this.activity = chatConfigActivity;
    }

    @Override
    public void onChecked(List<UserItem> items, Context context) {
        // Ids keep the order of the checked items, and an empty selection still sends a request
        // with an empty list.
        List<String> users2 = new ArrayList<>();
        for (UserItem item : items) {
            users2.add(item.getId());
        }
        IMGroupManager.getInstance().addMember(this.activity.chatId, users2);
    }
}
