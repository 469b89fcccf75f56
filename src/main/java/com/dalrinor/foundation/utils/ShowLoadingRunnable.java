package com.dalrinor.foundation.utils;

/**
 * Run on the UI thread; it always shows a cancelable loading dialog.
 */
class ShowLoadingRunnable implements Runnable {

    final LoadingDialog loadingDialog;

    ShowLoadingRunnable(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void run() {
        this.loadingDialog.showLoadingCancelable();
    }

}
