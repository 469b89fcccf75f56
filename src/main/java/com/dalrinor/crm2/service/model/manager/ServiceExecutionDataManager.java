/*
 * Keeps a local database copy of service execution records, and of their comments and praises, in
 * step with the server for each customer, and turns stored rows into view models. The increment
 * methods send the last stored identity for a customer and apply the returned insert, update and
 * delete lists through the DAOs. They then save the new max identity and notify observers by event
 * name. The load and filter methods query on singleThread and deliver their results through
 * handler, while doComment and doPraise write the server's reply straight into the database. Two
 * in-memory maps cache comment lists and praiser ids per execution id, and any write that changes
 * those rows evicts or clears the matching map so the next load reads the database again.
 */
package com.dalrinor.crm2.service.model.manager;

import android.text.TextUtils;

import app.log.LogUtil2;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.utils.DateUtil;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.manager.dataManager.CrmDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.ExecutionDataManager;
import com.dalrinor.crm2.sale.model.bean.IncrementBean;
import com.dalrinor.crm2.sale.model.db.bean.DBExecution;
import com.dalrinor.crm2.sale.model.db.bean.DBExecutionPraise;
import com.dalrinor.crm2.sale.model.db.bean.DBSExecution;
import com.dalrinor.crm2.sale.model.db.bean.DBSExecutionComment;
import com.dalrinor.crm2.sale.model.db.bean.DBSExecutionPraise;
import com.dalrinor.crm2.sale.model.db.dao.DBSExecutionCommentDao;
import com.dalrinor.crm2.sale.model.db.dao.DBSExecutionDao;
import com.dalrinor.crm2.sale.model.db.dao.DBSExecutionPraiseDao;
import com.dalrinor.crm2.sale.model.db.dao.DaoSession;
import com.dalrinor.crm2.sale.model.request.ExecutionDoCommentRequest;
import com.dalrinor.crm2.sale.model.request.ExecutionDoPraiseRequest;
import com.dalrinor.crm2.sale.model.vo.AttachmentModel;
import com.dalrinor.crm2.sale.model.vo.CommentModel;
import com.dalrinor.crm2.sale.model.vo.ExecutionModel;
import com.dalrinor.crm2.sale.model.vo.ThemeModel;
import com.dalrinor.crm2.sale.model.vo.WorkingMethodModel;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.service.model.http.request.ServiceExecutionCommentIncrementRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceExecutionCreateRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceExecutionDeleteRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceExecutionDoCommentRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceExecutionDoPraiseRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceExecutionIncrementRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceExecutionModifyRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceExecutionPraiseIncrementRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceExecutionSetImportanceRequest;
import com.dalrinor.form.model.FormAddressFieldModel;
import com.dalrinor.foundation.utils.ToastUtils;

import de.greenrobot.dao.query.QueryBuilder;

import io.netty.util.collection.LongObjectHashMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Process-wide singleton reached through getInstance; it relies on its base class for
 * getCRMDBManager, getDaoSession, singleThread, handler and notifyAllObservers.
 */
public class ServiceExecutionDataManager extends CrmDataManager {


    /**
     * Declared volatile so that a thread reading instance outside the lock sees a fully built
     * object once another thread has assigned it.
     */
    private static volatile ServiceExecutionDataManager instance;
    /**
     * Comment models per execution id, filled by loadExecutionCommentByIdFromDb; doComment removes
     * one key and the comment increment clears the whole map.
     */
    private LongObjectHashMap<List<CommentModel>> mCommentCache = new LongObjectHashMap<>();
    /**
     * Ids of the users who praised each execution, filled by loadExecutionPraiseByIdFromDb;
     * doPraise removes one key and the praise increment clears the whole map.
     */
    private LongObjectHashMap<List<Long>> mPraiseCache = new LongObjectHashMap<>();


    /**
     * Closes the database manager of the current instance before dropping it, so the next
     * getInstance call constructs a new instance.
     */
    public static void clearInstance() {
        if (instance != null)
            instance.closeDBManager();
        instance = null;
    }

