/*
 * Pull-to-refresh callback for the chat screen: a refresh gesture calls the activity's
 * initListeners, and the load-more callback does nothing.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

/**
 * 聊天信息刷新
 */

class ChatRefreshListener implements OverScrollLayout.OnRefreshListener {

    final ChatActivity chatActivity;

    ChatRefreshListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onRefresh() {
        chatActivity.initListeners();
    }

    @Override
    public void onLoading() {

    }
}
