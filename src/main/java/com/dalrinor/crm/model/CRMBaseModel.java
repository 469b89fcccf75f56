/*
 * Serves as a generic base for CRM models that work over the DBCRMModel table given to the
 * constructor. Subclasses define insert, update, delete by id and loading from the table. The
 * main-looper handler lets them deliver results on the UI thread.
 */
package com.dalrinor.crm.model;

import android.os.Handler;
import android.os.Looper;

import com.dalrinor.crm.db.model.DBCRMModel;

import java.util.List;

public abstract class CRMBaseModel<T> {
    protected Handler handler = new Handler(Looper.getMainLooper());
    protected DBCRMModel dbModel;

    public CRMBaseModel(DBCRMModel model) {
        dbModel = model;
    }

    protected abstract void insertToDB(T t);

    protected abstract void updateToDB(T t);

    protected abstract void deleteFromDB(List<Long> ids);

    protected abstract void getResultFromDB(boolean isOffLine, OnLoadDataResultListener<T> listener);
}
