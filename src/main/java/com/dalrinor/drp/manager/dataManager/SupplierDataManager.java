/*
 * Singleton that reads and syncs supplier data and sends supplier requests to the server. Local
 * lookups go through the DBSupplier DAO, either directly or on a private single-thread executor
 * that posts results back through the inherited handler. Syncs ask for increments starting from
 * the mark kept in IncrementCache. The other methods build a request, send it with the matching
 * HTTP verb through HttpManager, and let a small callback class report to the caller and, after an
 * edit or delete, resync. clearInstance closes the database manager and stops the executor, and
 * the next getInstance builds a fresh one.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.drp.model.bean.DRPSortBean;
import com.dalrinor.drp.model.bean.DRPSupplierPurchaseBillBean;
import com.dalrinor.drp.model.bean.DRPSupplierSearchBean;
import com.dalrinor.drp.model.db.bean.DBSupplier;
import com.dalrinor.drp.model.request.DRPAddSupplierRequest;
import com.dalrinor.drp.model.request.DRPDeleteSupplierRequest;
import com.dalrinor.drp.model.request.DRPEditSupplierRequest;
import com.dalrinor.drp.model.request.DRPGetSupplierBillRequest;
import com.dalrinor.drp.model.request.DRPGetSupplierDetailRequest;
import com.dalrinor.drp.model.request.DRPGetSupplierOrderRequest;
import com.dalrinor.drp.model.request.DRPGetSupplierSearchRequest;
import com.dalrinor.drp.model.request.DRPSupplierIncreaseRequest;
import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.common.callback2.IncrementCache;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jetbrains.annotations.NotNull;

public class SupplierDataManager extends DataManagerBase {
    /**
     * The field is volatile so the double-checked getInstance sees a fully built instance from
     * other threads.
     */
    private static volatile SupplierDataManager instance = null;
    /**
     * Single thread, so supplier lookups run one at a time in submission order.
     */
    protected ExecutorService executor2 = Executors.newSingleThreadExecutor();

    //private constructor.
    private SupplierDataManager() {
        super();
    }

    public static void clearInstance() {
        if (instance != null) {
            instance.closeDBManager();
            instance.executor2.shutdown();
        }
        instance = null;
    }

    public static SupplierDataManager getInstance() {
        if (instance == null) {
            synchronized (SupplierDataManager.class) {
                // The second check inside the lock stops two threads that both saw null from
                // building two instances.
                if (instance == null) {
                    instance = new SupplierDataManager();
                }
            }
        }
        return instance;
    }

    public void syncSuppliersDefault() {
        syncSuppliers(null, true);
    }

    public void syncSuppliers(DMListener<Boolean> listener, boolean doCallDone) {
        // Starts from the last saved supplier increment, so only changes after that mark are
        // requested.
        DRPSupplierIncreaseRequest request = new DRPSupplierIncreaseRequest(IncrementCache.getSupplierInc());
        HttpManager.get(request, new SupplierIncreaseCallback(this, listener, request, doCallDone));
    }

    public void loadSupplierDetail(long id, @NotNull ResultCallBack<DBSupplier> callBack) {
        HttpManager.get(new DRPGetSupplierDetailRequest(id), new SupplierDetailCallback(this, callBack));
    }

    public DBSupplier findSupplier(long id) {
        // Synchronous DAO load on the caller's thread, which returns null when no row has that id.
        return getDaoSession().getDBSupplierDao().load(id);
    }

    public void findSupplierAsync(long id, DMListener<DBSupplier> listener) {
        loadSupplierAsync(id, true, listener);
    }

    /**
     * The listener first gets the local row, which may be null, on the handler. When reloadRemote
     * is true, a remote sync then starts with a ChainedFinishListener built from the same id and
     * listener, with doCallDone false.
     */
    public void loadSupplierAsync(long id, boolean reloadRemote, DMListener<DBSupplier> listener) {
        executor2.submit(() -> {
            DBSupplier supplier = findSupplier(id);
            handler.post(() -> {
                if (listener != null) {
                    listener.onFinish(supplier);
                }
            });
            if (reloadRemote) {
                syncSuppliers(new ChainedFinishListener(this, id, listener), false);
            }
        });
    }

    public void loadSupplierAsyncConditional(long id, DMListener listener, Boolean reloadRemote) {
        // Unboxes reloadRemote, so a null value throws NullPointerException. False does nothing,
        // and true loads locally without a remote sync.
        if (reloadRemote) {
            loadSupplierAsync(id, false, listener);
        }
    }

    public void loadSupplierBills(int page, long supplierId, Long startTime, Long endTime, Callback2<DRPSupplierPurchaseBillBean> callback) {
        DRPGetSupplierBillRequest request = new DRPGetSupplierBillRequest();
        request.setPage(page);
        request.setEnd_time(endTime);
        request.setStart_time(startTime);
        request.setSupplier_id(supplierId);
        HttpManager.get(request, new PurchaseBillCallback(this, callback));
    }

    /**
     * Takes the page last, unlike loadSupplierBills, though both fill the same four request
     * fields.
     */
    public void loadSupplierOrders(long supplierId, Long startTime, Long endTime, int page, Callback2<DRPSupplierPurchaseBillBean> callback) {
        DRPGetSupplierOrderRequest request = new DRPGetSupplierOrderRequest();
        request.setSupplier_id(supplierId);
        request.setStart_time(startTime);
        request.setEnd_time(endTime);
        request.setPage(page);
        HttpManager.get(request, new PurchaseBillDetailCallback(this, callback));
    }

    public void searchSuppliers(int page, Integer startTime, Integer endTime, List<DRPSortBean> list, Callback2<DRPSupplierSearchBean> callback) {
        // Both search methods send a POST body: this one with sort entries and a time range, the
        // keyword one with a plain keyword.
        HttpManager.postString(new DRPGetSupplierSearchRequest(page, list, startTime, endTime), new SupplierSearchCallback(this, callback));
    }

    public void searchSuppliersByKeyword(int page, String keyword, ResultCallBack<DRPSupplierSearchBean> callBack) {
        HttpManager.postString(new DRPGetSupplierSearchRequest(page, keyword), new SupplierSearchListCallback(this, callBack));
    }

    public void addSupplier(DRPAddSupplierRequest request, ResultCallBack callBack) {
        HttpManager.postString(request, new SupplierOperationCallback(this, callBack));
    }

    public void editSupplier(DRPEditSupplierRequest request, ResultCallBack callBack) {
        // Add is a POST, edit a PUT and delete a DELETE. The edit and delete callbacks keep the
        // request or id so they can name the supplier after the resync.
        HttpManager.put(request, new SupplierEditCallback(this, callBack, request));
    }

    public void deleteSupplier(long rid, ResultCallBack callBack) {
        HttpManager.delete(new DRPDeleteSupplierRequest(rid), new SupplierDeleteCallback(this, callBack, rid));
    }
}
