/*
 * Fills a file row once the sender's user record has loaded. It writes the username, the send date
 * as year-month-day, the attachment name and the formatted file size into the holder it captured
 * at bind time, and hands any lookup error to DatabaseCallbackUtils.
 */
package com.dalrinor.im2.controller.adapter;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.bean.CollectInfo;
import com.dalrinor.im2.model.bean.CollectMessage;
import com.dalrinor.im2.utils.tools.ChatFileUtils;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class FileCollectUserListener implements DMListener<DBUserInfo> {

    final CollectMessageAdapter adapter;

    final CollectMessageAdapter.FileViewHolder holder;

    final CollectMessage message;

    final CollectInfo info;

    FileCollectUserListener(CollectMessageAdapter adapter, CollectMessageAdapter.FileViewHolder holder, CollectMessage message, CollectInfo info) {
        this.adapter = adapter;
        this.holder = holder;
        this.message = message;
        this.info = info;
    }

    @Override
    public void onFinish(DBUserInfo dbUserInfo) {
        // All four fields are set in one pass, so a file row stays blank until the lookup
        // finishes.
        this.holder.senderName.setText(dbUserInfo.getUsername());
        this.holder.sendTime.setText(TimeUtils2.formatYearMonthDay(this.message.getMsgSendTime()));
        this.holder.fileName.setText(this.info.getName());
        // The raw file size from the attachment is turned into readable text by
        // ChatFileUtils.formatFileSize.
        this.holder.fileLength.setText(ChatFileUtils.formatFileSize(this.info.getFile_size()));
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
