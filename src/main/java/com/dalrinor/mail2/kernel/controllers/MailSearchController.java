/*
 * Runs paged keyword searches over mail through MailSearchBusiness, reporting each page with the
 * current folder switcher's relation id. Both entry points run inside MailManager.submit. Their
 * exceptions are caught without a failure callback, so the caller hears only about pages that
 * load.
 */
package com.dalrinor.mail2.kernel.controllers;

import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.manager.MailManager;
import com.dalrinor.mail2.kernel.business.MailSearchBusiness;

import java.util.List;

public class MailSearchController extends MailController {
    private static MailSearchController mailSearchController = null;

    private MailSearchController() {
    }

    public static MailSearchController getInstance() {
        if (mailSearchController == null) {
            mailSearchController = new MailSearchController();
        }
        return mailSearchController;
    }


    public void doRefresh(final String keyword, final int searchType) {
        MailManager.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    resetPage();
                    initFolderSwither();
                    // The search is called with null as its last argument and with the page set by
                    // resetPage. initFolderSwither runs first because folderSwitcher supplies the
                    // id used in the callback.
                    List<DBMailInfo> mailInfoList = MailSearchBusiness.getInstance().getMailList(keyword, searchType, page, null);
                    setLoadSuccessCallback(folderSwitcher.getRelationId(), page, mailInfoList);
                } catch (Exception ex) {
                }
            }
        });
    }

    public void doLoadMore(final String keyword, final int searchType) {
        MailManager.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    page++;
                    initFolderSwither();
                    List<DBMailInfo> mailInfoList = MailSearchBusiness.getInstance().getMailList(keyword, searchType, page, null);
                    setLoadSuccessCallback(folderSwitcher.getRelationId(), page, mailInfoList);
                    // An empty page is still reported, and then the page steps back. From page 1,
                    // load more asks for page 2, and an empty result returns the page to 1. A
                    // thrown exception also steps the page back once.
                    if (mailInfoList == null || mailInfoList.size() == 0) {
                        page--;
                    }
                } catch (Exception ex) {
                    page--;
                }
            }
        });
    }

}
