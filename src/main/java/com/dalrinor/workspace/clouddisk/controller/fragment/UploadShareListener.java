/*
 * Upload callback for sharing a file to chat. On error it shows the error text as a toast. On
 * success it sends the same chat message to each user in the list, one send per user, each with a
 * new status listener.
 */
package com.dalrinor.workspace.clouddisk.controller.fragment;

import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.user.controller.bean.UserItem;

import java.util.List;

class UploadShareListener implements FileBaseTask.UpLoadListener {
    final CloudDiskListFragment.ChatFileSender callback;
    final List users;
    final ChatMessage message;

    UploadShareListener(CloudDiskListFragment.ChatFileSender callback, List users, ChatMessage message) {
        this.callback = callback;
        this.users = users;
        this.message = message;
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void onSuccess(String result) {
        // Every element must be a UserItem, since the raw list is cast without a check.
        for (UserItem user : (List<UserItem>) users) {
            IMChatManager.getInstance().messageToOther(message, user.getId(), new MessageStatusListener(this));
        }
    }
}
