/*
 * Acts on InformationDetailActivity's file button and chooses by its label. When the label reads
 * 文件查看 it opens the local file; otherwise it checks for a network and free space and starts a
 * download. Two sources, dbFileContent and pendingFileMessage, are checked in turn, and each
 * non-null one is acted on, so when both are set the action runs twice.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import app.log.AppUtils2;
import app.log.LogUtil2;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.utils.tools.ChatTextUtils;

import java.io.File;

class InfoFileClickListener implements View.OnClickListener {

    final InformationDetailActivity activity;

    InfoFileClickListener(InformationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The label doubles as state: InfoFileMessageListener sets it to 文件查看 when a local copy is
        // known.
        if (activity.findFileButton.getText().equals("文件查看")) {
            if (activity.dbFileContent != null) {
                File file = new File(activity.dbFileContent.getFilePath());
                activity.openFile(file);
            }
            if (activity.pendingFileMessage != null) {
                File file = new File(activity.pendingFileMessage.getFilePath());
                activity.openFile(file);
            }
        } else {
            // With no connection, a toast is shown and neither download starts.
            if (!AppUtils2.isAnyNetworkConnected(activity)) {
                ToastUtils.showToast("无网络连接!");
                return;
            }
            // These lines only log; each size is divided by 1024 twice to show megabytes.
            LogUtil2.logWarning("是否有SD卡  ： " + ChatTextUtils.isExternalStorageMounted());
            LogUtil2.logWarning("sd卡剩余空间  ： " + ChatTextUtils.getExternalAvailableBytes() / 1024 / 1024);
            LogUtil2.logWarning("手机内部剩余空间  ： " + ChatTextUtils.getInternalAvailableBytes() / 1024 / 1024);
            if (activity.pendingFileMessage != null) {
                if (ChatTextUtils.hasEnoughSpace(activity.pendingFileMessage.getFileSize())) {
                    activity.startDownload();
                } else {
                    ToastUtils.showToast("手机存储空间不足!");
                }
            }
            if (activity.dbFileContent != null) {
                if (ChatTextUtils.hasEnoughSpace(activity.dbFileContent.getFileSize())) {
                    activity.startDownload();
                } else {
                    ToastUtils.showToast("手机存储空间不足!");
                }
            }
        }
    }
}
