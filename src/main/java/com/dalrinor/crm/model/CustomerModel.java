/*
 * Declares customer operations: adding, updating and checking sales or service customers from
 * parameter maps, reported through status listeners, plus loading one customer by id, a distinct
 * query and a duplicate check, which return data through result listeners.
 */
package com.dalrinor.crm.model;

import com.dalrinor.crm.bean.CRMDistinct;
import com.dalrinor.crm.bean.Customer;
import com.dalrinor.crm.bean.DuplicateCheckingCustomer;

import java.util.HashMap;
import java.util.List;

public interface CustomerModel {

    void addCustomer(HashMap<String, Object> mapParams, OnCheckStatusListener checkStatusListener);

    void addServiceCustomer(HashMap<String, Object> mapParams, OnCheckStatusListener checkStatusListener);

    void getCustomer(final int id, final OnLoadDataResultListener<Customer> loadDataStatusListener);

    void upCustomer(HashMap<String, Object> mapParams, final OnCheckStatusListener checkStatusListener);

    void upServiceCustomer(HashMap<String, Object> mapParams, final OnCheckStatusListener checkStatusListener);

    void checkCustomer(HashMap<String, Object> mapParams, final OnCheckStatusListener checkStatusListener);

    void crmDistinct(final OnLoadDataResultListener<List<CRMDistinct>> resultListener);

    /**
     * Unlike the add, update and check calls, this takes a map with String values.
     */
    void duplicateCheckingCustomer(HashMap<String, String> mapParams, final OnLoadDataResultListener<List<DuplicateCheckingCustomer>> loadResultListener);
}
