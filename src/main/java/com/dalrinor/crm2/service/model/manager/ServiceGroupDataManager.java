/*
 * Keeps service customer groups in step across the server, a local greenDAO table and an in-memory
 * list, mGroupList. getGroupIncrement asks the server for changes since the identity held in
 * SaleIncrementStore. If the server is ahead, it writes inserts, updates and deletes on
 * singleThread. It then clears the cache, stores the new identity and fires
 * "onCustomerGroupIncrementComplete" via handler. loadAllCustomerGroupFromDB serves the cache when
 * it holds anything, otherwise queries the table; an empty table may trigger one sync and a single
 * retry. Adding and changing group settings go straight to the server, and a successful settings
 * change starts an increment sync.
 */
package com.dalrinor.crm2.service.model.manager;

import app.log.LogUtil2;

import android.os.Handler;
import android.os.Looper;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.manager.dataManager.CrmDataManager;
import com.dalrinor.crm2.sale.model.bean.IncrementBean;
import com.dalrinor.crm2.sale.model.db.bean.DBSCustomerGroup;
import com.dalrinor.crm2.sale.model.db.dao.DBSCustomerGroupDao;
import com.dalrinor.crm2.sale.model.request.dto.ResponseGroupModel;
import com.dalrinor.crm2.sale.model.vo.CustomerGroupModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;
import com.dalrinor.crm2.service.model.http.request.ServiceGroupAddRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceGroupIncrementRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceGroupRefreshRequest;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

/**
 * Built lazily by getInstance. clearInstance closes the database manager and drops the instance,
 * so the next getInstance starts with an empty cache.
 */
public class ServiceGroupDataManager extends CrmDataManager {
    private static ServiceGroupDataManager instance;
    /**
     * Database reads and writes submitted here run one at a time, in submission order. A load
     * queued after an increment write therefore sees the written rows.
     */
    public ExecutorService singleThread = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so runnables posted to it run on the UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * An empty list counts as "not loaded": loadAllCustomerGroupFromDB then reads the database
     * instead. Clearing it forces the next load to re-read the table.
     */
    private List<CustomerGroupModel> mGroupList = new ArrayList();

    public static void clearInstance() {
        if (instance != null) {
            instance.closeDBManager();
        }
        instance = null;
    }

    public static ServiceGroupDataManager getInstance() {
        if (instance == null) {
            synchronized (ServiceGroupDataManager.class) {
                if (instance == null) {
                    instance = new ServiceGroupDataManager();
                }
            }
        }
        return instance;
    }

    private ServiceGroupDataManager() {
    }

    /**
     * Runs the lookup synchronously on the caller's thread. greenDAO's load returns null when no
     * row has this key.
     */
    public DBSCustomerGroup getCustomerGroupFromDB(long id) {
        return getDaoSession().getDBSCustomerGroupDao().load(id);
    }

    public void getGroupIncrement() {
        getGroupIncrement((DMListener<Boolean>) null);
    }

    /**
     * Passes isSyncAble true, so an empty table leads to one server sync before the result is
     * delivered.
     */
    public void loadAllCustomerGroupFromDB(ResultCallBack<List<CustomerGroupModel>> resultCallBack) {
        loadAllCustomerGroupFromDB(resultCallBack, true);
    }

    /**
     * Passes a null id, so no group is excluded from the type query.
     */
    public void loadCustomerGroupFromDBByType(int type, ResultCallBack<List<CustomerGroupModel>> resultListener) {
        loadCustomerGroupFromDBByType(null, type, resultListener);
    }

