/*
 * Converts secretary card message rows read from the database into CardLeaveMessage items in the
 * activity's message list, then refreshes the wrapped adapter. Each row's extra field holds JSON
 * that supplies the sender name, the head image URL and the relation id. The other fields are
 * copied from the row directly.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.google.gson.Gson;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.card.model.bean.CardLeaveMessage;
import com.dalrinor.workspace.card.model.bean.CardNotificationBean;
import com.dalrinor.workspace.card.model.db.bean.DBSecretaryCardMessage;

import java.util.List;

class CardMessageLoadCallback implements DMListener<List<DBSecretaryCardMessage>> {
    private final CardLeaveMessageActivity activity;

    CardMessageLoadCallback(CardLeaveMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBSecretaryCardMessage> resultData) {
        // A null result leaves the current messages and the adapter untouched.
        if (resultData == null) {
            return;
        }
        // Existing messages are replaced rather than appended, so the list mirrors the latest
        // query result in its order.
        activity.messages.clear();
        // One Gson instance is reused for every row.
        Gson gson = new Gson();
        for (int i = 0; i < resultData.size(); i++) {
            DBSecretaryCardMessage data = resultData.get(i);

            CardLeaveMessage message = new CardLeaveMessage();
            message.setFromId(data.getFromUserId());
            message.setId(data.getSecretaryId());
            message.setContent(data.getContent());
            CardNotificationBean notificationBean = gson.fromJson(data.getExtra(), CardNotificationBean.class);
            message.setName(notificationBean.getWeChatName());
            message.setHeadUrl(notificationBean.getFileUrl());
            message.setRelationId(notificationBean.getId());
            message.setTime(data.getUpdateTime());
            // Only a stored value of 1 counts as read. Any other value marks the message unread.
            message.setRead(data.getIsRead() == 1);
            activity.messages.add(message);
        }

        activity.emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void onError(String error) {
        // Errors are handed to DatabaseCallbackUtils with this listener, and the message list is
        // not changed.
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
