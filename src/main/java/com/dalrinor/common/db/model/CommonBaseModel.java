/*
 * Abstract base for models that insert, update, delete and page records of type T in a database.
 * Subclasses implement the four storage operations. The sync marker ("identity") is delegated to
 * the DBCommonModel given to the constructor, which keeps it in a per-table cache file.
 */
package com.dalrinor.common.db.model;

import com.dalrinor.crm.model.OnLoadDataResultListener;

import java.util.List;

public abstract class CommonBaseModel<T> {

    protected DBCommonModel dbModel;

    public CommonBaseModel(DBCommonModel dbModel) {
        this.dbModel = dbModel;
    }

    /**
     * Stored through DBCommonModel.setIncrementTime, which writes the value as a string into a
     * cache file named after the hashed table name; failures are swallowed.
     */
    protected void setIdentity(long ds) {
        dbModel.setIncrementTime(ds);
    }

    /**
     * Returns 0 when no marker has been stored or it cannot be read.
     */
    protected long getIdentity() {
        return dbModel.getIncrementTime();
    }

    /**
     * 数据插入到数据库
     */
    protected abstract void insertToDB(T t);

    /**
     * 数据更新到数据库
     */
    protected abstract void updateToDB(T t);

    /**
     * 从数据库删除数据
     *
     * @param val
     */
    protected abstract void deleteFromDB(List<Long> val);

    /**
     * 从数据库中获取数据
     *
     * @param isUp
     * @param onLoadDataResultListener
     */
    protected abstract void getResultFromDB(boolean isUp, OnLoadDataResultListener<T> onLoadDataResultListener);

}
