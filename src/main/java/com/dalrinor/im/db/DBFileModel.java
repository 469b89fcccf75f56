/*
 * Stores audio file records (uuid, local path and duration) in a greenDAO table keyed by uuid. A
 * row is written only when uuid and path are non-empty and the file exists on disk at call time.
 * The four-argument addAudio writes at once under the inherited db lock and logs the row before
 * and after the write. The three-argument form submits the same write to singleThread and returns
 * at once. getInfo reads under the db lock, and delete runs without it.
 */
package com.dalrinor.im.db;

import android.text.TextUtils;

import com.dalrinor.im.db.bean.DBFile;
import com.telnozo.utils.log;

import java.io.File;

public class DBFileModel extends DBModel {

    public static DBFileModel dbFileModel;

    public static DBFileModel getInstance() {
        if (dbFileModel == null) {
            dbFileModel = new DBFileModel();
        }
        return dbFileModel;
    }

    @Override
    public String getTablename() {
        return DataBaseManager.getInstance().getDaoSession().getDBFileDao().getTablename();
    }

    public void addAudio(String uuid, String path, String voiceUrl, int time) {
        log.w(" uuid " + uuid + "\npath     :" + path + "\nduration     :" + time + "body       :" + voiceUrl + "\nfile is exists     :" + (path != null && new File(path).exists()));
        // voiceUrl must be non-empty for the insert to happen, but it is only logged and is not
        // stored in the row.
        if (!TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(path) && !TextUtils.isEmpty(voiceUrl) && new File(path).exists()) {
            log.e("insert      :");
            DBFile tt = new DBFile();
            tt.setUuid(uuid);
            tt.setPath(path);
            tt.setIntProperty(time);
            log.d("file     1:" + tt);
            synchronized (db) {
                DataBaseManager.getInstance().getDaoSession().getDBFileDao().insertOrReplace(tt);
            }
            // Reads the row back by uuid, so the log shows what the table now holds for it.
            log.d("file     2:" + getInfo(uuid));
        }
    }

    public void addAudio(final String uuid,  final String path,  final int time) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {

                // The file-exists check runs when the task executes, not when addAudio is called,
                // so a file deleted in between is skipped.
                if (!TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(path) && new File(path).exists()) {
                    DBFile tt = new DBFile();
                    tt.setUuid(uuid);
                    tt.setPath(path);
                    tt.setIntProperty(time);
                    DataBaseManager.getInstance().getDaoSession().getDBFileDao().insertOrReplace(tt);
                }
            }
        });

    }

    public DBFile getInfo(String uuid) {
        // A null or empty uuid returns null without a query; otherwise the result of load is
        // returned, which is null when no row has that key.
        if (!TextUtils.isEmpty(uuid))
            synchronized (db) {
                DBFile dbb = DataBaseManager.getInstance().getDaoSession().getDBFileDao().load(uuid);
                return dbb;
            }
        return null;
    }

    public void delete(String FileId) {
        DataBaseManager.getInstance().getDaoSession().getDBFileDao().deleteByKey(FileId);
    }
}
