/*
 * Button handler for the upgrade dialog that picks its action from the confirm button's current
 * label. Cancel clears the downloading flag and closes the dialog. Confirm either installs the
 * file already downloaded or, for the upgrade, network-failure and retry labels, records the APK,
 * resets the progress bar to zero, sets the button to state 1 and starts a download.
 */
package com.dalrinor.common.version.update;

import com.dalrinor.core.utils.dialog.UpGradeDialog;

class UpgradeConfirmListener implements UpGradeDialog.OnClickUpGradeBtnListener {
    final UpdateManager manager;
    final String apkUrl, fileName;
    final boolean forceUpdate;

    UpgradeConfirmListener(UpdateManager manager, String apkUrl, String fileName, boolean forceUpdate) {
        this.manager = manager;
        this.apkUrl = apkUrl;
        this.fileName = fileName;
        this.forceUpdate = forceUpdate;
    }


    @Override
    public void onCanceled() {
        manager.downloading = false;
        manager.upgradeDialog.dismissDialog();
    }

    @Override
    public void onConfirmed() {
        // A label that matches none of the checked texts makes the tap do nothing.
        if (manager.upgradeDialog.getConfirmBtn().getCurrentText().equals("立即安装")) {
            // The path comes from the singleton's DownloadManager, which holds the last dirPath
            // and fileName.
            manager.installApk(UpdateManager.getInstance().getDownloadManager().getFilePath());
        } else if (manager.upgradeDialog.getConfirmBtn().getCurrentText().equals("立即升级") ||
                manager.upgradeDialog.getConfirmBtn().getCurrentText().equals("下载失败，请检查网络后重试") ||
                manager.upgradeDialog.getConfirmBtn().getCurrentText().equals("重新下载")) {
            manager.saveLatestApk(apkUrl, fileName);
            manager.upgradeDialog.setProgress(0);
            manager.upgradeDialog.getConfirmBtn().setState(1);
            // Progress from this download is drawn straight onto the dialog through a method
            // reference.
            manager.downloadApk(apkUrl, forceUpdate, manager.upgradeDialog::setProgress);
        }
    }
}
