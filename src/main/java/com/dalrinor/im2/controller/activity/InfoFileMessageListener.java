/*
 * Decides how InformationDetailActivity's file button behaves once the chat message lookup
 * finishes. With a stored message, the message and its file content are saved on the activity, and
 * the label shows 文件查看 when a local path exists, else 文件下载. With no stored message, a
 * FileMessageEntity is built from the first collected entry, and the download then starts at once,
 * is marked done, or is offered.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.bean.CollectInfo;
import com.dalrinor.im2.model.bean.FileMessageEntity;
import com.dalrinor.im2.model.database.chat.entity.DBFileContent;

import java.util.List;

import app.log.LogUtil2;

class InfoFileMessageListener implements DMListener<ChatMessage> {
    final InformationDetailActivity activity;

    InfoFileMessageListener(InformationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }

    @Override
    public void onFinish(ChatMessage dbChatMessage) {
        LogUtil2.logWarning("ChatMessage ==>    " + dbChatMessage);
        if (dbChatMessage == null) {
            List<CollectInfo> info = activity.collectMessage.getData();
            // A null or empty collect list leaves the button label unchanged.
            if (info != null && info.size() > 0) {
                activity.pendingFileMessage = new FileMessageEntity();
                activity.pendingFileMessage.setFileId(info.get(0).getMd5());
                activity.pendingFileMessage.setFileName(info.get(0).getName());
                activity.pendingFileMessage.setFileSize(info.get(0).getFile_size());

                // A cached file starts the download at once with no label change; this is checked
                // before the downloaded-file case.
                if (activity.isFileCached(info.get(0).getMd5())) {//缓存已存在
                    activity.startDownload();
                } else if (activity.isFileDownloaded(info.get(0).getMd5(),
                        info.get(0).getName())) {//文件已经下载成功
                    activity.findFileButton.setText("文件查看");
                } else {//文件未下载
                    activity.findFileButton.setText("文件下载");
                }
            }
        } else {
            activity.chatMessage = dbChatMessage;
            // The cast assumes the basic content is a DBFileContent; any other content type throws
            // ClassCastException.
            activity.dbFileContent = (DBFileContent) dbChatMessage.getBasicContent();
            if (activity.dbFileContent != null && activity.dbFileContent.getFilePath() != null) {//缓存已存在
                activity.findFileButton.setText("文件查看");
            } else {//文件未下载
                activity.findFileButton.setText("文件下载");
            }
        }
    }
}
