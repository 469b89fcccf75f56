/*
 * Singleton wrapper around the industry table's DAO. It converts Industry beans into DBIndustry
 * rows and reads industries by their parent. Writes, deletes and the top-level query go through
 * CommonDBManager's submit, while the sub-industry query runs on this model's own queryThread.
 * Both read paths deliver their list to the listener on the main looper through postOnLooper.
 * insertOrUpdateSync, loadByKey and isNotNull run directly on the caller's thread.
 */
package com.dalrinor.common.db.model;

import android.os.Looper;

import com.dalrinor.common.bean.Industry;
import com.dalrinor.common.db.bean.DBIndustry;
import com.dalrinor.common.db.dao.DBIndustryDao;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 行业表
 */
public class DBIndustryModel extends DBCommonModel {
    /**
     * Marked volatile for the double-checked locking in getInstance.
     */
    private static volatile DBIndustryModel instance = null;
    private DBIndustryDao industryDao;
    private ExecutorService queryThread;

    private DBIndustryModel() {
        queryThread = Executors.newSingleThreadExecutor();
        // The DAO is captured once, at construction, from whichever CommonDBManager is current at
        // that moment.
        industryDao = CommonDBManager.getInstance().getIndustryDao();

        log.e("industryDao   : " + industryDao.hashCode());
    }

    public static DBIndustryModel getInstance() {
        if (instance == null) {
            synchronized (DBIndustryModel.class) {
                if (instance == null)
                    instance = new DBIndustryModel();
            }
        }
        return instance;
    }

    public static void clearInstance() {
        CommonDBManager.clearInstance();
        if (instance != null) {
            instance.queryThread.shutdown();
            instance = null;
        }
    }

    /**
     * 插入数据
     *
     * @param industries
     */
    public void insertOrUpdate(final List<Industry> industries) {
        // Conversion through toDBIndustry happens on the worker thread. Because there is no
        // emptiness check, an empty list still opens a transaction that writes nothing.
        CommonDBManager.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                List<DBIndustry> industryList=new ArrayList<>();
                for (Industry industry:industries){
                    industryList.add(industry.toDBIndustry());
                }
                industryDao.insertOrReplaceInTx(industryList);
            }
        });
    }

    /**
     * Same conversion and insert-or-replace on the caller's thread, returning after the
     * transaction commits.
     */
    public void insertOrUpdateSync(List<Industry> industries) {
        List<DBIndustry> industryList=new ArrayList<>();
        for (Industry industry:industries){
            industryList.add(industry.toDBIndustry());
        }
        industryDao.insertOrReplaceInTx(industryList);
    }

    public void getParIndustry(final DMListener<List<DBIndustry>> listener){
        CommonDBManager.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                // A ParentId of 0 selects top-level industries. No ordering is set, so rows arrive
                // in whatever order the database returns them.
                Query<DBIndustry> industryQuery = industryDao.queryBuilder().where(DBIndustryDao.Properties.ParentId.eq(0)).build().forCurrentThread();
                List<DBIndustry> dbIndustryList = industryQuery.list();
                postOnLooper(Looper.getMainLooper(),listener,dbIndustryList);
            }
        });
    }

    /**
     * The String id is matched against ParentId. Passing the id of a row returned by
     * getParIndustry yields that industry's children.
     */
    public void getSubIndustry(final String id, final DMListener<List<DBIndustry>> listener){
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                Query<DBIndustry> industryQuery = industryDao.queryBuilder().where(DBIndustryDao.Properties.ParentId.eq(id)).build().forCurrentThread();
                List<DBIndustry> dbIndustryList = industryQuery.list();
                postOnLooper(Looper.getMainLooper(),listener,dbIndustryList);
            }
        });
    }

    public void delete(final List<String> ids){
        CommonDBManager.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                // Industry keys are Strings, so the ids here are passed as primary keys in one
                // transaction.
                industryDao.deleteByKeyInTx(ids);
            }
        });
    }

    public DBIndustry loadByKey(String id){
        // A primary-key lookup on the caller's thread; greenDAO returns null when no row has that
        // id.
        return industryDao.load(id);

    }


    @Override
    protected String getTablename() {
        return Utils.getPath() + industryDao.getTablename();
    }

    /**
     * 判断数据库中是否有数据
     *
     * @return
     */
    public boolean isNotNull() {
        // True when the table holds at least one row, checked on the caller's thread.
        return industryDao.loadAll() != null && !industryDao.loadAll().isEmpty();
    }

    public void onDestroy() {

        // Shuts down queryThread and drops the singleton, but unlike clearInstance it leaves
        // CommonDBManager intact.
        if (instance != null) {
            instance.queryThread.shutdown();
            instance = null;
        }

    }
}
