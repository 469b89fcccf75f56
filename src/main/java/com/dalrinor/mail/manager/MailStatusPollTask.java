/*
 * One round of the inbox poll loop. It syncs INBOX only, waits 20 seconds (2000*10 ms), then
 * queues the next round on pollExecutor. A sync failure is ignored, while an interrupted wait ends
 * the loop.
 */
package com.dalrinor.mail.manager;

class MailStatusPollTask implements Runnable {
    final MailSyncManager2 owner;
    MailStatusPollTask(MailSyncManager2 owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        try {
            try {
                owner.syncFolders(true);
            } catch (Exception e) {}
            Thread.sleep(2000*10);
            owner.startPollTask();
        } catch (Exception e) {}
    }
}
