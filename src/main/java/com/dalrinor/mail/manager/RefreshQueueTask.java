/*
 * Starts MailSyncManager2 queue processing from the cached executor after copyToFolder has queued
 * a copy job.
 */
package com.dalrinor.mail.manager;

class RefreshQueueTask implements Runnable {
    final MailStateManager owner;

    RefreshQueueTask(MailStateManager $owner) {
        owner = $owner;
    }

    @Override
    public void run() {
        MailSyncManager2.getInstance().startQueueProcess();
    }
}
