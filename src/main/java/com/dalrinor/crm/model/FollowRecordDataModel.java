/*
 * Moves follow-up records, and their praises and comments, between the server and local database
 * tables. Each uses either the CRM sales or the customer-service variant of its endpoint and
 * table. Most request URLs come from initUrl and go through DeprecatedHttpManager, and the outcome
 * reaches the caller through one of the listener interfaces. Some success paths also write the
 * returned object into the matching DB model. The incremental paths apply the insert, update and
 * delete lists in that order, then re-read the table so the listener receives the full stored set.
 * One shared instance holds the four DB model singletons fetched in the constructor.
 */
package com.dalrinor.crm.model;

import android.util.Log;

import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.bean.CommentsResult;
import com.dalrinor.crm.bean.Identity;
import com.dalrinor.crm.bean.SalesRecord;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.db.bean.DBCRMComment;
import com.dalrinor.crm.db.bean.DBCRMPraise;
import com.dalrinor.crm.db.bean.DBCRMSalesRecord;
import com.dalrinor.crm.db.bean.DBCRMServiceSalesRecord;
import com.dalrinor.crm.db.model.DBCRMCommentModel;
import com.dalrinor.crm.db.model.DBCRMPraiseModel;
import com.dalrinor.crm.db.model.DBCRMSalesRecordModel;
import com.dalrinor.crm.db.model.DBCRMServiceSalesRecordModel;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.im2.utils.tools.IMTools;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 *
 * 跟进记录
 */

public class FollowRecordDataModel {

    /**
     * Sales-side record table; this and the three other DB models are fetched once in the
     * constructor and reused by later calls on the singleton.
     */
    private DBCRMSalesRecordModel mDBCRMSalesRecordModel;
    /**
     * Customer id that getPraiseResultFromDB and getCommentResultFromDB use as their query filter.
     */
    private int mCustomerId;
    private DBCRMServiceSalesRecordModel mDBCRMServiceSalesRecordModel;
    private DBCRMPraiseModel mDBCRMPraiseModel;
    private DBCRMCommentModel mDBCRMCommentModel;

    /**
     * Volatile, so a thread that sees a non-null value outside the lock in getInstance also sees
     * the fully built object.
     */
    private static volatile FollowRecordDataModel instance;

