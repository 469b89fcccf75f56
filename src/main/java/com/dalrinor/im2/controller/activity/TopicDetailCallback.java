/*
 * Applies a topic-detail response to ConversationDetailActivity. It stores the response, binds the
 * topic and its stats, and merges the comment page into the activity's comments and adapter. The
 * offset fixed at construction decides between replacing and appending, and the page size decides
 * whether load-more stays enabled. An error only hides the loading indicator.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.model.http.response.TopicDetailResponse;

class TopicDetailCallback implements DMListener<TopicDetailResponse> {
    final ConversationDetailActivity activity;
    final long offset;

    TopicDetailCallback(ConversationDetailActivity activity, long offset) {
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public void onFinish(TopicDetailResponse topicDetailResponse) {
        // A null response leaves the screen unchanged.
        this.activity.dismissLoading();
        if (topicDetailResponse != null) {
            this.activity.topicDetail = topicDetailResponse;
            this.activity.bindTopicDetail(topicDetailResponse);
            this.activity.bindStats(topicDetailResponse);
            if (topicDetailResponse.getComment() != null) {
                // Offset 0 is the first page, so earlier comments are dropped; any other offset
                // appends the new page to the existing list.
                if (this.offset == 0) {
                    this.activity.comments.clear();
                }
                this.activity.comments.addAll(topicDetailResponse.getComment());
                this.activity.commentAdapter.notifyDataSetChanged();
                // 10 comments is the full-page mark: 10 or more keep load-more enabled, while 4
                // turns it off; a null comment list leaves the setting untouched.
                if (topicDetailResponse.getComment().size() >= 10) {
                    this.activity.ptrClassicFrameLayout.setLoadMoreEnable(true);
                } else {
                    this.activity.ptrClassicFrameLayout.setLoadMoreEnable(false);
                }
            }
        }
    }

    @Override
    public void onError(String err) {
        this.activity.dismissLoading();
    }
}
