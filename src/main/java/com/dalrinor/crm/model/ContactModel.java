/*
 * Declares the contact operations a caller can use: loading the local rows of a pipeline,
 * incremental sync, and add, update, delete, set-primary and check calls. The operations come in
 * two groups, one without and one with "Service" in the name. Every method returns void; results
 * come back through the listener passed in or, for the sync methods, not at all.
 */
package com.dalrinor.crm.model;

import com.dalrinor.crm.bean.Contact;
import com.dalrinor.crm.db.bean.DBCRMContact;

import java.util.List;

public interface ContactModel {

    void loadLocalData(int pipelineId, OnLoadLocalResultListener<List<DBCRMContact>> result);

    /**
     * 联系人增量更新
     */
    void loadIdentityData();

    void addContact(Contact contact, OnLoadDataStatusListener listener);

    void upContact(Contact contact, OnLoadDataStatusListener listener);

    void deleteContact(int customer_id, OnLoadDataStatusListener listener);

    void setPrimaryContact(int contact_id, OnLoadDataStatusListener listener);

    void checkContact(Contact contact, OnLoadDataResultListener<String> listener);

    void loadServiceContactIdentity();

    void addServiceContact(Contact contact, OnLoadDataStatusListener listener);

    void upServiceContact(Contact contact, OnLoadDataStatusListener listener);

    void deleteServiceContact(int customer_id, OnLoadDataStatusListener listener);

    void setServicePrimaryContact(int contact_id, OnLoadDataStatusListener listener);
}
