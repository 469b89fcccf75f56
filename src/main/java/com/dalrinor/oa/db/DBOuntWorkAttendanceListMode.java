/*
 * Keeps out-of-work attendance rows in a local table through the DAO from OADBManager's session,
 * behind a lazily created singleton. Writes and deletes run on the caller's thread. Paging takes
 * two steps: getCurrentPageMinTime finds the lower Handle_time bound of the next 20 rows below a
 * given time, and getOutWorkList then fetches every row in that half-open range. clearInstance
 * shuts the executor, closes the shared db and drops the instance.
 */
package com.dalrinor.oa.db;

import com.dalrinor.oa.db.bean.DBOutWorkAttendanceList;
import com.dalrinor.oa.db.dao.DBOutWorkAttendanceListDao;
import com.telnozo.utils.log;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DBOuntWorkAttendanceListMode extends DBOAModel{
    public static   DBOuntWorkAttendanceListMode
            dbManager;
    public ExecutorService singleThread = Executors.newSingleThreadExecutor();

    private DBOuntWorkAttendanceListMode() {
    }

    public synchronized static DBOuntWorkAttendanceListMode getInstance(){
        if(dbManager==null){
            dbManager  =new DBOuntWorkAttendanceListMode();
        }
        // db is refreshed on every call, not only on creation, so each call picks up the handle
        // OADBManager currently holds.
        db = OADBManager.getInstance().getDb();
        return dbManager;
    }


    public String getTablename() {
        return (OADBManager.getInstance().getDaoSession().getDBOutWorkAttendanceListDao().getTablename());
    }

    public DBOutWorkAttendanceListDao getOutWorkAttendanceListDao() {
        return OADBManager.getInstance().getDaoSession().getDBOutWorkAttendanceListDao();
    }


    public void insertOrUpdateSync(List<DBOutWorkAttendanceList> outWorkAttendanceLists) {
        getOutWorkAttendanceListDao().insertOrReplaceInTx(outWorkAttendanceLists);

    }


    public void deletes(List<String> id) {

        // Each id must parse as a long. A non-numeric string throws NumberFormatException and ends
        // the loop, and keys deleted before it stay deleted because each deleteByKey is its own
        // call.
        for (int i = 0; i < id.size(); i++) {

            Long key = Long.parseLong(id.get(i));
            log.e("" + key);

            getOutWorkAttendanceListDao().deleteByKey(key);
        }
    }


    public long getCurrentPageMinTime(long currentMaxTime){
        QueryBuilder<DBOutWorkAttendanceList> queryBuilder =getOutWorkAttendanceListDao().queryBuilder();
        List<DBOutWorkAttendanceList> list = queryBuilder.where(
                DBOutWorkAttendanceListDao.Properties.Handle_time.lt(currentMaxTime),
                DBOutWorkAttendanceListDao.Properties.Handle_time.ge(DBMyAttendanceListMode
                        .getInstance().getDownIncrementTime("history_identity")))
                .limit(20).orderDesc(DBOutWorkAttendanceListDao.Properties.Handle_time).list();

        // Rows come newest first, so the last one is the oldest in the page. Example:
        // currentMaxTime 1000 with rows at 990, 980, 970 and so on gives 20 rows ending at 800, so
        // 800 is returned. No matching row gives 0.
        return list.size()>0? list.get(list.size()-1).getHandle_time():0;

    }

    public List<DBOutWorkAttendanceList> getOutWorkList(long currentMinTime,long currentMaxTime){
        QueryBuilder<DBOutWorkAttendanceList> queryBuilder =getOutWorkAttendanceListDao().queryBuilder();
        // LOG_SQL is static, so setting it here turns on SQL logging for every QueryBuilder in the
        // process.
        QueryBuilder.LOG_SQL = true;


        // The range is ge on currentMinTime and lt on currentMaxTime, so every row tied at the
        // minimum is included and a page can exceed 20 rows.
        queryBuilder.where(
                    DBOutWorkAttendanceListDao.Properties.Handle_time.lt(currentMaxTime),
                    DBOutWorkAttendanceListDao.Properties.Handle_time.ge(currentMinTime));
        List<DBOutWorkAttendanceList> list = queryBuilder.orderDesc(DBOutWorkAttendanceListDao.Properties.Handle_time).list();
        return list;
    }


    public static void clearInstance(){
        if (dbManager!=null){
            if (dbManager.singleThread!=null){
                // shutdownNow does not wait for a running task before db is closed below.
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
