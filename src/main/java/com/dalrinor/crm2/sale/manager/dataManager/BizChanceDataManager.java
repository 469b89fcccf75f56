/*
 * Combines a local greenDAO cache with HTTP calls to read and change biz chance records and their
 * actives, contacts, executions, sale processes and stages. Local reads come in two forms:
 * synchronous DAO loads, and queries submitted to singleThread whose result list is handed to a
 * DMListener through handler.post. Remote work builds a request object and gives it to HttpManager
 * with a callback class that receives this manager, so response handling lives in those callbacks.
 * Incremental fetches take their last identity from SaleIncrementStore, keyed by chance id or, for
 * sale processes, one global value. The get* methods try the cache first and fall back to the
 * network on a miss or a forced update.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.crm2.sale.model.bean.ActivityBean;
import com.dalrinor.crm2.sale.model.bean.BizChanceFilterBean;
import com.dalrinor.crm2.sale.model.bean.BizChanceListBean;
import com.dalrinor.crm2.sale.model.bean.BizChanceTotalBean;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.CustomerListModel;
import com.dalrinor.crm2.sale.model.bean.CustomerLogBean;
import com.dalrinor.crm2.sale.model.bean.IncrementBean;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChanceActive;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChanceContact;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChanceExecution;
import com.dalrinor.crm2.sale.model.db.bean.DBSaleProcess;
import com.dalrinor.crm2.sale.model.db.bean.DBStage;
import com.dalrinor.crm2.sale.model.db.dao.DBBizChanceActiveDao;
import com.dalrinor.crm2.sale.model.db.dao.DBBizChanceContactDao;
import com.dalrinor.crm2.sale.model.db.dao.DBBizChanceDao;
import com.dalrinor.crm2.sale.model.db.dao.DBBizChanceExecutionDao;
import com.dalrinor.crm2.sale.model.db.dao.DBSaleProcessDao;
import com.dalrinor.crm2.sale.model.db.dao.DBStageDao;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceActiveIncrementRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceAddActivityRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceAddContactRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceAddCooperatorRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceAddExecutionRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceChanceProcessRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceChangeOwnerRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceContactIncrementRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceCreateRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceDeleteActivityRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceDeleteContactRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceDeleteRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceExecutiveIncrementRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceFilterRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceGetExecutionRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceGetRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceHistoryRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceIncrementRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceListGetByCusRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceListGetRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceLogRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceMultiChangeOwnerRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChancePermissionRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceProcessStageChangeRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceProcessStageReStartRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceTotalRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceUpdateContactRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceUpdateRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.SaleProcessIncrementRequest;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Only one instance exists at a time: the constructor is private, getInstance creates the instance
 * lazily and clearInstance discards it.
 */
public class BizChanceDataManager extends CrmDataManager {

    /**
     * volatile makes the write in getInstance visible to other threads only once the object is
     * fully built, which the unlocked first check in getInstance relies on.
     */
    private static volatile BizChanceDataManager instance;

    private BizChanceDataManager() {
    }

