/*
 * Keeps the service module's customer follow-up activities, with their comments and praises, in a
 * local greenDAO database that tracks a server, and answers reads from that database. Create,
 * delete, comment, praise and importance calls go to the server through HttpManager. When the
 * server reports success, the matching rows are written on singleThread and the results are posted
 * back through handler. Per-customer incremental syncs send a stored identity watermark and apply
 * the server's insert, update and delete batches when its max_identity is higher. Two in-memory
 * maps cache comment models and praising user ids per activity id; writes evict single entries and
 * syncs with changes clear a whole map.
 */
package com.dalrinor.crm2.service.model.manager;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.common.comment.bean.CommentListResponseModel;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.utils.DateUtil;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.manager.dataManager.CrmDataManager;
import com.dalrinor.crm2.sale.model.bean.ActivityBean;
import com.dalrinor.crm2.sale.model.bean.FollowActive;
import com.dalrinor.crm2.sale.model.bean.FollowFilterListBean;
import com.dalrinor.crm2.sale.model.bean.FollowListBean;
import com.dalrinor.crm2.sale.model.bean.FollowSingleBean;
import com.dalrinor.crm2.sale.model.bean.IncrementBean;
import com.dalrinor.crm2.sale.model.db.bean.DBActive;
import com.dalrinor.crm2.sale.model.db.bean.DBSActive;
import com.dalrinor.crm2.sale.model.db.bean.DBSActiveComment;
import com.dalrinor.crm2.sale.model.db.bean.DBSActivePraise;
import com.dalrinor.crm2.sale.model.db.dao.DBSActiveCommentDao;
import com.dalrinor.crm2.sale.model.db.dao.DBSActiveDao;
import com.dalrinor.crm2.sale.model.db.dao.DBSActivePraiseDao;
import com.dalrinor.crm2.sale.model.db.dao.DaoSession;
import com.dalrinor.crm2.sale.model.request.ActiveDoCommonRequest;
import com.dalrinor.crm2.sale.model.request.ActiveDoPraiseRequest;
import com.dalrinor.crm2.sale.model.request.ActiveFilterRequest;
import com.dalrinor.crm2.sale.model.vo.AttachmentModel;
import com.dalrinor.crm2.sale.model.vo.CommentModel;
import com.dalrinor.crm2.sale.model.vo.FollowedModel;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.service.model.http.request.ServiceActiveCommentIncrementRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceActiveCreateRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceActiveDeleteRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceActiveDoCommonRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceActiveDoPraiseRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceActiveGetRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceActiveIncrementRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceActiveListGetRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceActivePraiseIncrementRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceActiveRemindRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceActiveSetImportanceRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceActiveSingleGetRequest;
import com.dalrinor.form.model.FormAddressFieldModel;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.report.model.response.CommentLikeBean;

import de.greenrobot.dao.query.QueryBuilder;

import app.logging.core.LogPrinter;

import io.netty.util.collection.LongObjectHashMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * Nothing here declares singleThread, handler, getDaoSession, getCRMDBManager, closeDBManager or
 * the notify methods, so all of them come through CrmDataManager.
 */
public class ServiceActiveDataManager extends CrmDataManager {

    /**
     * The one shared instance, built lazily by getInstance and dropped by clearInstance.
     */
    private static ServiceActiveDataManager instance;
    /**
     * Comment models per id, filled by the ResultCallBack comment loader. doComment evicts one
     * entry and a comment increment with changes clears the whole map.
     */
    private LongObjectHashMap<List<CommentModel>> mCommentCache = new LongObjectHashMap<>();
    /**
     * User ids of praise creators per activity id, filled by the ResultCallBack praise loader. The
     * ResultCallBack doPraise evicts one entry and a praise increment with changes clears the
     * whole map.
     */
    private LongObjectHashMap<List<Long>> mPriseCache = new LongObjectHashMap<>();

