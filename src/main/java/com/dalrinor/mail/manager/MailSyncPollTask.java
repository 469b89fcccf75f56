/*
 * One round of the pending-send loop. It sends every mail in the sending list, waits 30 seconds
 * (2000*15 ms) and resubmits itself on pollExecutor. Any exception or interrupted wait ends the
 * loop.
 */
package com.dalrinor.mail.manager;

class MailSyncPollTask implements Runnable {
    final MailSyncManager2 owner;
    MailSyncPollTask(MailSyncManager2 owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        try {
            owner.sendPendingMails();
            Thread.sleep(2000*15);
            owner.startPollDelayTask();
        } catch (Exception e) {}
    }
}
