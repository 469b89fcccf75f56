/*
 * Keeps service-side contacts in step between the server and the local DBSContact table, and hands
 * results back through ResultCallBack or DMListener. Create, edit, delete and set-primary calls go
 * to the server. On success each one reports to its callback, notifies observers and starts an
 * incremental sync for the contact's customer. That sync sends the last stored identity for the
 * customer and writes the returned inserts, updates and deletes on singleThread. It then stores
 * the new identity through handler and notifies observers. Reads try the local table first, fall
 * back to HTTP and cache what they fetch, with results posted back through handler.
 */
package com.dalrinor.crm2.service.model.manager;

import app.log.LogUtil2;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.manager.dataManager.CrmDataManager;
import com.dalrinor.crm2.sale.model.bean.Contact;
import com.dalrinor.crm2.sale.model.bean.ContactFilterListBean;
import com.dalrinor.crm2.sale.model.bean.IncrementBean;
import com.dalrinor.crm2.sale.model.db.bean.DBContact;
import com.dalrinor.crm2.sale.model.db.bean.DBSContact;
import com.dalrinor.crm2.sale.model.db.dao.DBSContactDao;
import com.dalrinor.crm2.sale.model.request.ContactCreateRequest;
import com.dalrinor.crm2.sale.model.request.ContactWithCusListGetRequest;
import com.dalrinor.crm2.sale.model.vo.ContactModel;
import com.dalrinor.crm2.sale.utils.ModelConverter;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;
import com.dalrinor.crm2.service.model.http.request.ServiceContactDeleteRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceContactEditRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceContactFilterRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceContactGetRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceContactIncrementRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceContactWithCusListGetRequest;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * One shared instance is reached through getInstance; it uses the DAO session, observer
 * notification, singleThread executor and handler it inherits from its superclass.
 */
public class ServiceContactDataManager extends CrmDataManager {

    /**
     * volatile so that the unlocked read in getInstance sees a fully constructed object once
     * another thread has published it.
     */
    private static volatile ServiceContactDataManager instance;

    private ServiceContactDataManager(){}

    /**
     * Closes the current instance's database manager and drops the instance, so the next
     * getInstance call builds a fresh one; when no instance exists it only resets the field.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance.closeDBManager();
        }
        instance = null;
    }

    /**
     * Double-checked locking: the outer check skips the monitor once the instance exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static ServiceContactDataManager getInstance() {
        if (instance == null) {
            synchronized (ServiceContactDataManager.class) {
                if (instance==null){
                    instance = new ServiceContactDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * With a null callback nothing is sent. Success here means response code 0, after which the
     * callback gets true, observers get onContactChangeSuccess and the customer's contacts are
     * re-synced so the new row reaches the local table.
     */
    public void contactCreate(final ContactCreateRequest request, final ResultCallBack callBack){
       if (callBack == null){
            return;
        }
        HttpManager.postString(request, new HttpCallBack<HttpResponse<Object>>() {

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                LogUtil2.logError("contactCreate " + e.getMessage());
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {

                LogUtil2.logError("contactCreate " + response.toString());
                if (response.getCode() == 0){
                    callBack.onSuccess(true);
                    notifyAllObservers("onContactChangeSuccess");
                    getContactIncrement(request.customer_id);
                }else {
                    callBack.onFail(response.getMsg());
                }
            }

        });
    }

