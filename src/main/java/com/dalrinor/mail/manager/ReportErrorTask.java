/*
 * Runnable that reports the failure message to AccountLoginCallback's login manager and then
 * dismisses the progress indicator.
 */
package com.dalrinor.mail.manager;

class ReportErrorTask implements Runnable {
    final AccountLoginCallback owner;

    final java.lang.String message;

    ReportErrorTask(final AccountLoginCallback owner, final String param2) {
        this.owner = owner;
        message = param2;
    }

    public void run() {
        owner.loginManager.notifyLoginFailure(message);
        owner.loginManager.dismissProgress();
    }
}
