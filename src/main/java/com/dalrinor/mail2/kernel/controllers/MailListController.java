/*
 * Runs the mail list screen: loading pages, switching folders, tracking selected mails and
 * reporting unread counts. The page number, current folder switcher and selected id set are
 * inherited MailController state shared by every method here. Loads go through MailManager.submit,
 * and results leave through setLoadSuccessCallback or setLoadFailureCallback. Each selection
 * change that goes ahead refreshes the main tab's edit state and the MailFlagController action
 * bar. Several steps end with doCheckMailUnReadBadge, which posts counts through
 * MailBadgeEventBus.
 */
package com.dalrinor.mail2.kernel.controllers;

import android.text.TextUtils;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.manager.MainTabManager;
import com.dalrinor.mail.bean.FolderSwitcher;
import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.manager.MailLoginManager;
import com.dalrinor.mail.manager.MailManager;
import com.dalrinor.mail2.kernel.business.MailListBusiness;
import com.dalrinor.mail2.kernel.callback.MailListCallback;
import com.dalrinor.mail2.kernel.callback.eventbus.MailBadgeEventBus;
import com.dalrinor.mail2.kernel.callback.eventbus.MailListEditEventBus;
import com.dalrinor.mail2.kernel.service.MailSyncService;

import java.util.List;

public class MailListController extends MailController {
    private static MailListController mailListController = null;

    private MailListController() {
    }

    public static MailListController getInstance() {
        if (mailListController == null) {
            mailListController = new MailListController();
        }
        return mailListController;
    }

    /**
     * 列表界面切换folder
     *
     * @param folderSwitcher
     */
    public void doSwitchFolder(FolderSwitcher folderSwitcher) {
        // A null switcher is ignored. The list is cleared and the new switcher is stored before
        // the badge check and doRefresh, so both use it. The folder record is then loaded by
        // relation id to start MailSyncService for that folder.
        if (folderSwitcher != null) {
            MailListEditEventBus.doNoticeMailClear();
            setFolderSwitcher(folderSwitcher);
            MainTabManager.getInstance().switchFolder(folderSwitcher);
            MailListController.getInstance().doCheckMailUnReadBadge();
            doRefresh();

            DBMailFolder folder = MailDatabaseManager.getInstance().getDBMailFolderModel().getInfo(folderSwitcher.getRelationId());

            MailSyncService.startSync(DalrinorApplication.getInstance().getApplicationContext(), folder);
        }
    }