    /**
     * Unlike contactCreate, the request is sent even when callBack is null; only the callback
     * calls are guarded. customerId only chooses which customer's contacts are re-synced after the
     * server accepts the deletion.
     */
    public void contactDelete(final long customerId, String contactId, String reason, final ResultCallBack<Object> callBack){
        HttpManager.delete(new ServiceContactDeleteRequest(contactId,reason), new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack!=null) {
                    callBack.onFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                // The local row is not removed here; the table changes only through the increment
                // sync started below.
                if (response.isSuccessWithDataNull()) {
                    if (null != callBack) {
                        callBack.onSuccess(response.getData());
                    }
                    getContactIncrement(customerId);
                    notifyAllObservers("onContactChangeSuccess");
                } else {
                    if (callBack!=null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Sends the edited contact with PUT; on success it reports true, re-syncs request.customer_id
     * and notifies onContactChangeSuccess. The local table is updated only by that sync, not from
     * the request itself.
     */
    public void contactEdit(final ServiceContactEditRequest request, final ResultCallBack<Object> callBack){
        HttpManager.put(request, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack!=null){
                    callBack.onFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccessWithDataNull()) {
                    if (null != callBack) {
                        callBack.onSuccess(true);
                    }
                    getContactIncrement(request.customer_id);
                    notifyAllObservers("onContactChangeSuccess");
                } else {
                    if (callBack!=null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Filtering happens on the server: the result goes straight to the callback and nothing is
     * written to the local table. A null callback means no request is made.
     */
    public void contactFilter(ServiceContactFilterRequest request, final ResultCallBack<ContactFilterListBean> callBack){
        if (callBack == null){
            return;
        }
        HttpManager.postString(request, new HttpCallBack<HttpResponse<ContactFilterListBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<ContactFilterListBean> response) {
                if (response.isSuccess()) {
                    callBack.onSuccess(response.getData());
                } else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Same PUT flow as contactEdit, but the success value passed on is the server's message and
     * observers receive onContactPrimaryChange instead, so listeners can tell a primary switch
     * from other edits.
     */
    public void contactSetPrimary(final ServiceContactEditRequest request, final ResultCallBack<Object> callBack){
        HttpManager.put(request, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack!=null){
                    callBack.onFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccessWithDataNull()) {
                    if (null != callBack) {
                        callBack.onSuccess(response.getMsg());
                    }
                    getContactIncrement(request.customer_id);
                    notifyAllObservers("onContactPrimaryChange");
                } else {
                    if (callBack!=null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Cache-first lookup by primary key. A local hit is returned at once on the calling thread. A
     * miss fetches over HTTP, writes the contact on singleThread and posts the stored row back
     * through handler, so later calls hit the cache. A null contact from the server is passed on
     * as null and nothing is cached.
     */
    public void getContact(final long contactId, final ResultCallBack<DBSContact> callBack){
        if (callBack == null){
            return;
        }

        final DBSContact DBContact = getDaoSession().getDBSContactDao().load(contactId);
        if (DBContact != null){
            callBack.onSuccess(DBContact);
        }else{
            getContactFromHttp(contactId, new ResultCallBack<Contact>() {
                @Override
                public void onFail(String message) {
                    super.onFail(message);
                    LogUtil2.logError(message);
                    callBack.onFail(message);
                }

                @Override
                public void onSuccess(final Contact contact) {
                    if (contact != null){
                        // Conversion and insertOrReplaceInTx run on singleThread;
                        // insert-or-replace means a row stored in the meantime is overwritten
                        // rather than causing a key clash.
                        singleThread.submit(() -> {
                            final DBSContact DBCustomer = contact.transformToDBSContact();
                            ServiceContactDataManager.this.getDaoSession().getDBSContactDao().insertOrReplaceInTx(DBCustomer);


                            // The callback runs only after the write, so its receiver can read the
                            // row back from the table.
                            handler.post(() -> callBack.onSuccess(DBCustomer));
                        });
                    }else {
                        callBack.onSuccess(null);
                    }
                }
            });
        }
    }

    /**
     * Synchronous read on the caller's thread; returns null when the id is not stored locally,
     * with no network fallback.
     */
    public DBContact getContactFromDB(long contactId){
        return getDaoSession().getDBSContactDao().load(contactId);
    }

    /**
     * Plain server fetch with no caching; the data may be null even on success, which the callers
     * above pass on as not found.
     */
    public void getContactFromHttp(Long contactId, final ResultCallBack<Contact> callBack){
        if (callBack==null){
            return;
        }
        HttpManager.get(new ServiceContactGetRequest(contactId), new HttpCallBack<HttpResponse<Contact>>(){

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Contact> response) {
                if (response.isSuccess()) {
                    callBack.onSuccess(response.getData());
                }else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Overload with no listener and with observer notification on; each successful write above
     * calls it.
     */
    public void getContactIncrement(final long customerId){
        getContactIncrement(customerId,null,true);
    }

    /**
     * Runs the query on singleThread and posts the list back through handler. The empty
     * WhereCondition array only fills the varargs slot, so customer_id equality is the sole
     * filter. A customer with no stored contacts yields an empty list.
     */
    public void getContactsByCustomerIdFromDB(final long customerId, final DMListener<List<DBSContact>> listener){
        if (listener == null){
            return;
        }
        singleThread.submit(() -> {

            QueryBuilder<DBSContact> queryBuilder = getDaoSession().getDBSContactDao().queryBuilder();
            queryBuilder.where(DBSContactDao.Properties.Customer_id.eq(customerId), new WhereCondition[0]);
            queryBuilder.build();
            final List<DBSContact> list = queryBuilder.list();

            handler.post(() -> listener.onFinish(list));
        });
    }

    /**
     * Reads a customer's contacts straight from the server and does not store them; network errors
     * are reported through HttpCallBack.errorMessage rather than the raw exception message.
     */
    public void getCusContactListFromHttp(long customerId, final ResultCallBack<List<DBContact>> callBack){
        ContactWithCusListGetRequest request = new ServiceContactWithCusListGetRequest();
        request.setCustomer_id(customerId);
        HttpManager.get(request, new HttpCallBack<HttpResponse<List<DBContact>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack!=null){
                    callBack.onFail(HttpCallBack.errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<List<DBContact>> response) {
                if (response.isSuccess()){
                    if (null != callBack ){
                        callBack.onSuccess(response.getData());
                    }
                }else {
                    if (null != callBack) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }
        });

    }

    /**
     * Local-only view for a customer: each stored DBSContact becomes a ContactModel in query
     * order, so three rows give a three-item list and none gives an empty one. It starts no sync
     * itself, so newer server data shows up only after getContactIncrement has run.
     */
    public void getCustomerContactList(long customerId,final ResultCallBack<List<ContactModel>> callBack){
        if (callBack == null){
            return;
        }

        getContactsByCustomerIdFromDB(customerId, new DMListener<List<DBSContact>>() {
            @Override
            public void onFinish(List<DBSContact> dbsContacts) {
                List<ContactModel> contactModels = new ArrayList<ContactModel>();
                for (int i = 0;i < dbsContacts.size();i ++){
                    contactModels.add(ModelConverter.toContactModel(dbsContacts.get(i)));
                }
                callBack.onSuccess(contactModels);
            }

            @Override
            public void onError(String message) {
                DatabaseCallbackUtils.notifyError(this,message);
            }
        });
    }



    /**
     * Incremental sync for one customer, using the stored identity as a watermark. The server's
     * insert, update and delete lists are applied only when its max_identity is higher. For
     * example, stored 120 with 150 returned applies the changes and stores 150, while 120 returned
     * writes nothing and reports false. listener gets true only after a change set was applied,
     * and isNotify decides whether observers hear onContactIncrementComplete.
     */
    public void getContactIncrement(final long customer_id, final DMListener<Boolean> listener, final boolean isNotify){

        final ServiceContactIncrementRequest request = new ServiceContactIncrementRequest();
        request.customer_id = customer_id;
        request.identity = SaleIncrementStore.getServiceContactIncrement(request.customer_id);

        HttpManager.get(request, new HttpCallBack<HttpResponse<IncrementBean<DBSContact>>>(){
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null){
                    listener.onFinish(false);
                }
            }

            @Override
            public void onResponse(final HttpResponse<IncrementBean<DBSContact>> response) {
                if (response.isSuccess()) {
                    LogUtil2.logWarning("增量成功.....插入数据....." + String.valueOf(response.getData()));
                    // Strictly greater: an equal max_identity means nothing new, so no write job
                    // is queued.
                    if (response.getData().max_identity > request.identity) {
                        singleThread.submit(new Runnable() {
                            @Override
                            public void run() {
                                // Inserts and updates both use insertOrReplaceInTx, so a listed
                                // insert that already exists locally is replaced. Each non-empty
                                // list is written in its own transaction, with deletes by primary
                                // key last.
                                if (!ListUtils.isEmpty(response.getData().insert)){
                                    getDaoSession().getDBSContactDao().insertOrReplaceInTx(response.getData().insert);
                                }
                                if (!ListUtils.isEmpty(response.getData().update)){
                                    getDaoSession().getDBSContactDao().insertOrReplaceInTx(response.getData().update);
                                }
                                if (!ListUtils.isEmpty(response.getData().delete)){
                                    getDaoSession().getDBSContactDao().deleteByKeyInTx(response.getData().delete);
                                }

                                // The watermark advances only after all three writes ran. If one
                                // throws, the stored identity stays old, the listener is not
                                // called, and the next call requests the same changes again.
                                handler.post(() -> {
                                    SaleIncrementStore.setServiceContactIncrement(request.customer_id, response.getData().max_identity);
                                    if (isNotify){
                                        notifyAllObservers("onContactIncrementComplete");
                                    }
                                    if (listener!=null){
                                        listener.onFinish(true);
                                    }
                                });
                            }
                        });
                    }else {
                        if (listener != null) {
                            listener.onFinish(false);
                        }
                    }
                }else {
                    if (listener != null){
                        listener.onFinish(false);
                    }
                }
            }
        });
    }

    /**
     * When fromHttp is true, the local lookup is skipped and the contact is always refetched and
     * its stored row overwritten; false delegates to the cache-first getContact. The HTTP branch
     * calls callBack without a null check, so it needs a non-null callback.
     */
    public void getContact(final long contactId, final boolean fromHttp, final ResultCallBack<DBSContact> callBack){
        if (fromHttp){
            getContactFromHttp(contactId, new ResultCallBack<Contact>() {
                @Override
                public void onFail(String message) {
                    super.onFail(message);
                    LogUtil2.logError(message);
                    callBack.onFail(message);
                }

                @Override
                public void onSuccess(final Contact contact) {
                    if (contact != null){
                        singleThread.submit(() -> {
                            final DBSContact DBContact = contact.transformToDBSContact();
                            ServiceContactDataManager.this.getDaoSession().getDBSContactDao().insertOrReplaceInTx(DBContact);

                            handler.post(() -> callBack.onSuccess(DBContact));
                        });
                    }else {
                        callBack.onSuccess(null);
                    }
                }
            });
        }else {
            getContact(contactId, callBack);
        }
    }
}
