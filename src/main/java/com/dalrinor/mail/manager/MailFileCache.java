/*
 * Lazily created singleton that writes a mail info object to a per-account directory on external
 * storage, keyed by folder id and uid. The directory is rebuilt from the current login account on
 * every write, so cached files go under whichever account is logged in.
 */
package com.dalrinor.mail.manager;

import app.log.AppUtils2;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.session.MailAccountManager;
import com.dalrinor.mail2.model.bean.DBAccount;

public class MailFileCache {

    private static MailFileCache instance;

    public static void clearInstance() {
        instance = null;
    }

    public static MailFileCache getInstance() {
        if (instance == null) {
            instance = new MailFileCache();
        }
        return instance;
    }

    private String getCacheDir() {
        DBAccount configEntity = MailAccountManager.getInstance().getMailDataManager().getLoginAccount();
        // Needs a login account; with none, getUsername throws, and cacheMailInfo catches and
        // prints the error.
        return AppUtils2.getExternalPackageDir(DalrinorApplication.getInstance().getApplicationContext())
                + "/mail/" + configEntity.getUsername();
    }

    private String getCacheId(String folderId, long uid) {
        return MailFacade.getDatabaseManager().getDBMailInfoModel().setId(folderId, uid);
    }

    public void cacheMailInfo(DBMailInfo dataMailInfo) {
        if (dataMailInfo == null) {
            return;
        }
        try {
            String cacheId = getCacheId(dataMailInfo.getFolderId(), dataMailInfo.getUid());
            // When storage is reported removable, the call writes nothing and reports nothing.
            if (!AppUtils2.isExternalStorageRemovable()) {
                AppUtils2.saveObjectToFile(getCacheDir(), cacheId, dataMailInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
