/*
 * Sets out the data layer for adding follow records. It loads follow ways from the server or the
 * local table and syncs them incrementally. It creates and updates sales or service follow
 * records, uploads a record image and searches records. Results go back through the listener
 * passed to each call; the incremental sync takes no listener.
 */
package com.dalrinor.crm.model;

import com.dalrinor.crm.bean.ActivityAttachment;
import com.dalrinor.crm.bean.FollowWay;
import com.dalrinor.crm.bean.SalesRecord;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public interface AddFollowRecordModel {
    void loadFollowWay(OnLoadDataResultListener<List<FollowWay>> listener);

    void loadFollowWayIncrement();

    void loadFollowWayInDB(OnLoadDataResultListener<List<FollowWay>> listener);

    void addSalesRecord(SalesRecord record, OnLoadDataStatusListener listener);

    void addServiceSalesRecord(SalesRecord record, OnLoadDataStatusListener listener);

    void updateSalesRecord(SalesRecord record, OnLoadDataStatusListener listener);

    void updateServiceSalesRecord(SalesRecord record, OnLoadDataStatusListener listener);

    void upLoadToRecordPic(File file, OnLoadLocalResultListener<ActivityAttachment> resultListener);

    void getFollowRecord(HashMap<String, Object> mParams, OnLoadDataResultListener<List<SalesRecord>> listener);

}
