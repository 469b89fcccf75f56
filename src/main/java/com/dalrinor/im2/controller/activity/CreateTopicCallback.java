/*
 * Receives the database result of publishing a topic. Failure hides the loading indicator and
 * shows the error. Success passes the topic name and the returned string to sendTopic, confirms
 * with a toast, posts EVENT_ON_CONVERSATION_CREATE_SUCCESS and closes the screen.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.EventUtils;
import com.dalrinor.foundation.utils.ToastUtils;

class CreateTopicCallback implements DMListener<String> {
    final ConversationCreateActivity activity;
    final String topicName;

    CreateTopicCallback(ConversationCreateActivity conversationCreateActivity, String str) {
        this.activity = conversationCreateActivity;
        this.topicName = str;
    }

    @Override
    public void onError(String str) {
        this.activity.dismissLoading();
        ToastUtils.showToast(str);
    }

    @Override
    public void onFinish(String str) {
        this.activity.dismissLoading();
        this.activity.sendTopic(this.topicName, str);
        ToastUtils.showToast("话题发布成功");
        EventUtils.post("EVENT_ON_CONVERSATION_CREATE_SUCCESS");
        this.activity.finish();
    }
}