    /**
     * Double-checked locking: the unsynchronized null test keeps later calls lock-free, and the
     * second test inside the lock stops two threads that both saw null from building two
     * instances.
     */
    public static FollowRecordDataModel getInstance() {
        if (instance == null) {
            synchronized (FollowRecordDataModel.class) {
                if (instance == null) {
                    instance = new FollowRecordDataModel();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the model; it captures the singleton DB
     * models once.
     */
    private FollowRecordDataModel() {
        mDBCRMSalesRecordModel = DBCRMSalesRecordModel.getInstance();
        mDBCRMServiceSalesRecordModel = DBCRMServiceSalesRecordModel.getInstance();
        mDBCRMPraiseModel = DBCRMPraiseModel.getInstance();
        mDBCRMCommentModel = DBCRMCommentModel.getInstance();
    }



    /**
     * Joins the base API address with one of two paths, chosen by CRMConstant.isCRMModule() and
     * not by any caller argument. For example, with a base B, initUrl("/Crm/Activity",
     * "/Customerservice/Activity") gives B + "/Crm/Activity" in the CRM module and B +
     * "/Customerservice/Activity" otherwise.
     */
    private String initUrl(String salesUrl, String serviceUrl){
        String url = DeprecatedHttpManager.getAPI();
        StringBuilder builder = new StringBuilder();
        if (CRMConstant.isCRMModule()) {
            builder.append(url).append(salesUrl);
        } else {
            builder.append(url).append(serviceUrl);
        }
        log.w(" url ==> " + builder.toString());
        Log.e("aaa","URL = "+builder.toString());
        return builder.toString();
    }


    /**
     * 添加新的跟进记录
     * @param record
     * @param listener
     */
    public void addRecord(boolean isCRM, SalesRecord record, final OnLoadDataStatusListener listener) {
        // The endpoint is chosen by CRMConstant.isCRMModule(), while the local table written on
        // success is chosen by isCRM, so callers are expected to pass a flag that matches the
        // module.
        try{
            String url = initUrl("/Crm/Activity", "/Customerservice/Activity");
            DeprecatedHttpManager.post(url, record, new HttpCallBack<HttpResponse<SalesRecord>>() {

                @Override
                public void onError(Call call, Exception e) {
                    log.e("onError  ==> " + e.getMessage());
                    listener.onFailure(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<SalesRecord> salesRecordHttpResponse) {
                    log.e("onResponse    :  " + salesRecordHttpResponse.getData());
                    // Success is decided by a non-null data body, not by the response's success
                    // flag. The server's copy of the record, not the one passed in, is written
                    // locally before onSuccess.
                    SalesRecord record = salesRecordHttpResponse.getData();
                    if (record != null) {
                        //接数据：插入到本地数据库
                        insertDB(isCRM, record);
                        listener.onSuccess();
                    } else {
                        listener.onFailure(salesRecordHttpResponse.getMsg());
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 写入本地数据库
     * @param isCRM
     * @param record
     */
    private void insertDB(boolean isCRM, SalesRecord record) {
        // isCRM picks the sales table with a toDBRecord row or the customer-service table with a
        // toServiceDBRecord row.
        if (isCRM) {
            mDBCRMSalesRecordModel.insert(record.toDBRecord());
        } else {
            mDBCRMServiceSalesRecordModel.insert(record.toServiceDBRecord());
        }
    }


    /**
     * 获取单条跟进记录
     * @param recordId
     * @param result
     */
    public void getActivitySingle(int recordId, final OnDataResultListener<SalesRecord> result) {
        HashMap<String, String> params = new HashMap<>();
        // The record is looked up by the id query parameter on the same Activity endpoint that
        // getActivityList queries by customer_id.
        params.put("id", String.valueOf(recordId));
        String url = initUrl("/Crm/Activity", "/Customerservice/Activity");
        DeprecatedHttpManager.get(url, params, new HttpCallBack<HttpResponse<SalesRecord>>() {

            @Override
            public void onError(Call call, Exception e) {
                if (result != null) {
                    result.onLoadFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<SalesRecord> salesRecordHttpResponse) {
                // A successful response with no data still goes to onLoadSuccess, passing null.
                if (salesRecordHttpResponse.isSuccess()) {
                    SalesRecord record = salesRecordHttpResponse.getData();
                    if(record!=null) Log.e("aaa","SALESRECORD ="+salesRecordHttpResponse.getData());
                    result.onLoadSuccess(record);
                } else {
                    result.onLoadFailure(salesRecordHttpResponse.getMsg());
                }
            }
        });
    }


    /**
     * 获取评论列表
     * @param activityId
     * @param result
     */
    public void getCommentsOnline(int activityId, final OnDataResultListener<List<DBCRMComment>> result) {
        HashMap<String, String> params = new HashMap<>();
        params.put("activity_id", String.valueOf(activityId));
        // Comments have their own endpoint pair, and the fetched list is handed back without being
        // stored in the comment table.
        String url = initUrl("/Crm/ActiveRecordComment", "/Customerservice/ActiveRecordComment");
        DeprecatedHttpManager.get(url, params, new HttpCallBack<HttpResponse<CommentsResult>>() {

            @Override
            public void onError(Call call, Exception e) {
                if (result != null) {
                    result.onLoadFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<CommentsResult> commentsResultHttpResponse) {
                if (commentsResultHttpResponse.isSuccess()) {
                    // On success the comment list is read from the data body. An empty body gives
                    // an empty list.
                    CommentsResult commentsResult = commentsResultHttpResponse.getData();
                    result.onLoadSuccess(commentsResult != null ? commentsResult.getComment_list() : new ArrayList<DBCRMComment>());
                } else {
                    if (result != null) {
                        result.onLoadFailure(commentsResultHttpResponse.getMsg());
                    }
                }
            }
        });
    }


    /**
     * 直接从服务器读取最新的所有跟进记录
     */
    public void getActivityList(int customerId, final OnDataResultListener<List<SalesRecord>> result) {
        HashMap<String, String> params = new HashMap<>();
        params.put("customer_id", String.valueOf(customerId));
        String url = initUrl("/Crm/Activity", "/Customerservice/Activity");
        // Unlike the incremental path, this fetch writes nothing to the local tables; the caller
        // gets the server list directly.
        DeprecatedHttpManager.get(url, params, new HttpCallBack<HttpResponse<List<SalesRecord>>>() {

            @Override
            public void onError(Call call, Exception e) {
                if (result != null) {
                    result.onLoadFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<List<SalesRecord>> salesRecordHttpResponse) {
                if (salesRecordHttpResponse.isSuccess()) {
                    List<SalesRecord> records = salesRecordHttpResponse.getData();
                    // A successful response with a null list reports an empty list.
                    result.onLoadSuccess(records != null ? records : new ArrayList<SalesRecord>());
                } else {
                    result.onLoadFailure(salesRecordHttpResponse.getMsg());
                }
            }
        });
    }


    /**
     * 本地数据 / 服务器返回来的增量数据：所有的逻辑都在这个方法里面。
     * 在这里处理完后，改完数据库以后,重新从数据库查询，
     * 把结果通过 OnLoadDataResultListener 返回
     *
     * @param customerId
     * @param crmIdentity
     * @param loadDataResultListener
     */
    private void handleIdentityData(final int customerId, final Identity<SalesRecord> crmIdentity,
                                    final OnLoadDataResultListener<List<SalesRecord>> loadDataResultListener) {
        final List<SalesRecord> insert = crmIdentity.getInsert();
        final List<SalesRecord> update = crmIdentity.getUpdate();
        final List<Long> deleteKey = crmIdentity.getDelete();
        // An empty diff reports an empty list at once on the calling thread, not the customer's
        // stored records; only a non-empty diff writes to and reloads from the table.
        if (insert.isEmpty() && update.isEmpty() && deleteKey.isEmpty()) {
            if (loadDataResultListener != null) {
                loadDataResultListener.onLoadSuccess(new ArrayList<SalesRecord>());
            }
        } else {
            // The synchronous DB calls and the reload run inside a Runnable handed to
            // IMTools.submitSingle, so the listener is called from wherever that Runnable runs
            // rather than from the caller.
            IMTools.submitSingle(new Runnable() {
                @Override
                public void run() {
                    if (CRMConstant.isCRMModule()) {
                        log.w(" 处理销售的跟进记录 ");

                        // Order matters: inserts, then updates, then deletes, so a key listed both
                        // as updated and as deleted ends up removed. Example: 2 inserts, 1 update
                        // and no deletes give two insertOrReplaceSync calls and then loadData,
                        // which passes every stored record for the customer to onLoadSuccess.
                        if (!insert.isEmpty()) {
                            mDBCRMSalesRecordModel.insertOrReplaceSync(toDBRecord(insert));
                        }
                        if (!update.isEmpty()) {
                            mDBCRMSalesRecordModel.insertOrReplaceSync(toDBRecord(update));
                        }
                        if (!deleteKey.isEmpty()) {
                            mDBCRMSalesRecordModel.deleteSync(deleteKey);
                        }

                        // Passing true makes loadData call onLoadSuccess with the re-read rows.
                        loadData(customerId, true, loadDataResultListener);
                    } else {
                        log.w(" 处理客服的跟进记录 ");
                        // The service table takes both inserts and updates through insertSync,
                        // whereas the sales branch uses insertOrReplaceSync.
                        if (!insert.isEmpty()) {
                            mDBCRMServiceSalesRecordModel.insertSync(toServiceDBRecord(insert));
                        }
                        if (!update.isEmpty()) {
                            mDBCRMServiceSalesRecordModel.insertSync(toServiceDBRecord(update));
                        }
                        if (!deleteKey.isEmpty()) {
                            mDBCRMServiceSalesRecordModel.deleteSync(deleteKey);
                        }

                        loadServiceData(customerId, true, loadDataResultListener);
                    }
                }
            });
        }
    }

    /**
     * 加载跟进记录的本地数据
     *
     * @param customerId
     * @param localResultListener
     */
    public void loadActivityLocalData(int customerId, final OnLoadLocalResultListener<List<SalesRecord>> localResultListener) {
        // Always reads the sales table regardless of the module; loadServiceActivityLocalData is
        // the customer-service counterpart.
        mDBCRMSalesRecordModel.loadAllByCustomerId(customerId, new DMListener<List<DBCRMSalesRecord>>() {
            @Override
            public void onFinish(List<DBCRMSalesRecord> data) {
                log.w(" 销售跟进记录增量后的数据 ==>  " + data);
                List<SalesRecord> records = new ArrayList<SalesRecord>();
                // data.isEmpty() is called directly, so the DM listener must deliver a list, not
                // null; an empty list yields an empty result through onLocalData.
                if (!data.isEmpty()) {
                    for (DBCRMSalesRecord salesRecord : data) {
                        records.add(salesRecord.toRecord());
                    }
                }
                localResultListener.onLocalData(records);
            }
        });
    }


    /**
     * 加载客服 跟进记录的本地数据
     *
     * @param customerId
     * @param localResultListener
     */
    public void loadServiceActivityLocalData(int customerId, final OnLoadLocalResultListener<List<SalesRecord>> localResultListener) {
        // Same flow as loadActivityLocalData against the customer-service table, converting each
        // row with its own toRecord.
        mDBCRMServiceSalesRecordModel.loadAllByCustomerId(customerId, new DMListener<List<DBCRMServiceSalesRecord>>() {
            @Override
            public void onFinish(List<DBCRMServiceSalesRecord> data) {
                log.w(" 客服跟进记录增量后的数据 ==>  " + data);
                List<SalesRecord> records = new ArrayList<SalesRecord>();
                if (!data.isEmpty()) {
                    for (DBCRMServiceSalesRecord salesRecord : data) {
                        records.add(salesRecord.toRecord());
                    }
                }
                localResultListener.onLocalData(records);
            }
        });
    }

    /**
     * Re-reads all sales rows for the customer and converts them to SalesRecord. isSuccess only
     * chooses which callback fires, and the rows are read either way. The parameter shadows the
     * mCustomerId field, and data is iterated without a null check.
     */
    private void loadData(int mCustomerId, final boolean isSuccess, final OnLoadDataResultListener<List<SalesRecord>> listener) {
        //取到该客户的所有数据
        mDBCRMSalesRecordModel.loadAllByCustomerId(mCustomerId, new DMListener<List<DBCRMSalesRecord>>() {

            @Override
            public void onFinish(List<DBCRMSalesRecord> data) {
                List<SalesRecord> records = new ArrayList<SalesRecord>();
                for (DBCRMSalesRecord record : data) {
                    records.add(record.toRecord());
                }

                if (isSuccess) {
                    if (listener != null) {
                        listener.onLoadSuccess(records);
                    }
                } else {
                    if (listener != null) {
                        listener.onLoadFailure();
                    }
                }
            }
        });
    }

    /**
     * Customer-service twin of loadData, reading DBCRMServiceSalesRecord rows.
     */
    private void loadServiceData(int mCustomerId, final boolean isSuccess, final OnLoadDataResultListener<List<SalesRecord>> listener) {
        //取到该客户的所有数据
        mDBCRMServiceSalesRecordModel.loadAllByCustomerId(mCustomerId, new DMListener<List<DBCRMServiceSalesRecord>>() {

            @Override
            public void onFinish(List<DBCRMServiceSalesRecord> data) {
                List<SalesRecord> records = new ArrayList<SalesRecord>();
                for (DBCRMServiceSalesRecord record : data) {
                    records.add(record.toRecord());
                }

                if (isSuccess) {
                    if (listener != null) {
                        listener.onLoadSuccess(records);
                    }
                } else {
                    if (listener != null) {
                        listener.onLoadFailure();
                    }
                }
            }
        });
    }

    /**
     * Converts each SalesRecord to a sales-table row, keeping input order; an empty input gives an
     * empty list.
     */
    private List<DBCRMSalesRecord> toDBRecord(List<SalesRecord> salesRecords) {
        List<DBCRMSalesRecord> dbcrmSalesRecords = new ArrayList<>();
        for (SalesRecord record : salesRecords) {
            record.toDBRecord();
            dbcrmSalesRecords.add(record.toDBRecord());
        }
        return dbcrmSalesRecords;
    }

    /**
     * Same as toDBRecord, but builds customer-service rows with toServiceDBRecord.
     */
    private List<DBCRMServiceSalesRecord> toServiceDBRecord(List<SalesRecord> salesRecords) {
        List<DBCRMServiceSalesRecord> dbcrmServiceSalesRecords = new ArrayList<>();
        for (SalesRecord record : salesRecords) {
            record.toDBRecord();
            dbcrmServiceSalesRecords.add(record.toServiceDBRecord());
        }
        return dbcrmServiceSalesRecords;
    }


    /**
     * 添加赞
     *
     * @param recordId
     * @param statusListener
     */
    public void addPraise(int recordId, final OnLoadDataStatusListener statusListener) {
        HashMap<String, Object> map = new HashMap<>();
        // The id goes in as an Integer body field named activity_id, the same key the GET calls
        // send as a string.
        map.put("activity_id", recordId);

        try{
            String url = initUrl("/Crm/ActiveRecordPraise", "/Customerservice/ActiveRecordPraise");
            DeprecatedHttpManager.post(url, map, new HttpCallBack<HttpResponse<DBCRMPraise>>() {

                @Override
                public void onError(Call call, Exception e) {
                    log.e("Exception   : " + e.getMessage());
                    statusListener.onFailure(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<DBCRMPraise> dbcrmPraiseHttpResponse) {
                    // Only a successful response reaches onSuccess. The body is only logged, and
                    // nothing is stored locally.
                    log.e("onResponse   : " + dbcrmPraiseHttpResponse.getData());
                    if (dbcrmPraiseHttpResponse.isSuccess()) {
                        statusListener.onSuccess();
                    } else {
                        statusListener.onFailure(dbcrmPraiseHttpResponse.getMsg());
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 加载赞的本地数据
     *
     * @param activityId
     * @param resultListener
     */
    public void loadLocalPraiseByRecord(int activityId, final OnLoadDataResultListener<List<DBCRMPraise>> resultListener) {
        // The rows are copied into a new list before reporting, so the listener can change its
        // list without altering the one the DB model passed. resultListener must be non-null here,
        // unlike in loadRecordPraisesInDB.
        mDBCRMPraiseModel.loadAllByRecordId(activityId, new DMListener<List<DBCRMPraise>>() {
            @Override
            public void onFinish(List<DBCRMPraise> data) {
                List<DBCRMPraise> praises = new ArrayList<DBCRMPraise>();
                praises.addAll(data);

                resultListener.onLoadSuccess(praises);
            }
        });
    }

    /**
     * 跟进记录点赞增量: fetches the praise changes of one record since its last sync (the same
     * activity_id parameter as getCommentsOnline), writes them to the praise table, and reports the
     * record's stored praises. The listener may be null; on a network error it gets onLoadFailure.
     */
    public void loadPraisesIdentity(final int activityId, final OnLoadDataResultListener<List<DBCRMPraise>> listener) {
        // One sync marker per record: activity 42 uses key CRM_RECORD_PRAISE_INCREMENT_42, so each
        // record's praises advance independently.
        final String incrementKey = "CRM_RECORD_PRAISE_INCREMENT_" + activityId;
        HashMap<String, String> params = new HashMap<>();
        params.put("activity_id", String.valueOf(activityId));
        // identity carries the marker last stored under this key, so the request asks for changes
        // after that point.
        params.put("identity", String.valueOf(CrmUtils.getIncrementTimes(incrementKey)));
        // Uses constants rather than literal paths; the module still picks which of the two
        // applies.
        String url = initUrl(CRMConstant.GET_RECORD_PRAISE_INCREMENT, CRMConstant.SERVICE_ACTIVITY_PRAISE_INCREMENT);
        DeprecatedHttpManager.get(url, params, new HttpCallBack<HttpResponse<Identity<DBCRMPraise>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception  : " + e.getMessage());
                if (listener != null) {
                    listener.onLoadFailure();
                }
            }

            @Override
            public void onResponse(HttpResponse<Identity<DBCRMPraise>> identityHttpResponse) {
                final Identity<DBCRMPraise> crmIdentity = identityHttpResponse.getData();
                // Only a null data body counts as failure; isSuccess is not consulted. On failure
                // the stored marker stays as it was, so the next call asks for the same range
                // again.
                if (crmIdentity == null) {
                    if (listener != null) {
                        listener.onLoadFailure();
                    }
                    return;
                }
                IMTools.submitSingle(new Runnable() {
                    @Override
                    public void run() {
                        // Updates are written like inserts; deletes come last.
                        if (!crmIdentity.getInsert().isEmpty()) {
                            mDBCRMPraiseModel.insertSync(crmIdentity.getInsert());
                        }
                        if (!crmIdentity.getUpdate().isEmpty()) {
                            mDBCRMPraiseModel.insertSync(crmIdentity.getUpdate());
                        }
                        if (!crmIdentity.getDelete().isEmpty()) {
                            mDBCRMPraiseModel.deleteSync(crmIdentity.getDelete());
                        }
                        // The marker advances only after all writes have returned, so a write that
                        // throws leaves it unchanged and the same changes are requested next time.
                        CrmUtils.setIncrementTime(incrementKey, crmIdentity.getMaxIdentity());
                        if (listener != null) {
                            // Reports the full stored praise list for the record, read
                            // synchronously, not just the changes received.
                            listener.onLoadSuccess(mDBCRMPraiseModel.loadAllByRecordIdSync(activityId));
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads praises by the mCustomerId field. With a null listener nothing is queried at all, and
     * isSuccess only selects the callback.
     */
    protected void getPraiseResultFromDB(final boolean isSuccess, final OnLoadDataResultListener<List<DBCRMPraise>> listener) {
        if (listener != null) {
            mDBCRMPraiseModel.loadAllByCustomerId(mCustomerId, new DMListener<List<DBCRMPraise>>() {

                @Override
                public void onFinish(List<DBCRMPraise> data) {
                    if (isSuccess) {
                        listener.onLoadSuccess(data);
                    } else {
                        listener.onLoadFailure();
                    }
                }
            });

        }
    }

    /**
     * 添加评论
     *
     * @param recordId
     * @param toCommentId
     * @param content
     * @param resultListener
     */
    public void addComment(int recordId, int toCommentId, String content, final OnDataResultListener<DBCRMComment> resultListener) {
        HashMap<String, Object> mapParams = new HashMap<>();
        // -1 marks a comment with no target, and to_comment_id is left out of the body. For
        // example, addComment(7, -1, "ok") posts only activity_id 7 and content "ok", while
        // addComment(7, 3, "ok") also sends to_comment_id 3.
        if (toCommentId != -1) {
            mapParams.put("to_comment_id", toCommentId);
        }
        mapParams.put("activity_id", recordId);
        mapParams.put("content", content);

        try{
            String url = initUrl("/Crm/ActiveRecordComment", "/Customerservice/ActiveRecordComment");
            DeprecatedHttpManager.post(url, mapParams, new HttpCallBack<HttpResponse<DBCRMComment>>() {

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
                    DBCRMComment comment = dbcrmCommentHttpResponse.getData();
                    // A non-null comment counts as success whatever the response flag; it is
                    // written with insertSync before resultListener hears of it.
                    if (comment != null) {
                        //插入到本地数据库
                        mDBCRMCommentModel.insertSync(comment);

                        if (resultListener != null) {
                            resultListener.onLoadSuccess(comment);
                        }
                    } else {
                        if (resultListener != null) {
                            resultListener.onLoadFailure(dbcrmCommentHttpResponse.getMsg());
                        }
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 根据实体ID获取本地评论数据
     *
     * @param recordId
     * @param resultListener
     */
    public void loadRecordCommentsInDB(int recordId, final OnLoadDataResultListener<List<DBCRMComment>> resultListener) {
        // The query runs even with a null listener; the copy keeps the listener's list separate
        // from the DB model's.
        mDBCRMCommentModel.loadAllByRecordId(recordId, new DMListener<List<DBCRMComment>>() {
            @Override
            public void onFinish(List<DBCRMComment> data) {
                List<DBCRMComment> comments = new ArrayList<>();
                comments.addAll(data);

                if (resultListener != null) {
                    resultListener.onLoadSuccess(comments);
                }
            }
        });
    }

    /**
     * 根据实体ID获取本地赞的集合
     *
     * @param recordId
     * @param resultListener
     */
    public void loadRecordPraisesInDB(int recordId, final OnLoadDataResultListener<List<DBCRMPraise>> resultListener) {
        // Same as loadRecordCommentsInDB, but over the praise table by record id.
        mDBCRMPraiseModel.loadAllByRecordId(recordId, new DMListener<List<DBCRMPraise>>() {
            @Override
            public void onFinish(List<DBCRMPraise> data) {
                List<DBCRMPraise> praises = new ArrayList<>();
                praises.addAll(data);

                if (resultListener != null) {
                    resultListener.onLoadSuccess(praises);
                }
            }
        });
    }

    /**
     * 客服添加评论
     *
     * @param recordId
     * @param toCommentId
     * @param content
     * @param resultListener
     */
    public void addCommentService(int recordId, int toCommentId, String content, final OnLoadDataResultListener<DBCRMComment> resultListener) {
        HashMap<String, Object> mapParams = new HashMap<>();
        if (toCommentId!=-1){
            mapParams.put("to_comment_id", toCommentId);
        }
        mapParams.put("activity_id", recordId);
        mapParams.put("content", content);

        // Always targets the customer-service comment path through crmPost, whatever
        // CRMConstant.isCRMModule() returns. resultListener must be non-null, since onError calls
        // it without a check.
        DeprecatedHttpManager.crmPost(DeprecatedHttpManager.getAPI() + "/Customerservice/ActiveRecordComment", mapParams, new HttpCallBack<HttpResponse<DBCRMComment>>() {

            @Override
            public void onError(Call call, Exception e) {
                log.e("Exception = > " + e.getMessage());
                resultListener.onLoadFailure();
            }

            @Override
            public void onResponse(HttpResponse<DBCRMComment> dbcrmCommentHttpResponse) {
                log.e("dbcrmCommentHttpResponse ==> " + dbcrmCommentHttpResponse.getData());

                DBCRMComment comment = dbcrmCommentHttpResponse.getData();
                // With a non-null comment the listener is told before the row is handed to insert.
                if (comment != null) {
                    resultListener.onLoadSuccess(comment);
                    //插入到本地数据库
                    mDBCRMCommentModel.insert(comment);
                }
            }
        });
    }

    protected void getCommentResultFromDB(final boolean isSuccess, final OnLoadDataResultListener<List<DBCRMComment>> listener) {
        // Queries comments by the mCustomerId field every time; isSuccess only decides which
        // callback fires, and a null listener gets nothing.
        mDBCRMCommentModel.loadAllByCustomerId(mCustomerId, new DMListener<List<DBCRMComment>>() {

            @Override
            public void onFinish(List<DBCRMComment> data) {
                if (isSuccess) {
                    if (listener != null) {
                        listener.onLoadSuccess(data);
                    }
                } else {
                    if (listener != null) {
                        listener.onLoadFailure();
                    }
                }
            }
        });
    }
}
