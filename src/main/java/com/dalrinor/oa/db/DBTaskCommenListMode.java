/*
 * Stores task comments in a local table and reads them back per task. Writes, deletes and the
 * paged read all run on one single-thread executor, so a read sees every write queued before it,
 * and the results are passed to postOnLooper with the main looper. clearInstance stops the worker
 * and waits for it before closing the shared db, then drops the singleton so the next getInstance
 * builds a fresh one.
 */
package com.dalrinor.oa.db;

import android.os.Looper;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.db.bean.DBTaskCommenList;
import com.dalrinor.oa.db.dao.DBTaskCommenListDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class DBTaskCommenListMode extends DBOAModel {
    public static   DBTaskCommenListMode
            dbManager;
    public ExecutorService singleThread = Executors.newSingleThreadExecutor();

    private DBTaskCommenListMode() {
    }

    public synchronized static DBTaskCommenListMode getInstance(){
        if(dbManager==null){
            dbManager  =new DBTaskCommenListMode();
        }
        // Refreshed on every call, so an existing instance still picks up the handle OADBManager
        // currently holds.
        db = OADBManager.getInstance().getDb();
        return dbManager;
    }

    @Override
    public String getTablename() {
        return (OADBManager.getInstance().getDaoSession().getDBTaskCommenListDao().getTablename());
    }

    public DBTaskCommenListDao getDBTaskCommenListDao() {
        return OADBManager.getInstance().getDaoSession().getDBTaskCommenListDao();
    }


    public void insertOrUpdateSync(final List<DBTaskCommenList> dbTaskCommenLists) {

        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                // A null To_uid is set to 0 on the caller's own entities before the write, so
                // every stored comment has a value there.
                for(int i=0;i<dbTaskCommenLists.size();i++){
                    if(dbTaskCommenLists.get(i).getTo_uid()==null){
                        dbTaskCommenLists.get(i).setTo_uid(Long.parseLong("0"));
                    }
                }
                getDBTaskCommenListDao().insertOrReplaceInTx(dbTaskCommenLists);
            }
        });

    }


    public void deletes(final List<String> id) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                // A non-numeric id throws NumberFormatException in the task and skips the rest.
                // Earlier keys stay deleted.
                for (int i = 0; i < id.size(); i++) {

                getDBTaskCommenListDao().deleteByKey(Long.parseLong(id.get(i)));
            }
            }
        });

    }

    /**
     * Fetches the newest comments for taskId, from offset 0. Example: count 20, page 2 gives limit
     * 40. Page 0 gives them all (the detail counts them).
     */
    public void getList(final int page, final int count, final long taskId, final DMListener<List<DBTaskCommenList>> listener) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBTaskCommenList> queryBuilder = getDBTaskCommenListDao().queryBuilder();

                // Comments match on Relation_id, newest Insert_time first. They are returned as
                // stored, with no setToModel pass.
                List<DBTaskCommenList> list = queryBuilder.offset(0).limit(page > 0 ? count * page : -1)
                        .where(DBTaskCommenListDao.Properties.Relation_id.eq(taskId))
                        .orderDesc(DBTaskCommenListDao.Properties.Insert_time).list();
                postOnLooper(Looper.getMainLooper(), listener, list);
            }
        });
    }

    public static void clearInstance(){
        if (dbManager!=null){
            if (dbManager.singleThread!=null){
                dbManager.singleThread.shutdownNow();
                // Waiting up to Long.MAX_VALUE milliseconds means the running task ends its db
                // work before db is closed. If this thread is interrupted, its flag is restored
                // and the close still goes ahead.
                try {
                    dbManager.singleThread.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            if (db!=null){
                db.close();
                db=null;
            }
            dbManager=null;
        }
    }
}
