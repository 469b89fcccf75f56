/*
 * Singleton wrapper that writes product rows asynchronously through the greenDAO product DAO taken
 * from the DBCRMManager session.
 */
package com.dalrinor.crm.db.model;

import com.dalrinor.crm.db.bean.DBCRMProduct;
import com.dalrinor.crm.db.dao.DBCRMProductDao;
import com.dalrinor.utils.Utils;

public class DBCRMProductModel extends DBCRMModel {

    private static DBCRMProductModel instance;

    public static DBCRMProductModel getInstance() {
        if (instance == null) {
            synchronized (DBCRMProductModel.class) {
                if (instance == null) {
                    instance = new DBCRMProductModel();
                }
            }
        }
        return instance;
    }
    /**
     * Resets DBCRMManager as well as this instance.
     */
    public static void clearInstance(){
        DBCRMManager.clearInstance();
        if (instance != null) {
            instance = null;
        }
    }
    /**
     * Fetched per call, so a reset manager is picked up.
     */
    private DBCRMProductDao getProductDao(){
        return DBCRMManager.getInstance().getDaoSession().getDBCRMProductDao();
    }
    private DBCRMProductModel (){

    }
    /**
     * Queued on the inherited singleThread executor and replaces any row with the same key; no
     * completion is reported.
     */
    public void insert(final DBCRMProduct product){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getProductDao().insertOrReplaceInTx(product);
            }
        });
    }

    @Override
    protected String getTableName() {
        // Prefixed with Utils.getPath(), as in the other models.
        return Utils.getPath() + getProductDao().getTablename();
    }
    /**
     * Clears only this singleton and leaves DBCRMManager in place.
     */
    public void onDestroy() {
        if (instance != null) {
            instance = null;
        }
    }
}
