/*
 * Receives the user looked up for an opened red packet and builds the phrase that goes before the
 * clickable "红包" word. It passes the phrase, the target view and the packet info to
 * RedPacketOpenedDelegate.showRedPacketText.
 */
package com.dalrinor.im2.controller.delegate;

import android.widget.TextView;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

class RedPacketTakenListener implements DMListener<DBUserInfo>{
    TextView view;
    RedPacketInfo info;
    ChatMessage message;
    RedPacketOpenedDelegate delegate;

    RedPacketTakenListener(RedPacketOpenedDelegate delegate,ChatMessage message ,TextView view, RedPacketInfo info) {
        super();
        this.delegate = delegate;
        this.message = message;
        this.view = view;
        this.info = info;
    }

    @Override
    public void onFinish(DBUserInfo model) {
        // A null user leaves the view's earlier text in place.
        if (model != null) {
            String name = "";
            // With the username "A", a received message gives "A领取了你的" and a sent one gives
            // "你领取了A的", and each is followed by the "红包" span.
            if (message.isReceive()){
                name = model.getUsername() + "领取了你的";
            }else{
                name = "你领取了" + model.getUsername() + "的";
            }
           delegate.showRedPacketText(name,view,info);
        }
    }

    @Override
    public void onError(String errorMessage) {
        DatabaseCallbackUtils.notifyError(this, errorMessage);
    }
}
