/*
 * Fills an image row once the sender's user record has loaded. It sets the username and the send
 * date as year-month-day, then asks the adapter to load the picture from the attachment's md5.
 * Lookup errors go to DatabaseCallbackUtils.
 */
package com.dalrinor.im2.controller.adapter;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.bean.CollectInfo;
import com.dalrinor.im2.model.bean.CollectMessage;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class ImageCollectUserListener implements DMListener<DBUserInfo> {

    final CollectMessageAdapter adapter;

    final CollectMessageAdapter.ImageViewHolder holder;

    final CollectMessage message;

    final CollectInfo info;

    ImageCollectUserListener(CollectMessageAdapter adapter, CollectMessageAdapter.ImageViewHolder holder, CollectMessage message, CollectInfo info) {
        this.adapter = adapter;
        this.holder = holder;
        this.message = message;
        this.info = info;
    }

    @Override
    public void onFinish(DBUserInfo dbUserInfo) {
        this.holder.senderName.setText(dbUserInfo.getUsername());
        this.holder.sendTime.setText(TimeUtils2.formatYearMonthDay(this.message.getMsgSendTime()));
        // The md5 value is what loadImage turns into a file URL. The picture therefore starts
        // loading only after the user lookup succeeds.
        this.adapter.loadImage(this.holder.content,this.info.getMd5());
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
