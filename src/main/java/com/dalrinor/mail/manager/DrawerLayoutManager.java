/*
 * Builds the folder sources shown in the drawer for the logged-in account and forwards update
 * requests to a single registered DrawerLayoutListener, which setListener replaces.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.folder.CustomFolderSource;
import com.dalrinor.folder.FolderSource;
import com.dalrinor.folder.OrgStructureSource;
import com.dalrinor.folder.SystemFolderSource;
import com.dalrinor.mail.listener.DrawerLayoutListener;
import com.dalrinor.mail2.Mail2Manager;
import com.dalrinor.mail2.model.bean.DBAccount;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayoutManager {
    private static DrawerLayoutManager drawerLayoutManager;
    private DrawerLayoutListener listener;

    /**
     * Lazily creates the shared instance on first call, so all callers see the same listener.
     */
    public static DrawerLayoutManager getInstance() {
        if (drawerLayoutManager == null) {
            drawerLayoutManager = new DrawerLayoutManager();
        }
        return drawerLayoutManager;
    }

    /**
     * Returns the system, custom and organization-structure sources in that order, each after
     * getSwitchers is called on it; with no logged-in account the list is empty, never null.
     */
    public List<FolderSource> initData() {
        DBAccount account = Mail2Manager.getInstance().getMailDataManager().getLoginAccount();
        List<FolderSource> mailBaseFolderList = new ArrayList<>();
        if (account != null) {
            FolderSource routinerFolder = new SystemFolderSource();
            routinerFolder.getSwitchers();
            if (mailBaseFolderList != null) {
                mailBaseFolderList.add(routinerFolder);
            }
            FolderSource customFolder = new CustomFolderSource();
            customFolder.getSwitchers();
            if (mailBaseFolderList != null) {
                mailBaseFolderList.add(customFolder);
            }
            FolderSource orginfoFolder = new OrgStructureSource();
            orginfoFolder.getSwitchers();
            if (mailBaseFolderList != null) {
                mailBaseFolderList.add(orginfoFolder);
            }
        }
        return mailBaseFolderList;
    }


    public DrawerLayoutListener getListener() {
        return listener;
    }

    /**
     * Replaces any earlier listener; passing null stops update notifications.
     */
    public void setListener(DrawerLayoutListener listener) {
        this.listener = listener;
    }


    /**
     * Does nothing when no listener is set, so callers may call it before registration.
     */
    public void update(){
        if (listener != null){
            listener.onUpdate();
        }
    }
}