    /**
     * Closes the current instance's DB manager before dropping it, so the next getInstance builds
     * a fresh manager. With no instance present, this only leaves the field null.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance.closeDBManager();
        }
        instance = null;
    }

    public static ServiceActiveDataManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops a second
        // construction when two threads pass the outer check together.
        if (instance == null) {
            synchronized (ServiceActiveDataManager.class) {
                if (instance == null) {
                    instance = new ServiceActiveDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null callback returns before any request is sent, so the activity is not created at all.
     */
    public void activeCreate(ServiceActiveCreateRequest request, ResultCallBack<ActivityBean> callBack) {
        if (callBack == null) return;

        HttpManager.postString(request, new HttpCallBack<HttpResponse<ActivityBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<ActivityBean> response) {
                // On success the order is: the caller's callback, then observers, then an
                // increment fetch for the request's customer to pull the new row into the local
                // table. Observers therefore fire before that sync finishes.
                if (response.isSuccess()) {
                    callBack.onSuccess(response.getData());
                    notifyAllObservers("onActiveChangeSuccess");
                    fetchActiveListIncrement(request.customer_id);
                } else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * 新建提醒
     */
    public void addActiveRemind(ServiceActiveRemindRequest request, ResultCallBack<Object> callBack) {
        // The callback is optional here. The request is still sent when it is null, and its
        // outcome is dropped.
        HttpManager.postString(request, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    if (callBack != null) {
                        callBack.onSuccess(response.getData());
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
     * Delegates with comment_id 0, which the four-argument doComment treats as having no reply
     * target.
     */
    public void doComment(long followId, String content, ResultCallBack<DBSActiveComment> callBack) {
        doComment(followId, 0L, content, callBack);
    }

    /**
     * Toggles the praise on the server. On code 0 it loads the activity (local table first, then
     * HTTP) to learn the prior is_praise state, then mirrors the toggle in the praise and activity
     * tables.
     */
    public void doPraise(long followId, ResultCallBack<DBSActivePraise> callBack) {

        ActiveDoPraiseRequest request = new ServiceActiveDoPraiseRequest();
        request.activity_id = followId;

        HttpManager.postString(request, new HttpCallBack<HttpResponse<DBSActivePraise>>() {
            @Override
            public void onResponse(HttpResponse<DBSActivePraise> response) {
                // Success is judged by code 0 here, not by isSuccess.
                if (response.getCode() == 0) {

                    getFollowActive(followId, new ResultCallBack<DBSActive>() {
                        @Override
                        public void onSuccess(DBSActive object) {

                            singleThread.submit(() -> {

                                DBSActivePraise activityPraise = response.getData();

                                // A null is_praise counts as not praised. Null or false inserts a
                                // praise row and sets the flag to true. True deletes the row keyed
                                // by the returned praise id and sets the flag to false.
                                boolean isPraise = object.getIs_praise() != null && object.getIs_praise();
                                if (isPraise) {//取消赞
                                    getDaoSession().getDBSActivePraiseDao().deleteByKey(activityPraise.getId());
                                } else {//赞
                                    // Activity, customer and current-user ids are filled in
                                    // locally before insert, so the Activity_id query in the
                                    // praise loaders finds this row and reports the current user
                                    // as its creator.
                                    activityPraise.setActivity_id(followId);
                                    activityPraise.setCustomer_id(object.getCustomer_id());
                                    activityPraise.setCreate_uid(CrmSaleUtils.getUserManager().getUserId());
                                    getDaoSession().getDBSActivePraiseDao().insertOrReplace(activityPraise);
                                }

                                object.setIs_praise(!isPraise);
                                // insertOrReplace also writes the activity when it came from HTTP
                                // and had no local row yet.
                                getDaoSession().getDBSActiveDao().insertOrReplace(object);

                                handler.post(() -> {

                                    // Evicts this activity's praise list so the next
                                    // ResultCallBack loader call re-reads the table.
                                    mPriseCache.remove(followId);
                                    if (callBack != null) {
                                        callBack.onSuccess(response.getData());
                                    }
                                });
                            });
                        }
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
     * This variant does not write a praise row itself. It asks fetchActivePraiseIncrement for the
     * activity's customer to bring the praise table into step, then flips the activity's is_praise
     * flag locally.
     */
    public void doPraise(long followId, HttpInterface<DBSActivePraise> callBack) {

        ActiveDoPraiseRequest request = new ServiceActiveDoPraiseRequest();
        request.activity_id = followId;

        HttpManager.postString(request, new HttpCallBack<HttpResponse<DBSActivePraise>>() {
            @Override
            public void onResponse(HttpResponse<DBSActivePraise> response) {
                if (response.getCode() == 0) {

                    getFollowActive(followId, new ResultCallBack<DBSActive>() {
                        @Override
                        public void onSuccess(DBSActive object) {

                            singleThread.submit(() -> {

                                // With no activity object, the increment and the flag update are
                                // skipped, but the callback is still posted.
                                if (object != null) {
                                    //点赞后同步该客户的赞增量
                                    fetchActivePraiseIncrement(object.getCustomer_id(), null);
                                    // Flips the flag, reading null as false: null becomes true,
                                    // true becomes false.
                                    object.setIs_praise(!(object.getIs_praise() != null && object.getIs_praise()));
                                    getDaoSession().getDBSActiveDao().insertOrReplace(object);
                                }

                                handler.post(() -> {
                                    if (callBack != null) {
                                        callBack.onSuccess(response.getData());
                                    }
                                });
                            });
                        }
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
     * A nonzero comment_id is sent as to_comment_id, making the comment a reply. Zero leaves that
     * field unset.
     */
    public void doComment(long followId, long comment_id, String content, ResultCallBack<DBSActiveComment> callBack) {
        ActiveDoCommonRequest request = new ServiceActiveDoCommonRequest();
        request.activity_id = followId;
        if (comment_id != 0L) {
            request.to_comment_id = comment_id;
        }
        request.content = content;

        HttpManager.postString(request, new HttpCallBack<HttpResponse<DBSActiveComment>>() {
            @Override
            public void onResponse(HttpResponse<DBSActiveComment> response) {
                if (response.isSuccess()) {
                    singleThread.submit(() -> {
                        // Stores the returned comment right away, so local loaders see it without
                        // waiting for a comment increment.
                        getDaoSession().getDBSActiveCommentDao().insertOrReplace(response.getData());
                        handler.post(() -> {

                            // Eviction is keyed by followId, so it only reaches a cache entry that
                            // was loaded under the same id value.
                            mCommentCache.remove(followId);

                            if (callBack != null) {
                                callBack.onSuccess(response.getData());
                            }
                        });
                    });
                } else {
                    // On failure a toast with the server message is shown even when no callback
                    // was given.
                    ToastUtils.showToast(response.getMsg());
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * The watermark key is the prefix plus the customer id; customer 42 gives
     * "service_customer_com_follow_inc_42". Each customer therefore syncs comments from its own
     * position.
     */
    public void fetchActiveCommentIncrement(long customer_id, ResultCallBack callBack) {
        String saleCustomerFollowIncrement = "service_customer_com_follow_inc_" + customer_id;
        ServiceActiveCommentIncrementRequest request = new ServiceActiveCommentIncrementRequest();
        request.customer_id = customer_id;
        // Sends the stored identity so the server returns only changes past it.
        request.identity = (SaleIncrementStore.getStoredLong(saleCustomerFollowIncrement));

        HttpManager.get(request, new HttpCallBack<HttpResponse<IncrementBean<DBSActiveComment>>>() {
            @Override
            public void onResponse(HttpResponse<IncrementBean<DBSActiveComment>> response) {

                if (response.isSuccess()) {

                    singleThread.submit(() -> {

                        // Example: stored identity 120 and max_identity 135 means changes are
                        // applied; max_identity 120 means nothing is written and success is
                        // reported.
                        boolean hasChanges = response.getData().max_identity > request.identity;

                        if (hasChanges) {
                            // Inserts and updates go into one insertOrReplace batch because both
                            // replace by key. Deletes are a separate batch of keys.
                            List<DBSActiveComment> insertList = new ArrayList<>();
                            insertList.addAll(response.getData().insert);
                            insertList.addAll(response.getData().update);
                            List<Long> deleteList = new ArrayList<>();
                            deleteList.addAll(response.getData().delete);
                            if (insertList.size() > 0) {
                                getDaoSession().getDBSActiveCommentDao().insertOrReplaceInTx(insertList);
                            }
                            if (deleteList.size() > 0) {
                                getDaoSession().getDBSActiveCommentDao().deleteByKeyInTx(deleteList);
                            }

                            // On handler, after the writes: clear the whole comment cache, store
                            // the new watermark, then notify. The watermark is saved only after
                            // the DB writes, so a throw during them leaves the old mark, and the
                            // next call asks for the same range again.
                            handler.post(() -> {
                                mCommentCache.clear();
                                SaleIncrementStore.putStoredLong(saleCustomerFollowIncrement, response.getData().max_identity);
                                notifyAllOnMainThread("onActiveCommentIncrementComplete");
                                if (callBack != null) {
                                    callBack.onSuccess("");
                                }
                            });
                        } else {
                            // With no changes, success is reported without touching the cache or
                            // the stored watermark.
                            handler.post(() -> {
                                if (callBack != null) {
                                    callBack.onSuccess("");
                                }
                            });
                        }
                    });
                } else {
                    // On server failure the watermark is left as it was, so the same range is
                    // retried on the next call.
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
     * 加载本地
     *
     * @param customerId    客户ID
     * @param isAuthority 是否需要操作权限
     * @param callBack    回调
     */
    public void fetchActiveFromDB(long customerId, boolean isAuthority, DMListener<List<FollowedModel>> callBack) {
        // A null listener returns before the query is queued.
        if (callBack == null) return;

        singleThread.submit(() -> {

            // Selects this customer's activities, newest insert_time first.
            QueryBuilder<DBSActive> queryBuilder = getCRMDBManager().getDaoSession().getDBSActiveDao().queryBuilder();
            queryBuilder.where(DBSActiveDao.Properties.Customer_id.eq(customerId));
            queryBuilder.orderDesc(DBSActiveDao.Properties.Insert_time);
            queryBuilder.build();

            List<DBSActive> customerList = queryBuilder.list();

            List<FollowedModel> followedList = new ArrayList<>();
            for (DBSActive customer : customerList) {
                FollowedModel model = new FollowedModel();
                // Each column is copied only when it is non-null, so missing values keep
                // FollowedModel's defaults.
                if (customer.getId() != null) {
                    model.setId(customer.getId());
                }

                if (customer.getCreate_uid() != null) {
                    model.setUserId(customer.getCreate_uid());
                }

                if (customer.getCustomer_id() != null) {
                    model.setCustomer_id(customer.getCustomer_id());
                }

                if (customer.getIs_praise() != null) {
                    model.setPraise(customer.getIs_praise());
                }

                if (customer.getInsert_time() != null) {
                    // insert_time holds epoch milliseconds, turned into a Date and formatted by
                    // DateUtil.date2Str.
                    model.setTimer(DateUtil.date2Str(new Date(customer.getInsert_time())));
                }

                if (customer.getIs_importance() != null) {
                    model.setImportant(customer.getIs_importance());
                }

                if (customer.getAddress() != null) {
                    // The address column holds JSON. Only the parsed model's address text is kept,
                    // and a null parse result leaves the address unset.
                    FormAddressFieldModel address = JSONUtils.fromJson(customer.getAddress(), FormAddressFieldModel.class);
                    if (address != null) {
                        model.setAddress(address.getAddress());
                    }
                }

                if (customer.getContent() != null) {
                    model.setContent(customer.getContent());
                }

                if (customer.getFiles() != null) {
                    // The attachment columns hold JSON arrays. A TypeToken keeps the
                    // List<AttachmentModel> element type for the parser.
                    List<AttachmentModel> files = JSONUtils.fromJson(customer.getFiles(), new TypeToken<List<AttachmentModel>>() {
                    }.getType());
                    model.setFiles(files);
                }

                if (customer.getImages() != null) {
                    List<AttachmentModel> images = JSONUtils.fromJson(customer.getImages(), new TypeToken<List<AttachmentModel>>() {
                    }.getType());
                    model.setImages(images);
                }

                if (customer.getVoices() != null) {
                    List<AttachmentModel> voices = JSONUtils.fromJson(customer.getVoices(), new TypeToken<List<AttachmentModel>>() {
                    }.getType());
                    model.setVoices(voices);
                }

                // The same isAuthority flag is set on every model in the result.
                model.setIsAuthority(isAuthority);

                followedList.add(model);
            }

            // Delivers through handler; a customer with no rows gets an empty list.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onFinish(followedList);
                }
            });
        });
    }

    /**
     * 跟进记录增量
     */
    public void fetchActiveListIncrement(long customerId) {
        // Defaults to no listener, with observers notified.
        fetchActiveListIncrement(customerId, null, true);
    }

    public void fetchActiveListIncrement(long customerId, DMListener<Boolean> listener) {
        fetchActiveListIncrement(customerId, listener, true);
    }

    /**
     * Syncs the activity table for one customer against its watermark kept by
     * SaleIncrementStore.getServiceActiveIncrement.
     */
    public void fetchActiveListIncrement(long customer_id, DMListener<Boolean> listener, boolean isNeedNotify) {
        ServiceActiveIncrementRequest request = new ServiceActiveIncrementRequest();
        request.customer_id = customer_id;
        request.identity = SaleIncrementStore.getServiceActiveIncrement(request.customer_id);

        HttpManager.get(request, new HttpCallBack<HttpResponse<IncrementBean<DBSActive>>>() {
            @Override
            public void onResponse(HttpResponse<IncrementBean<DBSActive>> response) {
                // Requires both success and a higher max_identity. Otherwise nothing is written
                // and the listener gets false, so here "no changes" reports false, unlike the
                // comment and praise increments, which report success.
                if (response.isSuccess() && response.getData().max_identity > request.identity) {

                    singleThread.submit(() -> {

                        // Inserts, updates and deletes are applied as separate transactions, each
                        // skipped when its list is empty or null per ListUtils.isEmpty.
                        if (!ListUtils.isEmpty(response.getData().insert)) {
                            getDaoSession().getDBSActiveDao().insertOrReplaceInTx(response.getData().insert);
                        }
                        if (!ListUtils.isEmpty(response.getData().update)) {
                            getDaoSession().getDBSActiveDao().insertOrReplaceInTx(response.getData().update);
                        }
                        if (!ListUtils.isEmpty(response.getData().delete)) {
                            getDaoSession().getDBSActiveDao().deleteByKeyInTx(response.getData().delete);
                        }

                        handler.post(() -> {
                            // The watermark is stored after the DB writes. isNeedNotify false
                            // suppresses only the observer notification; the watermark is still
                            // saved.
                            if (request.identity != response.getData().max_identity) {
                                SaleIncrementStore.setServiceActiveIncrement(request.customer_id, response.getData().max_identity);
                                if (isNeedNotify) {
                                    notifyAllOnMainThread("onActiveIncrementComplete");
                                }
                            }
                            if (listener != null) {
                                listener.onFinish(true);
                            }
                        });
                    });
                } else {
                    if (listener != null) {
                        listener.onFinish(false);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Logs the exception message after a fixed prefix, then reports false to the
                // listener.
                LogPrinter.error("\u8ddf\u8fdb\u8bb0\u5f55\u589e\u91cf\u9519\u8bef\uff1a" + e.getMessage());
                if (listener != null) {
                    listener.onFinish(false);
                }
            }
        });
    }

    /**
     * Same watermark flow as the comment increment, with its own key prefix (customer 42 gives
     * "service_customer_pra_follow_inc_42"), the praise DAO and the praise cache.
     */
    public void fetchActivePraiseIncrement(long customer_id, ResultCallBack callBack) {

        String saleCustomerFollowIncrement = "service_customer_pra_follow_inc_" + customer_id;
        ServiceActivePraiseIncrementRequest request = new ServiceActivePraiseIncrementRequest();
        request.customer_id = customer_id;
        request.identity = (SaleIncrementStore.getStoredLong(saleCustomerFollowIncrement));

        HttpManager.get(request, new HttpCallBack<HttpResponse<IncrementBean<DBSActivePraise>>>() {
            @Override
            public void onResponse(HttpResponse<IncrementBean<DBSActivePraise>> response) {

                if (response.isSuccess()) {

                    singleThread.submit(() -> {

                        // Example: stored identity 7 and max_identity 9 means the batches are
                        // applied and 9 is stored; 7 against 7 only reports success.
                        boolean hasChanges = response.getData().max_identity > request.identity;

                        if (hasChanges) {
                            List<DBSActivePraise> insertList = new ArrayList<>();
                            insertList.addAll(response.getData().insert);
                            insertList.addAll(response.getData().update);
                            List<Long> deleteList = new ArrayList<>();
                            deleteList.addAll(response.getData().delete);
                            if (insertList.size() > 0) {
                                getDaoSession().getDBSActivePraiseDao().insertOrReplaceInTx(insertList);
                            }
                            if (deleteList.size() > 0) {
                                getDaoSession().getDBSActivePraiseDao().deleteByKeyInTx(deleteList);
                            }

                            // Clears every cached praise list, since any activity of the customer
                            // may have changed. Observers are notified through notifyAllObservers
                            // here.
                            handler.post(() -> {
                                mPriseCache.clear();
                                SaleIncrementStore.putStoredLong(saleCustomerFollowIncrement, response.getData().max_identity);
                                notifyAllObservers("onActivePraiseIncrementComplete");
                                if (callBack != null) {
                                    callBack.onSuccess("");
                                }
                            });
                        } else {
                            handler.post(() -> {
                                if (callBack != null) {
                                    callBack.onSuccess("");
                                }
                            });
                        }
                    });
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
     * 单个HTTP获取
     */
    public void fetchSingleActiveFromHttp(long activeId, ResultCallBack<DBSActive> callBack) {
        // Every failure reaches the caller as onSuccess(null): network errors and unsuccessful
        // responses alike. Callers must treat null as "not loaded". Nothing is written locally.
        if (callBack == null) return;

        HttpManager.get(new ServiceActiveSingleGetRequest(activeId), new HttpCallBack<HttpResponse<DBSActive>>() {
            @Override
            public void onError(Call call, Exception e) {
                callBack.onSuccess(null);
            }

            @Override
            public void onResponse(HttpResponse<DBSActive> response) {
                if (response.isSuccess()) {
                    callBack.onSuccess(response.getData());
                } else {
                    callBack.onSuccess(null);
                }
            }
        });
    }

    /**
     * Deletes the activity identified by sid_type and sid. On success it notifies observers and
     * runs an activity increment for customerId, whose delete batch removes the local row.
     */
    public void followActiveDelete(long customerId, String sid_type, String sid, ResultCallBack callBack) {
        if (callBack == null) return;

        HttpManager.delete(new ServiceActiveDeleteRequest(sid_type, sid), new HttpCallBack<HttpResponse>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse response) {
                // Success is judged by isSuccessWithDataNull rather than isSuccess.
                if (response.isSuccessWithDataNull()) {
                    callBack.onSuccess(true);
                    notifyAllOnMainThread("onActiveChangeSuccess");
                    fetchActiveListIncrement(customerId);
                } else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Without a customer id no increment runs, so the local row stays until a later activity
     * increment for that customer.
     */
    public void followActiveDelete(String sid_type, String sid, ResultCallBack callBack) {
        if (callBack == null) return;

        HttpManager.delete(new ServiceActiveDeleteRequest(sid_type, sid), new HttpCallBack<HttpResponse>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse response) {
                if (response.isSuccessWithDataNull()) {
                    callBack.onSuccess(true);
                    notifyAllOnMainThread("onActiveChangeSuccess");
                } else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Passes the filter request through and returns the server's page; nothing is stored or
     * cached.
     */
    public void followActiveFilter(ActiveFilterRequest actionFilterRequest, ResultCallBack<FollowFilterListBean> callBack) {
        if (callBack == null) return;

        HttpManager.postString(actionFilterRequest, new HttpCallBack<HttpResponse<FollowFilterListBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<FollowFilterListBean> response) {
                if (response.isSuccess()) {
                    callBack.onSuccess(response.getData());
                } else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * 得到跟进记录
     */
    public DBSActive getActiveFromDB(long activeId) {
        // Loads by primary key synchronously on the caller's thread; returns null when the row is
        // absent.
        return getDaoSession().getDBSActiveDao().load(activeId);
    }

    /**
     * 从Http获取跟进记录
     */
    public void getActiveFromHttp(long activeId, ResultCallBack<FollowActive> callBack) {
        // Returns the server's FollowActive as is, without storing it.
        if (callBack == null) return;

        HttpManager.get(new ServiceActiveGetRequest(activeId), new HttpCallBack<HttpResponse<FollowActive>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<FollowActive> response) {
                if (response.isSuccess()) {
                    callBack.onSuccess(response.getData());
                } else {
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * A local hit is answered synchronously within this call. On a miss, the HTTP result is
     * converted on singleThread and posted back through handler. The converted record is not
     * written to the table.
     */
    public void getFollowActive(long activeId, ResultCallBack<DBSActive> callBack) {
        if (callBack == null) return;

        DBSActive active = getActiveFromDB(activeId);

        if (active != null) {
            callBack.onSuccess(active);
        } else {
            getActiveFromHttp(activeId, new ResultCallBack<FollowActive>() {

                @Override
                public void onFail(String failMessage) {
                    super.onFail(failMessage);
                    callBack.onFail(failMessage);
                }

                @Override
                public void onSuccess(FollowActive object) {
                    if (object != null) {
                        singleThread.submit(() -> {

                            // transferToDBSActive maps the server model to the table entity; the
                            // work runs on singleThread and the result is then handed back through
                            // handler.
                            DBSActive active = object.transferToDBSActive();

                            handler.post(() -> {

                                if (callBack != null) {
                                    callBack.onSuccess(active);
                                }
                            });
                        });
                    }
                }
            });
        }
    }

    /**
     * 获取跟进记录，isFromHttp为true时直接从Http获取
     */
    public void getFollowActive(long activeId, boolean isFromHttp, ResultCallBack<DBSActive> callBack) {
        // isFromHttp true skips the local table entirely. A null server object is reported
        // directly as onSuccess(null).
        if (callBack == null) return;

        if (isFromHttp) {
            getActiveFromHttp(activeId, new ResultCallBack<FollowActive>() {

                @Override
                public void onFail(String failMessage) {
                    super.onFail(failMessage);
                    callBack.onFail(failMessage);
                }

                @Override
                public void onSuccess(FollowActive object) {
                    if (object != null) {
                        singleThread.submit(() -> {

                            DBSActive active = object.transferToDBSActive();

                            handler.post(() -> callBack.onSuccess(active));
                        });
                    } else {
                        callBack.onSuccess(null);
                    }
                }
            });
        } else {
            // isFromHttp false behaves exactly like the two-argument getFollowActive.
            getFollowActive(activeId, callBack);
        }
    }

    /**
     * The new importance is written to the local DBSActive row that getActiveFromDB reads, when
     * that row exists.
     */
    public void setImportant(long activeId, boolean important, ResultCallBack<DBActive> callBack) {
        // Success is judged by code 0 here, not by isSuccess.
        HttpManager.put(new ServiceActiveSetImportanceRequest(activeId, important), new HttpCallBack<HttpResponse<DBActive>>() {
            @Override
            public void onResponse(HttpResponse<DBActive> response) {
                if (response.getCode() == 0) {

                    singleThread.submit(() -> {
                        // Reloads the row on singleThread instead of using a caller's object. An
                        // activity with no local row is left unwritten.
                        DBSActive active = getDaoSession().getDBSActiveDao().load(activeId);
                        if (active != null) {
                            active.setIs_importance(important);
                            getDaoSession().getDBSActiveDao().insertOrReplace(active);
                        }

                        handler.post(() -> {

                            if (callBack != null) {
                                // The callback gets the server's DBActive payload, not the updated
                                // local DBSActive.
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
     * Maps each server list entry through transformToFollowedModel, keeping server order. Nothing
     * is stored or cached.
     */
    public void getMineFollowList(ServiceActiveListGetRequest request, ResultCallBack<List<FollowedModel>> callBack) {
        HttpManager.postString(request, new HttpCallBack<HttpResponse<FollowListBean>>() {
            @Override
            public void onResponse(HttpResponse<FollowListBean> response) {
                if (!response.isSuccess()) {
                    callBack.onFail(response.getMsg());
                    return;
                }
                FollowListBean data = response.getData();
                List<FollowedModel> followedModelList = new ArrayList<>();
                for (FollowSingleBean bean : data.list) {
                    followedModelList.add(bean.transformToFollowedModel());
                }
                callBack.onSuccess(followedModelList);
            }
        });
    }

    /**
     * 加载本地-单个评论
     */
    public void loadCustomerFollowCommonByIdFromDb(long relationId, ResultCallBack<List<CommentModel>> callBack) {
        // A cache hit is answered synchronously on the caller's thread. A miss queries on
        // singleThread and answers through handler.
        List<CommentModel> modelList = mCommentCache.get(relationId);
        if (modelList == null) {
            singleThread.submit(() -> {

                //同一个关联ID
                QueryBuilder<DBSActiveComment> queryBuilder = getDaoSession().getDBSActiveCommentDao().queryBuilder();
                // Takes every comment whose Relation_id equals the id, in the query's default
                // order.
                queryBuilder.where(DBSActiveCommentDao.Properties.Relation_id.eq(relationId));
                queryBuilder.build();

                List<DBSActiveComment> commentList = queryBuilder.list();

                List<CommentModel> list = new ArrayList<>();
                for (DBSActiveComment bean : commentList) {

                    CommentModel model = new CommentModel();
                    model.setId(bean.getId());
                    model.setContent(bean.getContent());
                    // uid is stored as ReplyID and to_uid as PublisID, with a null to_uid becoming
                    // 0.
                    model.setReplyID(bean.getUid());
                    model.setPublisID(bean.getTo_uid() == null ? 0 : bean.getTo_uid());
                    list.add(model);
                }

                handler.post(() -> {

                    // Stores the list before the callback. Later hits return this same list
                    // instance, so changes a caller makes to it show up in the cache.
                    mCommentCache.put(relationId, list);

                    if (callBack != null) {
                        callBack.onSuccess(list);
                    }
                });
            });
        } else {
            callBack.onSuccess(modelList);
        }
    }

    /**
     * 加载本地-单个赞
     */
    public void loadCustomerFollowPraiseByIdFromDb(long activeId, ResultCallBack<List<Long>> callBack) {

        // A null callback returns before the cache lookup or any query.
        if (callBack == null) return;

        List<Long> list = mPriseCache.get(activeId);
        if (list == null) {
            singleThread.submit(() -> {

                QueryBuilder<DBSActivePraise> queryBuilder = getDaoSession().getDBSActivePraiseDao().queryBuilder();
                queryBuilder.where(DBSActivePraiseDao.Properties.Activity_id.eq(activeId));
                queryBuilder.build();

                List<DBSActivePraise> praiseList = queryBuilder.list();

                List<Long> modelList = new ArrayList<>();

                for (DBSActivePraise bean : praiseList) {
                    // Only the creator user id of each praise row is kept, one entry per row.
                    modelList.add(bean.getCreate_uid());
                }

                handler.post(() -> {

                    // Caches the list before answering, so calls after this post are served from
                    // memory until an eviction or clear.
                    mPriseCache.put(activeId, modelList);
                    callBack.onSuccess(modelList);
                });
            });
        } else {
            callBack.onSuccess(list);
        }
    }

    /**
     * 加载本地-单个评论
     */
    public void loadCustomerFollowCommonByIdFromDb(long relationId, DMListener<List<CommentListResponseModel>> listener) {

        // Unlike the ResultCallBack overload, this one has no cache and queries on each call. It
        // also carries insert_time, with uid and reply_uid copied as raw ids.
        List<CommentListResponseModel> commentList = new ArrayList<>();

        singleThread.submit(() -> {

            //同一个关联ID
            QueryBuilder<DBSActiveComment> queryBuilder = getCRMDBManager().getDaoSession().getDBSActiveCommentDao().queryBuilder();
            queryBuilder.where(DBSActiveCommentDao.Properties.Relation_id.eq(relationId));
            queryBuilder.build();

            List<DBSActiveComment> activeCommentList = queryBuilder.list();

            for (DBSActiveComment bean : activeCommentList) {

                CommentListResponseModel model = new CommentListResponseModel();
                model.setId(bean.getId());
                model.setContent(bean.getContent());
                model.setUid(bean.getUid());
                model.setInsert_time(bean.getInsert_time());
                // A null to_uid becomes reply_uid 0.
                model.setReply_uid(bean.getTo_uid() == null ? 0 : bean.getTo_uid());

                commentList.add(model);
            }

            handler.post(() -> {

                if (listener != null) {
                    // The null check comes only at delivery, so the query runs even without a
                    // listener.
                    listener.onFinish(commentList);
                }
            });
        });
    }

    /**
     * 加载本地-单个赞
     */
    public void loadCustomerFollowPraiseByIdFromDb(long activeId, DMListener<List<CommentLikeBean>> callBack) {
        // A null callback returns before the query is queued.
        if (callBack == null) return;

        List<CommentLikeBean> praiseList = new ArrayList<>();

        singleThread.submit(() -> {

            QueryBuilder<DBSActivePraise> queryBuilder = getDaoSession().getDBSActivePraiseDao().queryBuilder();
            queryBuilder.where(DBSActivePraiseDao.Properties.Activity_id.eq(activeId));
            queryBuilder.build();

            List<DBSActivePraise> activePraiseList = queryBuilder.list();

            for (DBSActivePraise bean : activePraiseList) {
                CommentLikeBean model = new CommentLikeBean();
                // intValue keeps only the low 32 bits of the creator id, so an id above
                // Integer.MAX_VALUE arrives changed.
                model.setUid(bean.getCreate_uid().intValue());
                praiseList.add(model);
            }

            handler.post(() -> {
                // Delivers through handler; an activity with no praise rows gets an empty list.
                callBack.onFinish(praiseList);
            });
        });
    }
}
