/*
 * Process-wide contact manager that mixes local greenDAO reads with HTTP calls. Create, edit and
 * delete go through HttpManager, and their callbacks may trigger getContactIncrement. That call
 * asks the server for changes since the identity stored in SaleIncrementStore for that customer.
 * Reads try the database first: getContact loads by key and asks the server only when no row
 * exists. getContactsByCustomerIdFromDB queries on the shared single-thread executor and posts the
 * rows back through the handler. Most read methods return silently when given a null callback.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.Contact;
import com.dalrinor.crm2.sale.model.bean.ContactBean;
import com.dalrinor.crm2.sale.model.bean.ContactFilterListBean;
import com.dalrinor.crm2.sale.model.db.bean.DBContact;
import com.dalrinor.crm2.sale.model.db.dao.DBContactDao;
import com.dalrinor.crm2.sale.model.request.ContactCreateRequest;
import com.dalrinor.crm2.sale.model.request.ContactDeleteRequest;
import com.dalrinor.crm2.sale.model.request.ContactEditRequest;
import com.dalrinor.crm2.sale.model.request.ContactFilterRequest;
import com.dalrinor.crm2.sale.model.request.ContactGetRequest;
import com.dalrinor.crm2.sale.model.request.ContactIncrementRequest;
import com.dalrinor.crm2.sale.model.request.ContactListGetRequest;
import com.dalrinor.crm2.sale.model.request.ContactWithCusListGetRequest;
import com.dalrinor.crm2.sale.model.vo.ContactModel;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

public class ContactManager extends CrmDataManager {
    /**
     * volatile lets the double-checked init in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile ContactManager instance = null;

    private ContactManager() {
    }

    /**
     * Closes the current instance's database manager before dropping it; the next getInstance
     * builds a fresh manager.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance.closeDBManager();
        }
        instance = null;
    }

    /**
     * The unlocked first check keeps the common path lock-free, and the second check inside the
     * lock stops two threads from each creating an instance.
     */
    public static ContactManager getInstance() {
        if (instance == null) {
            synchronized (ContactManager.class) {
                if (instance == null) {
                    instance = new ContactManager();
                }
            }
        }
        return instance;
    }

    public void contactCreate(ContactCreateRequest request, ResultCallBack<Object> resultCallBack) {
        HttpManager.postString(request, new ContactCreateCallback(this, resultCallBack, request));
    }

    /**
     * The request carries only the contact id and reason; customer_id goes to
     * ContactChangeCallback.
     */
    public void contactDelete(long customer_id, String contact_id, String reason, ResultCallBack<Object> callBack) {
        ContactDeleteRequest request = new ContactDeleteRequest(contact_id, reason);
        HttpManager.delete(request, new ContactChangeCallback(this, callBack, customer_id));
    }

    /**
     * Database lookup on the caller's thread: on a hit the callback fires at once, and on a miss
     * it fires later through ContactCallback2 after the server request.
     */
    public void getContact(long id, ResultCallBack<DBContact> callBack) {
        if (callBack == null)
            return;
        DBContact dbContact = getDaoSession().getDBContactDao().load(Long.valueOf(id));
        if (dbContact != null) {
            callBack.onSuccess(dbContact);
        } else {
            getContactFromHttp(id, new ContactCallback2(this, callBack));
        }
    }

    /**
     * Returns null when no row has this primary key.
     */
    public DBContact getContactFromDB(long id) {
        return getDaoSession().getDBContactDao().load(Long.valueOf(id));
    }

    // 从服务器获取联系人信息
    public void getContactFromHttp(Long id, ResultCallBack<Contact> callBack) {
        if (callBack == null)
            return;
        HttpManager.get(new ContactGetRequest(id),
                new ContactCallback(this, callBack));
    }

    //从服务器,增量同步联系人
    public void getContactIncrement(long customer_id) {
        ContactIncrementRequest request = new ContactIncrementRequest();
        request.customer_id = customer_id;
        // identity is the last sync marker stored for this customer; ContactIncrementCallback
        // receives the request together with the reply.
        request.identity = SaleIncrementStore.getContactIncrement(request.customer_id);
        HttpManager.get(request, new ContactIncrementCallback(this, request));
    }

    public void getContactsByCustomerIdFromDB(long id, DMListener<List<DBContact>> listener) {
        if (listener == null)
            return;
        // The query runs on singleThread, off the caller's thread, and the rows are posted through
        // handler so listener.onFinish runs on the handler's thread.
        singleThread.submit(() -> {
            QueryBuilder<DBContact> queryBuilder = getDaoSession().getDBContactDao().queryBuilder();
            queryBuilder.where(DBContactDao.Properties.Customer_id.eq(Long.valueOf(id)), new WhereCondition[0]);
            queryBuilder.build();
            List<DBContact> list = queryBuilder.list();
            handler.post(() -> listener.onFinish(list));
        });
    }

    //从http获取客户关联的联系人
    public void getCusContactListFromHttp(final long customer_id, final ResultCallBack<List<DBContact>> callback) {
        ContactWithCusListGetRequest request = new ContactWithCusListGetRequest();
        request.setCustomer_id(customer_id);
        HttpManager.get(request, new ContactListCallback2(this, callback));
    }

    public void getCustomerContactList(long id, ResultCallBack<List<ContactModel>> callBack) {
        if (callBack == null)
            return;
        // The database rows go to ContactListConverter, which was built with callBack; that
        // converter is the only link from this method to callBack.
        getContactsByCustomerIdFromDB(id, new ContactListConverter(this, callBack));
    }

    //获取联系人列表
    public void getContactList(final ContactListGetRequest request, final ResultCallBack<CommonListBean<ContactBean>> callBack) {
        if (callBack == null)
            return;
        HttpManager.postString(request, new ContactListCallback(this, callBack));
    }

    /**
     * isLoadHttp forces a server fetch through ContactCallbackB; otherwise the database-first
     * getContact overload decides.
     */
    public void getContact(long id, boolean isLoadHttp, ResultCallBack<DBContact> callBack) {
        if (callBack == null)
            return;
        if (isLoadHttp) {
            getContactFromHttp(id, new ContactCallbackB(this, callBack));
        } else {
            getContact(id, callBack);
        }
    }

    public void editContact(final ContactEditRequest request, final ResultCallBack<Object> resultCallBack) {
        HttpManager.put(request, new ContactEditCallback2(this, resultCallBack, request));
    }

    public void editContactById(final long customer_id, ContactEditRequest request, final ResultCallBack<Object> callBack) {
        // Unlike editContact, the customer id is passed to ContactEditCallback separately from the
        // request.
        HttpManager.put(request, new ContactEditCallback(this, callBack, customer_id, request));
    }

    public void filterContacts(ContactFilterRequest request, final ResultCallBack<ContactFilterListBean> resultCallBack) {
        // A null callback means nothing is sent.
        if (resultCallBack == null)
            return;
        HttpManager.postString(request, new ContactFilterCallback2(this, resultCallBack));
    }
}
