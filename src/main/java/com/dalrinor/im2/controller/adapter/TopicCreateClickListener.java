/*
 * Starts conversation creation from a topic search result, passing its title, id and group id as
 * the extras "title", "stickid" and "groupid" through the topic adapter's context.
 */
package com.dalrinor.im2.controller.adapter;

import android.content.Intent;
import android.view.View;

import com.dalrinor.im2.controller.activity.ConversationCreateActivity;
import com.dalrinor.im2.model.http.response.TopicSearchResponse;

class TopicCreateClickListener implements View.OnClickListener {
    final TopicAdapter adapter;
    final TopicSearchResponse response;

    TopicCreateClickListener(TopicAdapter adapter, TopicSearchResponse response) {
        this.adapter = adapter;
        this.response = response;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ConversationCreateActivity.class);
        intent.putExtra("title", response.getTitle());
        intent.putExtra("stickid", response.getId());
        intent.putExtra("groupid", response.getGroup_id());
        adapter.context.startActivity(intent);
    }
}
