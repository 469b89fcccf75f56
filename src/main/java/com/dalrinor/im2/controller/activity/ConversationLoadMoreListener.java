/*
 * Load-more handler for ConversationDetailActivity that asks the activity for the next page of
 * comments, using the insert time of the last comment shown as the cursor.
 */
package com.dalrinor.im2.controller.activity;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.dalrinor.im2.model.bean.StickComment;

import app.log.LogUtil2;

class ConversationLoadMoreListener implements OnLoadMoreListener {
    final ConversationDetailActivity activity;

    ConversationLoadMoreListener(ConversationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        LogUtil2.logWarning("加载更多");
        ConversationDetailActivity activity = this.activity;
        // The cursor is read from the adapter item at comments.size() - 1, so at least one comment
        // must be loaded; with 10 comments it reads item 9.
        activity.loadTopicDetail(activity.commentAdapter.getItem(this.activity.comments.size() - 1).getInsert_time());
    }
}
