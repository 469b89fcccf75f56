/*
 * Background body of loadMails. It makes sure a folder is chosen, reads the current page's mails
 * for that folder, and hands them to deliverPages, which splits them into pages of 30 and resets
 * page. Any exception is reported through notifyError.
 */
package com.dalrinor.mail.edit;

import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.helper.MailListLoader;

import java.util.List;

/**
 * 在后台读取当前文件夹的邮件并按页回调，出错时通知失败。
 */
class MailLoadTask implements Runnable {
    final MailListController controller;

    MailLoadTask(MailListController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        try {
            controller.ensureDefaultFolder();
            List<DBMailInfo> dbList = MailListLoader.getInstance().getPage(controller.page, controller.folderSwitcher);
            controller.deliverPages(controller.folderSwitcher, dbList);
        } catch (Exception e) {
            controller.notifyError("error msg:" + e.getMessage());
        }
    }
}
