/*
 * Singleton manager for open-sea groups and their return rules, using the database session,
 * singleThread executor and handler from CrmDataManager. Increment requests send the last identity
 * kept in SaleIncrementStore through HttpManager and leave the reply to their callback classes.
 * The asynchronous readers query on singleThread and report through the handler or a listener,
 * while the synchronous overloads query on the caller's thread.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import app.log.LogUtil2;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSea;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSeaBack;
import com.dalrinor.crm2.sale.model.db.dao.DBRuleOpenSeaDao;
import com.dalrinor.crm2.sale.model.request.OpenSeaIncrementRequest;
import com.dalrinor.crm2.sale.model.request.RuleOpenSeaIncrementRequest;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;
import com.dalrinor.im2.utils.RxSchedulers;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.user.UserManager;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class OpenSeaManager extends CrmDataManager {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile OpenSeaManager instance;

    private OpenSeaManager() {
    }

    /**
     * Closes this instance's database manager first, then drops the reference so the next
     * getInstance builds a new manager.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance.closeDBManager();
        }
        instance = null;
    }

    public static OpenSeaManager getInstance() {
        // Double-checked locking: the lock is taken only while no instance exists, and the inner
        // check stops two racing threads from building two managers.
        if (instance == null) {
            synchronized (OpenSeaManager.class) {
                if (instance == null) {
                    instance = new OpenSeaManager();
                }
            }
        }
        return instance;
    }

    public void getOpenSeaListIncrement() {
        OpenSeaIncrementRequest openSeaIncrementRequest = new OpenSeaIncrementRequest();
        // Sends the identity last stored under open_sea_inc; the request object also goes to the
        // callback.
        openSeaIncrementRequest.identity = SaleIncrementStore.getStoredLong("open_sea_inc");
        HttpManager.get(openSeaIncrementRequest, new OpenSeaIncrementCallback(this, openSeaIncrementRequest));
    }

    /**
     * Loads active seas (Is_using true) sorted by Id on singleThread; a groupId above zero
     * excludes that sea, and zero or less excludes none. Nothing runs when dmListener is null.
     */
    public void loadOpenSeaListFromDb(long groupId, DMListener<List<DBRuleOpenSea>> dmListener) {
        if (dmListener != null) {
            singleThread.submit(() -> {
                QueryBuilder<DBRuleOpenSea> queryBuilder = getCRMDBManager().getDaoSession().getDBRuleOpenSeaDao().queryBuilder();
                queryBuilder.where(DBRuleOpenSeaDao.Properties.Is_using.eq(Boolean.valueOf(true)), new WhereCondition[0]);
                if (groupId > 0) {
                    queryBuilder.where(DBRuleOpenSeaDao.Properties.Id.notEq(Long.valueOf(groupId)), new WhereCondition[0]);
                }
                queryBuilder.orderAsc(new Property[]{DBRuleOpenSeaDao.Properties.Id});
                queryBuilder.build();
                List<DBRuleOpenSea> list = queryBuilder.list();
                List list2 = new ArrayList();
                // without this permission only system seas and seas the current user belongs to are listed
                if (PermissionDataManager.getInstance().hasOperationPermissionForId(Long.valueOf(7200L)) == PermissionDataManager.sPermissionAllow.intValue()) {
                    list2.addAll(list);
                } else {
                    for (DBRuleOpenSea sea : list) {
                        if (sea.getIs_system()) {
                            list2.add(sea);
                            continue;
                        }
                        // A non-system sea is kept if any user id in it matches the current user;
                        // break stops at the first match so the sea is added once. For example, a
                        // sea with users 3 and 9 is listed for user 9 but not user 4.
                        for (Long userId : sea.getUsers()) {
                            if (UserManager.getInstance().getUserId() == userId.longValue()) {
                                list2.add(sea);
                                break;
                            }
                        }
                    }
                }
                handler.post(() -> dmListener.onFinish(list2));
            });
        }
    }

    public void getBackToOpenSeaRuleIncrement() {
        RuleOpenSeaIncrementRequest ruleOpenSeaIncrementRequest = new RuleOpenSeaIncrementRequest(SaleIncrementStore.getBackToOpenSeaRuleIncrement());
        HttpManager.get(ruleOpenSeaIncrementRequest, new RuleOpenSeaIncrementCallback(this, ruleOpenSeaIncrementRequest));
    }

    public void getBackToOpenSeaRuleAsync(DMListener<DBRuleOpenSeaBack> dMListener) {
        // Reads all stored return rules on singleThread via RxSchedulers.executorTransformer and
        // emits only the first, or null when the table is empty; a null dMListener discards the
        // value, and an error is only logged.
        Observable.create((Observable.OnSubscribe<DBRuleOpenSeaBack>) subscriber -> {
            List<DBRuleOpenSeaBack> loadAll = getDaoSession().getDBRuleOpenSeaBackDao().loadAll();
            subscriber.onNext(!ListUtils.isEmpty(loadAll) ? loadAll.get(0) : null);
        }).compose(RxSchedulers.executorTransformer(singleThread)).subscribe(dBRuleOpenSeaBack -> {
            if (dMListener != null) {
                dMListener.onFinish(dBRuleOpenSeaBack);
            }
        }, error -> LogUtil2.logWarning("fetch rule error in db "));
    }

    /**
     * Synchronous variant: runs the active-sea query on the calling thread with no exclusion and
     * no permission or membership filtering.
     */
    public List<DBRuleOpenSea> loadOpenSeaListFromDb() {
        QueryBuilder<DBRuleOpenSea> queryBuilder = getCRMDBManager().getDaoSession().getDBRuleOpenSeaDao().queryBuilder();
        queryBuilder.where(DBRuleOpenSeaDao.Properties.Is_using.eq(Boolean.valueOf(true)), new WhereCondition[0]);
        queryBuilder.orderAsc(new Property[]{DBRuleOpenSeaDao.Properties.Id});
        queryBuilder.build();
        return queryBuilder.list();
    }

    public void loadOpenSeaListFromDb(DMListener<List<DBRuleOpenSea>> dMListener) {
        if (dMListener != null) {
            loadOpenSeaListFromDb(0, dMListener);
        }
    }

    /**
     * Runs LoadOpenSeaRuleTask on singleThread; the callback later gets the matching rule or null
     * through the handler.
     */
    public void loadOpenSeaRuleFromDbById(long groupId, ResultCallBack<DBRuleOpenSea> resultCallBack) {
        if (resultCallBack != null) {
            singleThread.submit(new LoadOpenSeaRuleTask(this, groupId, resultCallBack));
        }
    }

    /**
     * Loads by primary key on the caller's thread; greenDAO's load returns null when no row has
     * this key.
     */
    public DBRuleOpenSea loadOpenSeaRuleFromDbById(long groupId) {
        return getDaoSession().getDBRuleOpenSeaDao().load(groupId);
    }
}
