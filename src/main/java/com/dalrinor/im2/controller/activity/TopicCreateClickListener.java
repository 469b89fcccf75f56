/*
 * Starts topic creation from the search box. An empty query shows a toast and stops. Otherwise
 * ConversationCreateActivity opens with the query as "title" and the screen's session id as
 * "groupid".
 */
package com.dalrinor.im2.controller.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;

class TopicCreateClickListener implements View.OnClickListener {
    final TopicActivity activity;

    TopicCreateClickListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void onClick(View v) {
        // TextUtils.isEmpty treats the text "" as empty, so only a query with at least one
        // character moves on to the intent.
        if (TextUtils.isEmpty(this.activity.searchEdit.getText().toString())) {
            ToastUtils.showToast("\u8bdd\u9898\u540d\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        Intent i = new Intent(this.activity, ConversationCreateActivity.class);
        i.putExtra("title", this.activity.searchEdit.getText().toString());
        i.putExtra("groupid", this.activity.sessionId);
        this.activity.startActivity(i);
    }
}
