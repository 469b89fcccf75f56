/*
 * Search loaders for contacts, customers and service customers by keyword, plus duplicate-check
 * queries scoped to a pipeline id.
 */
package com.dalrinor.crm.presenter;

public interface SearchDataPresenter {

    /** 加载联系人 **/
    void loadContacts(String keyword);

    /** 加载客户 **/
    void loadCustomer(long customerId, String keyword);

    /** 加载服务客户 **/
    void loadServiceCustomer(long customerId, String keyword);

    /** 加载客户查重数据 **/
    void loadDuplicateCheckingCustomer(long pipelineId, String queryStr);

    /** 加载服务客户查重数据 **/
    void loadDuplicateCheckingServiceCustomer(long pipelineId, String queryStr);

}
