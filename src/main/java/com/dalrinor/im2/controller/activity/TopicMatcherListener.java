/*
 * Reacts to the topic adapter's match check. An exact match replaces the list with that single
 * topic and hides the create row. No match shows the create row, labelled with the query wrapped
 * in # signs.
 */
package com.dalrinor.im2.controller.activity;

import app.log.LogUtil2;

import android.view.View;

import com.dalrinor.im2.controller.adapter.TopicAdapter;
import com.dalrinor.im2.model.http.response.TopicSearchResponse;

class TopicMatcherListener implements TopicAdapter.MatcherListener {
    final TopicActivity activity;

    TopicMatcherListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void isMatcher(boolean isMatch, TopicSearchResponse response) {
        LogUtil2.logWarning(" isMatch ==> " + isMatch + "  response ==> " + response);
        if (isMatch) {
            // Clearing before adding makes the list show only the matched topic. For example,
            // three results become one.
            this.activity.topics.clear();
            this.activity.topics.add(response);
            this.activity.adapter.notifyDataSetChanged();
            this.activity.createTopicLayout.setVisibility(View.GONE);
            return;
        }
        this.activity.createTopicLayout.setVisibility(View.VISIBLE);
        // For the query "sales", the label reads #sales#.
        this.activity.createTopicText.setText("#" + this.activity.searchEdit.getText().toString() + "#");
    }
}
