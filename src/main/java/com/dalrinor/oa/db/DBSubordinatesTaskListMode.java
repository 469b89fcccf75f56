/*
 * Stores subordinate task rows and builds grouped task lists for the principal uid passed to
 * getInstance. Inserts, deletes and getMyReportListBySort are queued on one single-thread
 * executor, so they run one at a time in submission order, and each returns before its work runs.
 * The list builders lock the shared static db, refresh the day bounds with getTime, add the
 * optional filter from setSortCondition, then run one query per group. getMyReportListBySort
 * chooses time or priority grouping and passes the groups to postOnLooper with the main looper.
 * getCountOfNoFinish counts unfinished tasks for the TaskUtils user on the caller's thread.
 */
package com.dalrinor.oa.db;

import android.os.Looper;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.db.bean.DBSubordinatesTaskList;
import com.dalrinor.oa.db.dao.DBSubordinatesTaskListDao;
import com.dalrinor.oa.task.utils.TaskUtils;
import com.telnozo.utils.log;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DBSubordinatesTaskListMode extends DBOAModel {
    public static   DBSubordinatesTaskListMode
            dbManager;
    public ExecutorService singleThread = Executors.newSingleThreadExecutor();

    private DBSubordinatesTaskListMode() {
    }

    public synchronized static DBSubordinatesTaskListMode getInstance(long uid_){
        if(dbManager==null){
            dbManager  =new DBSubordinatesTaskListMode();
        }
        db = OADBManager.getInstance().getDb();
        // uid is static and overwritten on each call, so the queries use the uid from the most
        // recent getInstance call, whoever made it.
        uid = uid_;
        return dbManager;
    }
    private static long uid;

    @Override
    public String getTablename() {
        return (OADBManager.getInstance().getDaoSession().getDBSubordinatesTaskListDao().getTablename());
    }

    public DBSubordinatesTaskListDao getDBSubordinatesTaskListDao() {
        return OADBManager.getInstance().getDaoSession().getDBSubordinatesTaskListDao();
    }


    public void insertOrUpdateSync(final List<DBSubordinatesTaskList> dbMyReport) {
        // The Future from submit is discarded, so an exception thrown inside the task is never
        // reported to the caller.
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getDBSubordinatesTaskListDao().insertOrReplaceInTx(dbMyReport);

            }
        });
    }


    public void deletes(final List<String> id) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                // A non-numeric id throws NumberFormatException inside the task and skips the
                // remaining ids. Keys already deleted stay deleted.
                for (int i = 0; i < id.size(); i++) {

                    Long key = Long.parseLong(id.get(i));
                    log.e("" + key);

                    getDBSubordinatesTaskListDao().deleteByKey(key);
                }
            }
        });

    }

    public void insertOrUpdateSync(final DBSubordinatesTaskList dbMyReport) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getDBSubordinatesTaskListDao().insertOrReplaceInTx(dbMyReport);
            }
        });

    }

    public void deletes(final long id) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getDBSubordinatesTaskListDao().deleteByKey(id);
            }
        });

    }

    /**
     * Queued behind earlier tasks, so inserts submitted before this call are written and then
     * wiped.
     */
    public void deleteAll() {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getDBSubordinatesTaskListDao().deleteAll();
            }
        });

    }

    /**
     * Day bounds in the default time zone. getTime rewrites them at the start of each list build,
     * and the callers hold the db lock while they read them.
     */
    private long todayStartTime;
    private long todayEndTime;
    private long tomorrowStartTime;
    private long tomorrowEndTime;
    private long nowTime;

    /**
     * One calendar is reused: from today's 23:59:59, adding a day and zeroing hour, minute and
     * second lands on tomorrow's 00:00:00. Example: at 14:30 on the 5th the bounds are 00:00:00
     * and 23:59:59 on the 5th, then 00:00:00 and 23:59:59 on the 6th.
     */
    private void getTime() {
        Calendar today = new GregorianCalendar();
        nowTime = today.getTimeInMillis();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        todayStartTime = today.getTimeInMillis();
        today.set(Calendar.HOUR_OF_DAY, 23);
        today.set(Calendar.MINUTE, 59);
        today.set(Calendar.SECOND, 59);
        todayEndTime = today.getTimeInMillis();
        today.add(Calendar.DAY_OF_MONTH, 1);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        tomorrowStartTime = today.getTimeInMillis();
        today.set(Calendar.HOUR_OF_DAY, 23);
        today.set(Calendar.MINUTE, 59);
        today.set(Calendar.SECOND, 59);
        tomorrowEndTime = today.getTimeInMillis();
    }




    /**
     * Filters are added to queryBuilder in place, and callers ignore the returned builder. A null
     * isSelected adds nothing, even when ids is set. Otherwise isSelected must have an index 1
     * whose map holds key 0, or the Boolean unboxing throws.
     */
    private QueryBuilder<DBSubordinatesTaskList> setSortCondition(List<Long> ids, List<Map<Integer, Boolean>> isSelected, QueryBuilder<DBSubordinatesTaskList> queryBuilder) {
        if (isSelected!=null){
            if(ids!=null&&ids.size()>0){
                // A row passes when either its Uid or its Principal is among ids.
                queryBuilder.whereOr(DBSubordinatesTaskListDao.Properties.Uid.in(ids),
                        DBSubordinatesTaskListDao.Properties.Principal.in(ids));
            }
            // When key 0 of the second map is true, no priority filter is added.
            if (isSelected!=null&&!isSelected.get(1).get(0)){
            List<Integer> priority = new ArrayList<>();
            Iterator<Map.Entry<Integer,Boolean>> it = isSelected.get(1).entrySet().iterator();
                while (it.hasNext()){
                    Map.Entry<Integer,Boolean> entry = it.next();
                    if (entry.getValue()) {
                        // A checked key 4 becomes priority 99, and other checked keys are used as
                        // they are. Example: checked keys 1 and 4 give [1, 99].
                        priority.add(entry.getKey() == 4 ? 99 : entry.getKey());
                    }
                }
            if (priority.size()>0){
                // Only the first collected value is tested. If 99 comes first, the filter is
                // Priority == 99 and other checked keys are dropped; otherwise every collected
                // value goes into IN. The order follows the map's iteration order.
                if (priority.get(0)==99){
                    queryBuilder.where(DBSubordinatesTaskListDao.Properties.Priority.eq(99));
                }else {
                    queryBuilder.where(DBSubordinatesTaskListDao.Properties.Priority.in(priority));
                }
            }
        }
        }
        return queryBuilder;
    }

    public List<List<DBSubordinatesTaskList>> getSubordinatesList(  int page, int count ,boolean isLoadMore,List<Long> ids,List<Map<Integer, Boolean>> isSelected) {

        // Locking the shared db object keeps getTime's fields and these queries from interleaving
        // with another synchronized(db) block, such as getCountOfNoFinish.
        synchronized (db) {
            getTime();
            List<List<DBSubordinatesTaskList>> list = new ArrayList<>();
            // A fresh load builds four open groups (Status != 2) by End_time: before today, today,
            // tomorrow, and after tomorrow. Load-more skips them and returns only the finished
            // group.
            if (!isLoadMore) {
                QueryBuilder<DBSubordinatesTaskList> queryBuilder = getDBSubordinatesTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder);
                list.add(queryBuilder
                        .where(
                                DBSubordinatesTaskListDao.Properties.Principal.eq(uid)
                                , DBSubordinatesTaskListDao.Properties.Status.notEq(2)
                                , DBSubordinatesTaskListDao.Properties.End_time.lt(todayStartTime)

                        ).orderDesc(DBSubordinatesTaskListDao.Properties.End_time).list());

                QueryBuilder<DBSubordinatesTaskList> queryBuilder2 =getDBSubordinatesTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder2);

                list.add(queryBuilder2
                        .where(DBSubordinatesTaskListDao.Properties.Principal.eq(uid)
                                , DBSubordinatesTaskListDao.Properties.Status.notEq(2),
                                DBSubordinatesTaskListDao.Properties.End_time
                                        .ge(todayStartTime),
                                DBSubordinatesTaskListDao.Properties.End_time
                                        .lt(tomorrowStartTime))
                        .orderDesc(DBSubordinatesTaskListDao.Properties.End_time).list());

                QueryBuilder<DBSubordinatesTaskList> queryBuilder3 = getDBSubordinatesTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder3);
                // between is inclusive at both ends, so the tomorrow group runs from 00:00:00
                // through 23:59:59.
                list.add(queryBuilder3
                        .where(DBSubordinatesTaskListDao.Properties.Principal.eq(uid)
                                , DBSubordinatesTaskListDao.Properties.Status.notEq(2),
                                DBSubordinatesTaskListDao.Properties.End_time
                                        .between(tomorrowStartTime, tomorrowEndTime))
                        .orderDesc(DBSubordinatesTaskListDao.Properties.End_time).list());

                QueryBuilder<DBSubordinatesTaskList> queryBuilder4 =getDBSubordinatesTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder4);
                list.add(queryBuilder4
                        .where(DBSubordinatesTaskListDao.Properties.Principal.eq(uid)
                                , DBSubordinatesTaskListDao.Properties.Status.notEq(2),
                                DBSubordinatesTaskListDao.Properties.End_time
                                        .gt(tomorrowEndTime))
                        .orderDesc(DBSubordinatesTaskListDao.Properties.End_time).list());
            }


            QueryBuilder<DBSubordinatesTaskList> queryBuilder5 =getDBSubordinatesTaskListDao().queryBuilder();
            setSortCondition(ids, isSelected, queryBuilder5);
            // The finished group (Status == 2) grows with page: count 20 and page 3 give the
            // newest 60 by End_time. It is always the last group, at index 4 on a fresh load and
            // at index 0 on load-more.
            list.add(queryBuilder5
                    .offset(0).limit(count * page)
                    .where(DBSubordinatesTaskListDao.Properties.Principal.eq(uid)
                            , DBSubordinatesTaskListDao.Properties.Status.eq(2))
                    .orderDesc(DBSubordinatesTaskListDao.Properties.End_time).list());

            // setToModel runs on every entity in every group before the list is returned.
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < list.get(i).size(); j++) {
                    list.get(i).get(j).setToModel();
                }
            }
            return list;
        }
    }

    public List<List<DBSubordinatesTaskList>> getSubordinatesListByPriority(  int page, int count ,boolean isLoadMore,List<Long> ids,List<Map<Integer, Boolean>> isSelected) {

        synchronized (db) {
            getTime();
            List<List<DBSubordinatesTaskList>> list = new ArrayList<>();
            // Same shape as the time grouping, but the open tasks are split into Priority 1, 2, 3
            // and all other values.
            if (!isLoadMore) {
                QueryBuilder<DBSubordinatesTaskList> queryBuilder1 = getDBSubordinatesTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder1);
                list.add(queryBuilder1
                        .where(
                                DBSubordinatesTaskListDao.Properties.Principal.eq(uid)
                                , DBSubordinatesTaskListDao.Properties.Status.notEq(2)
                                , DBSubordinatesTaskListDao.Properties.Priority.eq(1)
                        ).orderDesc(DBSubordinatesTaskListDao.Properties.End_time).list());


                QueryBuilder<DBSubordinatesTaskList> queryBuilder2 =getDBSubordinatesTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder2);
                list.add(queryBuilder2
                        .where(DBSubordinatesTaskListDao.Properties.Principal.eq(uid)
                                , DBSubordinatesTaskListDao.Properties.Status.notEq(2),
                                DBSubordinatesTaskListDao.Properties.Priority.eq(2))
                        .orderDesc(DBSubordinatesTaskListDao.Properties.End_time).list());

                QueryBuilder<DBSubordinatesTaskList> queryBuilder3 =getDBSubordinatesTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder3);
                list.add(queryBuilder3
                        .where(DBSubordinatesTaskListDao.Properties.Principal.eq(uid)
                                , DBSubordinatesTaskListDao.Properties.Status.notEq(2),
                                DBSubordinatesTaskListDao.Properties.Priority.eq(3))
                        .orderDesc(DBSubordinatesTaskListDao.Properties.End_time).list());

                QueryBuilder<DBSubordinatesTaskList> queryBuilder4 =getDBSubordinatesTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder4);
                list.add(queryBuilder4
                        .where(DBSubordinatesTaskListDao.Properties.Principal.eq(uid)
                            , DBSubordinatesTaskListDao.Properties.Status.notEq(2),
                                DBSubordinatesTaskListDao.Properties.Priority.notIn(1,2,3))
                        .orderDesc(DBSubordinatesTaskListDao.Properties.End_time).list());
            }
            QueryBuilder<DBSubordinatesTaskList> queryBuilder5 =getDBSubordinatesTaskListDao().queryBuilder();
            setSortCondition(ids, isSelected, queryBuilder5);
            list.add(queryBuilder5
                    .offset(0).limit(count * page)
                    .where(DBSubordinatesTaskListDao.Properties.Principal.eq(uid)
                            , DBSubordinatesTaskListDao.Properties.Status.eq(2))
                    .orderDesc(DBSubordinatesTaskListDao.Properties.End_time).list());

            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < list.get(i).size(); j++) {
                    list.get(i).get(j).setToModel();
                }
            }
            return list;
        }
    }


    public void getMyReportListBySort(final int page, final int count , final boolean isLoadMore, final List<Long> ids,
                                      final List<Map<Integer, Boolean>> isSelected
            , final int sortType, final DMListener<List<List<DBSubordinatesTaskList>>> listener) {

        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                List<List<DBSubordinatesTaskList>> list = new ArrayList<>();

                try {
                    // sortType 0 picks the time groups and 1 picks the priority groups. Any other
                    // value posts an empty list.
                    if (sortType == 0) {
                        list.addAll(getSubordinatesList( page, count,isLoadMore,ids,isSelected));

                    } else if (sortType == 1) {
                        list.addAll(getSubordinatesListByPriority( page, count,isLoadMore,ids,isSelected));
                    }
                } catch (Exception e) {
                    log.e("" + e);
                }

                postOnLooper(Looper.getMainLooper(), listener, list);
            }
        });
    }

    /**
     * For from 1 and 3 the user id is matched anywhere in the JSON text through LIKE. For 2 and 4
     * it is parsed as a long, which throws NumberFormatException if it is not numeric. Any other
     * from value adds no filter.
     */
    private QueryBuilder<DBSubordinatesTaskList> setCondition(QueryBuilder<DBSubordinatesTaskList> queryBuilder, int from) {

        //1任务执行人/2我分配的/3任务关注人/4我负责
        if (from == 1) {
            queryBuilder.where(DBSubordinatesTaskListDao.Properties.Actor_uids_json.like("%" + TaskUtils.getUserId() + "%"));
        } else if (from == 2) {
            queryBuilder.where(DBSubordinatesTaskListDao.Properties.Uid.eq(Long.parseLong(TaskUtils.getUserId())), DBSubordinatesTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())));
        } else if (from == 3) {
            queryBuilder.where(DBSubordinatesTaskListDao.Properties.Follow_uids_json.like("%" + TaskUtils.getUserId() + "%"));
        } else if (from == 4) {
            queryBuilder.where(DBSubordinatesTaskListDao.Properties.Principal.eq(Long.parseLong(TaskUtils.getUserId())));
        }

        return queryBuilder;
    }


    public long getCountOfNoFinish(int from) {
        // Runs on the caller's thread and waits for the db lock while a list build holds it. It
        // filters by TaskUtils.getUserId(), not by the static uid.
        synchronized (db) {
            QueryBuilder<DBSubordinatesTaskList> queryBuilder = getDBSubordinatesTaskListDao().queryBuilder();
            queryBuilder = setCondition(queryBuilder, from);

            return queryBuilder.where(
                    DBSubordinatesTaskListDao.Properties.Status.notEq(2)).count();

        }
    }

    public static void clearInstance(){
        if (dbManager!=null){
            if (dbManager.singleThread!=null){
                // shutdownNow interrupts the running task and drops queued ones, so pending
                // inserts and deletes never run. It does not wait before db is closed.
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
