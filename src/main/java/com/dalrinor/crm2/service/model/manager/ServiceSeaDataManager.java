/*
 * Keeps a local database copy of the service open-sea rules and of the back-to-open-sea rule in
 * step with the server, and reads them back for callers. Each increment method sends the last
 * stored identity and writes rows only when the server's max_identity is larger. The writes run as
 * one task on the inherited singleThread executor, and that same task then posts the new stored
 * identity to handler, so the identity never gets ahead of the written rows. Reads either query on
 * the caller's thread or run on singleThread and deliver through handler or an Rx scheduler. The
 * single shared instance comes from getInstance, and clearInstance closes its database manager so
 * the next getInstance builds a fresh one.
 */
package com.dalrinor.crm2.service.model.manager;

import app.log.LogUtil2;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.manager.dataManager.CrmDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.OpenSeaManager;
import com.dalrinor.crm2.sale.model.bean.IncrementBean;
import com.dalrinor.crm2.sale.model.bean.IncrementRuleBean;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSea;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSeaBack;
import com.dalrinor.crm2.sale.model.db.bean.DBSRuleOpenSea;
import com.dalrinor.crm2.sale.model.db.bean.DBSRuleOpenSeaBack;
import com.dalrinor.crm2.sale.model.db.dao.DBSRuleOpenSeaDao;
import com.dalrinor.crm2.sale.model.db.dao.DaoSession;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;
import com.dalrinor.crm2.service.model.http.request.ServiceOpenSeaIncrementRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceRuleOpenSeaIncrementRequest;
import com.dalrinor.im2.utils.RxSchedulers;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.user.UserManager;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import rx.Observable;

public class ServiceSeaDataManager extends CrmDataManager {

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed manager.
     */
    private static volatile ServiceSeaDataManager instance;

    private ServiceSeaDataManager() {
        super();
    }

    /**
     * Closes the database manager before dropping the reference, so no later caller reaches a
     * manager whose database is closed.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance.closeDBManager();
        }
        instance = null;
    }

    public static ServiceSeaDataManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock lets two threads that both passed the first
            // check create only one instance.
            synchronized (OpenSeaManager.class) {
                if (instance == null) {
                    instance = new ServiceSeaDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs on the caller's thread and returns the first stored back rule, or null when the table
     * is empty.
     */
    public DBRuleOpenSeaBack getBackToOpenSeaRule() {
        List<DBSRuleOpenSeaBack> dbRuleOpenSeaBacks = getDaoSession().getDBSRuleOpenSeaBackDao().loadAll();
        if (!ListUtils.isEmpty(dbRuleOpenSeaBacks)) {
            return dbRuleOpenSeaBacks.get(0);
        }
        return null;
    }

    public void getBackToOpenSeaRuleAsync(final DMListener<DBRuleOpenSeaBack> listener) {
        // Emits exactly one value, the first row or null, and the query runs on singleThread
        // through executorTransformer; on an error it only logs, and the listener is never called.
        Observable.create((Observable.OnSubscribe<DBRuleOpenSeaBack>) emitter -> {
            List<DBSRuleOpenSeaBack> dbRuleOpenSeaBacks = getDaoSession().getDBSRuleOpenSeaBackDao().loadAll();
            if (!ListUtils.isEmpty(dbRuleOpenSeaBacks)) {
                emitter.onNext(dbRuleOpenSeaBacks.get(0));
            } else {
                emitter.onNext(null);
            }
        }).compose(RxSchedulers.executorTransformer(singleThread)).subscribe(dbRuleOpenSeaBack -> {
            if (listener != null) {
                listener.onFinish(dbRuleOpenSeaBack);
            }
        }, throwable -> LogUtil2.logWarning("fetch rule error in db "));
    }

