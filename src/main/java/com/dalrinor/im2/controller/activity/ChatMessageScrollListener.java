/*
 * Reacts to scrolling of the chat message list. While the list is at rest it checks which new
 * messages are visible and sends read receipts for the screen. When the first item is reached it
 * hides the unread banner.
 */
package com.dalrinor.im2.controller.activity;

import android.widget.AbsListView;

import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.utils.CommonUtils;

class ChatMessageScrollListener implements AbsListView.OnScrollListener {
    final ChatMessageActivity chatActivity;

    ChatMessageScrollListener(ChatMessageActivity activity) {
        chatActivity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!chatActivity.messages.isEmpty()) {
            // loadedCount holds the last scroll state saved by onScrollStateChanged, so 0
            // (SCROLL_STATE_IDLE) means the list is at rest; the -1 check skips the case with no
            // visible item.
            if (chatActivity.loadedCount == 0 && firstVisibleItem != -1) {
                chatActivity.checkNewMessagesVisible(firstVisibleItem);
                // Send message receipts
                IMChatManager.getInstance().sendReceiptsScreen(firstVisibleItem, chatActivity.messages);
            }
            // The banner is only hidden while it is showing, so the slide does not run again on
            // every scroll callback.
            if (firstVisibleItem == 0 && chatActivity.unReadLLY.isShown()) {
                CommonUtils.hideWithSlide(chatActivity.unReadLLY, 0.0f, 0.5f, 200);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Stores the raw scroll state so that onScroll can tell whether the list is idle.
        chatActivity.loadedCount = scrollState;
        chatActivity.sendReceiptsOnScroll(chatActivity.loadedCount, chatActivity.recyclerView.getFirstVisiblePosition());
    }
}
