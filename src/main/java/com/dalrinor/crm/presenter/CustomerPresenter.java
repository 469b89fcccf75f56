/*
 * Declares adding and updating sales and service customers as key-value maps, a duplicate check on
 * string fields, loading stages for a pipeline, and loading customer fields for forms and detail
 * views.
 */
package com.dalrinor.crm.presenter;

import com.dalrinor.crm.model.OnLoadDataStatusListener;

import java.util.HashMap;

public interface CustomerPresenter{
    //增加销售客户
    void addCustomer(HashMap<String, Object> customer);

    void addServiceCustomer(HashMap<String, Object> customer);

    void duplicateCheckingCustomer(HashMap<String, String> customer);

    void getStages(int pipeLineId);

    void loadCustomerField();

    void updateCustomer(HashMap<String, Object> customer, OnLoadDataStatusListener listener);

    void updateServiceCustomer(HashMap<String, Object> customer, OnLoadDataStatusListener listener);

    void loadCustomerDetailField();
}
