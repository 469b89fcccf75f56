/*
 * Base class that gives each table model a file cache of objects keyed by user id. The path is
 * built from the app's internal package directory, a folder hashed from the logged-in account's
 * username, and the subclass's table name. Each user id maps to one file named by its MD5.
 * Failures are caught, so callers get null or nothing instead of an exception.
 */
package com.dalrinor.mail.db.data.model;

import app.log.AppUtils2;
import app.log.Md5Util;

import com.dalrinor.mail.session.MailAccountManager;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.mail2.model.bean.DBAccount;

public abstract class DBModel {
    private String getPath() {
        // For example, user "u" and table DBMailInfo give ".../cache/<md5 of u>/DBMailInfo".
        String path = AppUtils2.getInternalPackageDir(DalrinorApplication.getInstance().getApplicationContext()) + "/cache";
        DBAccount dbAccount = MailAccountManager.getInstance().getMailDataManager().getLoginAccount();
        // With no login account the account folder is skipped, so the table folder sits directly
        // under cache.
        if (dbAccount != null) {
            path += "/" + Md5Util.md5(dbAccount.getUsername());
        }
        path += ("/" + getTablename());
        return path;
    }

    private String setKey(String userId) {
        return Md5Util.md5(userId);
    }

    public abstract String getTablename();

    /**
     * Returns null when the file is missing or cannot be read, because every exception is caught.
     */
    public <T> T getCache(String userId, Class<T> classOfT) {
        T object = null;
        try {
            object = AppUtils2.loadObjectFromFile(getPath(), setKey(userId), classOfT);
        } catch (Exception e) {
            e.getStackTrace();
        }
        return object;
    }

    public void removeCache(String userId) {
        try {
            AppUtils2.deleteFile(getPath() + "/" + setKey(userId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null object returns without touching the file, so an existing cache entry is not cleared;
     * use removeCache for that.
     */
    public void setCache(String userId, Object object) {
        if (object == null) {
            return;
        }
        try {
            AppUtils2.saveObjectToFile(getPath(), setKey(userId), object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