    /**
     * Double-checked creation: the unlocked null test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads that both saw null from each building one.
     */
    public static ServiceExecutionDataManager getInstance() {
        if (instance == null) {
            synchronized (ExecutionDataManager.class) {
                if (instance == null) {
                    instance = new ServiceExecutionDataManager();
                }
            }
        }
        return instance;
    }


    /**
     * 构造函数
     */
    private ServiceExecutionDataManager() {
    }

    /**
     * Builds the list-item model by walking the form rules in order and reading each rule's value
     * from the custom field map by field name.
     */
    public ExecutionModel dBModel2FollowedMethodModel(DBSExecution executionDB) {

        Map<String, Object> field = executionDB.getCustom_fields();

        List<DBFormField> formRules = executionDB.getForm_rule();
        String content = "";
        String address = "";
        boolean isFindContent = false;
        List<AttachmentModel> images = new ArrayList<>();
        List<AttachmentModel> audios = new ArrayList<>();
        List<AttachmentModel> files = new ArrayList<>();

        if (formRules != null) {
            for (DBFormField f : formRules) {
                Object obj = field.get(f.getField_name());
                // Values that are not non-empty strings are skipped, so a rule whose value is
                // missing, non-text or empty adds nothing to the model.
                if (obj == null || !(obj instanceof String)) {
                    continue;
                }
                String str = (String) obj;
                if (TextUtils.isEmpty(str)) {
                    continue;
                }

                // Only the first non-empty text or textarea value becomes the content; for
                // example, rules textarea "visit done" then text "call back" give content "visit
                // done".
                if ((f.getField_type().equals("text") || f.getField_type().equals("textarea")) && !isFindContent) {
                    isFindContent = true;
                    content = str;
                }

                // The address starts as the raw stored string and is replaced by the parsed
                // address when the string parses as FormAddressFieldModel JSON, so a value that
                // does not parse still shows as text.
                if (f.getField_type().equals("location")) {
                    address = (String) field.get(f.getField_name());

                    FormAddressFieldModel model = JSONUtils.fromJson(str, FormAddressFieldModel.class);
                    if (model != null) {
                        address = model.getAddress();
                    }
                }

                // Image, voice and attachment fields hold JSON arrays of attachments, and every
                // matching rule adds its entries; two image fields with 2 and 3 entries give 5
                // images in rule order.
                if (f.getField_type().equals("images")) {
                    List<AttachmentModel> imageList = JSONUtils.fromJson(str, new TypeToken<List<AttachmentModel>>() {
                    }.getType());
                    images.addAll(imageList);
                }

                if (f.getField_type().equals("voices")) {
                    List<AttachmentModel> audioList = JSONUtils.fromJson(str, new TypeToken<List<AttachmentModel>>() {
                    }.getType());
                    audios.addAll(audioList);
                }

                if (f.getField_type().equals("attachments")) {
                    List<AttachmentModel> fileList = JSONUtils.fromJson(str, new TypeToken<List<AttachmentModel>>() {
                    }.getType());
                    files.addAll(fileList);
                }

            }
        }

        // The insert time is epoch milliseconds formatted by DateUtil, and the form id, name and
        // icon become the working-method label of the model.
        ExecutionModel model = new ExecutionModel(executionDB.getCreate_uid(), content,
                address, images, audios, files,
                DateUtil.date2Str(new Date(executionDB.getInsert_time())),
                new WorkingMethodModel(executionDB.getForm_id().intValue(), executionDB.getForm_name(), executionDB.getIcon_id(), ""),
                executionDB.getIs_praise());
        model.setId(executionDB.getId());
        // Boolean.TRUE.equals turns a null importance flag into false instead of unboxing it.
        model.isImportant = Boolean.TRUE.equals(executionDB.getIs_importance());

        return model;
    }

