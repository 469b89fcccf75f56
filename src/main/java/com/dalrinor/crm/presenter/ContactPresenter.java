/*
 * Declares adding sales or service contacts under a pipeline id, loading a customer's sales
 * contacts, and fetching a sales or service customer by id with the result sent to a
 * caller-supplied listener.
 */
package com.dalrinor.crm.presenter;

import com.dalrinor.crm.bean.Contact;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.crm.model.OnLoadDataResultListener;

public interface ContactPresenter {
    void addContact(Contact contact,long pipelineId); //增加销售联系人

    void addServiceContact(Contact contact,long pipelineId); //添加服务端联系人

    void loadContactList(int customer); //加载销售联系人



    void loadCustomerRefresh(int value, OnLoadDataResultListener<DBCRMCustomer> listener);//通过id获取数据

    void loadServiceCustomerRefresh(int value, OnLoadDataResultListener<DBCRMServiceCustomer> listener);//通过id获取数据


}
