/*
 * Posted by LoadingDialog.dismissLoading off the main thread, so the dialog is cancelled on the UI
 * thread.
 */
package com.dalrinor.foundation.utils;

class DismissLoadingRunnable implements Runnable {

    final LoadingDialog loader;

    DismissLoadingRunnable(LoadingDialog loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        this.loader.dismissLoading();
    }
}
