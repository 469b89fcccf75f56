/*
 * Keeps a customer's SalesRecord lists in step between the server and two local tables:
 * recordModel for regular customers and DBCRMServiceSalesRecordModel for service customers. Each
 * identity-data method sends the customer's stored activity mark and receives insert, update and
 * delete lists with a new maximum mark. It writes them to the matching table, then rereads all of
 * that customer's rows and reports them; the local-data methods only read. The regular path
 * applies changes on the HTTP callback and saves the mark afterwards. The service path does its
 * writes and saves the mark inside a task given to IMTools.submitSingle. When nothing changed,
 * both report an empty list rather than the stored rows.
 */
package com.dalrinor.crm.model;

import android.util.Log;

import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.bean.Identity;
import com.dalrinor.crm.bean.SalesRecord;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMSalesRecord;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.crm.db.bean.DBCRMServiceSalesRecord;
import com.dalrinor.crm.db.model.DBCRMCustomerModel;
import com.dalrinor.crm.db.model.DBCRMModel;
import com.dalrinor.crm.db.model.DBCRMSalesRecordModel;
import com.dalrinor.crm.db.model.DBCRMServiceCustomerModel;
import com.dalrinor.crm.db.model.DBCRMServiceSalesRecordModel;
import com.dalrinor.im2.utils.tools.IMTools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * The CRMBaseModel hooks overridden here all work on the regular table; the service path writes
 * through insertOrUp and DBCRMServiceSalesRecordModel instead.
 */
public class SalesRecordModelImpl extends CRMBaseModel<List<SalesRecord>> implements SalesRecordModel {

    /**
     * The DBCRMModel given to the base class, cast; construction throws ClassCastException if it
     * is not a DBCRMSalesRecordModel.
     */
    private DBCRMSalesRecordModel recordModel;
    /**
     * Customer id read by getResultFromDB(boolean, listener); the sync paths pass ids to loadData
     * and loadServiceData directly instead.
     */
    private int mCustomerId;

    public SalesRecordModelImpl(DBCRMModel crmModel) {
        super(crmModel);
        recordModel = (DBCRMSalesRecordModel) crmModel;
    }

    @Override
    protected void insertToDB(List<SalesRecord> crmCustomers) {
        // Converts each record with toDBRecord and writes the whole batch in one
        // insertOrReplaceSync call.
        List<DBCRMSalesRecord> recordList = new ArrayList<>();
        for (SalesRecord record : crmCustomers) {
            record.toDBRecord();
            recordList.add(record.toDBRecord());
        }
        recordModel.insertOrReplaceSync(recordList);
    }

    /**
     * Service-table counterpart of insertToDB, used for both inserted and updated records: rows
     * come from toServiceDBRecord and are written with insertSync.
     */
    private void insertOrUp(List<SalesRecord> crmCustomers) {
        List<DBCRMServiceSalesRecord> recordList = new ArrayList<>();
        for (SalesRecord record : crmCustomers) {
            record.toDBRecord();
            recordList.add(record.toServiceDBRecord());
        }
        DBCRMServiceSalesRecordModel.getInstance().insertSync(recordList);
    }

    @Override
    protected void updateToDB(List<SalesRecord> crmCustomers) {
        // Updates are written exactly like inserts, through insertOrReplaceSync on the regular
        // table.
        List<DBCRMSalesRecord> recordList = new ArrayList<>();
        for (SalesRecord record : crmCustomers) {
            record.toDBRecord();
            recordList.add(record.toDBRecord());
        }
        recordModel.insertOrReplaceSync(recordList);
    }

    @Override
    protected void deleteFromDB(List<Long> crmCustomers) {
        // Removes regular-table rows by the keys the server listed as deleted.
        recordModel.deleteSync(crmCustomers);
    }

