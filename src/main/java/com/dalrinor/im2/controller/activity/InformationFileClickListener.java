/*
 * Handles the file button on the information detail screen. When the button label equals the
 * literal compared below, the downloaded file is opened. Otherwise the listener needs a network
 * connection, logs the storage state, and starts a download only if the device has space for the
 * file.
 */
package com.dalrinor.im2.controller.activity;

import app.log.AppUtils2;
import app.log.LogUtil2;

import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.bean.FileMessageEntity;
import com.dalrinor.im2.utils.tools.ChatTextUtils;

class InformationFileClickListener implements View.OnClickListener {
    final InformationDetailActivity activity;

    InformationFileClickListener(InformationDetailActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void onClick(View v) {
        // The button text doubles as the download state, so changing that label string anywhere
        // changes which branch runs here.
        if (this.activity.findFileButton.getText().toString().equals("文件查看")) {
            this.activity.openDownloadedFile(this.activity.fileMessage.getFileId(), this.activity.fileMessage.getFileName());
        } else if (!AppUtils2.isAnyNetworkConnected(this.activity)) {
            ToastUtils.showToast("无网络连接!");
        } else {
            LogUtil2.logWarning("是否有SD卡  ： " + ChatTextUtils.isExternalStorageMounted());
            // Dividing by 1048576 turns bytes into megabytes for the log. For example, 524288000
            // free bytes logs as 500.
            LogUtil2.logWarning("sd卡剩余空间  ： " + (ChatTextUtils.getExternalAvailableBytes() / 1048576L));
            LogUtil2.logWarning("手机内部剩余空间  ： " + (ChatTextUtils.getInternalAvailableBytes() / 1048576L));
            FileMessageEntity fileMessage = this.activity.fileMessage;
            // Without a file message, nothing happens after the log lines.
            if (fileMessage != null) {
                // The space check uses the file's own size, so no download starts when
                // hasEnoughSpace rejects it.
                if (ChatTextUtils.hasEnoughSpace(fileMessage.getFileSize())) {
                    this.activity.startDownload();
                } else {
                    ToastUtils.showToast("手机存储空间不足!");
                }
            }
        }
    }
}
