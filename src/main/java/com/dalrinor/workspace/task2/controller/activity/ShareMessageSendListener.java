/*
 * Sends the shared project as a web-link chat message to each user picked, then shows a success
 * toast. When the picker reports an error, a toast asks the user to choose a conversation.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.bean.ShareInfo;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;

import java.util.List;

class ShareMessageSendListener implements DMListener<List<UserItem>> {
    final ProjectShareListener owner;
    final ShareInfo info;

    ShareMessageSendListener(ProjectShareListener projectShareListener, ShareInfo info) {
        this.owner = projectShareListener;
        this.info = info;
    }

    @Override
    public void onFinish(List<UserItem> userItems) {
        // checkedComplete runs before any message is sent, whatever the number of users picked.
        UserManager.getInstance().checkedComplete();
        // One message is built and sent per user, addressed by that user's id. An empty list sends
        // nothing but still shows the success toast.
        for (UserItem item : userItems) {
            ChatMessage message = ChatMessage.toWebLineChat(info.getTitle(), info.getDescription(), info.getShare_url(), info.getShare_img(), item.getId());
            IMChatManager.getInstance().sendMessage(message);
        }
        ToastUtils.showLongToast("转发成功");
    }

    @Override
    public void onError(String str) {
        ToastUtils.showToast("请选择需要转发的会话");
    }
}
