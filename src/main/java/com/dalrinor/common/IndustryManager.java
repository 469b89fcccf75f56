/*
 * Keeps a local database copy of industry records in step with the server and serves parent and
 * child lookups. industryIncrement sends the stored watermark, applies inserts, updates and
 * deletes directly in the HTTP callback rather than on the worker, then saves the new watermark.
 * The parent and child queries run on the single worker thread and post results to the listener
 * through handler. clearInstance closes the connection on that worker and discards the singleton.
 */
package com.dalrinor.common;

import com.dalrinor.common.bean.Industry;
import com.dalrinor.common.db.CommonDatabaseManager;
import com.dalrinor.common.db.bean.DBIndustry;
import com.dalrinor.common.db.dao.DBIndustryDao;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.request.IndustryRequest;
import com.dalrinor.common.utils.CommonUtil;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.core.utils.SPUtils;
import com.dalrinor.crm.bean.Identity;
import com.telnozo.utils.log;

import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

/**
 * 行业管理
 */
public class IndustryManager extends BaseManager {

    /**
     * Double-checked lazy singleton; volatile publishes the constructed instance safely.
     */
    private static volatile IndustryManager instance;
    /**
     * Runs the parent and child queries and the close task, one at a time in submission order.
     */
    private ExecutorService industryThread = Executors.newSingleThreadExecutor();
    private CommonDatabaseManager databaseManager;
    private SPUtils spUtils;

    private static final String SZ_MODULE = "industry";
    private static final String SZ_MODULE_INCREMENT = "increment";

    public static IndustryManager getInstance() {
        if (instance == null) {
            synchronized (IndustryManager.class) {
                if (instance == null) {
                    instance = new IndustryManager();
                }
            }
        }

        return instance;
    }

    /**
     * Synchronized lazy open; the close task in destroy holds the same monitor.
     */
    public synchronized CommonDatabaseManager getDatabaseManager() {
        if (databaseManager == null) {
            databaseManager = new CommonDatabaseManager();
            databaseManager.initConnection();
        }
        return databaseManager;
    }

    /**
     * Preferences file name is derived from the module key "industry"; recreated on demand after
     * destroy clears it.
     */
    private SPUtils getSpUtils() {
        if (spUtils == null) {
            spUtils = new SPUtils(CommonUtil.getFileName(SZ_MODULE));
        }
        return spUtils;
    }

    private void setIncrementTime(long time) {
        getSpUtils().putLong(SZ_MODULE_INCREMENT, time);
    }

    private long getIncrementTime() {
        return getSpUtils().getLong(SZ_MODULE_INCREMENT, 0);
    }

    /**
     * Closing is queued behind pending queries so they finish on an open connection; shutdown
     * refuses any later tasks.
     */
    private void destroy() {
        spUtils = null;
        industryThread.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (IndustryManager.this) {
                    if (databaseManager != null) {
                        databaseManager.close();
                        databaseManager = null;
                    }
                }
            }
        });
        industryThread.shutdown();
    }

    /**
     * Precondition: getInstance must have created an instance first.
     */
    public static void clearInstance() {
        instance.destroy();
        instance = null;
    }


    /**
     * Change sets are applied on the thread that delivers the callback, not on industryThread.
     */
    public void industryIncrement() {
        HttpManager.get(IndustryRequest.industryRequest(getIncrementTime()), new HttpCallBack<HttpResponse<Identity<Industry>>>() {
            @Override
            public void onResponse(HttpResponse<Identity<Industry>> response) {
                if (response.isSuccess()) {
                    Identity<Industry> identity = response.getData();
                    if (identity.getInsert() != null && identity.getInsert().size() > 0) {
                        insertOrUp(identity.getInsert());
                    }
                    if (identity.getUpdate() != null && identity.getUpdate().size() > 0) {
                        insertOrUp(identity.getUpdate());
                    }
                    if (identity.getDelete() != null && identity.getDelete().size() > 0) {
                        List<String> ids = new ArrayList<>();
                        // Delete ids arrive as Long but industry keys are strings (loadByKey takes
                        // a String), so each is converted, e.g. 12L becomes "12".
                        for (Long l : identity.getDelete()) {
                            long id = l;
                            ids.add(String.valueOf(id));
                        }
                        getDatabaseManager().getDaoSession().getDBIndustryDao().deleteByKeyInTx(ids);
                    }

                    // Saved only after every change step, so a failure part-way leaves the old
                    // watermark for a retry.
                    setIncrementTime(identity.getMaxIdentity());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                log.w("get industry Data error ==> ");
            }
        });
    }


    /**
     * 插入或者更新行业数据
     */
    private void insertOrUp(List<Industry> list) {
        // Converts each Industry and replaces rows by key in one transaction.
        List<DBIndustry> industryList = new ArrayList<>();
        for (Industry industry : list) {
            industryList.add(industry.toDBIndustry());
        }
        getDatabaseManager().getDaoSession().getDBIndustryDao().insertOrReplaceInTx(industryList);
    }

    public void getParIndustry(final DMListener<List<DBIndustry>> listener) {
        industryThread.submit(new Runnable() {
            @Override
            public void run() {
                // Top-level industries are those with ParentId 0. The listener is called even on
                // an empty result.
                Query<DBIndustry> query = getDatabaseManager().getDaoSession().getDBIndustryDao().queryBuilder().where(DBIndustryDao.Properties.ParentId.eq(0)).build().forCurrentThread();
                final List<DBIndustry> dbIndustryList = query.list();
                if (listener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(dbIndustryList);
                        }
                    });
                }
            }
        });
    }

    public void getSubIndustry(final String id, final DMListener<List<DBIndustry>> listener) {
        industryThread.submit(new Runnable() {
            @Override
            public void run() {
                // Children of the given parent id, with no ordering applied.
                Query<DBIndustry> query = getDatabaseManager().getDaoSession().getDBIndustryDao().queryBuilder().where(DBIndustryDao.Properties.ParentId.eq(id)).build().forCurrentThread();
                final List<DBIndustry> dbIndustryList = query.list();
                if (listener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(dbIndustryList);
                        }
                    });
                }
            }
        });
    }

    public DBIndustry loadByKey(String id) {
        // Blocking lookup on the caller's thread; greenDAO's load returns null when no row has
        // this key.
        return getDatabaseManager().getDaoSession().getDBIndustryDao().load(id);
    }

}
