/*
 * Stores and queries the local report records through the greenDAO DBMyReportDao from
 * OADBManager's session. Inserts, deletes, getCountOfFinish and isDelete run on the caller's
 * thread. List, count and single-record lookups run in submission order on the instance's
 * single-thread executor and deliver through postOnLooper with the main looper. Several filters
 * compare against NetWortTimeUtils.nowNetWorkTime and the id from ReportUtils.getUserId, so
 * results follow that clock and that user. clearInstance stops the executor, closes the shared
 * static db and drops the singleton.
 */
package com.dalrinor.oa.db;

import android.os.Looper;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.db.bean.DBMyReport;
import com.dalrinor.oa.db.dao.DBMyReportDao;
import com.dalrinor.oa.report.utils.ReportUtils;
import com.dalrinor.utils.NetWortTimeUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DBMyReportListMode extends DBOAModel {

    /**
     * volatile together with the double check in getInstance lets threads see a fully built
     * instance without locking after the first call.
     */
    public static volatile DBMyReportListMode dbManager = null;
    public ExecutorService singleThread = Executors.newSingleThreadExecutor();

    public static DBMyReportListMode getInstance(){
        if (dbManager==null){
            synchronized (DBMyReportListMode.class){
                if (dbManager==null){
                    dbManager = new DBMyReportListMode();
                }
            }
        }
        return dbManager;
    }

    @Override
    public String getTablename() {
        return OADBManager.getInstance().getDaoSession().getDBMyReportDao().getTablename();
    }

    private DBMyReportListMode(){}

    public DBMyReportDao getDBMyReportDao(){
        return OADBManager.getInstance().getDaoSession().getDBMyReportDao();
    }

    /**
     * Runs on the caller's thread in one transaction; rows whose key already exists are replaced.
     */
    public void insertOrUpdateSync(List<DBMyReport> dbMyReport) {
        getDBMyReportDao().insertOrReplaceInTx(dbMyReport);
    }

    public void deletes(List<Long> id){
        QueryBuilder.LOG_SQL = true;
        // All the given keys are deleted in a single transaction.
        getDBMyReportDao().deleteByKeyInTx(id);
    }

    /**
     * swich picks the list: 1 is the user's own reports up to now and 2 is reports from others.
     * Any other value leaves reportList null, so the listener receives null.
     */
    public void getDataFromStatusAndType(final int swich, final boolean isWatchNoRead, final
    int page, final int count, final int status, final int type, final long minTime, final
                                DMListener<List<DBMyReport>> listener){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBMyReport> myReportQueryBuilder = getDBMyReportDao().queryBuilder();
                QueryBuilder.LOG_SQL = true;
                List<DBMyReport> reportList = null;
                // A minTime of 0 means no upper bound; otherwise only reports older than minTime
                // are kept.
                if(minTime!=0){
                    myReportQueryBuilder.where(DBMyReportDao.Properties.Report_time.lt(minTime));
                }

                // Long.parseLong on ReportUtils.getUserId() throws NumberFormatException if the id
                // string is not a number.
                if (swich==1){
                    myReportQueryBuilder.where(
                            DBMyReportDao.Properties.Uid.eq(Long.parseLong(ReportUtils.getUserId())));
                }else if (swich==2){
                    myReportQueryBuilder.where(DBMyReportDao.Properties.Is_other.eq(1));
                }

                if (status!=-1){
                    myReportQueryBuilder.where(DBMyReportDao.Properties.Status.eq(status));
                }

                // Both -1 and 0 mean any type.
                if (type!=-1&&type!=0){
                    myReportQueryBuilder.where(DBMyReportDao.Properties.Type.eq(type));
                }

                /** 我的汇报按汇报时间降序排序 **/
                if(swich==1){
                    /** 不要汇报时间大于当前时间的汇报  **/
                    reportList = myReportQueryBuilder.where(DBMyReportDao.Properties.Report_time.le(NetWortTimeUtils.nowNetWorkTime(new Date().getTime())))
                            .orderDesc(DBMyReportDao.Properties.Report_time)
                            .offset(0).limit(count * page)
                            .list();
                }else if (swich==2){
                    // Unread-only mode skips the bound below. Otherwise the lower bound from
                    // DBMyTaskListMode's "other_report_db" increment time applies only when that
                    // time is above 0.
                    if (isWatchNoRead){
                        myReportQueryBuilder.where(DBMyReportDao.Properties.Is_read.eq(0));
                    }else {
                        if(DBMyTaskListMode.getInstance().getDownIncrementTime("other_report_db") > 0){
                            myReportQueryBuilder.where(DBMyReportDao.Properties.Report_time.ge(DBMyTaskListMode.getInstance().getDownIncrementTime("other_report_db")));
                        }
                    }

                    // Both branches read from offset 0 with limit count*page, so each call returns
                    // every page so far. For example, page 3 with count 20 returns up to 60 rows.
                    reportList = myReportQueryBuilder.orderDesc(DBMyReportDao.Properties.Report_time)
                            .offset(0).limit(count * page)
                            .list();
                }
                postOnLooper(Looper.getMainLooper(),listener,reportList);
            }
        });
    }

    public long getCountOfFinish(){
        // Locks on the shared static db, which DBMyAttendanceListMode.getInstance assigns;
        // synchronizing on a null db throws NullPointerException.
        synchronized (db){
            QueryBuilder<DBMyReport> myReportQueryBuilder = getDBMyReportDao().queryBuilder();
            return myReportQueryBuilder.where(DBMyReportDao.Properties.Status.eq(2)).count();
        }
    }

    public void getCountOfIcon(final DMListener<Map<String,Long>> listener){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                Map<String,Long> data = new HashMap<>();
                QueryBuilder<DBMyReport> myReportQueryBuilder = getDBMyReportDao().queryBuilder();
                // Counts the user's own status 3 reports whose Writeup_end_time is after now and
                // whose Report_time is before now. getPenddingReportList lists rows with this same
                // filter.
                long myReportIconCount = myReportQueryBuilder.where(
                        DBMyReportDao.Properties.Uid.eq(Long.parseLong(ReportUtils.getUserId())),
                        DBMyReportDao.Properties.Status.eq(3),
                        DBMyReportDao.Properties.Writeup_end_time.gt(NetWortTimeUtils.nowNetWorkTime(new Date().getTime())),
                        DBMyReportDao.Properties.Report_time.lt(NetWortTimeUtils.nowNetWorkTime(new Date().getTime()))
                ).count();

                // A fresh builder is needed because where conditions accumulate on a builder and
                // would combine with the first count's filter.
                QueryBuilder<DBMyReport> myReportQueryBuilder2 = getDBMyReportDao().queryBuilder();

                // Reports from others that are unread and not in status 3.
                long sendToMeIconCount = myReportQueryBuilder2.where(
                        DBMyReportDao.Properties.Is_other.eq(1),
                        DBMyReportDao.Properties.Status.notEq(3),
                        DBMyReportDao.Properties.Is_read.eq(0)
                ).count();

                myReportQueryBuilder2.where(
                        DBMyReportDao.Properties.Is_other.eq(1),
                        DBMyReportDao.Properties.Status.notEq(3),
                        DBMyReportDao.Properties.Is_read.eq(0)
                ).list();

                data.put("myReportIconCount",myReportIconCount);
                data.put("sendToMeIconCount",sendToMeIconCount);

                postOnLooper(Looper.getMainLooper(),listener,data);

            }
        });
    }

    public void getPenddingReportList(final DMListener<List<DBMyReport>> listener) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBMyReport> myReportQueryBuilder2 = getDBMyReportDao().queryBuilder();
                // Each nowNetWorkTime call reads the clock separately, so the two time bounds can
                // differ by the time between the calls.
                myReportQueryBuilder2.where(
                        DBMyReportDao.Properties.Uid.eq(Long.parseLong(ReportUtils.getUserId())),
                        DBMyReportDao.Properties.Status.eq(3),
                        DBMyReportDao.Properties.Writeup_end_time.gt(NetWortTimeUtils
                                .nowNetWorkTime(new Date().getTime())),
                        DBMyReportDao.Properties.Report_time.lt(NetWortTimeUtils
                                .nowNetWorkTime(new Date().getTime()))
                );
                postOnLooper(Looper.getMainLooper(),listener, myReportQueryBuilder2.
                        orderDesc(DBMyReportDao.Properties.Report_time).list());
            }
        });
    }

    public void getInfo(final long id,final DMListener<DBMyReport> listener){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                // load looks the row up by primary key and yields null when none exists, and the
                // listener then receives that null.
                postOnLooper(Looper.getMainLooper(),listener,getDBMyReportDao().load(id));
            }
        });
    }

    public boolean isDelete(List<Long> ids) {
        QueryBuilder<DBMyReport> myReportQueryBuilder = getDBMyReportDao().queryBuilder();
        // True only when none of the ids still has a row. For example, ids [5, 7] with 7 still
        // stored gives false.
        return myReportQueryBuilder.where(DBMyReportDao.Properties.Id.in(ids)).count() == 0;
    }

    public static void clearInstance(){
        if (dbManager!=null){
            if (dbManager.singleThread!=null){
                dbManager.singleThread.shutdownNow();
            }
            // This db is the static field shared with the other models, so after this close it
            // stays null until DBMyAttendanceListMode.getInstance assigns it again.
            if (db!=null){
                db.close();
                db=null;
            }
            dbManager=null;
        }
    }
}
