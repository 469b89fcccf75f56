/*
 * Receives the final confirmed recipient list from the relay selection flow and hands it, with the
 * message captured at construction, to MessageRelayHelper.relayToUsers. Errors are passed to
 * DatabaseCallbackUtils.notifyError with this callback as the source.
 */
package com.dalrinor.im2.utils;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.user.controller.bean.UserItem;

import java.util.List;

class ForwardUsersCallback implements DMListener<List<UserItem>> {

    final MessageRelayHelper helper;

    final ChatMessage message;

    ForwardUsersCallback(MessageRelayHelper helper, ChatMessage message) {
        this.helper = helper;
        this.message = message;
    }

    @Override
    public void onFinish(List<UserItem> selectedUsers) {
        helper.relayToUsers(message, selectedUsers);
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