    /**
     * 加载邮件列表初始数据：先查本地，本地无数据时同步远程
     */
    public void doInitMailData() {
        MailManager.submit(new Runnable() {
            @Override
            public void run() {
                // Starts from the page that resetPage sets. Local rows are shown when any exist.
                // Otherwise a remote check and sync runs, and on success the same page is read
                // back from the database.
                resetPage();
                initFolderSwither();
                if (folderSwitcher != null) {
                    //查找数据库
                    List<DBMailInfo> mailInfoList = MailListBusiness.getInstance().doGetLocalListWithPage(page, folderSwitcher);
                    if (mailInfoList != null && mailInfoList.size() > 0) {
                        MailListController.this.setLoadSuccessCallback(folderSwitcher.getRelationId(), page, mailInfoList);
                        if ((mailInfoList == null || mailInfoList.size() == 0) && page > 1) {
                            page--;
                        }
                        MailListController.getInstance().doCheckMailUnReadBadge();
                    } else {
                        //查找远程
                        MailListBusiness.getInstance().doCheckAndSyncRemoteMailData(folderSwitcher, page, new MailListCallback() {
                            @Override
                            public void onSuccess() {
                                List<DBMailInfo> mailInfoList = MailListBusiness.getInstance().doGetLocalListWithPage(page, folderSwitcher);
                                MailListController.this.setLoadSuccessCallback(folderSwitcher.getRelationId(), page, mailInfoList);
                                // If a later page comes back empty, the counter steps back. On
                                // page 3 with no rows, page becomes 2, so the next load more asks
                                // for page 3 again.
                                if ((mailInfoList == null || mailInfoList.size() == 0) && page > 1) {
                                    page--;
                                }
                                MailListController.getInstance().doCheckMailUnReadBadge();
                            }

                            @Override
                            public void onFail(String message) {
                                // Remote failures reach the screen only through this callback.
                                MailListController.this.setLoadFailureCallback("error msg:" + message);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Every refresh goes to the remote fetch after the page reset, unlike doInitMailData, which
     * tries the database first. Any exception becomes a failure callback.
     */
    public void doRefresh() {
        MailManager.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    resetPage();
                    initFolderSwither();
                    doSyncGetRemoteMailListData(folderSwitcher);
                } catch (Exception ex) {
                    setLoadFailureCallback("error msg:" + ex.getMessage());
                }
            }
        });
    }

    public void doLoadMore() {
        MailManager.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    initFolderSwither();
                    // The page moves forward before the fetch and is moved back if the fetch
                    // throws. So page 2 becoming 3 and then failing leaves the page at 2.
                    page++;
                    doSyncGetRemoteMailListData(folderSwitcher);
                } catch (Exception ex) {
                    page--;
                    setLoadFailureCallback("error msg:" + ex.getMessage());
                }
            }
        });
    }

    /**
     * 检查邮件未读数
     */
    public void doCheckMailUnReadBadge() {
        // Does nothing when not logged in. Otherwise the total unread count and the current
        // folder's unread count travel together in one event.
        if (MailLoginManager.getInstance().isLoggedIn()) {
            long totalUnreadNum = MailListBusiness.getInstance().getUnreadTotalCount();
            long folderUnreadNum = getMailUnreadCountForFolderId();
            MailBadgeEventBus.doNoticeUnreadCount(new MailBadgeEventBus.UnreadMailCount(totalUnreadNum, folderUnreadNum));
        }
    }

    /**
     * 根据 folderId 获取未读数量
     */
    public long getMailUnreadCountForFolderId() {
        // Called first so that folderSwitcher is set before it is passed on for counting.
        initFolderSwither();
        long folderUnreadNum = MailListBusiness.getInstance().getUnreadMailCount(folderSwitcher);
        return folderUnreadNum;
    }

    public void doCheckMail(DBMailInfo mailInfo) {
        // A null mail or empty id is ignored. Otherwise the id is toggled, so tapping the same
        // mail twice leaves it unselected.
        if (mailInfo != null && !TextUtils.isEmpty(mailInfo.getId())) {
            String mailId = mailInfo.getId();
            if (selectedMailIds.contains(mailId)) {
                selectedMailIds.remove(mailId);
            } else {
                selectedMailIds.add(mailId);
            }
            MainTabManager.getInstance().setMailEditable(MailListController.this);
            MailFlagController.getInstance().showFlagOperateView(MailListController.this);
        }
    }

    public void doCheckAllMail(List<DBMailInfo> mailInfoList) {
        // Replaces the selection rather than adding to it. A null or empty list leaves the current
        // selection as it is.
        if (mailInfoList != null && mailInfoList.size() > 0) {
            selectedMailIds.clear();
            for (DBMailInfo mailInfo : mailInfoList) {
                selectedMailIds.add(mailInfo.getId());
            }
            MainTabManager.getInstance().setMailEditable(MailListController.this);
            MailFlagController.getInstance().showFlagOperateView(MailListController.this);
        }
    }

    public void doUnCheckAllMail() {
        selectedMailIds.clear();
        MainTabManager.getInstance().setMailEditable(MailListController.this);
        MailFlagController.getInstance().showFlagOperateView(MailListController.this);
    }

    /**
     * Entering edit mode always clears the selection before the callback is told.
     */
    public void openEditOperate() {
        isEditable = true;
        doUnCheckAllMail();
        if (mailEditCallback != null) {
            mailEditCallback.doStartEdit();
        }
    }

    public void cancelEditOperate() {
        isEditable = false;
        isCheckAll = false;
        doUnCheckAllMail();
        if (mailEditCallback != null) {
            mailEditCallback.doCancelEdit();
        }
    }

    /**
     * Unlike cancelEditOperate, this also reloads every page already on screen and rechecks the
     * badge. The selection is cleared even when edit mode was already off.
     */
    public void finishEditOperate() {
        if (isEditable()) {
            isEditable = false;
            isCheckAll = false;
        }
        doUnCheckAllMail();
        if (mailEditCallback != null) {
            mailEditCallback.doFinishEdit();
        }
        //加载所有已在页面上的数据
        doLoadAllWithCurrentPage();
        getInstance().doCheckMailUnReadBadge();
    }

    /**
     * Only reloads the pages already shown.
     */
    public void getMailNewRecive() {
        doLoadAllWithCurrentPage();
    }

}
