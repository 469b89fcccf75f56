/*
 * Callback for a group lookup started by a topic tap. For a normal group it opens the conversation
 * detail screen for the stored id; otherwise it shows a fixed toast notice.
 */
package com.dalrinor.im2.controller.delegate;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.controller.activity.ConversationDetailActivity;
import com.dalrinor.im2.model.database.group.entity.DBGroup;

class GroupOpenListener implements DMListener<DBGroup> {

    final TopicMessageDelegate delegate;
    /**
     * TopicMessageDelegate fills this with the topic id, while the lookup itself is made with the
     * session id.
     */
    final String groupId;

    GroupOpenListener(TopicMessageDelegate delegate, String groupId) {
        this.delegate = delegate;
        this.groupId = groupId;
    }

    @Override
    public void onFinish(DBGroup dbGroup) {
        if (dbGroup.isNormalGroup()) {
            ConversationDetailActivity.start(delegate.context, groupId);
        } else {
            ToastUtils.showToast("您已不在当前群组");
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