    public void getBackToOpenSeaRuleIncrement() {
        // The request carries the back-rule identity saved by the last successful increment.
        ServiceRuleOpenSeaIncrementRequest request = new ServiceRuleOpenSeaIncrementRequest(SaleIncrementStore.getServiceBackToOpenSeaRuleIncrement());
        HttpManager.get(request, new HttpCallBack<HttpResponse<IncrementRuleBean<DBSRuleOpenSeaBack>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                LogUtil2.logError(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<IncrementRuleBean<DBSRuleOpenSeaBack>> response) {
                if (response.isSuccess()) {
                    // Only newer data is written: with a stored identity of 10 and a server
                    // max_identity of 12, info is written and 12 is saved, while a reply of 10
                    // leaves both the table and the saved identity unchanged.
                    if (response.getData().max_identity > request.identity) {
                        singleThread.submit(() -> {
                            getDaoSession().getDBSRuleOpenSeaBackDao().insertOrReplaceInTx(response.getData().info);
                            // The identity is saved only after insertOrReplaceInTx returns on the
                            // same task, so if the write throws, the identity stays old and the
                            // next call asks for the same data again.
                            handler.post(() -> SaleIncrementStore.setServiceBackToOpenSeaRuleIncrement(response.getData().max_identity));
                        });
                    }

                } else {
                    LogUtil2.logError(response.getMsg());
                }


            }
        });
    }

    // 增量更新公海列表
    public void getOpenSeaListIncrement() {
        final ServiceOpenSeaIncrementRequest request = new ServiceOpenSeaIncrementRequest();
        // Unlike the back-rule increment, this identity is kept under its own string key in
        // SaleIncrementStore.
        request.identity = SaleIncrementStore.getStoredLong("service_open_sea_inc");
        HttpManager.get(request, new HttpCallBack<HttpResponse<IncrementBean<DBSRuleOpenSea>>>() {
            @Override
            public void onResponse(HttpResponse<IncrementBean<DBSRuleOpenSea>> response) {
                if (response.isSuccess()) {
                    if (response.getData().max_identity > request.identity) {
                        singleThread.submit(() -> {
                            // Inserts and updates both use insertOrReplace, so an id in both lists
                            // ends with the update values, and deletes by key run last, so an id
                            // listed for update and delete ends up removed.
                            if (!ListUtils.isEmpty(response.getData().insert)) {
                                getDaoSession().getDBSRuleOpenSeaDao().insertOrReplaceInTx(response.getData().insert);
                            }
                            if (!ListUtils.isEmpty(response.getData().update)) {
                                getDaoSession().getDBSRuleOpenSeaDao().insertOrReplaceInTx(response.getData().update);
                            }
                            if (!ListUtils.isEmpty(response.getData().delete)) {
                                getDaoSession().getDBSRuleOpenSeaDao().deleteByKeyInTx(response.getData().delete);
                            }
                            // The identity and the onOpenSeaIncrementComplete notice are posted
                            // together after all three write steps, so observers reload only once
                            // the table holds the new rows.
                            handler.post(() -> {
                                SaleIncrementStore.putStoredLong("service_open_sea_inc", response.getData().max_identity);
                                notifyAllOnMainThread("onOpenSeaIncrementComplete");
                            });
                        });
                    }
                }
            }
        });
    }

    /**
     * Passing 0 means no rule is excluded; a null listener skips the query entirely.
     */
    public void loadOpenSeaListFromDb(final DMListener<List<DBRuleOpenSea>> listener) {
        if (listener == null) return;
        loadOpenSeaListFromDb(0, listener);
    }

    /**
     * 获得规则详情
     */
    public void loadOpenSeaRuleFromDbById(long openSeaId, final ResultCallBack<DBRuleOpenSea> callBack) {
        if (callBack == null) {
            return;
        }

        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = getCRMDBManager().getDaoSession();
                QueryBuilder<DBSRuleOpenSea> builder = daoSession.getDBSRuleOpenSeaDao().queryBuilder();
                // Matches the primary key and takes the first row; the callback gets null when no
                // row has that id and always runs on the handler thread.
                builder.where(DBSRuleOpenSeaDao.Properties.Id.eq(openSeaId), new WhereCondition[0]);
                builder.build();
                List<DBSRuleOpenSea> dbSRuleOpenSeas = builder.list();
                handler.post(() -> {
                    if (!ListUtils.isEmpty(dbSRuleOpenSeas)) {
                        callBack.onSuccess(dbSRuleOpenSeas.get(0));
                    } else {
                        callBack.onSuccess(null);
                    }

                });
            }
        });
    }

    /**
     * Loads in-use rules sorted by ascending id on singleThread, leaves out the rule whose id is
     * given, keeps only those the current user may see, and hands the list to the listener on the
     * handler thread.
     */
    public void loadOpenSeaListFromDb(final long id, final DMListener<List<DBRuleOpenSea>> listener) {
        if (listener == null) {
            return;
        }

        singleThread.submit(() -> {
            QueryBuilder<DBSRuleOpenSea> builder = getDaoSession().getDBSRuleOpenSeaDao().queryBuilder();
            builder.where(DBSRuleOpenSeaDao.Properties.Is_using.eq(true), new WhereCondition[0]);
            // Only a positive id excludes a rule; with 0 or a negative id every in-use rule is
            // kept.
            if (id > 0) {
                builder.where(DBSRuleOpenSeaDao.Properties.Id.notEq(id), new WhereCondition[0]);
            }
            builder.orderAsc(DBSRuleOpenSeaDao.Properties.Id);
            builder.build();
            List<DBSRuleOpenSea> oldData = builder.list();
            List<DBRuleOpenSea> newData = new ArrayList<>();
            // With operation permission 7201 allowed, every in-use rule is returned; otherwise the
            // result holds system rules plus rules whose user list contains the current user id,
            // so with user 5 a non-system rule with users [3, 5] is kept and one with [3] is
            // dropped.
            if (PermissionDataManager.getInstance().hasOperationPermissionForId(7201L) == PermissionDataManager.sPermissionAllow) {
                newData.addAll(oldData);
            } else {
                for (DBSRuleOpenSea rule : oldData) {
                    if (rule.getIs_system()) {
                        newData.add(rule);
                        continue;
                    }

                    // The break stops after the first match, so a rule listing the same user twice
                    // is still added once.
                    for (Long user : rule.getUsers()) {
                        if (UserManager.getInstance().getUserId() == user.longValue()) {
                            newData.add(rule);
                            break;
                        }
                    }

                }
            }


            handler.post(() -> listener.onFinish(newData));
        });
    }

    /**
     * 获得规则详情
     */
    public DBRuleOpenSea loadOpenSeaRuleFromDbById(long openSeaId) {
        DBSRuleOpenSea dbRuleOpenSea = getDaoSession().getDBSRuleOpenSeaDao().load(openSeaId);
        return dbRuleOpenSea;
    }

    /**
     * Runs on the caller's thread and applies no permission filter, so it can return rules that
     * the asynchronous variant would leave out for this user.
     */
    public List<DBSRuleOpenSea> loadOpenSeaListFromDb() {
        QueryBuilder<DBSRuleOpenSea> builder = getDaoSession().getDBSRuleOpenSeaDao().queryBuilder();
        builder.where(DBSRuleOpenSeaDao.Properties.Is_using.eq(true), new WhereCondition[0]);
        builder.orderAsc(DBSRuleOpenSeaDao.Properties.Id);
        builder.build();
        List<DBSRuleOpenSea> list = builder.list();
        return list;
    }

    

}
