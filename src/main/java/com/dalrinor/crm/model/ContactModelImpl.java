/*
 * Keeps a local contact table in step with a CRM server, and with a parallel customer-service
 * endpoint family, by pairing each HTTP call with a local database write. Each write method sends
 * the request through DeprecatedHttpManager and changes local rows only after the server answers
 * with code 0; then it calls the optional listener. Incremental sync sends the identity last
 * stored under a key. It applies the returned inserts, updates and deletes through the base-class
 * DB hooks, then saves the new max identity so the next request continues from there. Local reads
 * go straight to the contact DB model.
 */
package com.dalrinor.crm.model;

import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.bean.Contact;
import com.dalrinor.crm.bean.Identity;
import com.dalrinor.crm.db.bean.DBCRMContact;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.model.DBCRMContactModel;
import com.dalrinor.crm.db.model.DBCRMCustomerModel;
import com.dalrinor.crm.db.model.DBCRMModel;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.im2.utils.tools.IMTools;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Binds the base model's data type to contact row lists, so the DB hooks below receive
 * List<DBCRMContact>.
 */
public class ContactModelImpl extends CRMBaseModel<List<DBCRMContact>> implements ContactModel{

    /**
     * Same object as the model handed to super, held under its concrete type so contact-specific
     * queries and deletes can be called.
     */
    private DBCRMContactModel contactModel;
    private CustomerManagerModel managerModel;

    /**
     * The model must be a DBCRMContactModel, or the cast below throws ClassCastException before
     * the object exists.
     */
    public ContactModelImpl(DBCRMModel model) {
        super(model);
        this.contactModel = (DBCRMContactModel) model;
        this.managerModel = new CustomerManagerModelImpl(DBCRMCustomerModel.getInstance());
    }

    @Override
    protected void getResultFromDB(boolean isSuccess, OnLoadDataResultListener<List<DBCRMContact>> listener) {

    }

    /**
     * insertOrReplaceSync overwrites rows whose key already exists, so applying the same increment
     * twice leaves one row per contact.
     */
    @Override
    protected void insertToDB(List<DBCRMContact> data) {
        contactModel.insertOrReplaceSync(data);
    }

    /**
     * Same call as insertToDB, so an update for a contact missing locally simply creates it.
     */
    @Override
    protected void updateToDB(List<DBCRMContact> data) {
        contactModel.insertOrReplaceSync(data);
    }

    /**
     * Keys are contact primary keys as sent in the increment's delete list.
     */
    @Override
    protected void deleteFromDB(List<Long> key) {
        contactModel.deleteSync(key);
    }

