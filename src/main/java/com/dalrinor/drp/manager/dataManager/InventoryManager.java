/*
 * Serves inventory, store and transfer data from two sources. Remote calls are built as request
 * objects, sent through HttpManager, and each is paired with a callback object built from this
 * manager and the caller's callback. Local reads go through the greenDAO session from
 * DataManagerBase. Increment fetches read their starting identity from IncrementCache before
 * sending. Quantity lookups chain: getAvailableQuantity delegates to
 * getAvailableQuantityByStorage, which sums rows from getInventoriesByProductAndStorage. One
 * lazily created instance is shared through getInstance until clearInstance closes its database
 * manager and drops it.
 */
package com.dalrinor.drp.manager.dataManager;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.common.callback2.IncrementCache;
import com.dalrinor.drp.model.bean.DRPGetInventoryLogByConditionRequestBean;
import com.dalrinor.drp.model.bean.DRPInventoryLogBean;
import com.dalrinor.drp.model.bean.DRPInventoryLogByCondition;
import com.dalrinor.drp.model.bean.DRPTransferListResponse;
import com.dalrinor.drp.model.bean.TransferBean;
import com.dalrinor.drp.model.db.bean.DBDRPStore;
import com.dalrinor.drp.model.db.bean.DBInventory;
import com.dalrinor.drp.model.db.dao.DBInventoryDao;
import com.dalrinor.drp.model.request.DRPAddTransferRequest;
import com.dalrinor.drp.model.request.DRPChangeTransferStatusRequest;
import com.dalrinor.drp.model.request.DRPDeleteTransferRequest;
import com.dalrinor.drp.model.request.DRPEditTransferRequest;
import com.dalrinor.drp.model.request.DRPGetInventoryIncreaseRequest;
import com.dalrinor.drp.model.request.DRPGetInventoryLogByConditionRequest;
import com.dalrinor.drp.model.request.DRPGetInventoryLogRequest;
import com.dalrinor.drp.model.request.DRPGetStoreIncreaseRequest;
import com.dalrinor.drp.model.request.DRPGetTransferDetailRequest;
import com.dalrinor.drp.model.request.DRPGetTransferListRequest;
import com.dalrinor.drp.model.request.DRPInventoryIncreaseRequest;
import com.dalrinor.drp.model.request.DRPStoreAddRequest;
import com.dalrinor.drp.model.request.DRPStoreDeleteRequest;
import com.dalrinor.drp.model.request.DRPStoreUpdateRequest;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import rx.functions.Action1;

public class InventoryManager extends DataManagerBase {

    /**
     * The shared instance. It is null until the first getInstance call, and null again after
     * clearInstance.
     */
    private static InventoryManager instance;

    /**
     * Closes the database manager before dropping the reference, so the next getInstance builds a
     * new manager instead of handing back a closed one.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance.closeDBManager();
        }
        instance = null;
    }

    /**
     * Creation is checked again inside the class lock, so two threads arriving together still end
     * up with one instance.
     */
    public static InventoryManager getInstance() {
        if (instance == null) {
            synchronized (InventoryManager.class) {
                if (instance == null) {
                    instance = new InventoryManager();
                }
            }
        }
        return instance;
    }

    private InventoryManager() {
    }

    /**
     * page and inventory_id go out as fields of a GET request, and the result is routed to
     * callback through InventoryLogQueryCallback.
     */
    public void getInventoryLogs(final long inventory_id, int page, final Callback2<DRPInventoryLogBean> callback) {
        DRPGetInventoryLogRequest drpGetInventoryLogRequest = new DRPGetInventoryLogRequest();
        drpGetInventoryLogRequest.page = page;
        drpGetInventoryLogRequest.inventory_id = inventory_id;
        HttpManager.get(drpGetInventoryLogRequest, new InventoryLogQueryCallback(this, callback));
    }