    /**
     * With a null listener the method returns before any request is sent. On success the listener
     * receives the id taken from the response data.
     */
    public void addGroup(ServiceGroupAddRequest request, final ResultCallBack<Long> listener) {
        if (listener == null) {
            return;
        }
        HttpManager.postString(request, new HttpCallBack<HttpResponse<ResponseGroupModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                listener.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<ResponseGroupModel> response) {
                if (response.isSuccess()) {
                    ResponseGroupModel data = response.getData();
                    listener.onSuccess(data.id);
                } else {
                    listener.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * callBack is called without a null check, so callers must pass one. On success observers get
     * "onCustomerGroupSettingSuccess" and then an increment sync refreshes the table. On any
     * failure the cache is cleared and "onCustomerGroupIncrementComplete" is fired so views reload
     * from the database.
     */
    public void postGroupSetting(ServiceGroupRefreshRequest postRequest, final ResultCallBack callBack) {

        HttpManager.put(postRequest, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                callBack.onFail(e.getMessage());

                mGroupList.clear();
                notifyAllObservers("onCustomerGroupIncrementComplete");
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    callBack.onSuccess(true);
                    notifyAllObservers("onCustomerGroupSettingSuccess");
                    // Pulls the changed groups into the local table. This later fires its own
                    // "onCustomerGroupIncrementComplete".
                    getGroupIncrement();
                } else {
                    mGroupList.clear();
                    notifyAllObservers("onCustomerGroupIncrementComplete");
                    callBack.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Only edits entries already in the cache: updates replace entries with the same id, and ids
     * not cached are not added. Example: cache ids [1,2,3], updateList [2'], deleteList [3] gives
     * [1,2']. If both lists are null or empty, nothing changes and no event is fired.
     */
    public void updateGroupToMemory(List<CustomerGroupModel> updateList, List<Long> deleteList) {
        if (ListUtils.isEmpty(updateList) && ListUtils.isEmpty(deleteList)) {
            return;
        }
        // A null list is walked as an empty one.
        for (CustomerGroupModel group : updateList != null ? updateList : new ArrayList<CustomerGroupModel>()) {
            for (int i = 0; i < mGroupList.size(); i++) {
                if (group.id == mGroupList.get(i).id) {
                    mGroupList.set(i, group);
                }
            }
        }

        for (Long id : deleteList != null ? deleteList : new ArrayList<Long>()) {
            for (int i = 0; i < mGroupList.size(); i++) {
                if (id == mGroupList.get(i).id) {
                    mGroupList.remove(i);
                }
            }
        }
        notifyAllObservers("onCustomerGroupIncrementComplete");
    }

    /**
     * finishListener gets true only after the database writes and the identity update finish. It
     * gets false when the server has nothing newer, reports failure, or the request errors.
     */
    public void getGroupIncrement(DMListener<Boolean> finishListener) {

        final ServiceGroupIncrementRequest request = new ServiceGroupIncrementRequest();
        request.identity = SaleIncrementStore.getServiceCustomerGroupIncrement();
        HttpManager.get(request, new HttpCallBack<HttpResponse<IncrementBean<DBSCustomerGroup>>>() {
            @Override
            public void onResponse(HttpResponse<IncrementBean<DBSCustomerGroup>> response) {

                if (response.isSuccess()) {
                    // Example: stored identity 40 and server max_identity 42 applies the batch; a
                    // max_identity of 40 leaves everything untouched and reports false.
                    if (response.getData().max_identity > request.identity) {
                        singleThread.submit(new Runnable() {
                            @Override
                            public void run() {
                                List<DBSCustomerGroup> insertOrUpdateList = new ArrayList<>();
                                // Inserts and updates are merged into one insertOrReplace batch,
                                // since both carry full rows keyed by id.
                                insertOrUpdateList.addAll(response.getData().insert);
                                insertOrUpdateList.addAll(response.getData().update);

                                if (!ListUtils.isEmpty(insertOrUpdateList)) {
                                    getDaoSession().getDBSCustomerGroupDao().insertOrReplaceInTx(insertOrUpdateList);
                                }

                                if (!ListUtils.isEmpty(response.getData().delete)) {
                                    // The delete list holds primary keys, so rows are removed by
                                    // key in one transaction.
                                    getDaoSession().getDBSCustomerGroupDao().deleteByKeyInTx(response.getData().delete);
                                }

                                // The identity is advanced only after the writes above return. If
                                // a write throws, the stored identity stays put and the next sync
                                // asks for the same range again.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Emptying the cache makes the next
                                        // loadAllCustomerGroupFromDB read the freshly written
                                        // table.
                                        mGroupList.clear();
                                        SaleIncrementStore.setServiceCustomerGroupIncrement(response.getData().max_identity);
                                        notifyAllOnMainThread("onCustomerGroupIncrementComplete");
                                        if (finishListener != null) {
                                            finishListener.onFinish(true);
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        if (finishListener != null) {
                            finishListener.onFinish(false);
                        }
                    }

                } else {
                    if (finishListener != null) {
                        finishListener.onFinish(false);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (finishListener != null) {
                    finishListener.onFinish(false);
                }
                LogUtil2.logError("CustomerGroupIncrement Error: " + e.getMessage());
            }
        });


    }

    /**
     * callback must be non-null or nothing happens. isSyncAble decides whether an empty table may
     * start a server sync.
     */
    public void loadAllCustomerGroupFromDB(final ResultCallBack<List<CustomerGroupModel>> callback, final boolean isSyncAble) {

        if (callback == null) {
            return;
        }
        // Returns a copy, so changes the caller makes do not reach the cache.
        if (mGroupList.size() > 0) {
            callback.onSuccess(new ArrayList<>(mGroupList));
        } else {

            singleThread.submit(() -> {
                QueryBuilder<DBSCustomerGroup> queryBuilder = getDaoSession().getDBSCustomerGroupDao().queryBuilder();
                // Groups come back sorted by their Order column, ascending.
                queryBuilder.orderAsc(DBSCustomerGroupDao.Properties.Order);
                queryBuilder.build();
                List<DBSCustomerGroup> list = queryBuilder.list();
                List<CustomerGroupModel> customerGroupModelList = new ArrayList();
                for (DBSCustomerGroup customerGroupDB : list) {
                    customerGroupModelList.add(customerGroupDB.transformDBToModel());
                }

                if (ListUtils.isEmpty(customerGroupModelList)) {
                    if (isSyncAble) {
                        // The retry passes isSyncAble false, so a call syncs at most once.
                        // onFinish retries whether or not the sync succeeded, and a still-empty
                        // table then delivers an empty list.
                        this.getGroupIncrement(new DMListener<Boolean>() {
                            @Override
                            public void onFinish(Boolean isSuccess) {
                                ServiceGroupDataManager.this.loadAllCustomerGroupFromDB(callback, false);
                            }

                            @Override
                            public void onError(String errorMsg) {
                                // A sync error goes through DatabaseCallbackUtils instead of
                                // retrying, so callback is not called on this path.
                                DatabaseCallbackUtils.notifyError(this, errorMsg);
                            }
                        });

                    } else {

                        // The cache is set and the result delivered on the main thread. An empty
                        // result leaves the cache empty, so the next call queries again.
                        handler.post(() -> {
                            mGroupList = customerGroupModelList;
                            callback.onSuccess(customerGroupModelList);
                        });
                    }
                } else {

                    handler.post(() -> {
                        mGroupList = customerGroupModelList;
                        callback.onSuccess(customerGroupModelList);
                    });

                }

            });

            return;

        }

    }

    /**
     * Bypasses and leaves the cache untouched, and always queries the table on singleThread. It
     * keeps rows whose Is_system equals type and, when id is given, drops that row. resultListener
     * is called without a null check.
     */
    public void loadCustomerGroupFromDBByType(final Long id, final int type, final ResultCallBack<List<CustomerGroupModel>> resultListener) {

        singleThread.submit(new Runnable() {
            @Override
            public void run() {

                QueryBuilder<DBSCustomerGroup> queryBuilder = getDaoSession().getDBSCustomerGroupDao().queryBuilder();
                queryBuilder.where(DBSCustomerGroupDao.Properties.Is_system.eq(type));
                if (id != null) {
                    queryBuilder.where(DBSCustomerGroupDao.Properties.Id.notEq(id));
                }

                queryBuilder.orderAsc(DBSCustomerGroupDao.Properties.Order);
                queryBuilder.build();
                List<DBSCustomerGroup> list = queryBuilder.list();
                final List<CustomerGroupModel> customerGroupModelList = new ArrayList();
                for (DBSCustomerGroup customerGroupDB : list) {
                    customerGroupModelList.add(customerGroupDB.transformDBToModel());
                }

                // The result is handed back on the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        resultListener.onSuccess(customerGroupModelList);
                    }
                });
            }
        });

    }
}
