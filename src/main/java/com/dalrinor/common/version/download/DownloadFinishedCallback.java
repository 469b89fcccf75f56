/*
 * Ends a DownloadTask for its DownloadManager, clearing the task on success or removing the file
 * otherwise.
 */
package com.dalrinor.common.version.download;

class DownloadFinishedCallback implements DownloadTask.OnDownloadTaskFinshedListener {
    final DownloadManager manager;

    DownloadFinishedCallback(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFinished() {
        // With task null, DownloadManager.downloadFile will start a new DownloadTask, since it
        // ignores calls while a task is held.
        manager.task = null;
    }

    @Override
    public void onCanceled() {
        // Deletes whatever sits at the manager's current dirPath/fileName path.
        manager.deleteFile(manager.getFilePath());
    }

    @Override
    public void onException() {
        manager.deleteFile(manager.getFilePath());
    }
}