    /**
     * Shortcut for a top-level comment that passes 0 as the target comment id to the four-argument
     * overload; nothing is sent when callBack is null.
     */
    public void doComment(long followId, String content, final ResultCallBack<DBSExecutionComment> callBack) {
        if (callBack == null) {
            return;
        }
        doComment(followId, 0, content, callBack);
    }

    /**
     * 点赞
     */

    public void doPraise(long followId, final ResultCallBack<DBSExecutionPraise> callBack) {
        // The same endpoint toggles the praise, and the local execution row's is_praise flag
        // decides whether the reply means a praise was added or removed.
        ExecutionDoPraiseRequest request = new ServiceExecutionDoPraiseRequest();
        request.executive_id = followId;
        HttpManager.post(request, new HttpCallBack<HttpResponse<DBSExecutionPraise>>() {
            @Override
            public void onResponse(HttpResponse<DBSExecutionPraise> response) {
                if (response.isSuccess()) {
                    DBSExecutionPraise bean = response.getData();
                    // The execution is read from the local database, so the row must already be
                    // stored locally for this branch.
                    DBSExecution executionDB = getExecutionFromDB(followId);
                    // If already praised, the praise row with the returned id is deleted;
                    // otherwise the returned bean is filled with the current user, the execution's
                    // customer and this execution id before it is stored, since the praise list is
                    // built from create_uid and executive_id.
                    if (executionDB.getIs_praise()) {
                        getCRMDBManager().getDaoSession().getDBSExecutionPraiseDao().deleteByKey(bean.getId());
                    } else {
                        bean.setCreate_uid(CrmSaleUtils.getUserManager().getUserId());
                        bean.setCustomer_id(executionDB.getCustomer_id());
                        bean.setExecutive_id(followId);
                        getCRMDBManager().getDaoSession().getDBSExecutionPraiseDao().insertOrReplace(bean);
                    }
                    // Flipping the flag and writing the execution back makes the next toggle take
                    // the other branch; the cached praiser ids for this execution are then
                    // evicted.
                    executionDB.setIs_praise(!executionDB.getIs_praise());
                    getCRMDBManager().getDaoSession().getDBSExecutionDao().insertOrReplace(executionDB);
                    mPraiseCache.remove(followId);
                    if (callBack != null)
                        callBack.onSuccess(response.getData());
                } else {
                    if (callBack != null)
                        callBack.onFail(response.getMsg());
                    // Server failures are shown as a toast as well as passed to the callback;
                    // network errors in onError only reach the callback.
                    ToastUtils.showToast(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                if (callBack != null)
                    callBack.onFail(e.getMessage());
            }
        });
    }

    /**
     * 从数据库筛选数据
     */
    public void filterExecutionFromDB(long customerId, Integer formClassId, long insertTime, boolean isAuthority, DMListener<List<ExecutionModel>> listener) {
        // With a null listener no work is queued; otherwise the query runs on singleThread and the
        // result is delivered through handler.
        if (listener == null) {
            return;
        }
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBSExecution> qb = getCRMDBManager().getDaoSession().getDBSExecutionDao().queryBuilder();
                // A null formClassId means every form, and an insertTime of 0 means every day.
                qb.where(DBSExecutionDao.Properties.Customer_id.eq(customerId));

                if (formClassId != null) {
                    qb.where(DBSExecutionDao.Properties.Form_id.eq(formClassId));
                }

                if (insertTime != 0l) {
                    // One-day window [insertTime, insertTime + 86,400,000 ms); for example,
                    // insertTime 1,000,000 keeps rows with 1,000,000 ≤ insert_time < 87,400,000.
                    // The product 1000*3600*24 is int arithmetic but stays well under
                    // Integer.MAX_VALUE.
                    qb.where(DBSExecutionDao.Properties.Insert_time.ge(insertTime), DBSExecutionDao.Properties.Insert_time.lt(insertTime + 1000 * 3600 * 24));
                }
                // Newest rows come first.
                qb.orderDesc(DBSExecutionDao.Properties.Insert_time);
                qb.build();
                List<DBSExecution> executions = qb.list();
                final List<ExecutionModel> list = new ArrayList<>();
                for (DBSExecution executionDB : executions) {
                    // The same authority flag is set on every model in the result.
                    ThemeModel model = dBModel2FollowedMethodModel(executionDB);
                    model.setIsAuthority(isAuthority);
                    list.add((ExecutionModel) model);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinish(list);
                    }
                });
            }
        });

    }


    public void getExecutionCommonIncrement(final long customer_id, final ResultCallBack callBack) {
        // This per-customer key in SaleIncrementStore holds the highest comment identity already
        // applied, and it is sent so the server returns only newer changes.
        final String identifyKey = "service_execution_comment_increment_key_" + customer_id;
        final ServiceExecutionCommentIncrementRequest request = new ServiceExecutionCommentIncrementRequest();
        request.customer_id = customer_id;
        request.identity = SaleIncrementStore.getStoredLong(identifyKey);
        HttpManager.get(request, new HttpCallBack<HttpResponse<IncrementBean<DBSExecutionComment>>>() {
            @Override
            public void onResponse(HttpResponse<IncrementBean<DBSExecutionComment>> response) {
                // A missing body or a max identity of 0 ends handling here, and callBack is not
                // called in that case.
                if (response.getData() == null || response.getData().max_identity == 0) {
                    return;
                }

                // Inserts and updates share one insertOrReplace batch, which overwrites rows with
                // the same id; deletes go by key.
                List<DBSExecutionComment> needInsertDataList = new ArrayList<>();
                needInsertDataList.addAll(response.getData().insert);
                needInsertDataList.addAll(response.getData().update);
                List<Long> needRemoveDataList = response.getData().delete;

                if (needInsertDataList.size() != 0)    //插入id相同行替换
                    getCRMDBManager().getDaoSession().getDBSExecutionCommentDao().insertOrReplaceInTx(needInsertDataList);
                if (needRemoveDataList.size() != 0)
                    getCRMDBManager().getDaoSession().getDBSExecutionCommentDao().deleteByKeyInTx(needRemoveDataList);


                // The identity is advanced, the cache cleared and observers told only when some
                // row changed; with all three lists empty the stored identity stays as it was and
                // only callBack runs.
                boolean isInsertData = (needInsertDataList.size() != 0 || needRemoveDataList.size() != 0) ? true : false;
                if (isInsertData) {
                    mCommentCache.clear();
                    SaleIncrementStore.putStoredLong(identifyKey, response.getData().max_identity);
                    notifyAllObservers("onExecutionCommentIncrementComplete");
                }
                if (callBack != null) {
                    callBack.onSuccess("");
                }
            }
        });
    }

    /**
     * 查询执行工作信息
     */

    public DBSExecution getExecutionFromDB(long executionId) {
        // Synchronous load by primary key on the caller's thread; the async wrapper below moves it
        // onto singleThread.
        return getDaoSession().getDBSExecutionDao().load(executionId);
    }


    /**
     * Loads the row on singleThread and hands it to listener through handler; it may be null when
     * no such row is stored. A null listener queues nothing.
     */
    public void getExecutionFromDBAsync(final long executionId, final DMListener<DBExecution> listener) {
        if (listener == null) {
            return;
        }
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                final DBExecution execution = getExecutionFromDB(executionId);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinish(execution);
                    }
                });
            }
        });
    }

    public void getExecutionIncrement(long cusId, ResultCallBack callBack) {
        ServiceExecutionIncrementRequest request = new ServiceExecutionIncrementRequest();
        request.customer_id = cusId;
        // The identity key is per customer; workExecutionCreate reuses this call after a
        // successful create.
        request.identity = SaleIncrementStore.getStoredLong("service_execution_increment_key_" + cusId);

        HttpManager.get(request, new HttpCallBack<HttpResponse<IncrementBean<DBSExecution>>>() {
            @Override
            public void onResponse(HttpResponse<IncrementBean<DBSExecution>> response) {
                if (response.isSuccess()) {
                    // Only a server identity above the one sent means new changes; for example,
                    // sending 120 and receiving 150 applies the batch and stores 150, while
                    // receiving 120 reports success without touching the database.
                    if (response.getData().max_identity > request.identity) {
                        // The DAO writes run in transactions on singleThread. The stored identity,
                        // the observer event and the callback follow through handler only after
                        // every write has finished, so observers that read after the event see the
                        // whole batch.
                        singleThread.submit(() -> {

                            if (!ListUtils.isEmpty(response.getData().insert)) {
                                getDaoSession().getDBSExecutionDao().insertOrReplaceInTx(response.getData().insert);
                            }
                            if (!ListUtils.isEmpty(response.getData().update)) {
                                getDaoSession().getDBSExecutionDao().insertOrReplaceInTx(response.getData().update);
                            }
                            if (!ListUtils.isEmpty(response.getData().delete)) {
                                getDaoSession().getDBSExecutionDao().deleteByKeyInTx(response.getData().delete);
                            }

                            handler.post(() -> {
                                SaleIncrementStore.putStoredLong("service_execution_increment_key_" + cusId, response.getData().max_identity);
                                notifyAllObservers("onExecutionIncrementComplete");
                                if (callBack != null) {
                                    callBack.onSuccess("");
                                }
                            });
                        });
                    } else {
                        if (callBack != null) {
                            callBack.onSuccess("");
                        }
                    }
                } else {
                    // Server errors are logged and passed to callBack without changing the stored
                    // identity, so the next call asks for the same range again.
                    LogUtil2.logError("执行工作增量错误：" + response.getMsg());
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // After the base handling, the error is logged and passed on, and the stored
                // identity is left unchanged.
                super.onError(call, e);
                LogUtil2.logError("执行工作增量错误：" + e.getMessage());
                if (callBack != null) {
                    callBack.onFail(e.getMessage());
                }
            }
        });
    }


    public void getExecutionPraiseIncrement(final long customer_id, final ResultCallBack callBack) {
        // Uses the same increment scheme as comments, applied to praises, with its own
        // per-customer key.
        final String identifyKey = "service_execution_praise_increment_key_" + customer_id;
        final ServiceExecutionPraiseIncrementRequest request = new ServiceExecutionPraiseIncrementRequest();
        request.customer_id = customer_id;
        request.identity = SaleIncrementStore.getStoredLong(identifyKey);
        HttpManager.get(request, new HttpCallBack<HttpResponse<IncrementBean<DBSExecutionPraise>>>() {
            @Override
            public void onResponse(HttpResponse<IncrementBean<DBSExecutionPraise>> response) {
                if (response.getData() == null || response.getData().max_identity == 0) {
                    return;
                }
                List<DBSExecutionPraise> needInsertDataList = new ArrayList<>();
                needInsertDataList.addAll(response.getData().insert);
                needInsertDataList.addAll(response.getData().update);
                List<Long> needRemoveDataList = response.getData().delete;

                if (needInsertDataList.size() != 0)    //插入id相同行替换
                    getCRMDBManager().getDaoSession().getDBSExecutionPraiseDao().insertOrReplaceInTx(needInsertDataList);
                if (needRemoveDataList.size() != 0) {
                    getCRMDBManager().getDaoSession().getDBSExecutionPraiseDao().deleteByKeyInTx(needRemoveDataList);
                }

                // As for comments, the identity is advanced, the praise cache cleared and
                // observers told only when something changed.
                boolean isInsertData = (needInsertDataList.size() != 0 || needRemoveDataList.size() != 0) ? true : false;
                if (isInsertData) {
                    mPraiseCache.clear();
                    SaleIncrementStore.putStoredLong(identifyKey, response.getData().max_identity);
                    notifyAllObservers("onExecutionPraiseIncrementComplete");
                }
                if (callBack != null) {
                    callBack.onSuccess("");
                }

            }
        });
    }

    /**
     * Returns the cached list for this execution at once on the caller's thread; otherwise it
     * queries comments by relation id, newest update first, on singleThread.
     */
    public void loadExecutionCommentByIdFromDb(final long followMethodId, final ResultCallBack<List<CommentModel>> callBack) {
        if (callBack == null) {
            return;
        }
        List<CommentModel> list = mCommentCache.get(followMethodId);
        if (list != null) {
            callBack.onSuccess(list);
            return;
        }
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBSExecutionComment> qb = getCRMDBManager().getDaoSession().getDBSExecutionCommentDao().queryBuilder();
                qb.where(DBSExecutionCommentDao.Properties.Relation_id.eq(followMethodId));
                qb.orderDesc(DBSExecutionCommentDao.Properties.Update_time);
                qb.build();

                List<DBSExecutionComment> beans = qb.list();
                List<CommentModel> data = new ArrayList<>();
                for (DBSExecutionComment bean : beans) {
                    CommentModel commentModel = new CommentModel();
                    commentModel.setId(bean.getId());
                    commentModel.setContent(bean.getContent());
                    commentModel.setReplyID(bean.getUid());
                    // A null to_uid becomes 0 in the model.
                    commentModel.setPublisID(bean.getTo_uid() == null ? 0 : bean.getTo_uid());
                    data.add(commentModel);
                }

                // Only a non-empty result is cached and delivered; when no comments are stored
                // callBack is not called, and the next load queries again.
                if (data.size() != 0) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The cache is filled in the same posted task that delivers the list.
                            mCommentCache.put(followMethodId, data);
                            callBack.onSuccess(data);
                        }
                    });
                }
            }
        });
    }


    /**
     * Loads every execution for customer cid, newest insert first, and maps each row with
     * dBModel2FollowedMethodModel; unlike filterExecutionFromDB, it applies no form or day filter.
     */
    public void loadExecutionFromDb(long cid, boolean isAuthority, DMListener<List<ExecutionModel>> listener) {
        if (listener == null) {
            return;
        }
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBSExecution> qb = getCRMDBManager().getDaoSession().getDBSExecutionDao().queryBuilder();
                qb.where(DBSExecutionDao.Properties.Customer_id.eq(cid));
                qb.orderDesc(DBSExecutionDao.Properties.Insert_time);
                qb.build();
                List<DBSExecution> list = qb.list();
                final List<ExecutionModel> data = new ArrayList<>();
                for (DBSExecution bean : list) {
                    ThemeModel model = dBModel2FollowedMethodModel(bean);
                    model.setIsAuthority(isAuthority);
                    data.add((ExecutionModel) model);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinish(data);
                    }
                });
            }
        });
    }

    /**
     * Cached ids are returned at once; otherwise the praises for this execution are read on
     * singleThread, and their creators' ids are cached and delivered.
     */
    public void loadExecutionPraiseByIdFromDb(final long followMethodId, final ResultCallBack<List<Long>> callBack) {
        if (callBack == null) {
            return;
        }

        List<Long> list = mPraiseCache.get(followMethodId);
        if (list != null) {
            callBack.onSuccess(list);
            return;
        }
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBSExecutionPraise> qb = getCRMDBManager().getDaoSession().getDBSExecutionPraiseDao().queryBuilder();
                qb.where(DBSExecutionPraiseDao.Properties.Executive_id.eq(followMethodId));
                qb.build();
                List<DBSExecutionPraise> beans = qb.list();
                List<Long> data = new ArrayList<>();
                // Each praise row adds its creator's user id, in query order, and duplicates are
                // not removed.
                for (DBExecutionPraise bean : beans) {
                    data.add(bean.getCreate_uid());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike comments, an empty list is cached too, so an execution without
                        // praises is not queried again until its key is evicted or the map
                        // cleared.
                        mPraiseCache.put(followMethodId, data);
                        callBack.onSuccess(data);
                    }
                });
            }
        });
    }


    /**
     * 设置重要标记
     */

    public void setImportant(long executionid, boolean isSetImportance, final ResultCallBack<DBSExecution> callBack) {
        // Sends the execution id and the wanted flag; response code 0 counts as success, and the
        // reply carries the updated execution row.
        ServiceExecutionSetImportanceRequest request = new ServiceExecutionSetImportanceRequest(executionid, isSetImportance);
        HttpManager.put(request, new HttpCallBack<HttpResponse<DBSExecution>>() {
            @Override
            public void onResponse(HttpResponse<DBSExecution> response) {
                if (response.getCode() == 0) {
                    // The returned row replaces the local one on singleThread before callBack
                    // receives it through handler, so a reload from the database after the
                    // callback shows the new flag.
                    singleThread.submit(() -> {
                        getDaoSession().getDBSExecutionDao().insertOrReplace(response.getData());

                        handler.post(() -> {
                            if (callBack != null) {
                                callBack.onSuccess(response.getData());
                            }
                        });
                    });

                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }
        });

    }

    /**
     * 添加工作明细
     */
    public void workExecutionCreate(final ServiceExecutionCreateRequest request, final ResultCallBack<Object> callBack) {
        // No local row is written here. On success, observers get onExecutionChangeSuccess and
        // getExecutionIncrement pulls changes for request.customer_id into the database, with no
        // callback of its own.
        HttpManager.post(request, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {//发送成功
                    notifyAllObservers("onExecutionChangeSuccess");
                    getExecutionIncrement(request.customer_id, null);
                    if (callBack != null) {
                        callBack.onSuccess(response.getData());
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(e.getMessage());
                }
            }
        });
    }

    /**
     * 删除工作明细
     */
    public void workExecutionDelete(final ServiceExecutionDeleteRequest request, final ResultCallBack<Boolean> callBack) {
        // Success is judged by code 0 and reported as true; this method leaves the local execution
        // row as it is.
        HttpManager.delete(request, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.getCode() == 0) {
                    if (callBack != null) {
                        callBack.onSuccess(true);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }
        });
    }


    /**
     * 修改工作
     */
    public void workExecutionModify(ServiceExecutionModifyRequest request, final ResultCallBack<Object> callBack) {
        // Without a callback no request is sent at all; the reply is passed on as it is, and the
        // local database is not touched.
        if (callBack == null) {
            return;
        }
        HttpManager.put(request, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    callBack.onSuccess(response.getData());
                } else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * 评论
     */
    public void doComment(long followId, long to_comment_id, String content, final ResultCallBack<DBSExecutionComment> callBack) {

        // A to_comment_id of 0, which the two-argument overload passes, leaves the request field
        // unset; any other value is sent as the comment being replied to.
        ExecutionDoCommentRequest request = new ServiceExecutionDoCommentRequest();
        request.executive_id = followId;
        if (to_comment_id != 0)
            request.to_comment_id = to_comment_id;
        request.content = content;
        HttpManager.postString(request, new HttpCallBack<HttpResponse<DBSExecutionComment>>() {
            @Override
            public void onResponse(HttpResponse<DBSExecutionComment> response) {
                if (response.isSuccess()) {
                    // The returned comment is stored at once and the execution's cached comment
                    // list evicted, so the next load includes it without waiting for an increment.
                    getCRMDBManager().getDaoSession().
                            getDBSExecutionCommentDao().insertOrReplace(response.getData());
                    mCommentCache.remove(followId);
                    if (callBack != null)
                        callBack.onSuccess(response.getData());
                } else {
                    // Server errors are toasted and passed on; network errors reach only the
                    // callback.
                    ToastUtils.showToast(response.getMsg());
                    if (callBack != null)
                        callBack.onFail(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                if (callBack != null)
                    callBack.onFail(e.getMessage());
            }
        });
    }

}
