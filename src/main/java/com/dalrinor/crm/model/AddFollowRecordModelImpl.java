/*
 * Implements the follow-record data layer on top of HTTP calls and local tables. Follow ways come
 * from the local table when it reports data; otherwise they are fetched, stored on a background
 * executor and reread, and the result is posted to the main thread. loadFollowWayIncrement applies
 * server insert, update and delete deltas, keyed by a stored identity mark. Record create and
 * update calls send the record to the sales or service endpoint, store the record the server
 * returns and then call onSuccess. getFollowRecord turns a loose parameter map into a PubCMQuery
 * sent as GET parameters, and caches sales results locally.
 */
package com.dalrinor.crm.model;

import android.util.Log;

import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.bean.ActivityAttachment;
import com.dalrinor.crm.bean.FollowWay;
import com.dalrinor.crm.bean.Identity;
import com.dalrinor.crm.bean.IdentityRecors;
import com.dalrinor.crm.bean.PubCMCondition;
import com.dalrinor.crm.bean.PubCMPageInfo;
import com.dalrinor.crm.bean.PubCMQuery;
import com.dalrinor.crm.bean.PubCMSort;
import com.dalrinor.crm.bean.SalesRecord;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.db.bean.DBCRMFollowWay;
import com.dalrinor.crm.db.bean.DBCRMSalesRecord;
import com.dalrinor.crm.db.model.DBCRMFollowWayModel;
import com.dalrinor.crm.db.model.DBCRMSalesRecordModel;
import com.dalrinor.crm.db.model.DBCRMServiceSalesRecordModel;
import com.dalrinor.crm.manager.CRMBasicDataManager;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.file.FileManager;
import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.task.fileUploadTask.FileUploadTask;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.im2.utils.tools.IMTools;
import com.dalrinor.view.dropdownmenu.AdvanceBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class AddFollowRecordModelImpl extends CRMBasicDataManager implements AddFollowRecordModel {

    private DBCRMFollowWayModel followWayModel = DBCRMFollowWayModel.getInstance();
    /**
     * Sales record table, taken from the same getInstance() as the inherited salesRecordModel;
     * this class writes through this field.
     */
    private DBCRMSalesRecordModel recordModel = DBCRMSalesRecordModel.getInstance();
    /**
     * Service record table, written only by serviceRecordInsertDB.
     */
    private DBCRMServiceSalesRecordModel mDBCRMServiceSalesRecordModel = DBCRMServiceSalesRecordModel.getInstance();
    public static String TAG = "AddFollowRecordModel";

    @Override
    public void loadFollowWay(final OnLoadDataResultListener<List<FollowWay>> listener) {
        // When followWayModel.isNotNull() is true, the stored rows go to the listener at once, on
        // the caller's thread, and no request is made.
        if (followWayModel.isNotNull()) {
            listener.onLoadSuccess(followWayModel.loadAll());
        } else {
            String url = DeprecatedHttpManager.getAPI() + "/Crm/ActivityWay";
            OkHttpUtils.get().
                    url(url).
                    headers(DeprecatedHttpManager.getHeaders()).
                    build().
                    execute(new HttpCallBack<HttpResponse<List<FollowWay>>>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            if (followWayModel.isNotNull()) {
                                listener.onLoadFailure();
                            } else {
                                listener.onLoadFailure();
                            }
                        }

                        @Override
                        public void onResponse(HttpResponse<List<FollowWay>> listHttpResponse) {

                            // The database write and the reread run on the single background
                            // executor, away from the HTTP callback. The final list is then posted
                            // through mHandler, so onLoadSuccess runs on the main thread.
                            IMTools.submitSingle(new Runnable() {
                                @Override
                                public void run() {
                                    final List<FollowWay> followWays = listHttpResponse.getData();
                                    log.e("onResponse  ==>  " + followWays);
                                    // A null or empty server list skips the write, but the table
                                    // is still reread, so the listener gets whatever loadAll
                                    // returns.
                                    if (followWays != null && !followWays.isEmpty()) {
                                        insertDB(followWays);
                                    }
                                    final List<FollowWay> followWayList = followWayModel.loadAll();
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onLoadSuccess(followWayList);
                                        }
                                    });

                                }
                            });
                        }
                    });
        }
    }

    @Override
    public void loadFollowWayIncrement() {
        HashMap<String, String> mapParams = new HashMap<>();
        // Sends the identity mark stored under this key after the last successful sync, so the
        // server returns only the changes made after it.
        mapParams.put("identity", String.valueOf(CrmUtils.getIncrementTimes("CRM_FOLLOW_WAY_INCREMENT")));
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Crm/ActivityWayIncrement", mapParams, new HttpCallBack<HttpResponse<Identity<FollowWay>>>() {
            // Errors are dropped. The stored mark is unchanged, so the next call asks for the same
            // range of changes again.
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(final HttpResponse<Identity<FollowWay>> identityHttpResponse) {
                log.w("跟进方式增量 ===> " + String.valueOf(identityHttpResponse.getData()));
                final Identity<FollowWay> identity = identityHttpResponse.getData();
                IMTools.submitSingle(new Runnable() {
                    @Override
                    public void run() {
                        // The data is checked on the background thread; a null body ends the sync
                        // without moving the mark.
                        if (identity == null) {
                            return;
                        }
                        List<FollowWay> insert = identity.getInsert();
                        List<FollowWay> update = identity.getUpdate();
                        List<Long> ids = identity.getDelete();
                        // When all three lists are empty, the method returns before the mark is
                        // touched.
                        if (insert.isEmpty() && update.isEmpty() && ids.isEmpty()) {
                            return;
                        }

                        if (!insert.isEmpty()) {
                            // Inserts and updates both go through the same insert-or-replace call,
                            // so a row the server reports as new but that already exists locally
                            // is written over.
                            followWayModel.insertOrReplaceSync(toDBData(insert));
                        }
                        if (!update.isEmpty()) {
                            followWayModel.insertOrReplaceSync(toDBData(update));
                        }
                        if (!ids.isEmpty()) {
                            // Deletes local rows by the server-supplied ids.
                            followWayModel.deleteSync(ids);
                        }
                        // The mark moves forward only after every write in this task has run. If
                        // anything throws earlier, the old mark stays and the next sync fetches
                        // the same delta again.
                        CrmUtils.setIncrementTime("CRM_FOLLOW_WAY_INCREMENT", identity.getMaxIdentity());
                    }
                });

            }
        });
    }

    /**
     * 在数据库查出所有跟进方式
     */
    @Override
    public void loadFollowWayInDB(final OnLoadDataResultListener<List<FollowWay>> listener) {
        // Reads asynchronously and unwraps each stored row to its FollowWay, keeping the order. A
        // null listener is allowed; the rows are then read and thrown away.
        followWayModel.loadFollowWayAsync(new DMListener<List<DBCRMFollowWay>>() {
            @Override
            public void onFinish(List<DBCRMFollowWay> data) {
                List<FollowWay> followWays = new ArrayList<>();
                for (DBCRMFollowWay way : data) {
                    followWays.add(way.getFollowWay());
                }
                if (listener != null) {
                    listener.onLoadSuccess(followWays);
                }
            }
        });

    }

    /**
     * Converts the list in order without writing it; insertDB(List) does the same conversion and
     * also writes.
     */
    private List<DBCRMFollowWay> toDBData(List<FollowWay> followWays) {
        List<DBCRMFollowWay> ways = new ArrayList<>();
        for (FollowWay followWay : followWays) {
            ways.add(followWay.toDBCRMFollowWay());
        }
        return ways;
    }

    /**
     * 添加销售跟进记录
     */
    @Override
    public void addSalesRecord(final SalesRecord record, final OnLoadDataStatusListener listener) {
        Log.e("ccc", "record " + record);
        // Posts the record to the sales endpoint. When data comes back, the server's copy is what
        // gets stored, not the argument. A reply with null data and no transport error goes to
        // onFailure with the server's message.
        String url = DeprecatedHttpManager.getAPI() + "/Crm/Activity";
        DeprecatedHttpManager.crmPost(url, record, new HttpCallBack<HttpResponse<SalesRecord>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("onError  ==> " + e.getMessage());
                listener.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<SalesRecord> salesRecordHttpResponse) {
                log.e("onResponse    :  " + String.valueOf(salesRecordHttpResponse.getData()));
                // This local variable hides the parameter, so everything below works on the
                // returned record.
                SalesRecord record = salesRecordHttpResponse.getData();
                if (record != null) {
                    // Writes synchronously on the callback thread before onSuccess fires, so a
                    // listener that rereads the table sees the new row.
                    insertDB(record);
                    listener.onSuccess();
                } else {
                    listener.onFailure(salesRecordHttpResponse.getMsg());
                }

            }
        });
    }

    /**
     * 添加客服跟进记录
     */
    @Override
    public void addServiceSalesRecord(final SalesRecord record, final OnLoadDataStatusListener listener) {
        // Follows addSalesRecord, but uses the service endpoint and stores the result in the
        // service table through insertSync.
        String url = DeprecatedHttpManager.getAPI() + "/Customerservice/Activity";
        DeprecatedHttpManager.crmPost(url, record, new HttpCallBack<HttpResponse<SalesRecord>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("onError  ==> " + e.getMessage());
                listener.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<SalesRecord> salesRecordHttpResponse) {
                log.e("onResponse    :  " + String.valueOf(salesRecordHttpResponse.getData()));
                SalesRecord record = salesRecordHttpResponse.getData();
                if (record != null) {
                    serviceRecordInsertDB(record);
                    listener.onSuccess();
                } else {
                    listener.onFailure(salesRecordHttpResponse.getMsg());
                }

            }
        });
    }

    /**
     * 更新跟进记录
     */
    @Override
    public void updateSalesRecord(final SalesRecord record, final OnLoadDataStatusListener listener) {
        String url = DeprecatedHttpManager.getAPI() + "/Crm/Activity";
        // Uses the same path as create, but sends a PUT. The returned record is stored through
        // insert-or-replace, overwriting the cached row.
        DeprecatedHttpManager.put(url, record, new HttpCallBack<HttpResponse<SalesRecord>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("onError  ==> " + e.getMessage());
                listener.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<SalesRecord> salesRecordHttpResponse) {
                log.e(" 更新跟进记录  onResponse    :    " + String.valueOf(salesRecordHttpResponse.getData()));
                SalesRecord record = salesRecordHttpResponse.getData();
                if (record != null) {
                    insertDB(record);
                    listener.onSuccess();
                }else{
                    listener.onFailure(salesRecordHttpResponse.getMsg());
                }

            }
        });

    }

    /**
     * 更新客服跟进记录
     */
    @Override
    public void updateServiceSalesRecord(final SalesRecord record, final OnLoadDataStatusListener listener) {
        log.w("record -->" + record);
        String url = DeprecatedHttpManager.getAPI() + "/Customerservice/Activity";
        DeprecatedHttpManager.put(url, record, new HttpCallBack<HttpResponse<SalesRecord>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("onError  ==> " + e.getMessage());
                listener.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<SalesRecord> salesRecordHttpResponse) {
                log.e(" 更新跟进记录 onResponse    :  " + String.valueOf(salesRecordHttpResponse.getData()));
                SalesRecord record = salesRecordHttpResponse.getData();
                if (record != null) {
                    // Stores the server's copy through the same insertSync call used when a
                    // service record is added.
                    serviceRecordInsertDB(record);
                    listener.onSuccess();
                } else {
                    // Uses a fixed local message when the server sends none, so this branch never
                    // passes null to onFailure.
                    listener.onFailure(salesRecordHttpResponse.getMsg() != null ? salesRecordHttpResponse.getMsg() : "数据格式错误");
                }
            }
        });

    }

    @Override
    public void upLoadToRecordPic(final File file, final OnLoadLocalResultListener<ActivityAttachment> resultListener) {
        // Queues the file as an image upload. On success, an attachment is built from the file and
        // the returned storage key with id -1.
        FileUploadTask task = FileManager.getInstance().uploadPathTaskForType(file.getPath(), FileUtils.FileType.FILE_TYPE_IMAGE);
        task.listener = new FileBaseTask.UpLoadListener() {
            @Override
            public void onSuccess(String key) {

                ActivityAttachment result = CrmUtils.toActivityAttachment(-1, file, key);
                // Only a non-null attachment reaches the listener. The error path below only logs,
                // so resultListener gets no call when the upload fails.
                if (resultListener != null && result != null) {
                    resultListener.onLocalData(result);
                }
                log.e("是否是主线程 ==> " + Utils.isInMainThread());
                log.e(" result ==>" + result);
            }

            @Override
            public void onError(String msg) {
                log.e("上传失败 ===> ");
            }
        };
        // The listener is attached before start(), so no upload callback can fire before it is in
        // place.
        task.start();
    }

    //添加跟进方式列表到数据库
    private void insertDB(final List<FollowWay> list) {
        List<DBCRMFollowWay> followWayList = new ArrayList<>();
        for (FollowWay followWay : list) {
            followWayList.add(followWay.toDBCRMFollowWay());
        }
        // Synchronous batch write; it is called only from the background task in loadFollowWay.
        followWayModel.insertOrReplaceSync(followWayList);
    }

    //销售跟进记录添加到数据库
    private void insertDB(final SalesRecord record) {
        // Synchronous write, called from the HTTP callbacks of addSalesRecord and
        // updateSalesRecord.
        recordModel.insertOrReplaceSync(record.toDBRecord());
    }

    //客服跟进记录添加到数据库
    private void serviceRecordInsertDB(final SalesRecord record) {
        // Synchronous write, called from the callbacks of addServiceSalesRecord and
        // updateServiceSalesRecord.
        mDBCRMServiceSalesRecordModel.insertSync(record.toServiceDBRecord());
    }

    /**
     * 获取跟进记录
     */
    @Override
    public void getFollowRecord(final HashMap<String, Object> mParams, final OnLoadDataResultListener<List<SalesRecord>> listener) {

        Log.e(TAG, "mparams=" + mParams);

        // Range defaults to 4 when sift.range is absent. Map values are read with casts, so the
        // caller must store Integer for sift.range, sift.index and sift.sort, and Boolean for
        // resume.list.
        int range = 4;
        if (mParams.get("sift.range") != null) {
            range = (int) mParams.get("sift.range");
        }

        List<PubCMCondition> conditionList = new ArrayList<>();
        if (mParams.containsKey("sift.creator")) {
            List<AdvanceBean> beanList = (List<AdvanceBean>) mParams.get("sift.creator");
            // Several creators force range 2 and become one condition with operator 10. For ids 7
            // and 9 the builder yields "7,9," and the last comma is cut, giving "7,9". A single
            // creator becomes an operator-1 condition with its own id. A null or empty list adds
            // nothing and leaves range unchanged.
            if (beanList != null && beanList.size() > 1) {
                range = 2;


                StringBuilder builder = new StringBuilder();
                for (AdvanceBean advanceBean : beanList) {
                    builder.append(advanceBean.getId()).append(",");
                }

                String uidArrayStr = builder.toString().substring(0, builder.toString().length() - 1);

                PubCMCondition condition_uid = new PubCMCondition("create_uid", uidArrayStr, 10);
                conditionList.add(condition_uid);
            } else if (beanList != null && beanList.size() == 1) {

                PubCMCondition condition_uid = new PubCMCondition("create_uid", (beanList.get(0)).getId(), 1);
                conditionList.add(condition_uid);
            }
        }

        if (mParams.containsKey("sift.activeway")) {
            // The value is passed through String.valueOf, so the stored object's text form is what
            // goes into the condition.
            PubCMCondition condition_active_way = new PubCMCondition("active_way", String.valueOf(mParams.get("sift.activeway")), 1);
            conditionList.add(condition_active_way);
        }
        if (mParams.containsKey("sift.updatetime")) {
            PubCMCondition condition_update_time;
            // A custom value under sift.updatetime.diy wins and uses operator 11; otherwise the
            // preset sift.updatetime value goes in with operator 0. The diy key is read only when
            // sift.updatetime is also present.
            if (!mParams.containsKey("sift.updatetime.diy")) {
                condition_update_time = new PubCMCondition("insert_time", String.valueOf(mParams.get("sift.updatetime")), 0);
            } else {
                condition_update_time = new PubCMCondition("insert_time", String.valueOf(mParams.get("sift.updatetime.diy")), 11);
            }
            conditionList.add(condition_update_time);
        }

        PubCMPageInfo pageInfo;
        boolean inResume = false;
        if (mParams.get("resume.list") != null) {

            inResume = (boolean) mParams.get("resume.list");
        } else {
            Log.e("ddd", "RESUME_LIST为null");
        }

        // In normal paging PubCMPageInfo gets (10, index*10), so index 2 gives (10, 20). With
        // resume.list true it gets (index*10, 0), so index 3 gives (30, 0) and the pages already
        // shown are reloaded in one request. Index 0 in that mode gives (0, 0). A missing index
        // gives (10, 0) in both modes.
        if (!inResume) {
            if (mParams.get("sift.index") != null) {
                int index = (Integer) mParams.get("sift.index");
                pageInfo = new PubCMPageInfo(10, index * 10);
            } else {
                pageInfo = new PubCMPageInfo(10, 0);
            }
        } else {
            if (mParams.get("sift.index") != null) {
                int index = (Integer) mParams.get("sift.index");
                pageInfo = new PubCMPageInfo(index * 10, 0);
            } else {
                pageInfo = new PubCMPageInfo(10, 0);
            }
        }

        List<PubCMSort> sortList = new ArrayList<>();
        PubCMSort pubCMSort = new PubCMSort();
        // With no sift.sort, the list is sorted by insert_time descending; sift.sort equal to 1
        // sorts by active_way ascending.
        if (mParams.containsKey("sift.sort")) {
            if ((Integer) mParams.get("sift.sort") == 1) {
                pubCMSort.setPubCMSort("active_way", "asc");
            } else if ((Integer) mParams.get("sift.sort") == 1) {
                pubCMSort.setPubCMSort("insert_time", "desc");
            }
        } else {
            pubCMSort.setPubCMSort("insert_time", "desc");
        }
        sortList.add(pubCMSort);

        PubCMQuery query = new PubCMQuery();
        query.setRange(range);
        query.setCondition(conditionList);
        query.setPage_info(pageInfo);
        query.setSort(sortList);

        Log.e(TAG, "query=" + query);
        String url;
        // The module is read once and captured, so the response handler decides about caching by
        // the module active when the request was sent.
        final boolean isCrm = CRMConstant.isCRMModule();
        if (isCrm) {
            url = "/Crm/ActiveRecordSearch";
        } else {
            url = "/Customerservice/ActiveRecordSearch";
        }

        // urlGetParams(false) turns the query into a parameter string that is appended directly
        // after the endpoint path.
        OkHttpUtils.get().
                url(DeprecatedHttpManager.getAPI() + url + query.urlGetParams(false)).
                headers(DeprecatedHttpManager.getHeaders()).
                build().
                execute(new HttpCallBack<HttpResponse<IdentityRecors<List<SalesRecord>>>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onLoadFailure();
                    }

                    @Override
                    public void onResponse(HttpResponse<IdentityRecors<List<SalesRecord>>> identityRecorsHttpResponse) {
                        // A non-zero code, null data or a null list is all reported as success
                        // with an empty list, so onLoadFailure is reached only through onError.
                        if (identityRecorsHttpResponse.getCode() == 0) {
                            IdentityRecors<List<SalesRecord>> data = identityRecorsHttpResponse.getData();
                            if (data != null) {
                                if (data.getlist() != null) {
                                    //更新DB
                                    if (isCrm) {
                                        // Only sales results are cached; service results go
                                        // straight to the listener. The write runs synchronously
                                        // on the callback thread before the listener is called.
                                        updataDB(identityRecorsHttpResponse.getData().getlist());
                                    }
                                    int totalCount = identityRecorsHttpResponse.getData().getTotalCount();

                                    // Posts the server's total as an Integer event under
                                    // "crm.total.record" before the page reaches the listener.
                                    com.dalrinor.utils.Utils.postEvent(Integer.valueOf(totalCount), "crm.total.record");

                                    listener.onLoadSuccess(identityRecorsHttpResponse.getData().getlist());
                                } else {
                                    listener.onLoadSuccess(new ArrayList<>());
                                }
                            } else {
                                listener.onLoadSuccess(new ArrayList<>());
                            }

                        } else {
                            listener.onLoadSuccess(new ArrayList<>());
                        }
                    }
                });
    }


    /**
     * Converts the whole page and writes it in a single insert-or-replace batch.
     */
    private void updataDB(List<SalesRecord> salesRecords) {
        List<DBCRMSalesRecord> recordList = new ArrayList<>();
        for (SalesRecord salesRecord : salesRecords) {
            recordList.add(salesRecord.toDBRecord());
        }

        recordModel.insertOrReplaceSync(recordList);
    }
}
