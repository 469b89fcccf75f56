/*
 * Drives topic search from typing in the search box. Every edit first hides the create row, and
 * after the change the text is searched. Non-empty text also pre-fills the create label as the
 * text wrapped in # signs.
 */
package com.dalrinor.im2.controller.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class TopicTextWatcher2 implements TextWatcher {
    final TopicActivity activity;

    TopicTextWatcher2(TopicActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.activity.createTopicLayout.setVisibility(View.GONE);
    }

    @Override 
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        this.activity.createTopicLayout.setVisibility(View.GONE);
    }

    @Override 
    public void afterTextChanged(Editable editable) {
        // For the input "abc", the label becomes #abc# and searchTopics("abc") runs. The create
        // row stays hidden until a search result shows it.
        if (!TextUtils.isEmpty(editable.toString())) {
            this.activity.createTopicText.setText(String.format("#%s#", editable.toString()));
            this.activity.searchTopics(editable.toString());
            return;
        }
        // Clearing the box still runs a search with "" and keeps the create row hidden.
        this.activity.searchTopics("");
        this.activity.createTopicLayout.setVisibility(View.GONE);
    }
}
