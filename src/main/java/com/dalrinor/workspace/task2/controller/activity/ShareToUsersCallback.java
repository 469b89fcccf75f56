/*
 * Sends the loaded share info to each user chosen for forwarding. For every user, one web-link
 * chat message is built from the title, description, share url and image and handed to the chat
 * manager. A single success toast follows.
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

class ShareToUsersCallback implements DMListener<List<UserItem>> {
    final ShareInfoCallback owner;
    final ShareInfo shareInfo;

    ShareToUsersCallback(ShareInfoCallback ownerIn, ShareInfo shareInfoIn) {
        owner = ownerIn;
        shareInfo = shareInfoIn;
    }

    @Override
    public void onFinish(List<UserItem> item) {
        UserManager.getInstance().checkedComplete();

        // An empty list sends nothing but still shows the success toast.
        for (UserItem user : item) {
            ChatMessage returnMsg = ChatMessage.toWebLineChat(shareInfo.getTitle(), shareInfo.getDescription(),
                    shareInfo.getShare_url(), shareInfo.getShare_img(), user.getId());
            IMChatManager.getInstance().sendMessage(returnMsg);
        }

        ToastUtils.showLongToast("转发成功");
    }

    @Override
    public void onError(String msg) {
        // Any error is reported with a fixed prompt to choose a conversation; the error text
        // itself is not shown.
        ToastUtils.showToast("请选择需要转发的会话");
    }
}
