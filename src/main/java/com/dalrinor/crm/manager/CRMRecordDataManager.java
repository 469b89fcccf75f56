/*
 * Fetches and caches a customer's follow-up records, plus the praises and comments attached to
 * them. A boolean on most methods chooses between the sales and the customer-service endpoints and
 * tables. Before reading local records, getRecordFromLocalByRecordId and getRecordsFromLocal run
 * an incremental sync. That sync sends the identity stored under a per-customer key, applies the
 * returned insert, update and delete lists to the local model, and stores the response's max
 * identity for the next request. The database writes run on a background executor; the stored
 * identity and the listener call are then posted to mHandler after those writes. The other methods
 * call the server directly and report the server message or the exception message through listener
 * callbacks on failure.
 */
package com.dalrinor.crm.manager;

import android.util.Log;

import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.crm.bean.CommentsResult;
import com.dalrinor.crm.bean.Identity;
import com.dalrinor.crm.bean.SalesRecord;
import com.dalrinor.crm.db.bean.DBCRMComment;
import com.dalrinor.crm.db.bean.DBCRMPraise;
import com.dalrinor.crm.db.bean.DBCRMSalesRecord;
import com.dalrinor.crm.db.bean.DBCRMServiceSalesRecord;
import com.dalrinor.crm.db.model.DBCRMCommentModel;
import com.dalrinor.crm.db.model.DBCRMPraiseModel;
import com.dalrinor.crm.db.model.DBCRMSalesRecordModel;
import com.dalrinor.crm.db.model.DBCRMServiceSalesRecordModel;
import com.dalrinor.crm.model.OnDataResultListener;
import com.dalrinor.crm.model.OnLoadDataStatusListener;
import com.dalrinor.crm.model.OnLoadLocalResultListener;
import com.dalrinor.crm.model2.request.SaleActivityIncrementRequest;
import com.dalrinor.crm.model2.request.SaleActivityRequest;
import com.dalrinor.crm.model2.request.ServiceActivityIncrementRequest;
import com.dalrinor.crm.model2.request.ServiceActivityRequest;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.crm.view.viewimpl.OnRecordListListener;
import com.dalrinor.im2.utils.tools.IMTools;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

public class CRMRecordDataManager extends CRMBasicDataManager {
    /**
     * Shared singleton, created lazily by getInstance and dropped by clearInstance.
     */
    private static CRMRecordDataManager instance;

    /**
     * One worker thread per manager instance, so record-sync database writes queued here run one
     * at a time in submission order.
     */
    private ExecutorService threadSingle = Executors.newSingleThreadExecutor();

    private void submitSingle(Runnable runnable){
        threadSingle.submit(runnable);
    }