    /**
     * Closes the database manager of the current instance before dropping it, so the next
     * getInstance call builds a new manager instead of reusing the closed one.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance.closeDBManager();
        }
        instance = null;
    }

    /**
     * Double-checked locking: the first null check skips the lock on the common path, and the
     * second check, under the class lock, stops two threads that both saw null from each creating
     * an instance.
     */
    public static BizChanceDataManager getInstance() {
        if (instance == null) {
            synchronized (BizChanceDataManager.class) {
                if (instance == null) {
                    instance = new BizChanceDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts an incremental fetch for one chance without a caller callback; forceUpdate is passed
     * on to the response callback.
     */
    public void loadChance(long id, boolean forceUpdate) {
        fetchChanceIncrement(id, null, forceUpdate);
    }

    /**
     * Goes straight to the network and skips the local cache; a null callBack returns before any
     * request is built.
     */
    public void fetchChance(long id, ResultCallBack<DBBizChance> callBack) {
        if (callBack == null) {
            return;
        }
        BizChanceGetRequest request = new BizChanceGetRequest();
        request.setId(id);
        HttpManager.get(request, new BizChanceCallback5(this, callBack));
    }

    /**
     * Cache-first read: with forceUpdate false the row is loaded from the local DAO and, if found,
     * delivered synchronously on the caller's thread. With forceUpdate true, or when the id is not
     * in the table, it falls back to fetchChance and wraps result in BizChanceCallback4, so the
     * answer arrives asynchronously.
     */
    public void getChance(long id, boolean forceUpdate, ResultCallBack<DBBizChance> result) {
        if (result == null) {
            return;
        }
        DBBizChance bizChance = null;
        if (!forceUpdate) {
            bizChance = getDaoSession().getDBBizChanceDao().load(id);
        }

        if (bizChance != null) {
            result.onSuccess(bizChance);
        } else {
            fetchChance(id, new BizChanceCallback4(this, result));
        }
    }

    /**
     * The last stored identity for this chance id comes from SaleIncrementStore. The request is
     * assigned inline so the same instance goes both to HttpManager and to
     * BizChanceIncrementCallback, together with the id, forceUpdate and the possibly null
     * callBack.
     */
    public void fetchChanceIncrement(long id, ResultCallBack<IncrementBean<DBBizChance>> callBack, boolean forceUpdate) {
        long incrementId = SaleIncrementStore.getBizChanceIncrement(id);
        BizChanceIncrementRequest request;
        HttpManager.get(request = new BizChanceIncrementRequest(id, incrementId), new BizChanceIncrementCallback(this, request, id, forceUpdate, callBack));
    }

    /**
     * Reads all actives of one chance on singleThread, newest Insert_time first, then hands the
     * list to listener via handler.post. The listener is called without a null check, so callers
     * must pass one.
     */
    public void queryActives(long bizChanceId, DMListener<List<DBBizChanceActive>> listener) {
        singleThread.submit(() -> {
            QueryBuilder<DBBizChanceActive> builder = getDaoSession().getDBBizChanceActiveDao().queryBuilder();
            builder.where(DBBizChanceActiveDao.Properties.Business_id.eq(bizChanceId));
            builder.build();
            // The order is set after build() but before list(), and list() builds its query from
            // the builder's current state, so the descending order still takes effect.
            builder.orderDesc(DBBizChanceActiveDao.Properties.Insert_time);
            List<DBBizChanceActive> list = builder.list();
            handler.post(() -> {
                listener.onFinish(list);
            });
        });
    }

    //biz chance active
    public void fetchActiveIncrement(long id, ResultCallBack<IncrementBean<DBBizChanceActive>> callBack) {
        // The active, contact and execution increment fetches share one shape: business_id is the
        // chance id and identity is that chance's last stored value for that record type in
        // SaleIncrementStore.
        BizChanceActiveIncrementRequest request = new BizChanceActiveIncrementRequest();
        request.business_id = id;
        request.identity = SaleIncrementStore.getBizChanceActiveIncrement(id);
        HttpManager.get(request, new BizChanceActiveIncrementCallback(this, request, callBack));
    }

    /**
     * Synchronous DAO lookup on the calling thread; returns null when the id is not stored
     * locally, with no network fallback.
     */
    public DBBizChanceActive loadActive(long id) {
        return getDaoSession().getDBBizChanceActiveDao().load(id);
    }

    //biz chance contact
    public void fetchContactIncrement(long id, ResultCallBack<IncrementBean<DBBizChanceContact>> callBack) {
        BizChanceContactIncrementRequest request = new BizChanceContactIncrementRequest();
        request.business_id = id;
        request.identity = SaleIncrementStore.getContactIncrement(id);
        HttpManager.get(request, new BizChanceContactIncrementCallback(this, request, callBack));
    }

    /**
     * Same pattern as queryActives, but contacts are ordered by Update_time, newest first;
     * listener must be non-null.
     */
    public void queryContacts(long bizChanceId, DMListener<List<DBBizChanceContact>> listener) {
        singleThread.submit(() -> {
            QueryBuilder<DBBizChanceContact> builder = getDaoSession().getDBBizChanceContactDao().queryBuilder();
            builder.where(DBBizChanceContactDao.Properties.Business_id.eq(bizChanceId));
            builder.build();
            builder.orderDesc(DBBizChanceContactDao.Properties.Update_time);
            List<DBBizChanceContact> list = builder.list();
            handler.post(() -> {
                listener.onFinish(list);
            });
        });
    }

    public DBBizChanceContact loadContact(long id) {
        return getDaoSession().getDBBizChanceContactDao().load(id);
    }

    //biz chance Execution
    public void fetchExecutionIncrement(long id, ResultCallBack<IncrementBean<DBBizChanceExecution>> callBack) {
        BizChanceExecutiveIncrementRequest request = new BizChanceExecutiveIncrementRequest();
        request.business_id = id;
        request.identity = SaleIncrementStore.getBizChanceExecutionIncrement(id);
        HttpManager.get(request, new BizChanceExecutiveIncrementCallback(this, request, callBack));
    }

    /**
     * Like queryActives for executions, newest Insert_time first; queryExecutionsFiltered adds
     * form and day filters to the same query.
     */
    public void queryExecutions(long bizChanceId, DMListener<List<DBBizChanceExecution>> listener) {
        singleThread.submit(() -> {
            QueryBuilder<DBBizChanceExecution> builder = getDaoSession().getDBBizChanceExecutionDao().queryBuilder();
            builder.where(DBBizChanceExecutionDao.Properties.Business_id.eq(bizChanceId));
            builder.build();
            builder.orderDesc(DBBizChanceExecutionDao.Properties.Insert_time);
            List<DBBizChanceExecution> list = builder.list();
            handler.post(() -> {
                listener.onFinish(list);
            });
        });
    }

    public DBBizChanceExecution loadExecution(long id) {
        return getDaoSession().getDBBizChanceExecutionDao().load(id);
    }

    //biz chance process
    public void fetchSaleProcessIncrement(ResultCallBack<IncrementBean<DBSaleProcess>> callBack) {
        // The store getter takes no id, so one global identity is used for all sale processes.
        long incrementId = SaleIncrementStore.getSaleProcessIncrement();
        requestSaleProcessIncrement(new SaleProcessIncrementRequest(incrementId), callBack);
    }

    /**
     * Public so callers such as loadSaleProcess can send a request with an identity other than the
     * stored one; callBack is passed on without a null check here and may be null.
     */
    public void requestSaleProcessIncrement(SaleProcessIncrementRequest request, ResultCallBack<IncrementBean<DBSaleProcess>> callBack) {
        HttpManager.get(request, new SaleProcessIncrementCallback(this, callBack, request));
    }

    /**
     * Stages of one process in ascending Order, read on singleThread; unlike the chance queries, a
     * null listener is tolerated and the result is dropped.
     */
    public void queryStages(long processId, DMListener<List<DBStage>> listener) {
        singleThread.submit(() -> {
            QueryBuilder<DBStage> builder = getDaoSession().getDBStageDao().queryBuilder();
            builder.where(DBStageDao.Properties.Process_id.eq(processId));
            builder.orderAsc(DBStageDao.Properties.Order);
            List<DBStage> list = builder.list();
            handler.post(() -> {
                if (listener != null) {
                    listener.onFinish(list);
                }
            });
        });
    }

    /**
     * Only processes with Is_using true, most recently updated first.
     */
    public void queryUsingSaleProcesses(DMListener<List<DBSaleProcess>> listener) {
        singleThread.submit(() -> {
            QueryBuilder<DBSaleProcess> builder = getDaoSession().getDBSaleProcessDao().queryBuilder();
            builder.where(DBSaleProcessDao.Properties.Is_using.eq(true));
            builder.orderDesc(DBSaleProcessDao.Properties.Update_time);
            List<DBSaleProcess> list = builder.list();
            handler.post(() -> {
                if (listener != null) {
                    listener.onFinish(list);
                }
            });
        });
    }

    /**
     * Returns processes with Is_using true followed by those with Is_using false: two queries run
     * back to back, each sorted by Update_time descending, and are concatenated. For example A (in
     * use, time 5), B (not in use, time 9) and C (in use, time 7) come out as C, A, B, because B's
     * newer time does not lift it above the in-use group.
     */
    public void querySaleProcesses(DMListener<List<DBSaleProcess>> listener) {
        singleThread.submit(() -> {
            QueryBuilder<DBSaleProcess> builder = getDaoSession().getDBSaleProcessDao().queryBuilder();
            builder.where(DBSaleProcessDao.Properties.Is_using.eq(true));
            builder.orderDesc(DBSaleProcessDao.Properties.Update_time);
            List<DBSaleProcess> list = builder.list();

            QueryBuilder<DBSaleProcess> builder1 = getDaoSession().getDBSaleProcessDao().queryBuilder();
            builder1.where(DBSaleProcessDao.Properties.Is_using.eq(false));
            builder1.orderDesc(DBSaleProcessDao.Properties.Update_time);
            List<DBSaleProcess> list1 = builder1.list();

            List<DBSaleProcess> list2 = new ArrayList<>();
            list2.addAll(list);
            list2.addAll(list1);

            handler.post(() -> {
                if (listener != null) {
                    listener.onFinish(list2);
                }
            });
        });
    }

    /**
     * Local chances of one customer, most recently updated first; listener must be non-null.
     * fetchChancesByCustomer is the network counterpart.
     */
    public void queryChancesByCustomer(long customerId, DMListener<List<DBBizChance>> listener) {
        singleThread.submit(() -> {
            QueryBuilder<DBBizChance> builder = getDaoSession().getDBBizChanceDao().queryBuilder();
            builder.where(DBBizChanceDao.Properties.Customer_id.eq(customerId));
            builder.build();
            builder.orderDesc(DBBizChanceDao.Properties.Update_time);
            List<DBBizChance> list = builder.list();
            handler.post(() -> {
                listener.onFinish(list);
            });
        });
    }

    /**
     * Returns the cached process, or null, at once. On a miss it also sends a sale process
     * increment request with identity 0 instead of the stored one and no callback; the caller
     * still receives null from this call.
     */
    public DBSaleProcess loadSaleProcess(long id) {
        DBSaleProcess process = getDaoSession().getDBSaleProcessDao().load(id);
        if (process == null) {
            requestSaleProcessIncrement(new SaleProcessIncrementRequest(0), null);
        }
        return process;
    }

    public DBStage loadStage(long id) {
        return getDaoSession().getDBStageDao().load(id);
    }

    /**
     * Network only; callBack is not null-checked here and goes straight to BizChanceTotalCallback.
     */
    public void fetchChanceTotal(long id, ResultCallBack<BizChanceTotalBean> callBack) {
        BizChanceTotalRequest request = new BizChanceTotalRequest();
        request.setBusiness_id(id);
        HttpManager.get(request, new BizChanceTotalCallback(this, callBack));
    }

    /**
     * Sends a BizChancePermissionRequest for one chance, with the answer typed as DBBizChance and
     * handled by BizChanceCallback. A null callBack returns before any request is made.
     */
    public void fetchChancePermission(long id, ResultCallBack<DBBizChance> callBack) {
        if (callBack == null) {
            return;
        }
        BizChancePermissionRequest request = new BizChancePermissionRequest();
        request.business_id = id;
        HttpManager.get(request, new BizChanceCallback(this, callBack));
    }

    public void restartProcessStage(long bizId, ResultCallBack callBack) {
        // The request gets its business id from an overridden getBusinessId rather than a setter,
        // so an anonymous subclass captures bizId.
        BizChanceProcessStageReStartRequest request = new BizChanceProcessStageReStartRequest() {
            @Override
            protected long getBusinessId() {
                return bizId;
            }
        };
        HttpManager.put(request, new BizChanceCallback3(this, callBack));
    }

    /**
     * Network-only list of a customer's chances; a null callBack returns early.
     */
    public void fetchChancesByCustomer(long customerId, ResultCallBack<List<DBBizChance>> callBack) {
        if (callBack == null) {
            return;
        }
        HttpManager.get(new BizChanceListGetByCusRequest(customerId), new BizChanceListCallback(this, callBack));
    }

    /**
     * Sent through postString; BizChanceCreateCallback is given the same request object as
     * HttpManager.
     */
    public void createChance(BizChanceCreateRequest request, ResultCallBack callBack) {
        HttpManager.postString(request, new BizChanceCreateCallback(this, callBack, request));
    }

    /**
     * Always goes to the network; getExecution is the cache-first variant and uses
     * BizChanceExecutionCallback2 instead.
     */
    public void fetchExecution(Long id, HttpInterface<DBBizChanceExecution> httpInterface) {
        BizChanceGetExecutionRequest request = new BizChanceGetExecutionRequest();
        request.setId(id);
        HttpManager.get(request, new BizChanceExecutionCallback(this, httpInterface));
    }

    public void updateChance(BizChanceUpdateRequest request, ResultCallBack callBack) {
        HttpManager.put(request, new BizChanceUpdateCallback(this, request, callBack));
    }

    /**
     * The delete request takes the id as a string, so the long is converted with Long.toString;
     * for example id 42 becomes "42". bizId goes only to BizChanceStatusCallback2, not into the
     * request.
     */
    public void deleteChance(long bizId, long id, ResultCallBack callBack) {
        HttpManager.delete(new BizChanceDeleteRequest(Long.toString(id)), new BizChanceStatusCallback2(this, bizId, callBack));
    }

    /**
     * Variant for callers that already hold the id as a string; its response goes to
     * BizChanceChangeCallback2, with no separate bizId.
     */
    public void deleteChanceByIdString(String id, ResultCallBack callBack) {
        HttpManager.delete(new BizChanceDeleteRequest(id), new BizChanceChangeCallback2(this, callBack));
    }

    public void listChances(BizChanceListGetRequest request, ResultCallBack<BizChanceListBean> callBack) {
        if (callBack == null) {
            return;
        }
        HttpManager.postString(request, new BizChanceListCallback2(this, callBack));
    }

    public void listChanceLogs(BizChanceLogRequest request, ResultCallBack<List<CustomerLogBean>> callBack) {
        HttpManager.postString(request, new CustomerLogCallback2(this, callBack));
    }

    /**
     * customer_id is sent as the request key and typeId as its type; results go to listener
     * through CustomerListCallback, not through a ResultCallBack.
     */
    public void queryChanceHistory(String customer_id, int typeId, DMListener<List<CustomerListModel>> listener) {
        BizChanceHistoryRequest request = new BizChanceHistoryRequest();
        request.key = customer_id;
        request.type = typeId;
        HttpManager.get(request, new CustomerListCallback(this, listener));
    }

    public void filterChances(BizChanceFilterRequest request, ResultCallBack<CommonListBean<BizChanceFilterBean>> callBack) {
        if (callBack == null) {
            return;
        }
        HttpManager.postString(request, new BizChanceFilterListCallback(this, callBack));
    }

    /**
     * The id is not put into the request here; it goes only to BizChanceChangeCallback.
     */
    public void addCooperator(long id, BizChanceAddCooperatorRequest request, ResultCallBack callBack) {
        HttpManager.postString(request, new BizChanceChangeCallback(this, callBack, id));
    }

    /**
     * Builds the stage change from its parts; expectedTime is a boxed Long and is passed to
     * setExpected_time as given, null included.
     */
    public void changeProcessStage(long bizId, long stageId, String reason, Long expectedTime, ResultCallBack callBack) {
        BizChanceProcessStageChangeRequest request = new BizChanceProcessStageChangeRequest();
        request.setNew_stage_id(stageId);
        request.setReason(reason);
        request.setBusinissId(bizId);
        request.setExpected_time(expectedTime);
        HttpManager.put(request, new BizChanceCallback2(this, callBack));
    }

    public void addActivity(BizChanceAddActivityRequest request, ResultCallBack<ActivityBean> callBack) {
        HttpManager.postString(request, new BizChanceAddActivityCallback(this, callBack, request));
    }

    public void deleteActivity(BizChanceDeleteActivityRequest request, ResultCallBack<Object> callBack) {
        HttpManager.delete(request, new BizChanceDeleteCallback(this, callBack, request));
    }

    /**
     * Cache-first: a locally stored execution is delivered synchronously, otherwise a network
     * request goes out with BizChanceExecutionCallback2. A null httpInterface returns before the
     * cache is touched.
     */
    public void getExecution(Long id, HttpInterface<DBBizChanceExecution> httpInterface) {
        if (httpInterface == null) {
            return;
        }
        DBBizChanceExecution execution = loadExecution(id);
        if (execution != null) {
            httpInterface.onSuccess(execution);
        } else {
            BizChanceGetExecutionRequest request = new BizChanceGetExecutionRequest();
            request.setId(id);
            HttpManager.get(request, new BizChanceExecutionCallback2(this, httpInterface));
        }
    }

    /**
     * This method does not put id into the request; it is handed only to ExecutionBuildCallback,
     * along with the request.
     */
    public void addExecution(long id, BizChanceAddExecutionRequest request, ResultCallBack<Object> callBack) {
        HttpManager.postString(request, new ExecutionBuildCallback(this, callBack, id, request));
    }

    public void addContact(BizChanceAddContactRequest request, ResultCallBack<Object> callBack) {
        HttpManager.postString(request, new BizChanceContactCallback(this, callBack, request));
    }

    public void updateContact(BizChanceUpdateContactRequest request, ResultCallBack<Object> callBack) {
        HttpManager.put(request, new BizChanceUpdateContactCallback(this, callBack, request));
    }

    public void deleteContact(BizChanceDeleteContactRequest request, ResultCallBack<Object> callBack) {
        HttpManager.delete(request, new BizChanceDeleteContactCallback(this, callBack, request));
    }

    /**
     * id is given separately to BizChanceStatusCallback, which does not receive the request
     * object.
     */
    public void changeOwner(long id, BizChanceChangeOwnerRequest request, ResultCallBack<Object> callBack) {
        HttpManager.put(request, new BizChanceStatusCallback(this, id, callBack));
    }

    /**
     * A batch owner change has no single id, so BizChanceNotifyCallback gets only the callBack.
     */
    public void changeOwnersBatch(BizChanceMultiChangeOwnerRequest request, ResultCallBack<Object> callBack) {
        HttpManager.put(request, new BizChanceNotifyCallback(this, callBack));
    }

    public void changeChanceProcess(long id, BizChanceChanceProcessRequest request, ResultCallBack<Object> callBack) {
        HttpManager.put(request, new BizChanceStatusNotifyCallback(this, id, callBack));
    }

    /**
     * Combines up to three conditions, which greenDAO joins with AND: the chance id always,
     * Form_id only when executionId is non-null, and the day window only when startTime is
     * non-zero. With executionId null and startTime 0 it returns the same rows, in the same order,
     * as queryExecutions.
     */
    public void queryExecutionsFiltered(long businessId, Integer executionId, long startTime, DMListener<List<DBBizChanceExecution>> listener) {
        singleThread.submit(() -> {
            QueryBuilder<DBBizChanceExecution> builder = getDaoSession().getDBBizChanceExecutionDao().queryBuilder();
            builder.where(DBBizChanceExecutionDao.Properties.Business_id.eq(businessId));
            if (executionId != null) {
                builder.where(DBBizChanceExecutionDao.Properties.Form_id.eq(executionId));
            }
            // 24 * 60 * 60 * 1000 = 86,400,000 ms, which still fits in an int before being added
            // to the long. For example, startTime 1,000 gives the window 1,000 to 86,401,000.
            // The window includes startTime and excludes startTime + 86,400,000, so a row at
            // exactly that end matches only the next day's window.
            if (startTime != 0) {
                // limit to the day starting at startTime
                builder.where(DBBizChanceExecutionDao.Properties.Insert_time.ge(startTime),
                        DBBizChanceExecutionDao.Properties.Insert_time.lt(startTime + 24 * 60 * 60 * 1000));
            }
            builder.orderDesc(DBBizChanceExecutionDao.Properties.Insert_time);
            builder.build();
            List<DBBizChanceExecution> list = builder.list();

            handler.post(() -> {
                listener.onFinish(list);
            });
        });
    }
}
