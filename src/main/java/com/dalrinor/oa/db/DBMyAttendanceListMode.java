/*
 * Reads and writes the stored attendance records through the greenDAO DBMyAttendanceListDao,
 * fetched from OADBManager's session on every call. Synchronous methods run on the caller's
 * thread. Listener-based queries run in submission order on the instance's single-thread executor
 * and pass their results to postOnLooper with the main looper. getInstance reassigns the static db
 * each time; clearInstance shuts the executor, closes db and drops the singleton, so the next
 * getInstance builds a fresh one.
 */
package com.dalrinor.oa.db;

import android.os.Looper;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.db.bean.DBMyAttendanceList;
import com.dalrinor.oa.db.dao.DBMyAttendanceListDao;
import com.dalrinor.utils.NetWortTimeUtils;
import com.telnozo.utils.log;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DBMyAttendanceListMode extends DBOAModel {
    public static DBMyAttendanceListMode dbManager = null;
    /**
     * clearInstance calls shutdownNow on this executor, so queued queries never run and their
     * listeners are never called.
     */
    public ExecutorService singleThread = Executors.newSingleThreadExecutor();

    public static synchronized  DBMyAttendanceListMode getInstance(){
        if (dbManager==null){
            dbManager = new DBMyAttendanceListMode();
        }
        // Runs on every call, not just the first, so the static db is refreshed from OADBManager
        // each time an instance is requested.
        db = OADBManager.getInstance().getDb();
        return dbManager;
    }

    private DBMyAttendanceListMode(){}

    @Override
    public String getTablename() {
        return OADBManager.getInstance().getDaoSession().getDBMyAttendanceListDao().getTablename();
    }

    public DBMyAttendanceListDao getMyAttendanceDao() {
        return OADBManager.getInstance().getDaoSession().getDBMyAttendanceListDao();
    }

    /**
     * Runs on the caller's thread in one transaction; rows whose key already exists are replaced.
     */
    public void insertOrUpdateSync(List<DBMyAttendanceList> myAttendanceLists) {
        getMyAttendanceDao().insertOrReplaceInTx(myAttendanceLists);
    }

    public void deletes(List<String> id){
        for (int i=0;i<id.size();i++){
            // Each id must parse as a long, else NumberFormatException stops the loop. Rows before
            // the bad id are already deleted, since each delete runs on its own.
            Long aLong = Long.parseLong(id.get(i));
            log.e(aLong+"");
            getMyAttendanceDao().deleteByKey(aLong);
        }
    }

    public long getCurrentPageMinTime(long currentMaxTime){
        QueryBuilder<DBMyAttendanceList> myAttendanceListQueryBuilder = getMyAttendanceDao().queryBuilder();
        // Takes up to 20 rows handled before currentMaxTime and not before the increment time
        // stored under "history_identity", newest first. The last of them is the oldest, so its
        // time is the page's lower edge, and 0 means nothing matched.
        List<DBMyAttendanceList> list = myAttendanceListQueryBuilder.where(
                DBMyAttendanceListDao.Properties.Rule_handle_time.lt(currentMaxTime),
                DBMyAttendanceListDao.Properties.Rule_handle_time.ge(DBMyAttendanceListMode.getInstance().getDownIncrementTime("history_identity"))
        ).limit(20).orderDesc(DBMyAttendanceListDao.Properties.Rule_handle_time).list();
        if (list.size() > 0) {
            // Example: with currentMaxTime 1000, the time of the 20th newest row below 1000 is
            // returned. getMyAttendanceList(min, max, status) then reads [min, max), which holds
            // more than 20 rows when further rows share that oldest time.
            return list.get(list.size() - 1).getRule_handle_time();
        }
        return 0;
    }

    public List<DBMyAttendanceList> getMyAttendanceList(long currentMinTime, long currentMaxTime, int status) {
        QueryBuilder<DBMyAttendanceList> myAttendanceListQueryBuilder = getMyAttendanceDao().queryBuilder();
        // LOG_SQL is a static greenDAO flag, so setting it here turns on SQL logging for every
        // QueryBuilder in the process.
        QueryBuilder.LOG_SQL = true;
        myAttendanceListQueryBuilder.where(
                DBMyAttendanceListDao.Properties.Rule_handle_time.lt(currentMaxTime),
                DBMyAttendanceListDao.Properties.Rule_handle_time.ge(currentMinTime)
        );
        if (status != -1) {
            myAttendanceListQueryBuilder.where(
                    DBMyAttendanceListDao.Properties.Status.eq(status)
            );
        }
        return myAttendanceListQueryBuilder.orderDesc(DBMyAttendanceListDao.Properties.Rule_handle_time).list();
    }

    /**
     * Up to limit rows handled before maxTime, newest first, read on the single thread and
     * answered on the main looper. A status of -1 means any status. Type 3 keeps the field-work
     * rows (status 1 with status_type 3 or 6), type 99 the office rows (any other status_type),
     * and -1 keeps both.
     */
    public void getMyAttendanceList(final long maxTime, final int limit, final int status, final int type, final DMListener<List<DBMyAttendanceList>> listener) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBMyAttendanceList> myAttendanceListQueryBuilder = getMyAttendanceDao().queryBuilder();
                myAttendanceListQueryBuilder.where(DBMyAttendanceListDao.Properties.Rule_handle_time.lt(maxTime));
                if (status != -1) {
                    myAttendanceListQueryBuilder.where(DBMyAttendanceListDao.Properties.Status.eq(status));
                }
                // Separate where calls combine with AND. For example, status 2 with type 3 asks
                // for Status=2 AND Status=1 and matches nothing.
                if (type == 3) {
                    myAttendanceListQueryBuilder.where(
                            DBMyAttendanceListDao.Properties.Status.eq(1),
                            DBMyAttendanceListDao.Properties.Status_type.in(3, 6)
                    );
                } else if (type == 99) {
                    myAttendanceListQueryBuilder.where(DBMyAttendanceListDao.Properties.Status_type.notIn(3, 6));
                }
                postOnLooper(Looper.getMainLooper(), listener, myAttendanceListQueryBuilder
                        .orderDesc(DBMyAttendanceListDao.Properties.Rule_handle_time).limit(limit).list());
            }
        });
    }

    public void getCanApprovalAttendanceList(final DMListener<List<DBMyAttendanceList>> listener){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBMyAttendanceList> myAttendanceListQueryBuilder = getMyAttendanceDao().queryBuilder();
                // Keeps status 2 rows with appeal status 0 whose appeal window is still open. The
                // raw SQL tests nowNetWorkTime's current time < RULE_HANDLE_TIME + APPEAL_DAY days
                // in milliseconds. For example, handle time 1,000,000 with APPEAL_DAY 2 passes
                // while now is below 173,800,000.
                myAttendanceListQueryBuilder.where(
                        DBMyAttendanceListDao.Properties.Status.eq(2),
                        DBMyAttendanceListDao.Properties.Appeal_status.eq(0),
                        new WhereCondition.StringCondition(NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) + "< RULE_HANDLE_TIME+APPEAL_DAY*" + Long.parseLong("86400000"))
                );
               postOnLooper(Looper.getMainLooper(),listener,myAttendanceListQueryBuilder.orderDesc(DBMyAttendanceListDao.Properties.Rule_handle_time).list());
            }
        });
    }

    public void getCountOfIcon(final DMListener<Map<String,Long>> listener){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                Map<String,Long> data = new HashMap<>();
                // Uses the same filter as getCanApprovalAttendanceList, except the window test
                // uses <=, so a row exactly at its deadline is still counted.
                QueryBuilder<DBMyAttendanceList> myAttendanceListQueryBuilder = getMyAttendanceDao().queryBuilder();
                /**
                 * 状态 可申诉 异常
                 * 日期 小于可申诉日期
                 * 申诉状态为未申诉
                 */
                long wodekaoqinCount = myAttendanceListQueryBuilder.where(
                        DBMyAttendanceListDao.Properties.Appeal_status.eq(0),
                        DBMyAttendanceListDao.Properties.Status.eq(2),
                        DBMyAttendanceListDao.Properties.Appeal_status.eq(0),
                        new WhereCondition.StringCondition(NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) + "<= RULE_HANDLE_TIME+APPEAL_DAY*" + Long.parseLong("86400000"))
                ).count();

                QueryBuilder.LOG_SQL = true;

                data.put("wodekaoqinCount",wodekaoqinCount);
                // shenshuCount is always 0 here; only wodekaoqinCount comes from the table.
                data.put("shenshuCount",Long.parseLong("0"));

                postOnLooper(Looper.getMainLooper(),listener,data);
            }
        });
    }

    public static void clearInstance(){
        if (dbManager!=null){
            if (dbManager.singleThread!=null){
                dbManager.singleThread.shutdownNow();
            }
            // db is a static field inherited from the base model. Closing and nulling it here also
            // affects DBMyReportListMode, which reads the same field.
            if (db!=null){
                db.close();
                db=null;
            }
            dbManager=null;
        }
    }
}
