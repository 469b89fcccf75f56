/*
 * Drains the pending-operation queue once through processQueue on sendExecutor, taking turns with
 * inbox syncs on that single thread.
 */
package com.dalrinor.mail.manager;

class MailOutboxTask implements Runnable {
    final MailSyncManager2 owner;
    MailOutboxTask(MailSyncManager2 owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.processQueue();
    }
}
