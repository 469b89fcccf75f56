/*
 * Fills one saved-message row once the sender's user record has loaded. onFinish writes the
 * holder's name, date and text views together, and a failed lookup goes to the shared database
 * error handler. The adapter, holder, message and collected info are captured at construction so
 * the callback can run after the request returns.
 */
package com.dalrinor.im2.controller.adapter;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.bean.CollectInfo;
import com.dalrinor.im2.model.bean.CollectMessage;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class CollectItemListener implements DMListener<DBUserInfo> {
    final CollectMessageAdapter adapter;
    final CollectMessageAdapter.MessageViewHolder holder;
    final CollectMessage message;
    final CollectInfo info;
    CollectItemListener(CollectMessageAdapter adapter,
                        CollectMessageAdapter.MessageViewHolder holder,
                        CollectMessage message, CollectInfo info) {
        this.adapter = adapter;
        this.holder = holder;
        this.message = message;
        this.info = info;
    }
    /**
     * The name, date and text are all written only here, so until the lookup finishes these views
     * keep whatever they showed before.
     */
    @Override
    public void onFinish(DBUserInfo dbUserInfo) {
        holder.senderName.setText(dbUserInfo.getUsername());
        holder.sendTime.setText(String.format("%s", TimeUtils2.formatYearMonthDay(this.message.getMsgSendTime())));
        holder.content.setText(info.getText());
    }
    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
