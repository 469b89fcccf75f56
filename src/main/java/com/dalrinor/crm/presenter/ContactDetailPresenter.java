/*
 * Declares edit, delete and set-primary operations for sales contacts and a parallel set for
 * service contacts, each keyed by a contact object or id.
 */
package com.dalrinor.crm.presenter;

import com.dalrinor.crm.bean.Contact;

public interface ContactDetailPresenter {

    void updateContact(Contact contact); //更新销售联系人

    void deleteContact(int contact_id); //删除销售联系人

    void setPrimaryContact(int contact_id); //设置销售主联系人

    void updateServiceContact(Contact contact);//更新服务联系人

    void setServicePrimaryContact(int contact_id); //设置服务主联系人

    void deleteServiceContact(int id);//删除服务联系人


}
