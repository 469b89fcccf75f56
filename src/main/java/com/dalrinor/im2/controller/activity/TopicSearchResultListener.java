/*
 * Fills the topic list from a search result. An empty result also reveals the create row, labelled
 * with the query wrapped in # signs. The list is then replaced with the results. A null result
 * changes nothing.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.http.response.TopicSearchResponse;

import java.util.List;

class TopicSearchResultListener implements DMListener<List<TopicSearchResponse>> {
    final TopicActivity activity;

    TopicSearchResultListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void onFinish(List<TopicSearchResponse> responses) {
        String transferResponse;
        if (responses != null) {
            // An empty result still reaches the clear below, so a search with no hits leaves the
            // shown list empty.
            if (responses.isEmpty()) {
                this.activity.createTopicLayout.setVisibility(View.VISIBLE);
                transferResponse = "#" + this.activity.searchEdit.getText().toString() + "#";
                this.activity.createTopicText.setText(transferResponse);
            }
            // The results replace the list rather than being appended, so each search shows only
            // its own results.
            this.activity.topics.clear();
            this.activity.topics.addAll(responses);
            this.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override 
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
