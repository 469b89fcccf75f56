/*
 * Sends a shared resume to the users chosen in the picker. It marks the pick as complete, builds
 * one web-link chat message per user from the ShareInfo title, description, URL and image, and
 * sends each through IMChatManager. It then shows one success toast. Errors go to
 * DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.bean.ShareInfo;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;

import java.util.List;

class ResumeShareForwardListener implements DMListener<List<UserItem>> {
    final ResumeShareCallback owner;
    final ShareInfo info;

    ResumeShareForwardListener(ResumeShareCallback resumeShareCallback, ShareInfo info) {
        this.owner = resumeShareCallback;
        this.info = info;
    }

    @Override
    public void onFinish(List<UserItem> list) {
        UserManager.getInstance().checkedComplete();
        // Each picked user gets a separate message. An empty list sends nothing but still shows
        // the success toast.
        for (UserItem item : list) {
            ChatMessage message = ChatMessage.toWebLineChat(info.getTitle(), info.getDescription(), info.getShare_url(), info.getShare_img(), item.getId());
            IMChatManager.getInstance().sendMessage(message);
        }
        ToastUtils.showLongToast("转发成功");

    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this,s);
    }
}
