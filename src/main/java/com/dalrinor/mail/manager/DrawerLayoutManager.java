package com.dalrinor.mail.manager;

import com.dalrinor.mail.folder.CustomFolder;
import com.dalrinor.mail.folder.MailBaseFolder;
import com.dalrinor.mail.folder.OrgInfoFolder;
import com.dalrinor.mail.folder.RoutineFolder;
import com.dalrinor.mail.listener.DrawerLayoutListener;
import com.dalrinor.mail2.Mail2Manager;
import com.dalrinor.mail2.model.bean.DBAccount;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayoutManager {
    private static DrawerLayoutManager drawerLayoutManager;
    private DrawerLayoutListener listener;

    public static DrawerLayoutManager getInstance() {
        if (drawerLayoutManager == null) {
            drawerLayoutManager = new DrawerLayoutManager();
        }
        return drawerLayoutManager;
    }

    /**
     * Returns an empty list when nobody is logged in. Otherwise it returns three groups in fixed
     * order: routine, custom, then org info.
     */
    public List<MailBaseFolder> initData() {
        DBAccount account = Mail2Manager.getInstance().getMailDataManager().getLoginAccount();
        List<MailBaseFolder> mailBaseFolderList = new ArrayList<>();
        if (account != null) {
            MailBaseFolder routinerFolder = new RoutineFolder();
            // Each group loads its folders before it is added, so callers receive populated
            // groups.
            routinerFolder.getFolders();
            if (mailBaseFolderList != null) {
                mailBaseFolderList.add(routinerFolder);
            }
            MailBaseFolder customFolder = new CustomFolder();
            customFolder.getFolders();
            if (mailBaseFolderList != null) {
                mailBaseFolderList.add(customFolder);
            }
            MailBaseFolder orginfoFolder = new OrgInfoFolder();
            orginfoFolder.getFolders();
            if (mailBaseFolderList != null) {
                mailBaseFolderList.add(orginfoFolder);
            }
        }
        return mailBaseFolderList;
    }


    public DrawerLayoutListener getListener() {
        return listener;
    }

    public void setListener(DrawerLayoutListener listener) {
        this.listener = listener;
    }


    /**
     * Does nothing when no listener is registered.
     */
    public void update(){
        if (listener != null){
            listener.onUpdate();
        }
    }
}