    @Override
    protected void getResultFromDB(final boolean isSuccess, final OnLoadDataResultListener<List<SalesRecord>> listener) {
        // Reads by the mCustomerId field and converts each DBCRMSalesRecord back with toRecord; on
        // success a null listener is skipped.
        recordModel.loadAllByCustomerId(mCustomerId, new DMListener<List<DBCRMSalesRecord>>() {
            @Override
            public void onFinish(List<DBCRMSalesRecord> data) {
                List<SalesRecord> records = new ArrayList<SalesRecord>();
                for (DBCRMSalesRecord record : data) {
                    records.add(record.toRecord());
                }
                if (isSuccess) {
                    if (null != listener) listener.onLoadSuccess(records);
                } else {
                    listener.onLoadFailure();
                }
            }
        });
    }

    /**
     * Same conversion as getResultFromDB but for an explicit id; the parameter named mCustomerId
     * shadows the field, so the field is not read.
     */
    private void loadData(int mCustomerId, final boolean isSuccess, final OnLoadDataResultListener<List<SalesRecord>> listener) {
        recordModel.loadAllByCustomerId(mCustomerId, new DMListener<List<DBCRMSalesRecord>>() {
            @Override
            public void onFinish(List<DBCRMSalesRecord> data) {
                List<SalesRecord> records = new ArrayList<SalesRecord>();
                for (DBCRMSalesRecord record : data) {
                    records.add(record.toRecord());
                }
                if (isSuccess) {
                    if (null != listener) listener.onLoadSuccess(records);
                } else {
                    listener.onLoadFailure();
                }
            }
        });
    }


//=======================================客服跟进记录========================================

    private void loadServiceData(int mCustomerId, final boolean isSuccess, final OnLoadDataResultListener<List<SalesRecord>> listener) {
        // Reads the service table and converts each DBCRMServiceSalesRecord with toRecord before
        // reporting.
        DBCRMServiceSalesRecordModel.getInstance().loadAllByCustomerId(mCustomerId, new DMListener<List<DBCRMServiceSalesRecord>>() {
            @Override
            public void onFinish(List<DBCRMServiceSalesRecord> data) {
                List<SalesRecord> records = new ArrayList<SalesRecord>();
                for (DBCRMServiceSalesRecord record : data) {
                    records.add(record.toRecord());
                }
                if (isSuccess) {
                    if (null != listener) listener.onLoadSuccess(records);
                } else {
                    listener.onLoadFailure();
                }
            }
        });
    }

    @Override
    public void loadActivityIdentityData(DBCRMCustomer customer, OnLoadDataResultListener<List<SalesRecord>> resultListener) {
        //去服务器获取活动跟进记录的增量
        long identity = 0L;
        // A customer with no stored mark asks from identity 0; one whose mark is 1200 sends
        // identity=1200.
        if (customer.getActivity_Identity_time() != null) {
            identity = customer.getActivity_Identity_time();
        }
        HashMap<String, String> map = new HashMap<>();

        // The customer's long id is sent as a string in customer_id.
        map.put("customer_id", String.valueOf(customer.getId()));
        map.put("identity", String.valueOf(identity));
        // GET to /Crm/ActivityIncrement with the API headers; the reply's data is an Identity of
        // SalesRecord.
        OkHttpUtils.get()
                .url(DeprecatedHttpManager.getAPI() + "/Crm/ActivityIncrement")
                .headers(DeprecatedHttpManager.getHeaders())
                .params(map)
                .build().execute(new HttpCallBack<HttpResponse<Identity<SalesRecord>>>() {
            @Override
            public void onError(Call call, Exception e) {
                // Errors are logged and reported to the listener.
                log.e("Exception  : " + e.getMessage());
                if (null != resultListener) resultListener.onLoadFailure();
            }

            @Override
            public void onResponse(HttpResponse<Identity<SalesRecord>> crmIdentityHttpResponse) {
                Identity<SalesRecord> crmIdentity = crmIdentityHttpResponse.getData();
                log.e("SalesRecord   onResponse   Identity ====>  " + crmIdentity);
                // A reply with no data calls no listener and leaves the stored mark unchanged.
                if (crmIdentity != null) {
                    Log.e("aaa", "get customer record");
                    Log.e("aaa", "get getInsert record" + crmIdentityHttpResponse.getData().getInsert().size());
                    Log.e("aaa", "get getUpdate record" + crmIdentityHttpResponse.getData().getUpdate().size());
                    // Runs on this callback thread, so the writes and the 100 ms pause happen
                    // before the mark below is saved; the id is cast from long to int.
                    handleIdentityData((int) customer.getId(), crmIdentity, resultListener);
                    // The new mark is saved to the customer row after the delta is applied.
                    customer.setActivity_Identity_time(crmIdentity.getMaxIdentity());
                    DBCRMCustomerModel.getInstance().update(customer);
                }
            }
        });
    }

