/*
 * Stores task change logs and reads them back per task. The insert and the paged read run on one
 * single-thread executor in submission order, so a read sees earlier queued inserts. Each read
 * entity goes through setToModel before the list is passed to postOnLooper with the main looper.
 * clearInstance stops the worker, closes the shared db and drops the singleton.
 */
package com.dalrinor.oa.db;

import android.os.Looper;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.db.bean.DBTaskLogList;
import com.dalrinor.oa.db.dao.DBTaskLogListDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DBTaskLogListMode extends DBOAModel {
    public static   DBTaskLogListMode
            dbManager;
    public ExecutorService singleThread = Executors.newSingleThreadExecutor();


    private DBTaskLogListMode() {
    }

    public synchronized static DBTaskLogListMode getInstance(){
        if(dbManager==null){
            dbManager  =new DBTaskLogListMode();
        }
        // Refreshed on every call, so an existing instance still picks up the current handle.
        db = OADBManager.getInstance().getDb();
        return dbManager;
    }

    @Override
    public String getTablename() {
        return (OADBManager.getInstance().getDaoSession().getDBTaskLogListDao().getTablename());
    }

    public DBTaskLogListDao getDBTaskLogListDao() {
        return OADBManager.getInstance().getDaoSession().getDBTaskLogListDao();
    }


    public void insertOrUpdateSync(final List<DBTaskLogList> dbTaskLogLists) {
        // Queued, so the method returns before the rows are written, all in one transaction.
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getDBTaskLogListDao().insertOrReplaceInTx(dbTaskLogLists);
            }
        });
    }



    public void getList(final int page, final int count, final long taskId, final DMListener<List<DBTaskLogList>> listener) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBTaskLogList> queryBuilder = getDBTaskLogListDao().queryBuilder();

                // Limit is count * page from offset 0. Example: count 10, page 2 gives the 20
                // newest logs by Insert_time. Page 0 gives them all (the detail counts them).
                List<DBTaskLogList> list = queryBuilder.offset(0).limit(page > 0 ? count * page : -1)
                        .where(DBTaskLogListDao.Properties.Task_id.eq(taskId))
                        .orderDesc(DBTaskLogListDao.Properties.Insert_time).list();
                // setToModel runs on each entity on the worker thread before the list is posted.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setToModel();
                }
                postOnLooper(Looper.getMainLooper(), listener, list);
            }
        });
    }

    public static void clearInstance(){
        if (dbManager!=null){
            if (dbManager.singleThread!=null){
                // shutdownNow drops queued tasks and does not wait for a running one before db is
                // closed.
                dbManager.singleThread.shutdownNow();
            }
            if (db!=null){
                db.close();
                db=null;
            }
            dbManager=null;
        }
    }
}
