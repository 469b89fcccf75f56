package com.dalrinor.im2.controller.activity;

import com.dalrinor.im2.controller.bean.BaseChatItem;

import java.util.List;

import app.log.LogUtil2;

import rx.functions.Action1;

/**
 * Receives the chat-setting items from an RxJava stream, adds them to the activity's settingItems
 * and refreshes the adapter so the list redraws.
 */
class ChatSettingListCallback implements Action1<List<BaseChatItem>> {

    final ChatSettingActivity activity;

    ChatSettingListCallback(ChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(List<BaseChatItem> stringObjectMap) {
        LogUtil2.logWarning(" ChatSettingItem list  ==> " + stringObjectMap.size());
        // Items are appended after any existing entries, and the list is not cleared first.
        activity.settingItems.addAll(stringObjectMap);
        activity.adapter.notifyDataSetChanged();
    }
}