    /**
     * Same as fetchInventoryIncreaseSince with a null timestamp, which takes the starting point
     * from IncrementCache.getInventoryInc().
     */
    public void fetchInventoryIncreaseDefault(Action1 callback) {
        fetchInventoryIncreaseSince(null, callback);
    }

    public void getTransferDetail(long id, @NonNull Callback2<TransferBean> callback) {
        DRPGetTransferDetailRequest request = new DRPGetTransferDetailRequest(id);
        HttpManager.get(request, new TransferDetailCallback(this, callback));
    }

    /**
     * Runs fetchInventoryIncrease with a null Action1, so no caller callback is supplied for the
     * result.
     */
    public void fetchInventoryIncreaseQuietly() {
        fetchInventoryIncrease(null);
    }

    /**
     * The request goes to TransferDeleteCallback as well as to HttpManager.delete, so the callback
     * holds the same request the DELETE was built from.
     */
    public void deleteTransfer(long id, @NonNull Callback2<String> callback) {
        DRPDeleteTransferRequest request = new DRPDeleteTransferRequest(id);
        HttpManager.delete(request, new TransferDeleteCallback(this, callback, request));
    }

    /**
     * Loads every stored DBDRPStore row from the local database, synchronously on the calling
     * thread.
     */
    public List<DBDRPStore> getAllStores() {
        return getDaoSession().getDBDRPStoreDao().loadAll();
    }

    /**
     * timestamp chooses where the increment starts. Null uses the general cached value; otherwise
     * IncrementCache.getInventoryIncById(timestamp) is used. Both the timestamp and that value are
     * put into the request.
     */
    public void fetchInventoryIncreaseSince(Long timestamp, final Action1 callback) {
        long serverCurrent = timestamp == null
                ? IncrementCache.getInventoryInc()
                : IncrementCache.getInventoryIncById(timestamp);
        DRPInventoryIncreaseRequest request = new DRPInventoryIncreaseRequest(timestamp, serverCurrent);
        HttpManager.get(request, new InventoryIncreaseLogCallback(this, request, timestamp, callback));
    }

    /**
     * Gives a product's total available quantity across all storages, because a null storage id
     * adds no storage filter.
     */
    public double getAvailableQuantity(long productId) {
        return getAvailableQuantityByStorage(productId, null);
    }

    /**
     * Sums getAvailable over each matching row, and the result stays 0 when there are no rows. For
     * example, rows with 3.0 and 2.5 available give 5.5.
     */
    public double getAvailableQuantityByStorage(long productId, Long storageId) {
        List<DBInventory> dbInventoryList = getInventoriesByProductAndStorage(productId, storageId);
        double availableQuantity = 0;
        if (dbInventoryList.size() > 0) {
            for (DBInventory dbInventory : dbInventoryList) {
                availableQuantity = availableQuantity + dbInventory.getAvailable();
            }
        }
        return availableQuantity;
    }

    /**
     * The bean is not assigned to a field. It reaches the request through an anonymous subclass
     * that overrides the getter and captures the bean argument, and it is then sent with POST.
     */
    public void getInventoryLogByCondition(DRPGetInventoryLogByConditionRequestBean bean, final Callback2<DRPInventoryLogByCondition> callback) {
        DRPGetInventoryLogByConditionRequest request = new DRPGetInventoryLogByConditionRequest() {
            @Override
            protected DRPGetInventoryLogByConditionRequestBean getDrpGetInventoryLogByConditionbean() {
                return bean;
            }
        };
        HttpManager.post(request, new InventoryLogByConditionCallback(this, callback));
    }

    /**
     * identity comes from the IncrementCache entry under "drp_inventory_increase", and the same
     * request object is also passed to InventoryIncreaseCallback.
     */
    public void fetchInventoryIncrease(final Action1 callback) {
        DRPGetInventoryIncreaseRequest request = new DRPGetInventoryIncreaseRequest();
        request.identity = IncrementCache.getLong("drp_inventory_increase");
        HttpManager.get(request, new InventoryIncreaseCallback(this, request, callback));
    }

