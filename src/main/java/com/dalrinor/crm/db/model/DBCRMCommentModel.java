/*
 * Writes and reads comment rows through the greenDAO comment DAO. Writes run on the inherited
 * singleThread or, in the Sync forms, on the caller's thread. Asynchronous reads run on this
 * class's own single-thread executor and hand the resulting list to postOnLooper with the main
 * looper. Comments can be fetched per record, newest insert time first, or per customer in no set
 * order.
 */
package com.dalrinor.crm.db.model;

import android.os.Looper;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.db.bean.DBCRMComment;
import com.dalrinor.crm.db.dao.DBCRMCommentDao;
import com.dalrinor.utils.Utils;

import de.greenrobot.dao.query.Query;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DBCRMCommentModel extends DBCRMModel {

    private static DBCRMCommentModel instance;
    /**
     * Because it is declared here, this single-thread executor hides the inherited queryThread
     * inside this class. Its asynchronous reads therefore queue one at a time on a worker of their
     * own.
     */
    private ExecutorService queryThread = Executors.newSingleThreadExecutor();

    public static DBCRMCommentModel getInstance() {
        if (instance == null) {
            synchronized (DBCRMCommentModel.class) {
                if (instance == null)
                    instance = new DBCRMCommentModel();
            }
        }
        return instance;
    }

    private DBCRMCommentModel() {

    }

    public static void clearInstance() {
        DBCRMManager.clearInstance();
        if (instance != null)
            instance = null;
    }

    private DBCRMCommentDao getCommentDao() {
        return DBCRMManager.getInstance().getDaoSession().getDBCRMCommentDao();
    }


    @Override
    protected String getTableName() {
        return Utils.getPath() + getCommentDao().getTablename();
    }

    /**
     * insertOrReplaceInTx writes the whole list in one transaction, replacing rows whose keys
     * already exist; the method returns before the write runs.
     */
    public void insert(final List<DBCRMComment> comments) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getCommentDao().insertOrReplaceInTx(comments);
            }
        });
    }

    public void insert(final DBCRMComment comments) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getCommentDao().insertOrReplaceInTx(comments);
            }
        });
    }

    public void insertSync(final List<DBCRMComment> comments) {
        getCommentDao().insertOrReplaceInTx(comments);
    }

    public void insertSync(final DBCRMComment comments) {
        getCommentDao().insertOrReplaceInTx(comments);
    }

    public void loadAllByRecordId(final int recordId, final DMListener<List<DBCRMComment>> dmListener) {
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                // Filters on Relation_id equal to recordId and sorts by Insert_time descending, so
                // for comments inserted at times 100, 300 and 200 the listener gets 300, 200, 100.
                Query<DBCRMComment> query = getCommentDao().queryBuilder()
                        .where(DBCRMCommentDao.Properties.Relation_id.eq(recordId))
                        .orderDesc(DBCRMCommentDao.Properties.Insert_time)
                        .build()
                        .forCurrentThread();
                postOnLooper(Looper.getMainLooper(), dmListener, query.list());
            }
        });
    }

    /**
     * 加载record下的comment同步
     *
     * @param recordId
     * @return
     */
    public List<DBCRMComment> loadAllByRecordIdSync(final int recordId) {
        // Same query as loadAllByRecordId, but run and returned on the caller's thread, so calling
        // it from the main thread blocks that thread for the whole read.
        Query<DBCRMComment> query = getCommentDao().queryBuilder()
                .where(DBCRMCommentDao.Properties.Relation_id.eq(recordId))
                .orderDesc(DBCRMCommentDao.Properties.Insert_time)
                .build()
                .forCurrentThread();
        return query.list();
    }

    /**
     * 加载customer的comment异步
     *
     * @param customerId
     * @param dmListener
     */
    public void loadAllByCustomerId(final int customerId, final DMListener<List<DBCRMComment>> dmListener) {

        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                // No ordering is set, so the comments for the customer come back in whatever order
                // the database returns.
                Query<DBCRMComment> query = getCommentDao().queryBuilder()
                        .where(DBCRMCommentDao.Properties.Customer_id.eq(customerId))
                        .build()
                        .forCurrentThread();
                postOnLooper(Looper.getMainLooper(), dmListener, query.list());
            }
        });

    }

    public void delete(final List<Long> ids) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getCommentDao().deleteByKeyInTx(ids);
            }
        });
    }

    /**
     * Clears only the singleton reference; DBCRMManager is left in place.
     */
    public void onDestroy() {
        if (instance != null)
            instance = null;
    }

}
