/*
 * Runnable that MailLoginCallback posts to the top activity's UI thread; it reports the login
 * failure message and then dismisses the progress indicator.
 */
package com.dalrinor.mail.manager;

class DisplayErrorTask implements Runnable {
    final MailLoginCallback listener;

    final String message;

    DisplayErrorTask(final MailLoginCallback listener, final java.lang.String message) {
        this.listener = listener;
        this.message = message;
    }

    public void run() {
        listener.syncManager.notifyLoginFailure(this.message);
        listener.syncManager.dismissProgress();
    }
}
