/*
 * deliverPage posts this Runnable to the main looper; it carries one page of mail headers (folder
 * id, page number and list) to syncCallback.onHeader on the UI thread.
 */
package com.dalrinor.mail.edit;

import java.util.List;

/**
 * 在主线程把一页邮件头交给同步回调。
 */
class HeaderNotifyTask implements Runnable {
    final MailListController controller;
    final String folderId;
    final int page;
    final List mails;

    HeaderNotifyTask(MailListController controller, String folderId, int page, List mails) {
        this.controller = controller;
        this.folderId = folderId;
        this.page = page;
        this.mails = mails;
    }

    @Override
    public void run() {
        // The list is passed on as given, and it can be empty or null when loadCurrentPage
        // delivers an empty page.
        controller.syncCallback.onHeader(folderId, page, mails);
    }
}
