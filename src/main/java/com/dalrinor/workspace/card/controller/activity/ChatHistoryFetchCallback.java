/*
 * Handles the result of fetching new messages for CardChatActivity. On success it appends received
 * messages newer than the last shown one, skipping ids already in messageMap, and then either
 * scrolls to the bottom or hands them to addNewMessages.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.card.model.db.bean.DBCardMessage;
import com.dalrinor.workspace.card.model.manager.CardChatManager;

import java.util.ArrayList;
import java.util.List;

class ChatHistoryFetchCallback implements DMListener<Boolean> {
    final CardChatActivity activity;

    public void onFinish(Boolean valueOf) {
        // A false result leaves the list untouched.
        if (valueOf) {
            Long minTime = 0L;
            // minTime is the time of the newest shown message, since new messages are appended at
            // the end; with an empty list it is 0.
            if (activity.messages.size() > 0) {
                minTime = ((DBCardMessage) activity.messages.get(activity.messages.size() - 1)).getDataTime();
            }
            // Only auto-scroll when the list was already showing its last item
            boolean atBottom = false;
            int position = activity.recyclerView.getLastVisiblePosition();
            // With 10 messages and last visible position 9, 9 + 1 == 10 counts as at the bottom.
            // Position 0 also counts.
            if (position == 0 || position + 1 == activity.messages.size()) {
                atBottom = true;
            }

            List<DBCardMessage> fetchMsgList = CardChatManager.getInstance().fetchReceiveNewMessage(activity.weChatId, minTime);
            List<DBCardMessage> newMsgList = new ArrayList<>();
            for (DBCardMessage msg : fetchMsgList) {
                if (!activity.messageMap.containsKey(msg.getMsgId())) {
                    newMsgList.add(msg);
                }
            }

            // The new messages go into the list but are not added to messageMap here.
            activity.messages.addAll(newMsgList);
            activity.adapter.notifyDataSetChanged();

            if (atBottom) {
                activity.scrollToBottom();
            } else {
                activity.addNewMessages(newMsgList);
            }
        }
    }

    public void onError(String s) {
        // Errors are passed to the shared database error handler.
        DatabaseCallbackUtils.notifyError(this, s);
    }

    ChatHistoryFetchCallback(CardChatActivity cardchatactivity) {
        super();
        activity = cardchatactivity;
    }
}
