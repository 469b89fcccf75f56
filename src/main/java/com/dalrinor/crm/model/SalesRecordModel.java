/*
 * Declares how a customer's SalesRecord lists are loaded, for regular and service customers alike.
 * A server sync takes the customer row and reports through OnLoadDataResultListener, and a local
 * read takes an id and reports through OnLoadLocalResultListener.
 */
package com.dalrinor.crm.model;

import com.dalrinor.crm.bean.SalesRecord;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;

import java.util.List;

public interface SalesRecordModel {

    void loadActivityIdentityData(DBCRMCustomer customer, OnLoadDataResultListener<List<SalesRecord>> resultListener);
    void loadActivityLocalData(int customerId,OnLoadLocalResultListener<List<SalesRecord>> localResultListener);

    void loadServiceActivityIdentityData(DBCRMServiceCustomer customer, OnLoadDataResultListener<List<SalesRecord>> resultListener);
    void loadServiceActivityLocalData(int customerId,OnLoadLocalResultListener<List<SalesRecord>> localResultListener);

}
