/*
 * Lazily created singleton that builds the folder sources shown in the navigation drawer and
 * relays update notices to one registered drawer listener. getDrawerItems rebuilds the sources on
 * each call from the current login account. notifyUpdate reaches only the listener last passed to
 * setListener, and does nothing if none is set.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.folder.CustomFolderSource;
import com.dalrinor.folder.FolderSource;
import com.dalrinor.folder.OrgStructureSource;
import com.dalrinor.folder.SystemFolderSource;
import com.dalrinor.mail.listener.DrawerLayoutListener;
import com.dalrinor.mail.session.MailAccountManager;
import com.dalrinor.mail2.model.bean.DBAccount;

import java.util.ArrayList;
import java.util.List;

public class DrawerManager {

    private static DrawerManager instance;

    public static void clearInstance() {
        instance = null;
    }

    public static DrawerManager getInstance() {
        if (instance == null) {
            instance = new DrawerManager();
        }
        return instance;
    }

    public List<FolderSource> getDrawerItems() {
        DBAccount configEntity = MailAccountManager.getInstance().getMailDataManager().getLoginAccount();
        List<FolderSource> list = new ArrayList<>();
        // With no login account the drawer list is empty. Otherwise it holds the system, custom
        // and org-structure sources in that order.
        if (configEntity != null) {
            SystemFolderSource system = new SystemFolderSource();
            // getSwitchers is called on each source before it is added, and its return value is
            // discarded here.
            system.getSwitchers();
            list.add(system);

            CustomFolderSource custom = new CustomFolderSource();
            custom.getSwitchers();
            list.add(custom);

            OrgStructureSource org = new OrgStructureSource();
            org.getSwitchers();
            list.add(org);
        }
        return list;
    }

    public void notifyUpdate() {
        if (listener != null) {
            listener.onUpdate();
        }

    }

    private DrawerLayoutListener listener;

    public void setListener(DrawerLayoutListener drawerLayoutListener) {
        this.listener = drawerLayoutListener;
    }
}
