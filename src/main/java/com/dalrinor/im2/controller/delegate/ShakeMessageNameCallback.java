package com.dalrinor.im2.controller.delegate;

import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class ShakeMessageNameCallback implements DMListener<DBUserInfo> {
    GroupSystemMessageDelegate owner;
    TextView view;
    ChatMessage item;

    ShakeMessageNameCallback(GroupSystemMessageDelegate delegate, TextView view, ChatMessage item) {
        super();
        this.owner = delegate;
        this.view = view;
        this.item = item;
    }


    @Override
    public void onFinish(DBUserInfo model) {
        String name;
        // Writes "你抖了<name>一下" only when a name is present. Otherwise the view keeps its previous
        // text.
        // A row rebound to another message in the meantime is left alone.
        if (model != null && model.getUsername() != null && view.getTag(R.id.item_chat_system_info) == item) {
            name = model.getUsername();
            String content = "你抖了" + name + "一下";
            view.setText(content);
        }
    }

    @Override
    public void onError(String errorMessage) {
        DatabaseCallbackUtils.notifyError(this, errorMessage);
    }
}
