package com.dalrinor.foundation.utils;

/**
 * Run on the UI thread; it shows the loading dialog, cancelable as the caller asked.
 */
class ShowLoadingRunnable implements Runnable {

    final LoadingDialog loadingDialog;
    final boolean cancel;

    ShowLoadingRunnable(LoadingDialog loadingDialog, boolean cancel) {
        this.loadingDialog = loadingDialog;
        this.cancel = cancel;
    }

    @Override
    public void run() {
        this.loadingDialog.showLoading(cancel);
    }

}