    @Override
    public void loadActivityLocalData(int customerId,OnLoadLocalResultListener<List<SalesRecord>> localResultListener) {
        // Local-only read: once the query finishes, onLocalData is called with the converted rows,
        // or with an empty list when the customer has none.
        recordModel.loadAllByCustomerId(customerId, new DMListener<List<DBCRMSalesRecord>>() {
            @Override
            public void onFinish(List<DBCRMSalesRecord> data) {
                List<SalesRecord> records = new ArrayList<>();
                if (!data.isEmpty()) {
                    for (DBCRMSalesRecord salesRecord : data) {
                        log.w("crmSalesRecord-->" + salesRecord.toRecord());
                        records.add(salesRecord.toRecord());
                    }
                }
                localResultListener.onLocalData(records);
            }
        });
    }

    // =========================== 客服跟进记录

    @Override
    public void loadServiceActivityIdentityData(DBCRMServiceCustomer customer, OnLoadDataResultListener<List<SalesRecord>> resultListener) {
        //去服务器获取活动跟进记录的增量
        long identity = 0L;
        if (customer.getActivity_Identity_time() != null) {
            identity = customer.getActivity_Identity_time();
        }
        HashMap<String, String> map = new HashMap<>();

        map.put("customer_id", String.valueOf(customer.getId()));
        map.put("identity", String.valueOf(identity));
        // Same request shape as loadActivityIdentityData, sent to
        // /Customerservice/ActivityIncrement with the service customer's id and mark.
        OkHttpUtils.get()
                .url(DeprecatedHttpManager.getAPI() + "/Customerservice/ActivityIncrement")
                .headers(DeprecatedHttpManager.getHeaders())
                .params(map)
                .build().execute(new HttpCallBack<HttpResponse<Identity<SalesRecord>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception  : " + e.getMessage());
                if (null != resultListener) resultListener.onLoadFailure();
            }

            @Override
            public void onResponse(HttpResponse<Identity<SalesRecord>> crmIdentityHttpResponse) {
                Identity<SalesRecord> crmIdentity = crmIdentityHttpResponse.getData();
                log.e("客服跟进记录   onResponse   Identity ====>  " + crmIdentity);
                // A reply with no data calls no listener and leaves the service customer's mark
                // unchanged.
                if (crmIdentity != null) {

                    // The customer row is saved by handleServiceIdentityData once it moves the
                    // identity mark.
                    handleServiceIdentityData(customer, crmIdentity, resultListener);
                }
            }
        });
    }

    @Override
    public void loadServiceActivityLocalData(int customerId,OnLoadLocalResultListener<List<SalesRecord>> localResultListener) {
        // Same as loadActivityLocalData but reading the service table.
        DBCRMServiceSalesRecordModel.getInstance().loadAllByCustomerId(customerId, new DMListener<List<DBCRMServiceSalesRecord>>() {
            @Override
            public void onFinish(List<DBCRMServiceSalesRecord> data) {
                log.w(" 客服跟进记录的增量 ==>  " + data);
                List<SalesRecord> records = new ArrayList<>();
                if (!data.isEmpty()) {
                    for (DBCRMServiceSalesRecord salesRecord : data) {
                        log.w("serviceSalesRecord-->" + salesRecord.toRecord());
                        records.add(salesRecord.toRecord());
                    }
                }
                localResultListener.onLocalData(records);
            }
        });
    }

    /**
     * Applies one delta to the regular table and reports the result. Take two inserts, no updates
     * and one delete: insertToDB runs with two records and deleteFromDB with one key, and after a
     * 100 ms pause loadData reports every stored row for the customer. When all three lists are
     * empty, the table is left alone and an empty list is reported, which means no change rather
     * than no records.
     */
    private void handleIdentityData(final int customerId, final Identity<SalesRecord> crmIdentity, final OnLoadDataResultListener<List<SalesRecord>> loadDataResultListener) {
        //检查数据是否有更新
        final List<SalesRecord> insert = crmIdentity.getInsert();
        final List<SalesRecord> update = crmIdentity.getUpdate();
        final List<Long> deleteKey = crmIdentity.getDelete();

        //没有更新直接通知View当前数据无变化
        if (insert.isEmpty() && update.isEmpty() && deleteKey.isEmpty()) {
            if (null != loadDataResultListener) loadDataResultListener.onLoadSuccess(new ArrayList<>());
        } else {   //当前有更新了，就更新本地数据库，并通知UI更新数据
            //插入增量
            if (!insert.isEmpty()) {
                insertToDB(insert);
            }
            //更新增量
            if (!update.isEmpty()) {
                updateToDB(update);
            }
            //删除增量
            if (!deleteKey.isEmpty()) {
                deleteFromDB(deleteKey);
            }
            try {
                // An interrupt during the pause skips the reread, so the listener is never called.
                Thread.sleep(100);
                loadData(customerId, true, loadDataResultListener);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Service-table counterpart of handleIdentityData. The three lists are read on the caller's
     * thread, while the checks, writes, mark update and reread all run inside the Runnable given
     * to IMTools.submitSingle.
     */
    private void handleServiceIdentityData(final DBCRMServiceCustomer customer, final Identity<SalesRecord> crmIdentity, final OnLoadDataResultListener<List<SalesRecord>> loadDataResultListener) {
        //检查数据是否有更新
        final List<SalesRecord> insert = crmIdentity.getInsert();
        final List<SalesRecord> update = crmIdentity.getUpdate();
        final List<Long> deleteKey = crmIdentity.getDelete();

        IMTools.submitSingle(new Runnable() {
            @Override
            public void run() {
                //没有更新直接通知View当前数据无变化
                if (insert.isEmpty() && update.isEmpty() && deleteKey.isEmpty()) {
                    // With no changes the service customer's mark is not saved, unlike the regular
                    // path.
                    if (null != loadDataResultListener)
                        loadDataResultListener.onLoadSuccess(new ArrayList<>());
                } else {   //当前有更新了，就更新本地数据库，并通知UI更新数据
                    //插入增量
                    if (!insert.isEmpty()) {
                        insertOrUp(insert);
                    }
                    //更新增量
                    if (!update.isEmpty()) {
                        // Updated records go through insertOrUp too, the same insertSync write
                        // used for inserts.
                        insertOrUp(update);
                    }
                    //删除增量
                    if (!deleteKey.isEmpty()) {
                        DBCRMServiceSalesRecordModel.getInstance().deleteSync(deleteKey);
                    }
                    // The mark is moved and saved with updateSync after the deletes and before the
                    // reread.
                    customer.setActivity_Identity_time(crmIdentity.getMaxIdentity());
                    DBCRMServiceCustomerModel.getInstance().updateSync(customer);
                    // Rereads the service table for this customer, casting its long id to int, and
                    // reports every row on success.
                    loadServiceData((int) customer.getId(), true, loadDataResultListener);
                }
            }
        });

    }
}
