/*
 * Gives the app one shared access point for contact records. Single records and per-customer lists
 * are read from the local greenDAO store. Create, edit, delete and increment requests go out
 * through HttpManager, each paired with its own callback object that is given this manager.
 * getContactList queries the local table on the executor and delivers the result through handler.
 * When the table has no rows for the customer, it can start an increment fetch and let
 * DmListenerAdapter finish the original callback.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.common.callback2.IncrementCache;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.drp.model.db.bean.DBDRPContact;
import com.dalrinor.drp.model.db.dao.DBDRPContactDao;
import com.dalrinor.drp.model.request.DRPContactCreateRequest;
import com.dalrinor.drp.model.request.DRPContactDeleteRequest;
import com.dalrinor.drp.model.request.DRPContactEditRequest;
import com.dalrinor.drp.model.request.DRPContactIncrementRequest;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class DRPContactDataManager extends DataManagerBase {

    private static DRPContactDataManager instance;

    private DRPContactDataManager() {
    }

    /**
     * Lazily creates the one instance. The second null check inside the lock stops two threads
     * that both passed the first check from each creating an instance.
     */
    public static DRPContactDataManager getInstance() {
        if (instance == null) {
            synchronized (DRPContactDataManager.class) {
                if (instance == null) {
                    instance = new DRPContactDataManager();
                }
            }
        }
        return instance;
    }

    public DBDRPContact getContactFromDB(long id) {
        // greenDAO load looks up by primary key and returns null when no row has that id.
        return getDaoSession().getDBDRPContactDao().load(id);
    }

    public void getContactIncrement(long customer_id) {
        // Uses no listener and notify true, so only the callback's own handling of the response
        // applies.
        getContactIncrement(customer_id, null, true);
    }

    public void getContactIncrement(long customer_id, DMListener<Boolean> listener, boolean notify) {
        DRPContactIncrementRequest request = new DRPContactIncrementRequest();
        request.customer_id = customer_id;
        // The request carries the identity that IncrementCache holds for this customer, so each
        // customer's increment state is kept apart.
        request.identity = IncrementCache.getContactInc(request.customer_id);
        HttpManager.get(request, new ContactIncrementCallback(this, request, customer_id, notify, listener));
    }

    public void createContact(DRPContactCreateRequest request, Callback2<Object> callback) {
        HttpManager.postString(request, new ContactCreateCallback(this, callback, request));
    }

    public void editContact(DRPContactEditRequest request, Callback2<Object> callback) {
        HttpManager.put(request, new ContactEditCallback(this, callback, request));
    }

    public void deleteContact(long id, String name, String phone, Callback2<Object> callback) {
        // The server request is built from name and phone only. The local id goes to
        // ContactDeleteCallback rather than into the request.
        HttpManager.delete(new DRPContactDeleteRequest(name, phone), new ContactDeleteCallback(this, callback, id));
    }

    public void getContactList(long customer_id, Callback2<List<DBDRPContact>> callback) {
        // Defaults isLoadIncrement to true, so an empty local result leads to a server fetch
        // instead of a null result.
        getContactList(customer_id, callback, true);
    }

    public void getContactList(long customer_id, Callback2<List<DBDRPContact>> callback, boolean isLoadIncrement) {
        // With no callback there is nothing to deliver to, so no query is started at all.
        if (callback == null) {
            return;
        }
        // The DAO query runs on the executor. Every result, whether a list or null, is posted back
        // through handler, so callbacks never run on the executor thread.
        executor.submit(() -> {
            QueryBuilder<DBDRPContact> query = getDaoSession().getDBDRPContactDao().queryBuilder();
            query.where(DBDRPContactDao.Properties.Customer_id.eq(customer_id));
            query.build();
            List<DBDRPContact> list = query.list();
            if (ListUtils.isEmpty(list)) {
                // The increment fetch runs with notify false, and DmListenerAdapter holds the
                // customer id and callback, so that adapter, not this method, delivers the result.
                if (isLoadIncrement) {
                    // 兼容本地没有数据
                    getContactIncrement(customer_id, new DmListenerAdapter(this, customer_id, callback), false);
                } else {
                    // A null result, not an empty list, means nothing was stored locally and no
                    // fetch was asked for.
                    handler.post(() -> callback.onResult(null));
                }
            } else {
                handler.post(() -> callback.onResult(list));
            }
        });
    }

    /**
     * Whatever isLoadIncrement holds, this passes the primitive false, which picks the boolean
     * overload without boxing. An empty local table therefore yields null with no server fetch.
     * The raw Callback2 is passed by unchecked conversion.
     */
    public void getContactList(long customer_id, Callback2 callback, Boolean isLoadIncrement) {
        getContactList(customer_id, callback, false);
    }

}
