package com.dalrinor.foundation.utils;

import android.app.Activity;

/**
 * Replays showLoadingMessage on the UI thread, which shows a cancelable dialog for the given
 * activity and message.
 */
class ShowLoadingMessageRunnable implements Runnable {

    final LoadingDialog loadingDialog;
    final Activity activity;
    final String message;

    ShowLoadingMessageRunnable(LoadingDialog loadingDialog, Activity activity, String message) {
        this.loadingDialog = loadingDialog;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        this.loadingDialog.showLoadingMessage(activity, message);
    }

}
