/*
 * MailListController.notifyError posts this Runnable to the main-thread handler, so background
 * failures reach syncCallback.onFail on the UI thread.
 */
package com.dalrinor.mail.edit;

/**
 * 在主线程把错误信息交给同步回调。
 */
class FailNotifyTask implements Runnable {
    final MailListController controller;
    final String errorMsg;

    FailNotifyTask(MailListController controller, String errorMsg) {
        this.controller = controller;
        this.errorMsg = errorMsg;
    }

    @Override
    public void run() {
        controller.syncCallback.onFail(errorMsg);
    }
}
