/*
 * Sends a candidate's share card to the users chosen in the picker. It marks the pick as complete,
 * builds one web-link chat message per user from the ShareInfo fields, and sends each through
 * IMChatManager. It then shows a single success toast.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.bean.ShareInfo;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;

import java.util.List;

class ShareForwardListener implements DMListener<List<UserItem>> {
    final CandidateShareCallback owner;
    final ShareInfo info;

    ShareForwardListener(CandidateShareCallback owner, ShareInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onFinish(List<UserItem> list) {
        UserManager.getInstance().checkedComplete();
        // Each picked user gets a separate message. An empty list sends nothing but still shows
        // the toast.
        for (UserItem item : list) {
            ChatMessage message = ChatMessage.toWebLineChat(info.getTitle(), info.getDescription(), info.getShare_url(), info.getShare_img(), item.getId());
            IMChatManager.getInstance().sendMessage(message);
        }
        ToastUtils.showLongToast("转发成功");

    }

    @Override
    public void onError(String s) {
        // The error text passed in is not shown. A fixed prompt to choose a conversation appears
        // instead.
        ToastUtils.showToast("请选择需要转发的会话");
    }
}
