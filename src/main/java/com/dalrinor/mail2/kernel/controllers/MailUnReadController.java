/*
 * Loads unread mail for a folder and marks a folder's mail as read, both on MailManager's
 * background executor. Loading records the given FolderSwitcher in the inherited state before
 * querying, and reports results or errors through the load callbacks inherited from
 * MailController.
 */
package com.dalrinor.mail2.kernel.controllers;

import com.dalrinor.mail.bean.FolderSwitcher;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.manager.MailManager;
import com.dalrinor.mail2.kernel.business.MailListBusiness;
import com.dalrinor.mail2.kernel.callback.MailFlagCallback;
import com.dalrinor.mail2.kernel.callback.eventbus.MailFlagEventBus;
import com.dalrinor.mail2.kernel.model.MaildbModel;

import java.util.List;

public class MailUnReadController extends MailController {

    private static MailUnReadController mailReadController = null;

    private MailUnReadController() {
    }

    /**
     * Lazily creates the single shared instance on first call and returns it afterwards.
     */
    public static MailUnReadController getInstance() {
        if (mailReadController == null) {
            mailReadController = new MailUnReadController();
        }
        return mailReadController;
    }

    public void doGetUnreadMailList(final FolderSwitcher folderSwitcher) {
        MailManager.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    setFolderSwitcher(folderSwitcher);
                    List<DBMailInfo> mailInfoList = MailListBusiness.getInstance().getUnreadList(folderSwitcher);
                    // The switcher's relation ID keys the result; page comes from inherited state.
                    setLoadSuccessCallback(folderSwitcher.getRelationId(), page, mailInfoList);
                } catch (Exception e) {
                    setLoadFailureCallback("error msg:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Marks each mail returned for page 0 of the current folder as read, then broadcasts a
     * read-all event through MailFlagEventBus on success. Failures and exceptions send nothing
     * back to the caller.
     */
    public void doMarkAllMailToRead() {
        MailManager.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Prepares the inherited folderSwitcher before its relation ID is read on the
                    // next line.
                    initFolderSwither();
                    List<DBMailInfo> mailList = MaildbModel.getInstance().getMailList(folderSwitcher.getRelationId(), 0);
                    MailFlagController.getInstance().doSetReadSelectMails(mailList, true, new MailFlagCallback() {
                        @Override
                        public void onSuccess() {
                            MailFlagEventBus.doNoticeMailReadAll();
                        }

                        @Override
                        public void onFail(String err0Msg) {

                        }
                    }, true);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
