/*
 * Turns download events into UpdateManager messages, which UpdateHandler then delivers to the
 * update listener.
 */
package com.dalrinor.common.version.update;

import com.dalrinor.common.version.download.OnDownloadListener;

class DownloadStateListener implements OnDownloadListener {
    final UpdateManager manager;

    DownloadStateListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailed() {
        // Every outcome except progress and exception stamps lastDownloadTime, which
        // VersionResponseCallback compares against the recheck interval.
        manager.lastDownloadTime = System.currentTimeMillis();
        manager.sendMessage(4, null);
    }

    @Override
    public void onPaused() {
        manager.lastDownloadTime = System.currentTimeMillis();
        manager.sendMessage(5, null);
    }

    @Override
    public void onCanceled() {
        manager.lastDownloadTime = System.currentTimeMillis();
        // Cancel shares code 5 with pause, so UpdateHandler reports both as onUpdateCanceled.
        manager.sendMessage(5, null);
    }

    @Override
    public void onSuccess() {
        manager.lastDownloadTime = System.currentTimeMillis();
        // The finished file's path travels as the message object and reaches onApkDownloadFinish.
        manager.sendMessage(3, manager.downloadManager.getFilePath());
    }

    @Override
    public void onProgress(int progress) {
        // The int is boxed into the message object and unboxed again by UpdateHandler.
        manager.sendMessage(2, progress);
    }

    @Override
    public void onException() {
        manager.sendMessage(8, null);
    }
}
