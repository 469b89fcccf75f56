/*
 * Loads a paged list of outgoing mail for one account address through
 * MailListBusiness.getOutMailWithPage and reports each page through the inherited callbacks.
 * Refresh resets the inherited page counter. Load more advances the counter and steps it back when
 * the call throws or a later page is empty.
 */
package com.dalrinor.mail2.kernel.controllers;

import android.text.TextUtils;

import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.manager.MailManager;
import com.dalrinor.mail2.kernel.business.MailListBusiness;

import java.util.List;

public class MailOutGoingController extends MailController {
    private static MailOutGoingController outGoingController = null;

    private MailOutGoingController() {
    }

    public static MailOutGoingController getInstance() {
        if (outGoingController == null) {
            outGoingController = new MailOutGoingController();
        }
        return outGoingController;
    }

    public void doRefresh(final String accountMail) {
        MailManager.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    resetPage();
                    doGetOutgpingMailListData(accountMail);
                } catch (Exception ex) {
                    setLoadFailureCallback("error msg:" + ex.getMessage());
                }
            }
        });
    }

    public void doLoadMore(final String accountMail) {
        MailManager.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    page++;
                    doGetOutgpingMailListData(accountMail);
                } catch (Exception ex) {
                    page--;
                    setLoadFailureCallback("error msg:" + ex.getMessage());
                }
            }
        });
    }

    protected void doGetOutgpingMailListData(String accountMail) {
        // An empty account does nothing and fires no callback. The folder id reported is an empty
        // string. After each report the unread badge is rechecked through MailListController.
        if (!TextUtils.isEmpty(accountMail)) {
            List<DBMailInfo> mailInfoList = MailListBusiness.getInstance().getOutMailWithPage(page, accountMail);
            MailOutGoingController.this.setLoadSuccessCallback("", page, mailInfoList);
            if ((mailInfoList == null || mailInfoList.size() == 0) && page > 1) {
                page--;
            }
            MailListController.getInstance().doCheckMailUnReadBadge();
        }
    }

}
