/*
 * Stores, loads and deletes audio records keyed by an MD5 string, fetching the audio DAO from the
 * DBCRMManager session anew on every call. Writes run either on the caller's thread or on the
 * inherited queryThread. The lookup also runs on queryThread and then passes its result to
 * postOnLooper with the main looper.
 */
package com.dalrinor.crm.db.model;

import android.os.Looper;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.db.bean.DBCRMAudio;
import com.dalrinor.utils.Utils;

public class DBAudioDaoModel extends DBCRMModel {

    private static DBAudioDaoModel instance = null;

    public static DBAudioDaoModel getInstance() {
        if (instance == null) {
            synchronized (DBAudioDaoModel.class) {
                if (instance == null) {
                    instance = new DBAudioDaoModel();
                }
            }
        }
        return instance;
    }

    private DBAudioDaoModel() {

    }

    public static void clearInstance() {
        DBCRMManager.clearInstance();
        if (instance != null)
            instance = null;
    }


    /**
     * insertOrReplace overwrites any stored row with the same MD5 key instead of failing on the
     * duplicate, and it blocks the caller until the write is done.
     */
    public void insertAudio(DBCRMAudio audio) {
        DBCRMManager.getInstance().getDaoSession().getDBCRMAudioDao().insertOrReplace(audio);
    }

    public void getAudio(final String md5, final DMListener<DBCRMAudio> listener) {
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                // load yields null when no row has this MD5, and that null reaches the listener as
                // is.
                DBCRMAudio dbAudio = DBCRMManager.getInstance().getDaoSession().getDBCRMAudioDao().load(md5);
                postOnLooper(Looper.getMainLooper(), listener, dbAudio);
            }
        });
    }

    public void insertAudioAsync(final DBCRMAudio audio) {
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                DBCRMManager.getInstance().getDaoSession().getDBCRMAudioDao().insertOrReplace(audio);
            }
        });
    }

    public void deleteAudio(String md5) {

        DBCRMManager.getInstance().getDaoSession().getDBCRMAudioDao().deleteByKey(md5);
    }

    @Override
    protected String getTableName() {
        return Utils.getPath() + DBCRMManager.getInstance().getDaoSession().getDBCRMAudioDao().getTablename();
    }

}
