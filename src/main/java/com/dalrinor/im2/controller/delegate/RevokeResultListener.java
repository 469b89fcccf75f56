package com.dalrinor.im2.controller.delegate;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.controller.interfaces.GroupStatus;
import com.dalrinor.im2.model.database.group.entity.DBGroup;
import com.dalrinor.im2.model.socket.IMChatManager;

/**
 * Revokes a group message once the group is known to be usable; in a group the user has left or
 * that was dismissed, the group's state is shown instead. A group not found locally still
 * revokes.
 */
class RevokeResultListener implements DMListener<DBGroup> {
    final BaseMessageDelegate delegate;
    final String messageId;

    RevokeResultListener(BaseMessageDelegate delegate, String messageId) {
        this.delegate = delegate;
        this.messageId = messageId;
    }

    @Override
    public void onFinish(DBGroup group) {
        if (group != null && !group.isNormalGroup()) {
            ToastUtils.showToast(GroupStatus.valueOf(group.getQuitType().intValue()).getStatus());
            return;
        }
        if (delegate.revokeListener != null) {
            delegate.revokeListener.onRevoke();
        }
        IMChatManager.getInstance().setMessageRevoke(messageId);
    }
}
