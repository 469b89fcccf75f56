/*
 * Final step of forwarding a resume. For each colleague picked, it builds a web-link chat message
 * from the share info's title, description, URL and image and sends it through the IM chat
 * manager, then shows a long success toast.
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

class ShareToColleagueListener implements DMListener<List<UserItem>> {
    final ShareInfoCallback parent;
    final ShareInfo info;

    ShareToColleagueListener(ShareInfoCallback parent, ShareInfo info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public void onFinish(List<UserItem> data) {
        UserManager.getInstance().checkedComplete();
        // An empty selection sends nothing but still shows the success toast.
        for (UserItem userItem : data) {
            ChatMessage chatMessage = ChatMessage.toWebLineChat(info.getTitle(), info.getDescription(), info.getShare_url(), info.getShare_img(), userItem.getId());
            IMChatManager.getInstance().sendMessage(chatMessage);
        }
        ToastUtils.showLongToast("转发成功");
    }

    @Override
    public void onError(String s) {
        // Errors are forwarded to DatabaseCallbackUtils.notifyError, with no toast here.
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
