package com.dalrinor.crm.model;

import com.dalrinor.crm.db.bean.DBCRMPraise;

import java.util.List;

/**
 * Declares loading, adding and cancelling praises for a record by integer id, with lists reported
 * through result listeners and actions through status listeners.
 */
public interface PraiseRecordModel {
    void loadPraises(int recordId, OnLoadDataResultListener<List<DBCRMPraise>> listener);

    void loadLocalByRecord(int record_id, OnLoadDataResultListener<List<DBCRMPraise>> listener);

    void addPraise(int recordId, OnLoadDataStatusListener statusListener);

    void cancelPraise(int recordId, OnLoadDataStatusListener statusListener);

    /**
     * Has the same record id and listener type as loadPraises; the two differ only in name.
     */
    void loadPraisesService(int recordId, OnLoadDataResultListener<List<DBCRMPraise>> listener);

    void cancelPraiseService(int recordId, OnLoadDataStatusListener statusListener);

    void addPraiseService(int recordId, OnLoadDataStatusListener statusListener);
}