    /**
     * Posts the contact and, on code 0, copies the server-assigned id into the caller's Contact
     * object before storing it, so the caller's instance and the local row share that id. On
     * transport error the exception message goes to onFailure; on a non-zero code the server
     * message does, and nothing is stored.
     */
    @Override
    public void addContact(final Contact contact, final OnLoadDataStatusListener dataStatusListener) {
        DeprecatedHttpManager.crmPost(DeprecatedHttpManager.getAPI() + "/Crm/Contact", contact, new HttpCallBack<HttpResponse<Contact>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception ====> " + e.getMessage());
                if (dataStatusListener != null) {
                    dataStatusListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<Contact> dbcrmContactHttpResponse) {
                if (dbcrmContactHttpResponse.getCode() != 0) {
                    if (dataStatusListener != null) {
                        dataStatusListener.onFailure(dbcrmContactHttpResponse.getMsg());
                    }
                } else {
                    Contact contactData = dbcrmContactHttpResponse.getData();
                    if (contactData != null) {
                        // When the response carries no data, the contact keeps whatever id the
                        // caller set, and the local row is keyed by that.
                        contact.setId(contactData.getId());
                    }
                    log.w(" addContact ==>contactData= " + contactData);
                    // The local write finishes before onSuccess, so a listener that reloads local
                    // data sees the new row.
                    contactModel.insertOrReplaceSync(contact.toDBData());
                    if (dataStatusListener != null) {
                        dataStatusListener.onSuccess();
                    }
                }
            }
        });
    }

    /**
     * Same flow as addContact but uses PUT on the same path, so an edited contact replaces its
     * local row by key.
     */
    @Override
    public void upContact(final Contact contact, final OnLoadDataStatusListener dataStatusListener) {
//        put api/Crm/Contact
        DeprecatedHttpManager.put(DeprecatedHttpManager.getAPI() + "/Crm/Contact", contact, new HttpCallBack<HttpResponse<Contact>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception ====> " + e.getMessage());
                if (dataStatusListener != null) {
                    dataStatusListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<Contact> dbcrmContactHttpResponse) {
                if (dbcrmContactHttpResponse.getCode() != 0) {
                    if (dataStatusListener != null) {
                        dataStatusListener.onFailure(dbcrmContactHttpResponse.getMsg());
                    }
                } else {
                    Contact contactData = dbcrmContactHttpResponse.getData();
                    if (contactData != null) {
                        contact.setId(contactData.getId());
                    }
                    log.w(" upContact ==>contactData= " + contactData);
                    contactModel.insertOrReplaceSync(contact.toDBData());
                    if (dataStatusListener != null) {
                        dataStatusListener.onSuccess();
                    }
                }
            }
        });
    }

    /**
     * Same flow as addContact against the customer-service path; the result lands in the same
     * local contact table.
     */
    @Override
    public void addServiceContact(final Contact contact, final OnLoadDataStatusListener dataStatusListener) {
        DeprecatedHttpManager.crmPost(DeprecatedHttpManager.getAPI() + "/Customerservice/Contact", contact, new HttpCallBack<HttpResponse<Contact>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception ====> " + e.getMessage());
                if (dataStatusListener != null) {
                    dataStatusListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<Contact> dbcrmContactHttpResponse) {
                if (dbcrmContactHttpResponse.getCode() != 0) {
                    if (dataStatusListener != null) {
                        dataStatusListener.onFailure(dbcrmContactHttpResponse.getMsg());
                    }
                } else {
                    Contact contactData = dbcrmContactHttpResponse.getData();
                    if (contactData != null) {
                        contact.setId(contactData.getId());
                    }
                    log.w(" addContact ==>contact= " + contact);
                    log.w(" addContact ==>contactData= " + contactData);
                    contactModel.insertOrReplaceSync(contact.toDBData());
                    if (dataStatusListener != null) {
                        dataStatusListener.onSuccess();
                    }
                }
            }
        });
    }

    /**
     * PUT counterpart of addServiceContact; on code 0 the edited contact replaces its local row.
     */
    @Override
    public void upServiceContact(final Contact contact, final OnLoadDataStatusListener dataStatusListener) {
        DeprecatedHttpManager.put(DeprecatedHttpManager.getAPI() + "/Customerservice/Contact", contact, new HttpCallBack<HttpResponse<Contact>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception ====> " + e.getMessage());
                if (dataStatusListener != null) {
                    dataStatusListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<Contact> dbcrmContactHttpResponse) {
                if (dbcrmContactHttpResponse.getCode() != 0) {
                    if (dataStatusListener != null) {
                        dataStatusListener.onFailure(dbcrmContactHttpResponse.getMsg());
                    }
                } else {
                    Contact contactData = dbcrmContactHttpResponse.getData();
                    if (contactData != null) {
                        contact.setId(contactData.getId());
                    }
                    log.w(" upContact SERVICE ==>contactData= " + contactData);
                    contactModel.insertOrReplaceSync(contact.toDBData());
                    if (dataStatusListener != null) {
                        dataStatusListener.onSuccess();
                    }
                }
            }
        });
    }

    /**
     * Sends the id as a string parameter, for example id 42 becomes {"id":"42"}, and removes the
     * local row only once the server reports code 0.
     */
    @Override
    public void deleteServiceContact(final int id, final OnLoadDataStatusListener statusListener) {
//        Delete api/Customerservice/Contact
        HashMap<String,String> map = new HashMap<>();
        map.put("id",String.valueOf(id));
        DeprecatedHttpManager.delete(DeprecatedHttpManager.getAPI() + "/Customerservice/Contact", map, new HttpCallBack<HttpResponse<HashMap<String,String>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception ====> "+e.getMessage());
                if (statusListener != null) {
                    statusListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<HashMap<String, String>> hashMapHttpResponse) {
                log.e(" hashMapHttpResponse ==> "+hashMapHttpResponse);
                if(hashMapHttpResponse.getCode() == 0){
                    contactModel.deleteByKey(id);
                    if (statusListener != null) {
                        statusListener.onSuccess();
                    }
                } else {
                    if (statusListener != null) {
                        statusListener.onFailure(hashMapHttpResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Resolves the contact's pipeline from the locally stored customer, then asks the server to
     * check the contact within that pipeline. The server's string data goes to onLoadSuccess on
     * code 0; errors and other codes call onLoadFailure.
     */
    @Override
    public void checkContact(Contact contact, final OnLoadDataResultListener<String> onLoadDataResultListener) {
        long pipeId = DBCRMCustomerModel.getInstance().loadByKey(contact.getCustomer_id()).getPipeline_id();
        // A pipeline id of -1 only logs and returns, so neither listener callback runs and the
        // caller gets no answer.
        if (pipeId == -1L) {
            log.e(" 管道ID 不存在 ");
        } else {
            HashMap<String, Object> mapParams = new HashMap<>();
            // Request body is {"contact": contact, "pipeline_id": pipeId}; the id travels as a
            // long, not a string.
            mapParams.put("contact", contact);
            mapParams.put("pipeline_id", pipeId);
//                    Post api/Crm/ContactDistinctCheck
            DeprecatedHttpManager.crmPost(DeprecatedHttpManager.getAPI() + "/Crm/ContactDistinctCheck", mapParams, new HttpCallBack<HttpResponse<String>>() {
                @Override
                public void onError(Call call, Exception e) {
                    log.e("Exception ====> "+e.getMessage());
                    if (onLoadDataResultListener != null) {
                        onLoadDataResultListener.onLoadFailure();
                    }
                }

                @Override
                public void onResponse(HttpResponse<String> stringHttpResponse) {
                    log.e("response ====> "+stringHttpResponse);
                    if (onLoadDataResultListener != null) {
                        if (stringHttpResponse.getCode() == 0) {
                            onLoadDataResultListener.onLoadSuccess(stringHttpResponse.getData());
                        } else {
                            onLoadDataResultListener.onLoadFailure();
                        }
                    }
                }
            });
        }
    }

    /**
     * Deletes on the server first; the local row goes only after code 0, so a failed request
     * leaves local data unchanged.
     */
    @Override
    public void deleteContact(final int id, final OnLoadDataStatusListener statusListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
//        Delete api/Crm/Contact
        DeprecatedHttpManager.delete(DeprecatedHttpManager.getAPI() + "/Crm/Contact", map, new HttpCallBack<HttpResponse<HashMap<String, String>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception ====> " + e.getMessage());
                if (statusListener != null) {
                    statusListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<HashMap<String, String>> hashMapHttpResponse) {
                log.e(" hashMapHttpResponse ==> " + hashMapHttpResponse);
                if (hashMapHttpResponse.getCode() == 0) {
                    contactModel.deleteByKey(id);
                    if (statusListener != null) {
                        statusListener.onSuccess();
                    }
                } else {
                    if (statusListener != null) {
                        statusListener.onFailure(hashMapHttpResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * On success, marks the contact as its customer's primary contact in the local customer table;
     * the server already holds the change.
     */
    @Override
    public void setPrimaryContact(final int id, final OnLoadDataStatusListener statusListener) {
        HashMap<String,Object> map = new HashMap<>();
        // The id is put as an Integer here, while the delete calls send it as a string.
        map.put("id",id);
//        Put api/Crm/SetPrimaryContact
        DeprecatedHttpManager.put(DeprecatedHttpManager.getAPI() + "/Crm/SetPrimaryContact", map, new HttpCallBack<HttpResponse<HashMap<String,Integer>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception ====> "+e.getMessage());
                if (statusListener != null) {
                    statusListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<HashMap<String, Integer>> hashMapHttpResponse) {
                log.e(" hashMapHttpResponse ==> "+hashMapHttpResponse);
                if(hashMapHttpResponse.getCode() == 0){
                    // Reads the contact back from the local table to reach its customer, so the
                    // contact must already be stored locally.
                    DBCRMContact contact = contactModel.loadByKey(id);
                    DBCRMCustomer customer = contact.getDBCRMCustomer();
                    if(customer != null){
                        customer.setPrimary_contact_id(id);
                    }
                    DBCRMCustomerModel.getInstance().insertOrReplace(customer);
                    if (statusListener != null) {
                        statusListener.onSuccess();
                    }
                }else {
                    if (statusListener != null) {
                        statusListener.onFailure(hashMapHttpResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Customer-service twin of setPrimaryContact; the local update goes to the same customer table
     * through DBCRMCustomerModel.
     */
    @Override
    public void setServicePrimaryContact(final int id, final OnLoadDataStatusListener statusListener) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("id",id);
//        Put api/Customerservice/SetPrimaryContact
        DeprecatedHttpManager.put(DeprecatedHttpManager.getAPI() + "/Customerservice/SetPrimaryContact", map, new HttpCallBack<HttpResponse<HashMap<String,Integer>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception ====> "+e.getMessage());
                if (statusListener != null) {
                    statusListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<HashMap<String, Integer>> hashMapHttpResponse) {
                log.e(" hashMapHttpResponse ==> "+hashMapHttpResponse);
                if(hashMapHttpResponse.getCode() == 0){
                    DBCRMContact contact = contactModel.loadByKey(id);
                    DBCRMCustomer customer = contact.getDBCRMCustomer();
                    if(customer != null){
                        customer.setPrimary_contact_id(id);
                    }
                    DBCRMCustomerModel.getInstance().insertOrReplace(customer);
                    if (statusListener != null) {
                        statusListener.onSuccess();
                    }
                }else {
                    if (statusListener != null) {
                        statusListener.onFailure(hashMapHttpResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Delegates the query to the contact DB model; rows for the customer arrive in onFinish and
     * are passed on only when a listener is given.
     */
    @Override
    public void loadLocalData(int customerId, final OnLoadLocalResultListener<List<DBCRMContact>> listener) {
        contactModel.loadContactsByCustomerId(customerId, new DMListener<List<DBCRMContact>>() {
            @Override
            public void onFinish(List<DBCRMContact> data) {
                if (listener != null) {
                    listener.onLocalData(data);
                }
            }
        });
    }

    /**
     * Requests customer-service contact changes newer than the identity stored under its own key,
     * so this sync and the CRM sync advance independently. Errors are only logged, and no listener
     * is told.
     */
    @Override
    public void loadServiceContactIdentity() {
        HashMap<String, String> params = new HashMap<>();
        params.put("identity", String.valueOf(CrmUtils.getIncrementTimes("CRM_SERVICE_CONTACT_INCREMENT")));

        //{{CRM_API}}api/Customerservice/ContactIncrement
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Customerservice/ContactIncrement" , DeprecatedHttpManager.getHeaders(), params, new HttpCallBack<HttpResponse<Identity<Contact>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception ===> " + e.getMessage());
            }
            @Override
            public void onResponse(HttpResponse<Identity<Contact>> crmIdentityHttpResponse) {
                // Uses isSuccess rather than checking the code directly as the write methods do.
                if (crmIdentityHttpResponse.isSuccess()) {
                    final Identity<Contact> crmIdentity = crmIdentityHttpResponse.getData();
                    if (crmIdentity != null) {
                        // The DB work runs as a task handed to IMTools.submitSingle instead of
                        // inside the HTTP callback.
                        IMTools.submitSingle(new Runnable() {
                            @Override
                            public void run() {
                                handleIdentityData(crmIdentity, "CRM_SERVICE_CONTACT_INCREMENT");
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * CRM counterpart of loadServiceContactIdentity, tracked under the CRM_CONTACT_INCREMENT key.
     */
    @Override
    public void loadIdentityData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("identity", String.valueOf(CrmUtils.getIncrementTimes("CRM_CONTACT_INCREMENT")));

        //{{CRM_API}}api/Crm/ContactIncrement
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Crm/ContactIncrement" , DeprecatedHttpManager.getHeaders(), params, new HttpCallBack<HttpResponse<Identity<Contact>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception ===> " + e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Identity<Contact>> crmIdentityHttpResponse) {
                if (crmIdentityHttpResponse.isSuccess()) {
                    final Identity<Contact> crmIdentity = crmIdentityHttpResponse.getData();
                    if (crmIdentity != null) {
                        IMTools.submitSingle(new Runnable() {
                            @Override
                            public void run() {
                                handleIdentityData(crmIdentity, "CRM_CONTACT_INCREMENT");
                            }
                        });
                    }
                }
            }
        });
    }

    // Applies an increment to the local contact table and stores its max identity under the given key
    private void handleIdentityData(Identity<Contact> crmIdentity, String incrementKey){
        log.w("contactIdentity-->" + crmIdentity);

        // The three lists are used without null checks, so the increment must supply empty lists,
        // not null, for missing parts.
        List<Contact> insert = crmIdentity.getInsert();
        List<Contact> update = crmIdentity.getUpdate();
        List<Long> deleteKey = crmIdentity.getDelete();
        // The stored identity moves only when at least one list has entries. For example, an empty
        // increment leaves the key as it was, and the next request sends the same identity.
        if (!insert.isEmpty() || !update.isEmpty() || !deleteKey.isEmpty()) {
            // Order is insert, update, delete, so a key present in both the insert and delete
            // lists ends up removed.
            if (!insert.isEmpty()) {
                insertToDB(toDBList(insert));
            }
            if (!update.isEmpty()) {
                updateToDB(toDBList(update));
            }
            if (!deleteKey.isEmpty()) {
                deleteFromDB(deleteKey);
            }
            // Saved only after all writes return, so an exception from a write skips it and the
            // same increment is fetched again next time.
            CrmUtils.setIncrementTime(incrementKey,crmIdentity.getMaxIdentity());
        }
    }

    /**
     * Converts each Contact with toDBData, keeping list order; an empty input gives an empty list.
     */
    private List<DBCRMContact> toDBList(List<Contact> list){
        List<DBCRMContact> dlist = new ArrayList<>();
        for (Contact contact:list){
            dlist.add(contact.toDBData());
        }
        return dlist;
    }

}
