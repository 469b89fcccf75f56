package com.dalrinor.mail.manager;

class MailSyncLoopTask implements Runnable {
    final MailSyncManager2 owner;
    MailSyncLoopTask(MailSyncManager2 owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        try {
            try {
                owner.processQueue();
                owner.syncFolders(false);
                owner.startFlagSync();
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println(" MailSyncManager start ");
            // Waits 3 minutes (3*1000*60 = 180,000 ms) before resubmitting itself. An interruption
            // during the wait skips the resubmit and ends this loop.
            Thread.sleep(3*1000*60);
            owner.startSyncTask();
        } catch (Exception e) {}
    }
}