    /**
     * Mirrors fetchInventoryIncrease for stores, reading identity from the "drp_store_increase"
     * cache key and passing the request to StoreIncreaseCallback.
     */
    public void fetchStoreIncrease(final Callback2<Boolean> callback2){

        DRPGetStoreIncreaseRequest drpGetStoreIncreaseRequest = new DRPGetStoreIncreaseRequest();
        drpGetStoreIncreaseRequest.identity = IncrementCache.getLong("drp_store_increase");

        HttpManager.get(drpGetStoreIncreaseRequest, new StoreIncreaseCallback(this, drpGetStoreIncreaseRequest, callback2));
    }

    /**
     * Store changes use three HTTP verbs: postString to add, put to update, and delete with the id
     * set on a new request. The update and delete callbacks also receive their request.
     */
    public void addStore(DRPStoreAddRequest drpStoreAddRequest, final @NotNull Callback2<String> callback) {
        HttpManager.postString(drpStoreAddRequest, new StoreAddCallback(this, callback));
    }

    public void updateStore(DRPStoreUpdateRequest drpStoreUpdateRequest, final @NotNull Callback2<String> callback){
        HttpManager.put(drpStoreUpdateRequest, new StoreEditCallback(this, drpStoreUpdateRequest, callback));
    }

    public void deleteStore(long id, final @NotNull Callback2<String> callback){
        final DRPStoreDeleteRequest request = new DRPStoreDeleteRequest();
        request.setId(id);
        HttpManager.delete(request, new StoreDeleteCallback(this, request, callback));
    }

    /**
     * Transfer list and add requests go through postString. Edit and status change use put, and
     * those two callbacks also receive the request object.
     */
    public void getTransferList(DRPGetTransferListRequest request, @NonNull final Callback2<DRPTransferListResponse> callback) {
        HttpManager.postString(request, new TransferListCallback(this, callback));
    }

    public void addTransfer(DRPAddTransferRequest request, @NonNull final Callback2<String> callback) {
        HttpManager.postString(request, new TransferAddCallback(this, callback));
    }

    public void editTransfer(DRPEditTransferRequest request, @NonNull final Callback2<String> callback) {
        HttpManager.put(request, new TransferEditCallback(this, callback, request));
    }

    public void changeTransferStatus(DRPChangeTransferStatusRequest request, @NonNull final Callback2<String> callback) {
        HttpManager.put(request, new TransferStatusCallback(this, callback, request));
    }

    /**
     * Returns the rows for one product across every storage from the local DBInventory table.
     */
    public List<DBInventory> getInventoriesByProduct(long productId) {
        QueryBuilder<DBInventory> qb = getDaoSession().getDBInventoryDao().queryBuilder();
        qb.where(DBInventoryDao.Properties.Product_id.eq(productId));
        return qb.list();
    }

    /**
     * The storage filter applies only to a non-null id greater than 0. Null, 0 or a negative id
     * returns the product's rows from every storage. greenDAO joins the two where conditions with
     * AND.
     */
    public List<DBInventory> getInventoriesByProductAndStorage(long productId, Long storeId) {
        QueryBuilder<DBInventory> qb = getDaoSession().getDBInventoryDao().queryBuilder();
        if (storeId != null && storeId > 0) {
            qb.where(DBInventoryDao.Properties.Storage_id.eq(storeId));
        }
        qb.where(DBInventoryDao.Properties.Product_id.eq(productId));
        return qb.list();
    }

    /**
     * The DAO load runs on the RxJava io scheduler, and DrpStoreObserver receives the result on
     * the Android main thread. If no store has that id, load returns null, which RxJava 2 rejects
     * from map, so the observer gets an error instead of a value.
     */
    public void loadStore(long id, final @NotNull Action1<DBDRPStore> callback) {
        Observable.just(id)
                .map(storeId -> getDaoSession().getDBDRPStoreDao().load(id)).subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DrpStoreObserver(this, callback));
    }
}
