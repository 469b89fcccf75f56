/*
 * Fills the chat-settings list once a database lookup returns the session. It adds the activity's
 * built items, then a pin-to-top toggle seeded from the session's top flag, then a fixed member
 * row, and refreshes the adapter afterwards. Lookup errors are passed to DatabaseCallbackUtils.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.controller.bean.ChatConfigItem;
import com.dalrinor.im2.controller.bean.SettingChatConfigDelegate;
import com.dalrinor.im2.model.database.chat.entity.DBSession;

class ChatSettingSessionListener implements DMListener<DBSession> {

    final ChatSettingActivity activity;

    ChatSettingSessionListener(ChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(DBSession dbSession) {
        // A null session adds nothing, so the list stays as it was.
        if (dbSession == null ) return;
        activity.settingItems.addAll(activity.buildSettingItems());
        SettingChatConfigDelegate chatTop = new SettingChatConfigDelegate(3,"置顶消息",true,dbSession.isTop());
        activity.settingItems.add(chatTop);
        activity.settingItems.add(new ChatConfigItem(2,"群成员","(77)",false));
        // Refresh runs once after all three additions, not after each one.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
