/*
 * Process-wide singleton that configures the mail tab's title bar and the navigation drawer.
 * Callers register a DrawerLayout, optionally a shared TitleBar, and a NavicationListener.
 * switchFolder, showSelectionMenu and setMailEditable then configure the bar and publish it
 * through notifyMenuUpdate. The login check in buildFolderMenu also decides whether the drawer is
 * locked, and all state persists until resetInstance.
 */
package com.dalrinor.common.manager;

import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.foundation.activitystack.ActivityStack;
import com.dalrinor.foundation.utils.AppContextHolder;
import com.dalrinor.mail.bean.FolderSwitcher;
import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.edit.MailSelectionManager;
import com.dalrinor.mail.manager.DrawerManager;
import com.dalrinor.mail.manager.MailFacade;

import java.util.HashMap;

public class MainTabManager {
    /**
     * Drops the singleton; the next getInstance returns a fresh manager with no drawer, bar or
     * listener registered.
     */
    public static void resetInstance() {
        instance = null;
    }

    private static MainTabManager instance;


    public static MainTabManager getInstance() {
        if (instance == null)
            instance = new MainTabManager();
        return instance;
    }

    public interface NavicationListener {
        void onUpdate(TitleBar menu);
    }

    private HashMap<String, TitleBar> folderMenus = new HashMap<>();
    private NavicationListener navigationListener;
    private DrawerLayout drawerLayout;
    /**
     * Shared bar reused by every builder below. When it is unset, getPopupMenu returns a new,
     * unstored TitleBar on each call, so successive builders configure different bars.
     */
    private TitleBar popupMenu;




    /**
     * 显示文件夹标题
     */
    private void showFolderTab(FolderSwitcher switcher) {
        if (switcher == null)
            return;

        // A folder absent from the local database ends the call with nothing published, so
        // listeners keep the previous bar.
        DBMailFolder folder = MailDatabaseManager.getInstance().getDBMailFolderModel().getInfo(switcher.getRelationId());
        if (folder == null)
            return;


        String folderName = folder.getLocalName();
        // buildFolderMenu sets its own title first, and the folder's local name then replaces it,
        // even the logged-out tip. An empty name becomes an empty title.
        TitleBar menu = buildFolderMenu(switcher);
        menu.setTitle(TextUtils.isEmpty(folderName) ? "" : folderName);
        menu.setTitleDrawable(R.drawable.icon_down_head);

        menu.hideRightText();
        notifyMenuUpdate(menu);
    }

    private void lockDrawer() {
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

    }

    private void unlockDrawer() {
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

    }

    public TitleBar getPopupMenu() {
        return popupMenu == null ? new TitleBar() : popupMenu;
    }

    public void toggleDrawer() {
        // A null drawerLayout or an empty activity stack throws inside this try and is swallowed,
        // so the call does nothing. Contents refresh only on opening.
        try {
            View view = ActivityStack.getInstance().peek().findViewById(R.id.navigation_drawer);
            if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(view);
            } else {
                drawerLayout.openDrawer(view);
                DrawerManager.getInstance().notifyUpdate();
            }
        } catch (Exception ex) {
            ex.getStackTrace();
        }


    }

    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;

    }

    public void setPopupMenu(TitleBar menu) {
        this.popupMenu = menu;
    }

    public void switchFolder(FolderSwitcher switcher) {
        if (switcher == null)
            return;

        // Type 3 skips the database lookup and keeps the title buildFolderMenu chose; every other
        // type needs a local folder record.
        if (switcher.getType() == 3) {
            showSpecialFolder(switcher);
        } else {
            showFolderTab(switcher);
        }
    }

    /**
     * 显示特殊文件夹标题
     */
    private void showSpecialFolder(FolderSwitcher switcher) {
        TitleBar menu = buildFolderMenu(switcher);

        notifyMenuUpdate(menu);
    }

    public TitleBar buildFolderMenu(FolderSwitcher switcher) {
        TitleBar menu = getPopupMenu();
        // Logged in: the drawer unlocks and the bar gets back, edit, title-click and more-menu
        // actions. The title is the current switcher's title, but a null switcher, a null title or
        // "邮件" gives "收件箱".
        if (MailFacade.getLoginManager().isLoggedIn()) {
            unlockDrawer();

            FolderSwitcher folderSwitcher = MailSelectionManager.getInstance().getFolderSwitcher();
            menu.setTitle(folderSwitcher != null && folderSwitcher.getTitle() != null && !folderSwitcher.getTitle().equals("邮件") ? folderSwitcher.getTitle() : "收件箱");
            menu.showListBackButton(new MainTabClickListener(this));
            menu.showEditButton(new MailSendClickListener(this));

            menu.setTitleDrawable(R.drawable.icon_down_head);
            menu.setCenterTitleClickListener(new MyDeptClickListener(this, menu));
            menu.updateSearchIcon();
            menu.hideRightText();
            menu.showMoreMenu();

        } else {
            // Logged out: the drawer is locked closed and the bar shrinks to a tip title with no
            // actions.
            lockDrawer();
            menu.setTitle(AppContextHolder.getContext().getResources().getString(R.string.email_tip4));
            menu.hideMoreMenu();
            menu.hideBackButton();
            menu.clearCenterTitleClick();
        }
        return menu;
    }



    public void notifyMenuUpdate(TitleBar menu) {
        if (navigationListener != null) {
            navigationListener.onUpdate(menu);
        }
    }

    public boolean isDrawerOpen() {
        if (drawerLayout == null)
            return false;
        return drawerLayout.isDrawerOpen(Gravity.LEFT);
    }

    /**
     * Puts the bar into multi-select mode. For example, with 3 mails selected and not all checked,
     * the title reads "已选 3 项" and the right text offers "全选". Both text actions get listeners
     * holding the selection manager.
     */
    public void showSelectionMenu(MailSelectionManager selectionManager) {
        TitleBar menu = getPopupMenu();
        int selectedCount = selectionManager.getSelectedCount();
        String selectAllText = selectionManager.isAllChecked() ? "取消全选" : "全选";
        menu.setTitle("已选 " + selectedCount + " 项");
        menu.clearRight();
        menu.hideBackButton();
        menu.clearCenterTitleClick();
        menu.showBackText(new SettingNotifyClickListener(this, selectionManager));
        menu.showRightText(selectAllText, new SettingToggleClickListener(this, selectionManager));
        menu.setSearchHidden(true);

        notifyMenuUpdate(menu);

    }

    /**
     * The selection bar of the mail2 list: the same bar as showSelectionMenu, driven by the mail2
     * controller.
     */
    public void setMailEditable(com.dalrinor.mail2.kernel.controllers.MailListController controller) {
        TitleBar menu = getPopupMenu();
        String selectAllText = controller.isCheckAll() ? "取消全选" : "全选";
        menu.setTitle("已选 " + controller.getSelectedMailCount() + " 项");
        menu.clearRight();
        menu.hideBackButton();
        menu.clearCenterTitleClick();
        menu.showBackText(v -> controller.cancelEditOperate());
        // Passes the negation of the current state, so each tap flips between checking all and
        // clearing.
        menu.showRightText(selectAllText, v -> controller.operateAllCheckOption(!controller.isCheckAll()));
        menu.setSearchHidden(true);

        notifyMenuUpdate(menu);
    }

    /**
     * Holds a single listener; registering again replaces it, and null stops publishing.
     */
    public void setNavigationListener(NavicationListener listener) {
        this.navigationListener = listener;

    }





}