    /**
     * Creates the shared instance on the first call. It checks for null both before and inside the
     * synchronized block, so later calls return without taking the lock.
     */
    public static CRMRecordDataManager getInstance() {
        if (instance == null) {
            synchronized (CRMCustomerDataManager.class) {
                if (instance == null) {
                    instance = new CRMRecordDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only drops the reference, so the next getInstance builds a new manager with a new
     * single-thread executor. The old executor is not shut down here, and tasks already queued on
     * it still run.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }
    /**
     * Converts each server record to a sales-table row, keeping input order; an empty input gives
     * an empty list.
     */
    private List<DBCRMSalesRecord> toDBRecord(List<SalesRecord> salesList){
        List<DBCRMSalesRecord> list = new ArrayList<>();
        for(SalesRecord record : salesList){
            record.toDBRecord();
            list.add(record.toDBRecord());
        }
        return list;
    }

    /**
     * Builds service-table rows through toServiceDBRecord, in input order, for the service sync
     * path.
     */
    private List<DBCRMServiceSalesRecord> toServiceDBRecord(List<SalesRecord> salesList){
        List<DBCRMServiceSalesRecord> list = new ArrayList<>();
        for(SalesRecord record : salesList){
            record.toDBRecord();
            list.add(record.toServiceDBRecord());
        }
        return list;
    }

    /**
     * 获取跟进记录详情
     * @param isSaleModule  就是是销售还是客服模块，true：销售，false：客服
     * @param customerId    客户ID
     * @param recordId  跟进记录的ID
     * @param recordListener    回调接口
     */
    public void getRecordFromLocalByRecordId(boolean isSaleModule,long customerId,
                                             final long recordId,
                                             final OnDataResultListener<SalesRecord> recordListener){
        // Runs the customer's sync first, then answers from the local sales table in both the
        // success and the failure callback. A failed network sync therefore still returns whatever
        // was cached for that record id.
        if(isSaleModule){
            getSaleRecordIdentity(customerId,new OnLoadDataStatusListener() {
                @Override
                public void onSuccess() {
                    if(recordListener!=null){
                        // The long record id is cast to int for the lookup, and the cast keeps
                        // only the low 32 bits, so for example 4294967297 becomes 1.
                        recordListener.onLoadSuccess(salesRecordModel.loadRecord((int) recordId));
                    }
                }

                @Override
                public void onFailure(String error) {
                    if(recordListener!=null){
                        recordListener.onLoadSuccess(salesRecordModel.loadRecord((int) recordId));
                    }
                }
            });
        }else{
            // The service branch calls recordListener without a null check, so a non-null listener
            // is required here.
            getServiceRecordIdentity(customerId,new OnLoadDataStatusListener() {
                @Override
                public void onSuccess() {
                    recordListener.onLoadSuccess(serviceRecordModel.loadRecord((int)recordId));
                }

                @Override
                public void onFailure(String error) {
                    recordListener.onLoadSuccess(serviceRecordModel.loadRecord((int)recordId));
                }
            });
        }
    }

    /**
     * 从客户那里获取所有跟进记录
     *
     * @param request
     * @param recordListListener
     */
    public void getSaleRecordFromHttp(SaleActivityRequest request, OnRecordListListener recordListListener) {
        // Loads the customer's full sales list in one request, with no local caching. On a success
        // response the list goes to getRecords with true marking it as sales data; otherwise
        // onFailure gets the server message.
        HttpManager.get(request, new HttpCallBack<HttpResponse<List<SalesRecord>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception  : " + e.getMessage());
                if (recordListListener != null) {
                    recordListListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<List<SalesRecord>> listHttpResponse) {
                if (listHttpResponse.isSuccess()) {
                    List<SalesRecord> records = listHttpResponse.getData();
                    if (recordListListener != null) {
                        recordListListener.getRecords(records, true);
                    }

                } else {
                    if (recordListListener != null) {
                        recordListListener.onFailure(listHttpResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 获取售后。通过客户id
     * @param request
     * @param recordListListener
     */
    public void getServiceRecordFromHttp(ServiceActivityRequest request, OnRecordListListener recordListListener) {
        // Mirrors the sales fetch for service records; getRecords receives false so the listener
        // can tell the two kinds of list apart.
        HttpManager.get(request, new HttpCallBack<HttpResponse<List<SalesRecord>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception  : " + e.getMessage());
                if (recordListListener != null) {
                    recordListListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<List<SalesRecord>> listHttpResponse) {
                if (listHttpResponse.isSuccess()) {
                    List<SalesRecord> records = listHttpResponse.getData();
                    if (recordListListener != null) {
                        recordListListener.getRecords(records, false);
                    }

                } else {
                    if (recordListListener != null) {
                        recordListListener.onFailure(listHttpResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Pulls only the changes since the last stored identity for this customer's sales records and
     * applies them to the local table. Callers use it as a gate before reading locally:
     * listener.onSuccess fires once the writes and the new identity are stored, or at once when
     * the server returns no payload.
     */
    public void getSaleRecordIdentity(long customerId,OnLoadDataStatusListener listener){
        SaleActivityIncrementRequest request = new SaleActivityIncrementRequest();
        request.setCustomer_id(customerId);
        // Each customer has its own watermark key. For customerId 42 the key is
        // CRM_SALES_RECORD_INCREMENT_42, so syncing one customer never moves another customer's
        // identity.
        request.setIdentity(CrmUtils.getIncrementTimes("CRM_SALES_RECORD_INCREMENT_" + customerId));
        HttpManager.get(request, new HttpCallBack<HttpResponse<Identity<SalesRecord>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception  : " + e.getMessage());
                if(listener!=null){
                    listener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<Identity<SalesRecord>> identityHttpResponse) {
                // Success is judged by code 0 here rather than by isSuccess. Any other code goes
                // to onFailure with the server message and leaves the local table and the
                // watermark untouched.
                if(identityHttpResponse.getCode()==0){
                    final Identity<SalesRecord> identity = identityHttpResponse.getData();
                    // A null payload is treated as nothing to apply: the listener gets onSuccess
                    // without any write and without the watermark moving.
                    if(identity!=null){
                        // Database work is queued on threadSingle, so two syncs submitted back to
                        // back apply their changes one after the other instead of interleaving.
                        submitSingle(new Runnable() {
                            @Override
                            public void run() {
                                List<SalesRecord> insert = identity.getInsert();
                                List<SalesRecord> update = identity.getUpdate();
                                List<Long> deleteKey = identity.getDelete();
                                // Each list is written only when non-empty. The lists are read
                                // without a null check, so the server has to send all three, even
                                // when empty.
                                if(!insert.isEmpty()){
                                    salesRecordModel.insertSync(toDBRecord(insert));
                                }
                                // Updated rows go through the same insertSync call as new rows.
                                if(!update.isEmpty()){
                                    salesRecordModel.insertSync(toDBRecord(update));
                                }
                                // Deletes run after inserts and updates, so a key that appears in
                                // both an insert or update list and the delete list ends up
                                // removed.
                                if(!deleteKey.isEmpty()){
                                    salesRecordModel.delete(deleteKey);
                                }
                                // The watermark and the callback are posted only after all writes.
                                // A listener that reads the table in onSuccess then sees the
                                // applied changes, and the next request starts from
                                // getMaxIdentity.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        CrmUtils.setIncrementTime("CRM_SALES_RECORD_INCREMENT_" + customerId, identity.getMaxIdentity());
                                        if(listener!=null){
                                            listener.onSuccess();
                                        }
                                    }
                                });
                            }
                        });
                    }else{
                        if(listener!=null){
                            listener.onSuccess();
                        }
                    }
                }else{
                    if(listener!=null){
                        listener.onFailure(identityHttpResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Service-side twin of getSaleRecordIdentity with the same flow and rules. It uses the
     * CRM_SERVICE_RECORD_INCREMENT_ key prefix, the service increment request and the service
     * table, so the two modules keep separate watermarks for the same customer.
     */
    public void getServiceRecordIdentity(long customerId,OnLoadDataStatusListener listener){
        ServiceActivityIncrementRequest request = new ServiceActivityIncrementRequest();
        request.setCustomer_id(customerId);
        request.setIdentity(CrmUtils.getIncrementTimes("CRM_SERVICE_RECORD_INCREMENT_" + customerId));
        HttpManager.get(request, new HttpCallBack<HttpResponse<Identity<SalesRecord>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception  : " + e.getMessage());
                if(listener!=null){
                    listener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<Identity<SalesRecord>> identityHttpResponse) {
                if(identityHttpResponse.getCode()==0){
                    final Identity<SalesRecord> identity = identityHttpResponse.getData();
                    if(identity!=null){
                        submitSingle(new Runnable() {
                            @Override
                            public void run() {
                                List<SalesRecord> insert = identity.getInsert();
                                List<SalesRecord> update = identity.getUpdate();
                                List<Long> deleteKey = identity.getDelete();
                                if(!insert.isEmpty()){
                                    // Rows are converted with toServiceDBRecord so they match the
                                    // service table's row type.
                                    serviceRecordModel.insertSync(toServiceDBRecord(insert));
                                }
                                if(!update.isEmpty()){
                                    serviceRecordModel.insertSync(toServiceDBRecord(update));
                                }
                                if(!deleteKey.isEmpty()){
                                    serviceRecordModel.delete(deleteKey);
                                }
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        CrmUtils.setIncrementTime("CRM_SERVICE_RECORD_INCREMENT_" + customerId, identity.getMaxIdentity());
                                        if(listener!=null){
                                            listener.onSuccess();
                                        }
                                    }
                                });
                            }
                        });
                    }else{
                        if(listener!=null){
                            listener.onSuccess();
                        }
                    }
                }else{
                    if(listener!=null){
                        listener.onFailure(identityHttpResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 从本地查询所客户的跟进记录
     *
     * @param customerId
     * @param recordListListener
     */
    public void getRecordsFromLocal(boolean isSaleModule, long customerId, OnRecordListListener recordListListener) {
        // Syncs first, then reads every cached record for the customer whether or not the sync
        // worked, so a caller without network still gets the last stored list. The flag passed to
        // getRecords is true for sales data and false for service data.
        if(isSaleModule){
            getSaleRecordIdentity(customerId, new OnLoadDataStatusListener() {
                @Override
                public void onSuccess() {
                    if(recordListListener!=null){
                        // loadRecordsSync is a blocking read done inside the listener callback, so
                        // it runs on whichever thread delivers that callback. The customer id is
                        // narrowed to int for the query.
                        recordListListener.getRecords(salesRecordModel.loadRecordsSync((int)customerId),true);
                    }
                }

                @Override
                public void onFailure(String error) {
                    if(recordListListener!=null){
                        recordListListener.getRecords(salesRecordModel.loadRecordsSync((int)customerId),true);
                    }
                }
            });

        }else{
            // As in getRecordFromLocalByRecordId, the service branch needs a non-null listener.
            getServiceRecordIdentity(customerId, new OnLoadDataStatusListener() {
                @Override
                public void onSuccess() {
                    recordListListener.getRecords(serviceRecordModel.loadRecordsSync((int) customerId),false);
                }

                @Override
                public void onFailure(String error) {
                    recordListListener.getRecords(serviceRecordModel.loadRecordsSync((int) customerId),false);
                }
            });
        }

    }

    /**
     * Builds the module's list request, keyed only by customer id, and delegates to it. Nothing is
     * written to the local tables on this path.
     */
    public void getRecordsFromHttp(boolean isSaleModule, long customerId, OnRecordListListener recordListListener) {
        if (isSaleModule) {
            SaleActivityRequest saleActivityRequest = new SaleActivityRequest();
            saleActivityRequest.setCustomer_id(customerId);
            getSaleRecordFromHttp(saleActivityRequest, recordListListener);
        } else {
            ServiceActivityRequest serviceActivityRequest = new ServiceActivityRequest();
            serviceActivityRequest.setCustomer_id(customerId);
            getServiceRecordFromHttp(serviceActivityRequest, recordListListener);
        }
    }

    /**
     * Fetches one record by id straight from the server, bypassing the local tables. The id
     * travels through setId on the same request types that the list calls fill with
     * setCustomer_id.
     */
    public void getRecordFromHttp(boolean isSaleModule,long recordId,OnDataResultListener<SalesRecord> resultListener){
        if(isSaleModule){
            SaleActivityRequest request = new SaleActivityRequest();
            request.setId(recordId);
            HttpManager.get(request, new HttpCallBack<HttpResponse<SalesRecord>>() {
                @Override
                public void onError(Call call, Exception e) {
                    log.e("Exception  : "+e.getMessage());
                    if(resultListener!=null){
                        resultListener.onLoadFailure(e.getMessage());
                    }
                }

                @Override
                public void onResponse(HttpResponse<SalesRecord> salesRecordHttpResponse) {
                    // A success response passes getData to onLoadSuccess as it is; any other
                    // response reports the server message.
                    if(salesRecordHttpResponse.isSuccess()){
                        if(resultListener!=null){
                            resultListener.onLoadSuccess(salesRecordHttpResponse.getData());
                        }
                    }else{
                        if(resultListener!=null){
                            resultListener.onLoadFailure(salesRecordHttpResponse.getMsg());
                        }
                    }
                }
            });
        }else{
            // The service branch repeats the same flow with ServiceActivityRequest and the same
            // callback rules.
            ServiceActivityRequest request = new ServiceActivityRequest();
            request.setId(recordId);
            HttpManager.get(request, new HttpCallBack<HttpResponse<SalesRecord>>() {
                @Override
                public void onError(Call call, Exception e) {
                    log.e("Exception  : "+e.getMessage());
                    if (resultListener != null) {
                        resultListener.onLoadFailure(e.getMessage());
                    }
                }

                @Override
                public void onResponse(HttpResponse<SalesRecord> salesRecordHttpResponse) {
                    if (salesRecordHttpResponse.isSuccess()) {
                        if (resultListener != null) {
                            resultListener.onLoadSuccess(salesRecordHttpResponse.getData());
                        }
                    } else {
                        if (resultListener != null) {
                            resultListener.onLoadFailure(salesRecordHttpResponse.getMsg());
                        }
                    }
                }
            });
        }
    }

    /**
     * 数据库中获取跟进记录详细
     * @param isCRM
     * @param recordId  跟进记录ID
     * @param resultListener
     */
    public void getRecordFromDB(boolean isCRM,long recordId,OnDataResultListener<SalesRecord> resultListener){
        // Synchronous primary-key lookup: the listener is called before this method returns. When
        // no row exists it receives onLoadFailure with "db data is null".
        if(isCRM){
            // isCRM true reads the sales table and false reads the service table; the id is
            // narrowed to int as in the other lookups.
            DBCRMSalesRecord record = salesRecordModel.loadByKey((int)recordId);
            if(record!=null&&resultListener!=null){
                resultListener.onLoadSuccess(record.toRecord());
            }else if(resultListener!=null){
                resultListener.onLoadFailure("db data is null");
            }
        }else{
            serviceRecordModel.loadByKey((int)recordId);
            DBCRMServiceSalesRecord record = serviceRecordModel.loadByKey((int)recordId);
            if(record!=null&&resultListener!=null){
                resultListener.onLoadSuccess(record.toRecord());
            }else if(resultListener!=null){
                resultListener.onLoadFailure("db data is null");
            }
        }
    }

    /**
     * Unlike getRecordFromDB, this loads through the model singletons with a DMListener, so the
     * converted list arrives later in onFinish.
     */
    public void getRecordsFromDB(boolean isCRM, long customerId, final OnLoadLocalResultListener<List<SalesRecord>> resultListener) {
        if (isCRM) {
            DBCRMSalesRecordModel.getInstance().loadAllByCustomerId((int) customerId, new DMListener<List<DBCRMSalesRecord>>() {
                @Override
                public void onFinish(List<DBCRMSalesRecord> data) {
                    List<SalesRecord> salesRecords = new ArrayList<>();
                    // An empty result produces no callback at all, so a caller waiting on
                    // onLocalData hears nothing for a customer with no stored records.
                    if (!data.isEmpty()) {
                        for (DBCRMSalesRecord dbcrmSalesRecord : data) {
                            salesRecords.add(dbcrmSalesRecord.toRecord());
                        }
                        if (resultListener != null) {
                            resultListener.onLocalData(salesRecords);
                        }

                    }
                }
            });
        } else {
            // The service table load follows the same rules as the sales branch, including no
            // callback for an empty result.
            DBCRMServiceSalesRecordModel.getInstance().loadAllByCustomerId((int) customerId, new DMListener<List<DBCRMServiceSalesRecord>>() {
                @Override
                public void onFinish(List<DBCRMServiceSalesRecord> data) {
                    List<SalesRecord> salesRecords = new ArrayList<>();
                    if (!data.isEmpty()) {
                        for (DBCRMServiceSalesRecord dbcrmSalesRecord : data) {
                            salesRecords.add(dbcrmSalesRecord.toRecord());
                        }
                        if (resultListener != null) {
                            resultListener.onLocalData(salesRecords);
                        }
                    }
                }
            });
        }
    }

    /**
     * Posts a new record to the Activity endpoint, passing the flag and both module paths to
     * initUrl. A success response with no data is still reported as a failure, so onSuccess means
     * the server returned a record. The listener is called without null checks and must be
     * supplied.
     */
    public void addRecord(boolean module, SalesRecord record, OnLoadDataStatusListener listener) {
        try {
            DeprecatedHttpManager.post(initUrl(module, "/Crm/Activity", "/Customerservice/Activity"),
                    record, new HttpCallBack<HttpResponse<SalesRecord>>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            log.e("onError  ==> " + e.getMessage());
                            listener.onFailure(e.getMessage());
                        }

                        @Override
                        public void onResponse(HttpResponse<SalesRecord> salesRecordHttpResponse) {
                            log.e("onResponse    :  " + salesRecordHttpResponse.getData());
                            if (salesRecordHttpResponse.isSuccess()) {
                                SalesRecord record = salesRecordHttpResponse.getData();
                                if (record != null) {
                                    listener.onSuccess();
                                } else {
                                    listener.onFailure(salesRecordHttpResponse.getMsg());
                                }
                            } else {
                                listener.onFailure(salesRecordHttpResponse.getMsg());
                            }
                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while starting the request land here. They are printed, and
            // the listener gets no callback.
            e.printStackTrace();
        }
    }

    /**
     * Sends the edited record with PUT to the same Activity paths as addRecord and applies the
     * same rule: success needs a non-null returned record. There is no try block, so an exception
     * while starting the request reaches the caller.
     */
    public void upRecord(boolean module, SalesRecord record, OnLoadDataStatusListener listener) {
        DeprecatedHttpManager.put(initUrl(module, "/Crm/Activity", "/Customerservice/Activity"),
                record, new HttpCallBack<HttpResponse<SalesRecord>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure(e.getMessage());
                    }

                    @Override
                    public void onResponse(HttpResponse<SalesRecord> salesRecordHttpResponse) {
                        if (salesRecordHttpResponse.isSuccess()) {
                            SalesRecord record = salesRecordHttpResponse.getData();
                            if (record != null) {
                                listener.onSuccess();
                            } else {
                                listener.onFailure(salesRecordHttpResponse.getMsg());
                            }
                        } else {
                            listener.onFailure(salesRecordHttpResponse.getMsg());
                        }
                    }
                });
    }
    /**
     * Runs an incremental praise sync for one customer, then returns one record's praises from the
     * local table. The watermark key depends on isCrm: for customer 42 it is
     * CRM_PRAISE_INCREMENT_42 or CRM_SERVICE_PRAISE_INCREMENT_42. Both modules store their praises
     * in the single DBCRMPraiseModel.
     */
    public void getPraisesFromIdentity(final boolean isCrm, final long customerId, final long recordId, final OnDataResultListener<List<DBCRMPraise>> resultListener) {
        HashMap<String, String> params = new HashMap<>();
        // Query values are strings: customer_id, plus identity, which is the last stored max
        // identity for the chosen key.
        params.put("customer_id", String.valueOf(customerId));
        if (isCrm) {
            params.put("identity", String.valueOf(CrmUtils.getIncrementTimes("CRM_PRAISE_INCREMENT_" + customerId)));
        } else {
            params.put("identity", String.valueOf(CrmUtils.getIncrementTimes("CRM_SERVICE_PRAISE_INCREMENT_" + customerId)));
        }
        DeprecatedHttpManager.get(initUrl(isCrm, "/Crm/ActivityPraiseIncrement", "/Customerservice/ActivityPraiseIncrement"), params, new HttpCallBack<HttpResponse<Identity<DBCRMPraise>>> () {
            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception  : " + e.getMessage());
                if (resultListener != null) {
                    resultListener.onLoadFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(final HttpResponse<Identity<DBCRMPraise>> crmIdentityHttpResponse) {
                if (crmIdentityHttpResponse.isSuccess()) {
                    // These writes run on IMTools.submitSingle rather than on this manager's
                    // threadSingle executor.
                    IMTools.submitSingle(new Runnable() {
                        @Override
                        public void run() {
                            final Identity<DBCRMPraise> crmIdentity = crmIdentityHttpResponse.getData();
                            // isSuccess means the data is there; a missing list is skipped.
                            List<DBCRMPraise> insert = crmIdentity.getInsert();
                            List<DBCRMPraise> update = crmIdentity.getUpdate();
                            List<Long> deleteKey = crmIdentity.getDelete();
                            log.w(" 点赞增量");
                            if (insert != null && !insert.isEmpty()) {
                                // Updated praises reuse insertSync, as the record sync does.
                                DBCRMPraiseModel.getInstance().insertSync(insert);
                            }
                            if (update != null && !update.isEmpty()) {
                                DBCRMPraiseModel.getInstance().insertSync(update);
                            }
                            if (deleteKey != null && !deleteKey.isEmpty()) {
                                DBCRMPraiseModel.getInstance().delete(deleteKey);
                            }
                            // The watermark update and the final read both sit inside this posted
                            // task, which is only posted when a listener is given. With a null
                            // listener the rows are written but the stored identity stays where it
                            // was.
                            if (resultListener != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(isCrm){
                                            CrmUtils.setIncrementTime("CRM_PRAISE_INCREMENT_" + customerId, crmIdentity.getMaxIdentity());
                                        }else{
                                            CrmUtils.setIncrementTime("CRM_SERVICE_PRAISE_INCREMENT_" + customerId, crmIdentity.getMaxIdentity());
                                        }
                                        // The result is narrowed to one record's praises out of
                                        // everything synced for the customer, and the blocking
                                        // read runs inside the posted task.
                                        resultListener.onLoadSuccess(DBCRMPraiseModel.getInstance().loadAllByRecordIdSync((int)recordId));
                                    }
                                });
                            }
                        }
                    });
                } else {
                    if (resultListener != null) {
                        resultListener.onLoadFailure(crmIdentityHttpResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 从网络获取点赞信息
     * @param isCRM
     * @param recordId  跟进记录的ID
     * @param result
     */
    public void getPraisesFromHttp(boolean isCRM,long recordId,final OnDataResultListener<List<DBCRMPraise>>result){
        // Fetches the full praise list of one record by activity_id, without touching the local
        // table.
        HashMap<String,String> params = new HashMap<>();
        params.put("activity_id",String.valueOf(recordId));
        DeprecatedHttpManager.get(initUrl(isCRM, "/Crm/ActiveRecordPraise", "/Customerservice/ActiveRecordPraise"),
                     params, new HttpCallBack<HttpResponse<List<DBCRMPraise>>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if(result!=null){
                            result.onLoadFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(HttpResponse<List<DBCRMPraise>> commentsResultHttpResponse) {
                        if (commentsResultHttpResponse.isSuccess()) {
                            // The success path calls result without the null check used on the
                            // failure paths, so a non-null listener is required.
                            result.onLoadSuccess(commentsResultHttpResponse.getData());
                        } else {
                            if (result != null) {
                                result.onLoadFailure(commentsResultHttpResponse.getMsg());
                            }
                        }

                    }
                });
    }

    public void getPraisesFromDB(long recordId){

    }

    public void addRecordPraise(final boolean isCRM, long recordId, final OnLoadDataStatusListener statusListener) {
        HashMap<String, Object> map = new HashMap<>();
        // The praise is identified only by activity_id. The praise returned by the server is not
        // stored locally by this method.
        map.put("activity_id", recordId);

        try {
            DeprecatedHttpManager.post(initUrl(isCRM, "/Crm/ActiveRecordPraise", "/Customerservice/ActiveRecordPraise"),
                (Object) map, new HttpCallBack<HttpResponse<DBCRMPraise>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        log.e("Exception   : "+e.getMessage());
                        if(statusListener!=null){
                            statusListener.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(HttpResponse<DBCRMPraise> dbcrmPraiseHttpResponse) {
                        log.e("onResponse   : "+dbcrmPraiseHttpResponse.getData());
                        Log.e("aaa", "dbcrmPraiseHttpResponse msg = " + dbcrmPraiseHttpResponse.getMsg());
                        // Only isSuccess decides the outcome here; unlike addRecord, a success
                        // without data still counts as success.
                        if (dbcrmPraiseHttpResponse.isSuccess()) {
                            if(statusListener!=null){
                                statusListener.onSuccess();
                            }
                        } else if (statusListener != null) {
                            statusListener.onFailure(dbcrmPraiseHttpResponse.getMsg());
                        }
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用增量更新跟进记录的评论信息
     * @param isCrm
     * @param customerId
     * @param recordId
     * @param resultListener
     */
    public void getCommentsFromIdentity(final boolean isCrm, final long customerId, final long recordId, final OnDataResultListener<List<DBCRMComment>> resultListener) {
        // Follows the same incremental flow as getPraisesFromIdentity, but for comments. The keys
        // are CRM_COMMENT_INCREMENT_ or CRM_SERVICE_COMMENT_INCREMENT_ followed by the customer
        // id, and the requests go to the CommentIncrement endpoints.
        HashMap<String, String> params = new HashMap<>();
        params.put("customer_id", String.valueOf(customerId));
        if (isCrm) {
            params.put("identity", String.valueOf(CrmUtils.getIncrementTimes("CRM_COMMENT_INCREMENT_" + customerId)));
        } else {
            params.put("identity", String.valueOf(CrmUtils.getIncrementTimes("CRM_SERVICE_COMMENT_INCREMENT_" + customerId)));
        }

        DeprecatedHttpManager.get(initUrl(isCrm, "/Crm/CommentIncrement", "/Customerservice/CommentIncrement"),
                params, new HttpCallBack<HttpResponse<Identity<DBCRMComment>>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        log.e("Exception  : " + e.getMessage());
                        if (resultListener != null) {
                            resultListener.onLoadFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(final HttpResponse<Identity<DBCRMComment>> crmIdentityHttpResponse) {
                        if(crmIdentityHttpResponse.isSuccess()){
                            IMTools.submitSingle(new Runnable() {
                                @Override
                                public void run() {
                                    final Identity<DBCRMComment> crmIdentity = crmIdentityHttpResponse.getData();
                                    List<DBCRMComment> insert = crmIdentity.getInsert();
                                    List<DBCRMComment> update = crmIdentity.getUpdate();
                                    List<Long> deleteKey = crmIdentity.getDelete();
                                    log.w(" 评论增量");
                                    if (insert != null && !insert.isEmpty()) {
                                        DBCRMCommentModel.getInstance().insertSync(insert);
                                    }
                                    if (update != null && !update.isEmpty()) {
                                        DBCRMCommentModel.getInstance().insertSync(update);
                                    }
                                    // Deletes come last, after inserts and updates, so a key in
                                    // both lists ends up removed.
                                    if (deleteKey != null && !deleteKey.isEmpty()) {
                                        DBCRMCommentModel.getInstance().delete(deleteKey);
                                    }
                                    // As with praises, the watermark only advances inside this
                                    // posted task, which needs a non-null listener.
                                    if (resultListener != null) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (isCrm) {
                                                    CrmUtils.setIncrementTime("CRM_COMMENT_INCREMENT_" + customerId, crmIdentity.getMaxIdentity());
                                                } else {
                                                    CrmUtils.setIncrementTime("CRM_SERVICE_COMMENT_INCREMENT_" + customerId, crmIdentity.getMaxIdentity());
                                                }
                                                // Returns only the comments for recordId from the
                                                // customer-wide sync, read with a blocking call
                                                // inside the posted task.
                                                resultListener.onLoadSuccess(DBCRMCommentModel.getInstance().loadAllByRecordIdSync((int)recordId));
                                            }
                                        });
                                    }

                                }
                            });
                        }else{
                            if(resultListener!=null){
                                resultListener.onLoadFailure(crmIdentityHttpResponse.getMsg());
                            }
                        }

                    }
                });
    }
    /**
     * 从网络获取跟进记录的评论信息
     * @param isCrm
     * @param recordId 跟进记录的ID
     * @param result
     */
    public void geCommentsFromHttp(boolean isCrm, long recordId, final OnDataResultListener<List<DBCRMComment>> result) {
        // Fetches all comments for one record by activity_id. The response wraps them in
        // CommentsResult, and only getComment_list is passed on.
        HashMap<String, String> params = new HashMap<>();
        params.put("activity_id", String.valueOf(recordId));
        DeprecatedHttpManager.get(initUrl(isCrm, "/Crm/ActiveRecordComment", "/Customerservice/ActiveRecordComment"),
                params, new HttpCallBack<HttpResponse<CommentsResult>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if(result!=null){
                            result.onLoadFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(HttpResponse<CommentsResult> commentsResultHttpResponse) {
                        if (commentsResultHttpResponse.isSuccess()) {
                            if (result != null) {
                                result.onLoadSuccess(commentsResultHttpResponse.getData().getComment_list());
                            }
                        } else {
                            if (result != null) {
                                result.onLoadFailure(commentsResultHttpResponse.getMsg());
                            }
                        }

                    }
                });
    }

    /**
     * 评论跟进记录
     * @param isCRM
     * @param recordId
     * @param content
     */
    public void addRecordComment(boolean isCRM, int recordId, int toCommentId, String content, final OnDataResultListener<DBCRMComment> resultListener){
        HashMap<String,Object> mapParams = new HashMap<>();
        // to_comment_id is sent only when toCommentId is not -1. So toCommentId 7 adds
        // to_comment_id=7, while -1 leaves the key out of the body.
        if (toCommentId != -1) {
            mapParams.put("to_comment_id", toCommentId);
        }
        mapParams.put("activity_id", recordId);
        mapParams.put("content",content);
        try {
            // Posts to the module's ActiveRecordComment path, the same path that
            // geCommentsFromHttp reads with GET.
            DeprecatedHttpManager.post(initUrl(isCRM, "/Crm/ActiveRecordComment", "/Customerservice/ActiveRecordComment"),
                                            (Object) mapParams, new HttpCallBack<HttpResponse<DBCRMComment>>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            log.e("Exception = > " + e.getMessage());
                            if (resultListener != null) {
                                resultListener.onLoadFailure(e.getMessage());
                            }
                        }

                        @Override
                        public void onResponse(HttpResponse<DBCRMComment> dbcrmCommentHttpResponse) {
                            log.e("dbcrmCommentHttpResponse ==> " + dbcrmCommentHttpResponse.getData());
                            if (dbcrmCommentHttpResponse.isSuccess()) {
                                DBCRMComment comment = dbcrmCommentHttpResponse.getData();
                                // The returned comment is written to the local comment table
                                // before the listener is told. A later loadAllByRecordIdSync then
                                // includes it without waiting for the next incremental sync. A
                                // success without data calls neither onLoadSuccess nor
                                // onLoadFailure.
                                if (comment != null) {
                                    DBCRMCommentModel.getInstance().insertSync(comment);
                                    if (resultListener != null) {
                                        resultListener.onLoadSuccess(comment);
                                    }
                                }
                            } else {
                                if (resultListener != null) {
                                    resultListener.onLoadFailure(dbcrmCommentHttpResponse.getMsg());
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // As in addRecord, only failures to start the request are caught here, and the
            // listener is not told about them.
            e.printStackTrace();
        }
    }



}
