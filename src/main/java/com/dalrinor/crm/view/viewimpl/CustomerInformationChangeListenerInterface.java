/*
 * Callback contract that hands changed customer data to a view: a refreshed customer, the
 * configured list of open-sea reasons, and a refreshed service customer.
 */
package com.dalrinor.crm.view.viewimpl;

import com.dalrinor.crm.bean.ReturnOpenSeaReason;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;

import java.util.List;

public interface CustomerInformationChangeListenerInterface {

//    客户信息更新
    void customerRefreshResult(DBCRMCustomer customer);

//    公海原因配置返回数据
    void openSeasonResult(List<ReturnOpenSeaReason> reasonList);

//    服务客户信息更新
    void serviceCustomerRefreshResult(DBCRMServiceCustomer serviceCustomer);
}
