/*
 * Three listeners deliver the same top-stick list response type, one each for topics, notices and
 * votes; the constants equal their method names.
 */
package com.dalrinor.im2.model.interfaces;

import com.dalrinor.im2.model.http.response.TopStickListResponse;

public interface IMStick {

    String OBSERVER_METHOD_ON_GET_TOPICS = "onGetTopics";
    String OBSERVER_METHOD_ON_GET_NOTICES = "onGetNotices";
    String OBSERVER_METHOD_ON_GET_VOTES = "onGetVotes";

    interface OnGetTopicListListener {
        public void onGetTopics(TopStickListResponse response);
    }

    interface OnGetNoticeListListener {
        public void onGetNotices(TopStickListResponse response);
    }

    interface OnGetVotesListener {
        public void onGetVotes(TopStickListResponse response);
    }
}
