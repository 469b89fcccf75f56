/*
 * Process-wide entry point for mail business. It is a lazily created singleton that holds the
 * MailDataManager, runs start-up work in setup, and offers a logout path that resets login, list,
 * menu and badge state. clearInstance logs out, then drops this singleton and the data manager's
 * singleton, so the next getInstance builds a new manager that fetches the data manager again.
 */
package com.dalrinor.mail2;

import com.dalrinor.common.manager.MainTabManager;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.mail.manager.MailLoginManager;
import com.dalrinor.mail2.kernel.callback.eventbus.MailAccountEventBus;
import com.dalrinor.mail2.kernel.callback.eventbus.MailBadgeEventBus;
import com.dalrinor.mail2.kernel.controllers.MailListController;
import com.dalrinor.mail2.model.MailDataManager;

/**
 * 邮件业务，管理类
 */
public class Mail2Manager extends BaseManager{

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile Mail2Manager mailManager;
    /**
     * Taken once in the constructor, so it changes only when clearInstance leads to a new manager
     * being built.
     */
    private MailDataManager mailDataManager;

    private Mail2Manager() {
        mailDataManager = MailDataManager.getInstance();
    }

    public static Mail2Manager getInstance() {
        if (mailManager == null) {
            synchronized (Mail2Manager.class) {
                if (mailManager == null) {
                    mailManager = new Mail2Manager();
                }
            }
        }
        return mailManager;
    }

    public MailDataManager getMailDataManager() {
        return mailDataManager;
    }

    @Override
    public void setup() {
        // Mail autocomplete is requested with a null argument before the check-and-login sync
        // starts.
        getMailDataManager().getMailAutoComplete(null);
        //同步检查并登录邮箱
        getMailDataManager().doSyncCheckedAndLoginMail();
    }


    /**
     * 清除缓存
     */
    public static void clearInstance(boolean clearConfirm){
        if(mailManager != null){
            // Logout runs while the old instance is still reachable, and only then are the
            // singleton references dropped.
            mailManager.mailLogout(clearConfirm);
            mailManager = null;
            MailDataManager.clearInstance();
        }
    }

    /**
     * 退出邮件所有相关处理/状态修复
     */
    public void mailLogout(boolean clearConfirm) {
        // Has no effect when no mail account is logged in. Otherwise the steps run in order, and
        // login-confirmation data is cleared only when clearConfirm is true.
        if(MailLoginManager.getInstance().isLoggedIn()){
            //清除登录确认数据
            if(clearConfirm) {
                getMailDataManager().clearLoginConfirmData();
            }
            //退出邮件账号登录
            MailLoginManager.getInstance().logout();
            //重置邮箱列表切换器
            MailListController.getInstance().setFolderSwitcher(null);
            //邮件账号登出通知
            MailAccountEventBus.doNoticeMailLogout();
            //切换DrawerLayout菜单
            MainTabManager.getInstance().toggleDrawer();
            //邮件未读计数，清0
            MailBadgeEventBus.doNoticeUnreadCount(new MailBadgeEventBus.UnreadMailCount(0L,0L));
        }
    }
}
