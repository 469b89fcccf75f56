/*
 * Keeps the upgrade dialog's confirm button in step with the download: state 1 while progress
 * arrives, then state 0 with an install or retry label when the download ends. Those labels are
 * what UpgradeConfirmListener reads to choose its next action.
 */
package com.dalrinor.common.version.update;

class UpdateUiListener implements OnUpdateListener {
    final UpdateManager manager;

    UpdateUiListener(UpdateManager manager) {
        this.manager = manager;
    }


    @Override
    public void onStartUpdate() {
    }

    @Override
    public void onProgress(int progress) {
        manager.upgradeDialog.getConfirmBtn().setState(1);
        // Progress goes to the manager's progressListener first, then to the dialog's progress
        // bar.
        manager.progressListener.onProgress(progress);
        manager.upgradeDialog.setProgress(progress);
    }

    @Override
    public void onApkDownloadFinish(String filePath) {
        manager.upgradeDialog.getConfirmBtn().setState(0);
        // UpgradeConfirmListener matches this label to install the file instead of downloading
        // again.
        manager.upgradeDialog.getConfirmBtn().setCurrentText("立即安装");
        // When installOnFinish is set, installation starts at once without waiting for a tap.
        if (manager.installOnFinish) {
            UpdateManager.getInstance().installApk(filePath);
        }
    }

    @Override
    public void onUpdateFailed() {
        manager.upgradeDialog.getConfirmBtn().setState(0);
        // The retry label makes the next confirm tap start the download from zero.
        manager.upgradeDialog.getConfirmBtn().setCurrentText("重新下载");
    }

    @Override
    public void onUpdateCanceled() {
    }

    @Override
    public void onUpdateException() {
        manager.upgradeDialog.getConfirmBtn().setState(0);
        manager.upgradeDialog.getConfirmBtn().setCurrentText("重新下载");
    }
}
