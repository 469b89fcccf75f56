/*
 * Singleton that holds the MailDataManager for the mail session and starts its autocomplete load
 * and mail sync on setup. Logout clears login state, resets the folder switcher, posts logout and
 * a zero unread count and toggles the main drawer; releaseSession logs out and then drops this
 * singleton and MailDataManager's.
 */
package com.dalrinor.mail.session;

import com.dalrinor.common.manager.MainTabManager;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.mail.bean.FolderSwitcher;
import com.dalrinor.mail.manager.MailLoginManager;
import com.dalrinor.mail2.kernel.callback.event.MailAccountEventPoster;
import com.dalrinor.mail2.kernel.callback.event.MailBadgeEventPoster;
import com.dalrinor.mail2.model.MailDataManager;
import com.dalrinor.mail2.kernel.controllers.MailListController;

public class MailAccountManager extends BaseManager {

    private static volatile MailAccountManager instance;
    /**
     * Captured when this manager is built; releaseSession clears both singletons so the next
     * getInstance pairs with a fresh data manager.
     */
    private MailDataManager mailDataManager = MailDataManager.getInstance();

    private MailAccountManager() {
    }

    public static MailAccountManager getInstance() {
        if (instance == null) {
            synchronized (MailAccountManager.class) {
                if (instance == null) {
                    instance = new MailAccountManager();
                }
            }
        }
        return instance;
    }

    public MailDataManager getMailDataManager() {
        return mailDataManager;
    }

    public void logout(boolean needClear) {

        // Nothing happens when not logged in, so repeat calls post no second logout event.
        if (!MailLoginManager.getInstance().isLoggedIn()) return;
        if (needClear) {
            // needClear also wipes the saved login confirmation data.
            getMailDataManager().clearLoginConfirmData();
        }
        MailLoginManager.getInstance().logout();
        MailListController.getInstance().setFolderSwitcher((FolderSwitcher) null);

        MailAccountEventPoster.postLogout();

        MainTabManager.getInstance().toggleDrawer();

        MailBadgeEventPoster.postUnreadCount(new MailBadgeEventPoster.UnreadCount(0L, 0L));
    }

    @Override
    public void setup() {
        mailDataManager.getMailAutoComplete(null);
        mailDataManager.doSyncCheckedAndLoginMail();
    }

    public static void releaseSession(boolean needClear) {
        if (instance != null) {
            instance.logout(needClear);
            instance = null;
            MailDataManager.clearInstance();
        }
    }
}
