/*
 * Persists DBMailInfo objects with Utils.writeObject under a per-account folder of the application
 * cache, keyed by folder id and uid; set and get build the same key and path, so both depend on
 * the current login account.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail2.Mail2Manager;
import com.dalrinor.mail2.model.bean.DBAccount;
import com.telnozo.utils.Utils;

public class CacheManager {
    private static CacheManager cacheManager;


    public static CacheManager getInstance() {
        if (cacheManager == null) {
            cacheManager = new CacheManager();
        }
        return cacheManager;
    };

    /**
     * The key comes from the mail info model, so set and get derive identical keys for the same
     * folder and uid.
     */
    private String getKey(String folderId, long uid) {
        return MailManager.getMailDatabaseManager().getDBMailInfoModel().setId(folderId, uid);
    }

    /**
     * The login account must be present; its username keeps each account's cache apart.
     */
    private String getPath() {
        DBAccount account = Mail2Manager.getInstance().getMailDataManager().getLoginAccount();
        return Utils.getApplicationCacheDirectory(DalrinorApplication.getInstance().getApplicationContext()) + "/mail/" + account.getUsername();
    }

    public void set(DBMailInfo dbMailInfo)
    {
        try {
            if(dbMailInfo != null) {
                String key = getKey(dbMailInfo.getFolderId(), dbMailInfo.getUid());
                // Writing is skipped on removable external storage, and any exception is printed
                // and swallowed.
                if (!Utils.isExternalStorageRemovable()) {
                    Utils.writeObject(getPath(), key, dbMailInfo);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public DBMailInfo get(String folderId, long uid) {
        String key = getKey(folderId, uid);
        return get(key);
    }

    public DBMailInfo get(String key) {
        DBMailInfo dbMailInfo = Utils.readObject(getPath(), key, DBMailInfo.class);
        return dbMailInfo;
    }

}
