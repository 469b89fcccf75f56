/*
 * Local greenDAO store for task rows. A singleton writes and deletes rows and builds the grouped
 * lists for four task views. Each list method locks the shared db handle, runs one query per group
 * and returns sublists: open tasks split by due day or by priority, then finished tasks (status
 * 2), paged and newest first. getMyReportListBySort queues that work on the single-thread
 * executor, stores minTime and isWatchNoRead, picks the method from the view and sort type, and
 * passes the result to postOnLooper. The due-day groups read bounds that getTime stores in fields,
 * so getTime must run first.
 */
package com.dalrinor.oa.db;

import android.os.Looper;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.db.bean.DBMyTaskList;
import com.dalrinor.oa.db.dao.DBMyTaskListDao;
import com.dalrinor.oa.task.utils.TaskUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Inherits the static db handle that every list and count method locks on, and the postOnLooper
 * helper that delivers the results of the async loaders.
 */
public class DBMyTaskListMode extends DBOAModel {

    /**
     * True keeps only rows with Is_read 0 and false accepts Is_read 0 or 1, so in both cases rows
     * with any other value, or null, are left out. Only the participated queries read it, and each
     * getMyReportListBySort request sets it again.
     */
    private boolean isWatchNoRead = false;//是否只看未读
    /**
     * Inclusive lower bound on Finish_time for every finished-task query. A finished row that
     * ended earlier never appears, and with the default 0 every finished row with a non-negative
     * time qualifies.
     */
    private long minTime;//已完成任务的最早完成时间
    /**
     * The day bounds are filled by getTime in the default time zone and read by the due-day
     * queries. They hold the last computed values until getTime runs again, so callers refresh
     * them under the db lock before querying.
     */
    private long todayStartTime;//今天开始时间
    private long todayEndTime;//今天结束时间
    private long tomorrowStartTime;//明天开始时间
    private long tomorrowEndTime;//明天结束时间
    private long nowTime;//当前时间
    /**
     * Lazily created by getInstance and set back to null by clearInstance.
     */
    public static DBMyTaskListMode dbManager;
    /**
     * A single worker thread, so queued writes, deletes, loads and counts run one at a time in the
     * order they were submitted. clearInstance shuts it down, and a new instance gets its own new
     * executor.
     */
    public ExecutorService singleThread = Executors.newSingleThreadExecutor();

    /**
     * Private, so instances come only from getInstance.
     */
    private DBMyTaskListMode() {
    }

    @Override
    public String getTablename() {
        // Resolves the DAO through the current session on every call instead of keeping a
        // reference.
        return OADBManager.getInstance().getDaoSession().getDBMyTaskListDao().getTablename();
    }
    /**
     * Synchronized on the class, so two threads can't both see null and build two instances. db is
     * reassigned on every call, even when the instance already exists, so the lock object used by
     * the queries is whatever OADBManager returned most recently.
     */
    public synchronized static DBMyTaskListMode getInstance() {
        if (dbManager == null) {
            dbManager = new DBMyTaskListMode();

        }
        db = OADBManager.getInstance().getDb();
        return dbManager;
    }

    /**
     * Looked up through the session each time, so it follows whatever session OADBManager holds at
     * that moment.
     */
    public DBMyTaskListDao getDBMyTaskListDao() {
        return OADBManager.getInstance().getDaoSession().getDBMyTaskListDao();
    }

    /**
     * Runs on the caller's thread, not the executor, even though the single-row overload has the
     * same name. The whole list is written in one transaction, and a row whose key already exists
     * is replaced rather than duplicated.
     */
    public void insertOrUpdateSync(List<DBMyTaskList> dbMyReport) {
        getDBMyTaskListDao().insertOrReplaceInTx(dbMyReport);
    }

    /**
     * Deletes all the given keys in one transaction on the caller's thread. Keys with no row are
     * simply not found.
     */
    public void deletes(List<Long> id) {
        getDBMyTaskListDao().deleteByKeyInTx(id);
    }

    /**
     * Queued on the executor, so it returns at once and the write happens after any earlier queued
     * work. The Future from submit is discarded, so the caller gets no result and no exception
     * from the write.
     */
    public void insertOrUpdateSync(final DBMyTaskList dbMyReport) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getDBMyTaskListDao().insertOrReplaceInTx(dbMyReport);
            }
        });
    }

    /**
     * Queued like the single-row write, so a delete submitted after an insert of the same key runs
     * after it.
     */
    public void deletes(final long id) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getDBMyTaskListDao().deleteByKey(id);
            }
        });
    }

    /**
     * Takes the current time, sets hour, minute and second to the start and end of today, then
     * adds one day and does the same for tomorrow. Example: at 14:30 on the 5th, todayStartTime is
     * 00:00:00 on the 5th, todayEndTime is 23:59:59 on the 5th, tomorrowStartTime is 00:00:00 on
     * the 6th and tomorrowEndTime is 23:59:59 on the 6th.
     */
    private void getTime() {
        GregorianCalendar gc = new GregorianCalendar();
        nowTime = gc.getTimeInMillis();
        gc.set(Calendar.HOUR_OF_DAY, 0);
        gc.set(Calendar.MINUTE, 0);
        gc.set(Calendar.SECOND, 0);
        todayStartTime = gc.getTimeInMillis();
        gc.set(Calendar.HOUR_OF_DAY, 23);
        gc.set(Calendar.MINUTE, 59);
        gc.set(Calendar.SECOND, 59);
        todayEndTime = gc.getTimeInMillis();
        // add moves the date forward and rolls over month and year ends, so on the 31st of a month
        // tomorrow becomes the 1st of the next month. The time fields are then set again for that
        // day.
        gc.add(Calendar.DATE, +1);
        gc.set(Calendar.HOUR_OF_DAY, 0);
        gc.set(Calendar.MINUTE, 0);
        gc.set(Calendar.SECOND, 0);
        tomorrowStartTime = gc.getTimeInMillis();
        gc.set(Calendar.HOUR_OF_DAY, 23);
        gc.set(Calendar.MINUTE, 59);
        gc.set(Calendar.SECOND, 59);
        tomorrowEndTime = gc.getTimeInMillis();

    }

    /**
     * Adds the user's filters to the given builder in place and returns the same builder; callers
     * ignore the return value. With isSelected null nothing is added, even when ids is non-empty.
     * Otherwise isSelected needs an element at index 1 whose map holds key 0, because a missing
     * key unboxes null and throws NullPointerException.
     */
    private QueryBuilder<DBMyTaskList> setSortCondition(List<Long> ids, List<Map<Integer, Boolean>> isSelected, QueryBuilder<DBMyTaskList> queryBuilder) {
        if (isSelected != null) {
            /**
             *负责人，协助人
             */
            if (ids != null && ids.size() > 0) {
                // whereOr adds one OR group that is ANDed with the view conditions added later.
                // With ids [7, 9], a row passes if its Uid is 7 or 9 or its Principal is 7 or 9.
                queryBuilder.whereOr(DBMyTaskListDao.Properties.Uid.in(ids), DBMyTaskListDao.Properties.Principal.in(ids));
            }

            /**
             * 优先级
             */
            if (isSelected != null && !isSelected.get(1).get(0)) {
                // Reached only when key 0 of the map at index 1 is false; when it is true, no
                // priority condition is added at all.
                List<Integer> priority = new ArrayList<>();
                // Each key whose value is true is collected. A null value would unbox and throw,
                // so every entry must hold true or false.
                for (Map.Entry<Integer, Boolean> entry : isSelected.get(1).entrySet()) {
                    if (entry.getValue()) {
                        priority.add(entry.getKey() == 4 ? 99 : entry.getKey());
                    }
                }
                // With no key checked, no priority condition is added, so every priority passes.
                if (priority.size() > 0) {
                    // Key 4 (无) is collected as Priority 99. Only the first collected value is
                    // tested for 99. When it is 99, the filter becomes Priority 99 alone and any
                    // other checked keys are dropped. Otherwise every collected value is used as a
                    // Priority value. The order depends on how the map iterates.
                    if (priority.get(0) == 99) {
                        /**
                         * 其他
                         */
                        queryBuilder.where(DBMyTaskListDao.Properties.Priority.in(99));
                    } else {
                        // Example: with keys 1 and 3 checked, priority is [1, 3] and the query
                        // gains Priority IN (1, 3).
                        queryBuilder.where(DBMyTaskListDao.Properties.Priority.in(priority));
                    }
                }
            }
        }
        return queryBuilder;
    }

    /**
     * 我参与的
     *
     * @param page       页码
     * @param count      分页
     */
    public List<List<DBMyTaskList>> getMyCanYuTaskList(int page, int count, boolean isLoadMore, List<Long> ids, List<Map<Integer, Boolean>> isSelected) {
        // Participated view by due day: rows where the user is neither Uid nor Principal but the
        // user id appears in Actor_uids_json. Holding the db lock keeps it from interleaving with
        // other locked lists and counts, and keeps this call's day bounds stable. Returns five
        // sublists (overdue, today, tomorrow, later, finished), or only the finished one when
        // isLoadMore is true.
        synchronized (db) {
            // Refreshes the day bounds before any query reads them.
            getTime();
            List<List<DBMyTaskList>> list = new ArrayList<>();
            // On a first load the four open-task groups are rebuilt. On load more they are
            // skipped, so the finished rows are at index 0 of the result instead of index 4, and
            // the caller must read them from there.
            if (!isLoadMore) {
                // Each group gets a fresh builder, because where conditions pile up on a builder
                // and would otherwise carry over into the next group's query.
                QueryBuilder<DBMyTaskList> queryBuilder = getDBMyTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder);
                // All conditions in one where are ANDed. Long.parseLong throws
                // NumberFormatException if getUserId returns text that isn't a number. The LIKE
                // pattern is a substring match on the stored JSON text. Status 2 rows are left to
                // the finished group. Overdue means End_time before today's midnight, with the
                // oldest first.
                list.add(queryBuilder
                        .where(DBMyTaskListDao.Properties.Uid.notEq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Actor_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                isWatchNoRead ? DBMyTaskListDao.Properties.Is_read.eq(0) : DBMyTaskListDao.Properties.Is_read.in(0, 1),
                                DBMyTaskListDao.Properties.End_time.lt(todayStartTime))
                        .orderAsc(DBMyTaskListDao.Properties.End_time).list());

                // The open groups differ only in the End_time range and in the sort column.
                QueryBuilder<DBMyTaskList> queryBuilder1 = getDBMyTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder1);
                // between is inclusive on both ends, so the range runs from todayStartTime to one
                // millisecond before tomorrowStartTime. This group alone is ordered by Insert_time
                // instead of End_time.
                list.add(queryBuilder1
                        .where(DBMyTaskListDao.Properties.Uid.notEq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Actor_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                isWatchNoRead ? DBMyTaskListDao.Properties.Is_read.eq(0) : DBMyTaskListDao.Properties.Is_read.in(0, 1),
                                DBMyTaskListDao.Properties.End_time.between(todayStartTime, tomorrowStartTime - 1))
                        .orderAsc(DBMyTaskListDao.Properties.Insert_time).list());

                QueryBuilder<DBMyTaskList> queryBuilder2 = getDBMyTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder2);
                // Due tomorrow: the inclusive range ends at tomorrowEndTime, which is 23:59:59
                // tomorrow.
                list.add(queryBuilder2
                        .where(DBMyTaskListDao.Properties.Uid.notEq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Actor_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                isWatchNoRead ? DBMyTaskListDao.Properties.Is_read.eq(0) : DBMyTaskListDao.Properties.Is_read.in(0, 1),
                                DBMyTaskListDao.Properties.End_time.between(tomorrowStartTime, tomorrowEndTime))
                        .orderAsc(DBMyTaskListDao.Properties.End_time).list());

                QueryBuilder<DBMyTaskList> queryBuilder3 = getDBMyTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder3);
                // Due after tomorrow: strictly greater than tomorrowEndTime, so the four open
                // groups don't overlap in End_time.
                list.add(queryBuilder3
                        .where(DBMyTaskListDao.Properties.Uid.notEq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Actor_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                isWatchNoRead ? DBMyTaskListDao.Properties.Is_read.eq(0) : DBMyTaskListDao.Properties.Is_read.in(0, 1),
                                DBMyTaskListDao.Properties.End_time.gt(tomorrowEndTime))
                        .orderAsc(DBMyTaskListDao.Properties.End_time).list());
            }
            // Built on every call, first load or load more.
            QueryBuilder<DBMyTaskList> queryBuilder4 = getDBMyTaskListDao().queryBuilder();
            setSortCondition(ids, isSelected, queryBuilder4);
            // In this view, the unread filter also lifts the row limit: with isWatchNoRead true,
            // every matching finished row is returned.
            if (!isWatchNoRead) {
                // The offset stays 0 and the limit grows with page, so each call returns every
                // finished row up to that page, not just the new page. Page 3 with count 20
                // returns up to 60 rows, newest finish first. page 0 or count 0 gives a limit of
                // 0.
                queryBuilder4.offset(0).limit(count * page);
            }
            // Finished group: status 2 and Finish_time at or after minTime, newest finish first.
            list.add(queryBuilder4
                    .where(DBMyTaskListDao.Properties.Uid.notEq(Long.parseLong(TaskUtils.getUserId())),
                            DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                            DBMyTaskListDao.Properties.Actor_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                            DBMyTaskListDao.Properties.Status.eq(2),
                            isWatchNoRead ? DBMyTaskListDao.Properties.Is_read.eq(0) : DBMyTaskListDao.Properties.Is_read.in(0, 1),
                            DBMyTaskListDao.Properties.Finish_time.ge(minTime))
                    .orderDesc(DBMyTaskListDao.Properties.Finish_time).list());
            return list;
        }
    }

    /**
     * 我关注的
     */
    public List<List<DBMyTaskList>> getMyFollowTaskList(int page, int count, boolean isLoadMore, List<Long> ids, List<Map<Integer, Boolean>> isSelected) {
        // Followed view: rows whose Follow_uids_json contains the user id, with no Uid or
        // Principal exclusion and no read filter. It uses the same five-sublist layout and lock as
        // the participated view.
        synchronized (db) {
            List<List<DBMyTaskList>> list = new ArrayList<>();
            if (!isLoadMore) {
                // Here getTime runs only on a first load. A load-more request reads no day bounds,
                // since its finished query uses only minTime.
                getTime();
                QueryBuilder<DBMyTaskList> queryBuilder = getDBMyTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder);
                // Overdue followed tasks: End_time before today's midnight, oldest first.
                list.add(queryBuilder
                        .where(DBMyTaskListDao.Properties.Follow_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                DBMyTaskListDao.Properties.End_time.lt(todayStartTime))
                        .orderAsc(DBMyTaskListDao.Properties.End_time).list());

                QueryBuilder<DBMyTaskList> queryBuilder1 = getDBMyTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder1);
                list.add(queryBuilder1
                        .where(DBMyTaskListDao.Properties.Follow_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                DBMyTaskListDao.Properties.End_time.between(todayStartTime, tomorrowStartTime - 1))
                        .orderAsc(DBMyTaskListDao.Properties.Insert_time).list());

                QueryBuilder<DBMyTaskList> queryBuilder2 = getDBMyTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder2);
                list.add(queryBuilder2
                        .where(DBMyTaskListDao.Properties.Follow_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                DBMyTaskListDao.Properties.End_time.between(tomorrowStartTime, tomorrowEndTime))
                        .orderAsc(DBMyTaskListDao.Properties.End_time).list());

                QueryBuilder<DBMyTaskList> queryBuilder3 = getDBMyTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder3);
                list.add(queryBuilder3
                        .where(DBMyTaskListDao.Properties.Follow_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                DBMyTaskListDao.Properties.End_time.gt(tomorrowEndTime))
                        .orderAsc(DBMyTaskListDao.Properties.End_time).list());
            }
            QueryBuilder<DBMyTaskList> queryBuilder4 = getDBMyTaskListDao().queryBuilder();
            setSortCondition(ids, isSelected, queryBuilder4);
            // Unlike the participated view, the count * page limit applies whatever isWatchNoRead
            // holds.
            list.add(queryBuilder4.offset(0).limit(count * page)
                    .where(DBMyTaskListDao.Properties.Follow_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                            DBMyTaskListDao.Properties.Status.eq(2),
                            DBMyTaskListDao.Properties.Finish_time.ge(minTime))
                    .orderDesc(DBMyTaskListDao.Properties.Finish_time).list());
            return list;
        }
    }

    /**
     * 我负责的
     */
    public List<List<DBMyTaskList>> getMyResponsibleTaskList(int page, int count, boolean isLoadMore, List<Long> ids, List<Map<Integer, Boolean>> isSelected) {
        // Responsible view: rows whose Principal equals the user id, whoever created them. Group
        // layout, lock and paging match the followed view.
        synchronized (db) {
            getTime();
            List<List<DBMyTaskList>> list = new ArrayList<>();
            if (!isLoadMore) {
                QueryBuilder<DBMyTaskList> queryBuilder = getDBMyTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder);
                // A task the user both created and leads shows up here, and not in the assigned
                // view, which requires another Principal.
                list.add(queryBuilder
                        .where(DBMyTaskListDao.Properties.Principal.eq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                DBMyTaskListDao.Properties.End_time.lt(todayStartTime))
                        .orderAsc(DBMyTaskListDao.Properties.End_time).list());

                QueryBuilder<DBMyTaskList> queryBuilder1 = getDBMyTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder1);
                list.add(queryBuilder1
                        .where(DBMyTaskListDao.Properties.Principal.eq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                DBMyTaskListDao.Properties.End_time.between(todayStartTime, tomorrowStartTime - 1))
                        .orderAsc(DBMyTaskListDao.Properties.Insert_time).list());

                QueryBuilder<DBMyTaskList> queryBuilder2 = getDBMyTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder2);
                list.add(queryBuilder2
                        .where(DBMyTaskListDao.Properties.Principal.eq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                DBMyTaskListDao.Properties.End_time.between(tomorrowStartTime, tomorrowEndTime))
                        .orderAsc(DBMyTaskListDao.Properties.End_time).list());

                QueryBuilder<DBMyTaskList> queryBuilder3 = getDBMyTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder3);
                list.add(queryBuilder3
                        .where(DBMyTaskListDao.Properties.Principal.eq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                DBMyTaskListDao.Properties.End_time.gt(tomorrowEndTime))
                        .orderAsc(DBMyTaskListDao.Properties.End_time).list());
            }
            QueryBuilder<DBMyTaskList> queryBuilder4 = getDBMyTaskListDao().queryBuilder();
            setSortCondition(ids, isSelected, queryBuilder4);
            // Page 2 with count 15 returns up to 30 finished responsible rows, newest finish
            // first.
            list.add(queryBuilder4.offset(0).limit(count * page)
                    .where(DBMyTaskListDao.Properties.Principal.eq(Long.parseLong(TaskUtils.getUserId())),
                            DBMyTaskListDao.Properties.Status.eq(2),
                            DBMyTaskListDao.Properties.Finish_time.ge(minTime))
                    .orderDesc(DBMyTaskListDao.Properties.Finish_time).list());
            return list;
        }
    }

    /**
     * 我指派的
     */
    public List<List<DBMyTaskList>> getMyZhiPaiTaskList(int page, int count, boolean isLoadMore, List<Long> ids, List<Map<Integer, Boolean>> isSelected) {
        // Assigned view: rows the user created (Uid) whose Principal is someone else. The builders
        // are numbered 0, 2, 3, 4 and 5, but the output order matches the other views: overdue,
        // today, tomorrow, later, finished.
        synchronized (db) {
            getTime();
            List<List<DBMyTaskList>> list = new ArrayList<>();
            if (!isLoadMore) {
                QueryBuilder<DBMyTaskList> queryBuilder = getDBMyTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder);
                // Both Uid and Principal are compared with the parsed user id, so getUserId is
                // read and parsed once per condition.
                list.add(queryBuilder
                        .where(DBMyTaskListDao.Properties.Uid.eq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                DBMyTaskListDao.Properties.End_time.lt(todayStartTime))
                        .orderAsc(DBMyTaskListDao.Properties.End_time).list());

                QueryBuilder<DBMyTaskList> queryBuilder2 = getDBMyTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder2);
                // Same inclusive range for today as the other views, one millisecond short of
                // tomorrowStartTime, sorted by Insert_time.
                list.add(queryBuilder2
                        .where(DBMyTaskListDao.Properties.Uid.eq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                DBMyTaskListDao.Properties.End_time.between(todayStartTime, tomorrowStartTime - 1))
                        .orderAsc(DBMyTaskListDao.Properties.Insert_time).list());

                QueryBuilder<DBMyTaskList> queryBuilder3 = getDBMyTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder3);
                list.add(queryBuilder3
                        .where(DBMyTaskListDao.Properties.Uid.eq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                DBMyTaskListDao.Properties.End_time.between(tomorrowStartTime, tomorrowEndTime))
                        .orderAsc(DBMyTaskListDao.Properties.End_time).list());

                QueryBuilder<DBMyTaskList> queryBuilder4 = getDBMyTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder4);
                // Due after tomorrow for assigned tasks, earliest first.
                list.add(queryBuilder4
                        .where(DBMyTaskListDao.Properties.Uid.eq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                DBMyTaskListDao.Properties.End_time.gt(tomorrowEndTime))
                        .orderAsc(DBMyTaskListDao.Properties.End_time).list());
            }
            QueryBuilder<DBMyTaskList> queryBuilder5 = getDBMyTaskListDao().queryBuilder();
            setSortCondition(ids, isSelected, queryBuilder5);
            // Finished assigned rows, capped at count * page: page 1 with count 10 returns at most
            // 10.
            list.add(queryBuilder5.offset(0).limit(count * page)
                    .where(DBMyTaskListDao.Properties.Uid.eq(Long.parseLong(TaskUtils.getUserId())),
                            DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                            DBMyTaskListDao.Properties.Status.eq(2),
                            DBMyTaskListDao.Properties.Finish_time.ge(minTime))
                    .orderDesc(DBMyTaskListDao.Properties.Finish_time).list());
            return list;
        }
    }

    /**
     * 按优先级排序
     * 我参与的
     *
     * @param page       页码
     * @param count      分页
     */
    public List<List<DBMyTaskList>> getMyCanYuTaskListByPriority(int page, int count, boolean isLoadMore, List<Long> ids, List<Map<Integer, Boolean>> isSelected) {
        // Participated view grouped by priority instead of due day: sublists for priority 1, 2, 3,
        // any other priority, then finished. Each open group is sorted by End_time, earliest
        // first, and load more again returns only the finished sublist.
        synchronized (db) {
            getTime();
            List<List<DBMyTaskList>> list = new ArrayList<>();
            if (!isLoadMore) {
                QueryBuilder<DBMyTaskList> queryBuilder = getDBMyTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder);
                // This combines with the priority filter from setSortCondition, so a group can
                // come back empty: with only key 1 checked, the priority 2, 3 and other groups all
                // return nothing.
                list.add(queryBuilder
                        .where(DBMyTaskListDao.Properties.Uid.notEq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Actor_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                isWatchNoRead ? DBMyTaskListDao.Properties.Is_read.eq(0) : DBMyTaskListDao.Properties.Is_read.in(0, 1),
                                DBMyTaskListDao.Properties.Priority.eq(1))
                        .orderAsc(DBMyTaskListDao.Properties.End_time).list());

                QueryBuilder<DBMyTaskList> queryBuilder1 = getDBMyTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder1);
                list.add(queryBuilder1
                        .where(DBMyTaskListDao.Properties.Uid.notEq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Actor_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                isWatchNoRead ? DBMyTaskListDao.Properties.Is_read.eq(0) : DBMyTaskListDao.Properties.Is_read.in(0, 1),
                                DBMyTaskListDao.Properties.Priority.eq(2))
                        .orderAsc(DBMyTaskListDao.Properties.End_time).list());

                QueryBuilder<DBMyTaskList> queryBuilder2 = getDBMyTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder2);
                list.add(queryBuilder2
                        .where(DBMyTaskListDao.Properties.Uid.notEq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Actor_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                isWatchNoRead ? DBMyTaskListDao.Properties.Is_read.eq(0) : DBMyTaskListDao.Properties.Is_read.in(0, 1),
                                DBMyTaskListDao.Properties.Priority.eq(3))
                        .orderAsc(DBMyTaskListDao.Properties.End_time).list());

                QueryBuilder<DBMyTaskList> queryBuilder3 = getDBMyTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder3);
                // notIn(1, 2, 3) catches every other value, including the 99 stored for key 4. A
                // null Priority fails both IN and NOT IN in SQL, so such rows fall in no open
                // group.
                list.add(queryBuilder3
                        .where(DBMyTaskListDao.Properties.Uid.notEq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Actor_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                isWatchNoRead ? DBMyTaskListDao.Properties.Is_read.eq(0) : DBMyTaskListDao.Properties.Is_read.in(0, 1),
                                DBMyTaskListDao.Properties.Priority.notIn(1, 2, 3))
                        .orderAsc(DBMyTaskListDao.Properties.End_time).list());
            }
            QueryBuilder<DBMyTaskList> queryBuilder4 = getDBMyTaskListDao().queryBuilder();
            setSortCondition(ids, isSelected, queryBuilder4);
            // Here the limit applies even when isWatchNoRead is true, unlike getMyCanYuTaskList.
            list.add(queryBuilder4.offset(0).limit(count * page)
                    .where(DBMyTaskListDao.Properties.Uid.notEq(Long.parseLong(TaskUtils.getUserId())),
                            DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                            DBMyTaskListDao.Properties.Actor_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                            DBMyTaskListDao.Properties.Status.eq(2),
                            isWatchNoRead ? DBMyTaskListDao.Properties.Is_read.eq(0) : DBMyTaskListDao.Properties.Is_read.in(0, 1),
                            DBMyTaskListDao.Properties.Finish_time.ge(minTime))
                    .orderDesc(DBMyTaskListDao.Properties.Finish_time).list());
            return list;
        }
    }

    /**
     * 按优先级排序
     * 我关注的
     */
    public List<List<DBMyTaskList>> getMyFollowTaskListByPriority(int page, int count, boolean isLoadMore, List<Long> ids, List<Map<Integer, Boolean>> isSelected) {
        // Followed view by priority: same row match as getMyFollowTaskList, with the open tasks
        // split on Priority 1, 2, 3 and other. Its last sublist is the paged finished group.
        synchronized (db) {
            List<List<DBMyTaskList>> list = new ArrayList<>();
            if (!isLoadMore) {
                getTime();
                QueryBuilder<DBMyTaskList> queryBuilder = getDBMyTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder);
                // Priority 1 followed tasks that are still open, earliest End_time first.
                list.add(queryBuilder
                        .where(DBMyTaskListDao.Properties.Follow_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                DBMyTaskListDao.Properties.Priority.eq(1))
                        .orderAsc(DBMyTaskListDao.Properties.End_time).list());

                QueryBuilder<DBMyTaskList> queryBuilder1 = getDBMyTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder1);
                list.add(queryBuilder1
                        .where(DBMyTaskListDao.Properties.Follow_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                DBMyTaskListDao.Properties.Priority.eq(2))
                        .orderAsc(DBMyTaskListDao.Properties.End_time).list());

                QueryBuilder<DBMyTaskList> queryBuilder2 = getDBMyTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder2);
                list.add(queryBuilder2
                        .where(DBMyTaskListDao.Properties.Follow_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                DBMyTaskListDao.Properties.Priority.eq(3))
                        .orderAsc(DBMyTaskListDao.Properties.End_time).list());

                QueryBuilder<DBMyTaskList> queryBuilder3 = getDBMyTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder3);
                // Every other priority value, including 99; null priorities match no open group.
                list.add(queryBuilder3
                        .where(DBMyTaskListDao.Properties.Follow_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                DBMyTaskListDao.Properties.Priority.notIn(1, 2, 3))
                        .orderAsc(DBMyTaskListDao.Properties.End_time).list());
            }
            QueryBuilder<DBMyTaskList> queryBuilder4 = getDBMyTaskListDao().queryBuilder();
            setSortCondition(ids, isSelected, queryBuilder4);
            // Finished followed rows, always capped at count * page.
            list.add(queryBuilder4.offset(0).limit(count * page)
                    .where(DBMyTaskListDao.Properties.Follow_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                            DBMyTaskListDao.Properties.Status.eq(2),
                            DBMyTaskListDao.Properties.Finish_time.ge(minTime))
                    .orderDesc(DBMyTaskListDao.Properties.Finish_time).list());
            return list;
        }
    }

    /**
     * 按优先级排序
     * 我负责的
     */
    public List<List<DBMyTaskList>> getMyResponsibleTaskListByPriority(int page, int count, boolean isLoadMore, List<Long> ids, List<Map<Integer, Boolean>> isSelected) {
        // Responsible view by priority: Principal equals the user, and the open tasks are split on
        // Priority 1, 2, 3 and other, ahead of the finished group.
        synchronized (db) {
            getTime();
            List<List<DBMyTaskList>> list = new ArrayList<>();
            if (!isLoadMore) {
                QueryBuilder<DBMyTaskList> queryBuilder = getDBMyTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder);
                // Open priority 1 tasks the user leads, earliest End_time first.
                list.add(queryBuilder
                        .where(DBMyTaskListDao.Properties.Principal.eq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                DBMyTaskListDao.Properties.Priority.eq(1))
                        .orderAsc(DBMyTaskListDao.Properties.End_time).list());

                QueryBuilder<DBMyTaskList> queryBuilder1 = getDBMyTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder1);
                list.add(queryBuilder1
                        .where(DBMyTaskListDao.Properties.Principal.eq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                DBMyTaskListDao.Properties.Priority.eq(2))
                        .orderAsc(DBMyTaskListDao.Properties.End_time).list());

                QueryBuilder<DBMyTaskList> queryBuilder2 = getDBMyTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder2);
                list.add(queryBuilder2
                        .where(DBMyTaskListDao.Properties.Principal.eq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                DBMyTaskListDao.Properties.Priority.eq(3))
                        .orderAsc(DBMyTaskListDao.Properties.End_time).list());

                QueryBuilder<DBMyTaskList> queryBuilder3 = getDBMyTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder3);
                // Rows whose priority is outside 1 to 3, such as 99.
                list.add(queryBuilder3
                        .where(DBMyTaskListDao.Properties.Principal.eq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                DBMyTaskListDao.Properties.Priority.notIn(1, 2, 3))
                        .orderAsc(DBMyTaskListDao.Properties.End_time).list());
            }
            QueryBuilder<DBMyTaskList> queryBuilder4 = getDBMyTaskListDao().queryBuilder();
            setSortCondition(ids, isSelected, queryBuilder4);
            // count * page caps the finished rows: page 4 with count 5 returns up to 20.
            list.add(queryBuilder4.offset(0).limit(count * page)
                    .where(DBMyTaskListDao.Properties.Principal.eq(Long.parseLong(TaskUtils.getUserId())),
                            DBMyTaskListDao.Properties.Status.eq(2),
                            DBMyTaskListDao.Properties.Finish_time.ge(minTime))
                    .orderDesc(DBMyTaskListDao.Properties.Finish_time).list());
            return list;
        }
    }

    /**
     * 按优先级排序
     * 我指派的
     */
    public List<List<DBMyTaskList>> getMyZhiPaiTaskListByPriority(int page, int count, boolean isLoadMore, List<Long> ids, List<Map<Integer, Boolean>> isSelected) {
        // Assigned view by priority: Uid is the user and Principal is someone else. The groups are
        // priority 1, 2, 3, other, then finished.
        synchronized (db) {
            getTime();
            List<List<DBMyTaskList>> list = new ArrayList<>();
            if (!isLoadMore) {
                QueryBuilder<DBMyTaskList> queryBuilder = getDBMyTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder);
                // Open priority 1 tasks the user created for someone else.
                list.add(queryBuilder
                        .where(DBMyTaskListDao.Properties.Uid.eq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                DBMyTaskListDao.Properties.Priority.eq(1))
                        .orderAsc(DBMyTaskListDao.Properties.End_time).list());

                QueryBuilder<DBMyTaskList> queryBuilder2 = getDBMyTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder2);
                list.add(queryBuilder2
                        .where(DBMyTaskListDao.Properties.Uid.eq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                DBMyTaskListDao.Properties.Priority.eq(2))
                        .orderAsc(DBMyTaskListDao.Properties.End_time).list());

                QueryBuilder<DBMyTaskList> queryBuilder3 = getDBMyTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder3);
                list.add(queryBuilder3
                        .where(DBMyTaskListDao.Properties.Uid.eq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                DBMyTaskListDao.Properties.Priority.eq(3))
                        .orderAsc(DBMyTaskListDao.Properties.End_time).list());

                QueryBuilder<DBMyTaskList> queryBuilder4 = getDBMyTaskListDao().queryBuilder();
                setSortCondition(ids, isSelected, queryBuilder4);
                // Remaining priorities of open assigned tasks, excluding 1, 2 and 3.
                list.add(queryBuilder4
                        .where(DBMyTaskListDao.Properties.Uid.eq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                                DBMyTaskListDao.Properties.Status.notEq(2),
                                DBMyTaskListDao.Properties.Priority.notIn(1, 2, 3))
                        .orderAsc(DBMyTaskListDao.Properties.End_time).list());
            }
            QueryBuilder<DBMyTaskList> queryBuilder5 = getDBMyTaskListDao().queryBuilder();
            setSortCondition(ids, isSelected, queryBuilder5);
            // The finished assigned rows come last, or alone on load more.
            list.add(queryBuilder5.offset(0).limit(count * page)
                    .where(DBMyTaskListDao.Properties.Uid.eq(Long.parseLong(TaskUtils.getUserId())),
                            DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                            DBMyTaskListDao.Properties.Status.eq(2),
                            DBMyTaskListDao.Properties.Finish_time.ge(minTime))
                    .orderDesc(DBMyTaskListDao.Properties.Finish_time).list());
            return list;
        }
    }

    /**
     * Async loader. from picks the view (1 participated, 2 assigned, 3 followed, 4 responsible)
     * and sortType picks the grouping (0 by due day, 1 by priority). Any other value of either
     * leaves the list empty, and that empty list is still delivered. The parameters are final so
     * the queued Runnable can capture them.
     */
    public void getMyReportListBySort(final long mMinTime, final boolean WatchNoRead, final int page, final int count, final boolean isLoadMore, final List<Long> ids, final List<Map<Integer, Boolean>> isSelected, final int from, final int sortType, final DMListener<List<List<DBMyTaskList>>> listener) {
        // minTime and isWatchNoRead are instance fields. The queued task sets them from this
        // call's values just before its queries read them.

        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                // These private fields are written only here, on the executor thread, whose tasks
                // run one at a time, so a later request's values can't replace them while this
                // request's queries run.
                minTime = mMinTime;
                isWatchNoRead = WatchNoRead;
                // The outer list receives the chosen method's sublists through addAll, so their
                // order and count carry over unchanged.
                List<List<DBMyTaskList>> list = new ArrayList<>();
                // Example: from 3 with sortType 1 calls getMyFollowTaskListByPriority.
                switch (from) {
                    case 1:
                        if (sortType == 0) {
                            // Calls go through getInstance, which also reassigns the shared db
                            // handle before the chosen method locks on it.
                            list.addAll(getInstance().getMyCanYuTaskList(page, count, isLoadMore, ids, isSelected));
                        } else if (sortType == 1) {
                            list.addAll(getInstance().getMyCanYuTaskListByPriority(page, count, isLoadMore, ids, isSelected));
                        }
                        break;
                    case 2:
                        if (sortType == 0) {
                            list.addAll(getInstance().getMyZhiPaiTaskList(page, count, isLoadMore, ids, isSelected));
                        } else if (sortType == 1) {
                            list.addAll(getInstance().getMyZhiPaiTaskListByPriority(page, count, isLoadMore, ids, isSelected));
                        }
                        break;
                    case 3:
                        if (sortType == 0) {
                            list.addAll(getInstance().getMyFollowTaskList(page, count, isLoadMore, ids, isSelected));
                        } else if (sortType == 1) {
                            list.addAll(getInstance().getMyFollowTaskListByPriority(page, count, isLoadMore, ids, isSelected));
                        }
                        break;
                    case 4:
                        if (sortType == 0) {
                            list.addAll(getInstance().getMyResponsibleTaskList(page, count, isLoadMore, ids, isSelected));
                        } else if (sortType == 1) {
                            list.addAll(getInstance().getMyResponsibleTaskListByPriority(page, count, isLoadMore, ids, isSelected));
                        }
                        break;
                }
                // Runs after every query has finished, so the listener is called once with the
                // whole result.
                postOnLooper(Looper.getMainLooper(), listener, list);
            }
        });

    }

    /**
     * Queues one query for every row whose Principal is the user and whose status isn't 2, latest
     * End_time first, with no paging and no lock on db.
     */
    public void getLastToDoList(final DMListener<List<DBMyTaskList>> listener) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBMyTaskList> queryBuilder = getDBMyTaskListDao().queryBuilder();
                // The two conditions are ANDed; Long.parseLong throws if the stored user id isn't
                // numeric.
                queryBuilder.where(DBMyTaskListDao.Properties.Principal.eq(Long.parseLong(TaskUtils.getUserId())),
                        DBMyTaskListDao.Properties.Status.notEq(2)).orderDesc(DBMyTaskListDao.Properties.End_time);
                // list() loads all matching rows at once.
                List<DBMyTaskList> list = queryBuilder.list();
                postOnLooper(Looper.myLooper(), listener, list);
            }
        });

    }

    /**
     * Adds the row match for one view to the builder and returns the same builder. Any value other
     * than 1 to 4 adds nothing, so the later count covers every row.
     */
    private QueryBuilder<DBMyTaskList> setCondition(QueryBuilder<DBMyTaskList> queryBuilder, int from) {
        // For 1 only the actor substring match applies, without the Uid and Principal exclusions
        // that the participated list uses, so counts and lists can differ.
        if (from == 1) {  //我参与的
            queryBuilder.where(DBMyTaskListDao.Properties.Actor_uids_json.like("%" + TaskUtils.getUserId() + "%"));
        } else if (from == 2) { //我指派的
            queryBuilder.where(DBMyTaskListDao.Properties.Uid.eq(Long.parseLong(TaskUtils.getUserId())),
                    DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())));
        } else if (from == 3) { //我关注的
            queryBuilder.where(DBMyTaskListDao.Properties.Follow_uids_json.like("%" + TaskUtils.getUserId() + "%"));
        } else if (from == 4) { //我负责的
            queryBuilder.where(DBMyTaskListDao.Properties.Principal.eq(Long.parseLong(TaskUtils.getUserId())));
        }
        return queryBuilder;
    }

    /**
     * 未完成的数量
     */
    public long getCountOfNoFinish(int from) {
        // Synchronous count of open rows (status not 2) for one view, on the caller's thread under
        // the db lock. Example: from 5 adds no view filter and counts every open row in the table.
        synchronized (db) {
            QueryBuilder<DBMyTaskList> queryBuilder = getDBMyTaskListDao().queryBuilder();
            queryBuilder = setCondition(queryBuilder, from);
            // count runs a COUNT query without loading any rows.
            return queryBuilder.where(DBMyTaskListDao.Properties.Status.notEq(2)).count();
        }
    }

    /**
     * 图标角标
     */
    public void getCountOfIcon(final DMListener<Map<String, Long>> listener) {
        // Runs on the executor, without the db lock, and hands the map to postOnLooper with the
        // main looper.
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                Map<String, Long> data = new HashMap<>();
                // wofuze counts open rows the user leads; the next builder's wocanyu counts rows
                // whose actor JSON contains the user and whose Is_read is 0, whatever their
                // status.
                QueryBuilder<DBMyTaskList> queryBuilder = getDBMyTaskListDao().queryBuilder();
                //我负责的
                long wofuze = queryBuilder.where(DBMyTaskListDao.Properties.Principal.eq(Long.parseLong(TaskUtils.getUserId())),
                        DBMyTaskListDao.Properties.Status.notEq(2)).count();
                // Each count uses its own builder, so the conditions of one count don't leak into
                // the next.
                QueryBuilder<DBMyTaskList> queryBuilder1 = getDBMyTaskListDao().queryBuilder();
                //我参与的
                long wocanyu = queryBuilder1.where(DBMyTaskListDao.Properties.Actor_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                        DBMyTaskListDao.Properties.Is_read.eq(0)).count();
                QueryBuilder<DBMyTaskList> queryBuilder2 = getDBMyTaskListDao().queryBuilder();
                //我指派的
                queryBuilder2.where(DBMyTaskListDao.Properties.Uid.eq(Long.parseLong(TaskUtils.getUserId())),
                        DBMyTaskListDao.Properties.Principal.notEq(Long.parseLong(TaskUtils.getUserId())),
                        DBMyTaskListDao.Properties.Status.notEq(2)).count();
                QueryBuilder<DBMyTaskList> queryBuilder3 = getDBMyTaskListDao().queryBuilder();
                //我关注的
                queryBuilder3.where(DBMyTaskListDao.Properties.Follow_uids_json.like("%" + TaskUtils.getUserId() + "%"),
                        DBMyTaskListDao.Properties.Status.notEq(2)).count();
                // The map keys are plain strings that the listener reads back.
                data.put("wofuze", wofuze);
                data.put("wocanyu", wocanyu);
                data.put("wozhipai", Long.parseLong("0"));
                data.put("woguanzhu", Long.parseLong("0"));
                postOnLooper(Looper.getMainLooper(), listener, data);
            }
        });

    }


    /**
     * 是否删除任务
     */
    public boolean isDelete(List<Long> ids) {
        // Runs on the caller's thread without the db lock.
        QueryBuilder<DBMyTaskList> queryBuilder = getDBMyTaskListDao().queryBuilder();
        // True when no row has a Task_id in ids. Example: ids [5, 8] with only task 8 stored gives
        // a count of 1, so false.
        return queryBuilder.where(DBMyTaskListDao.Properties.Task_id.in(ids)).count() == 0;
    }


    /**
     * 关闭数据库，置空dbManager
     */
    public static void clearInstance() {

        // Does nothing when no instance exists.
        if (dbManager != null) {
            //先终止线程池的工作，再关闭数据库
            if (dbManager.singleThread != null) {
                // shutdownNow drops queued tasks, so their listeners are never called. A running
                // task is interrupted, and the database is closed only after it has ended.
                dbManager.singleThread.shutdownNow();
                try {
                    // A wait of Long.MAX_VALUE milliseconds is effectively unbounded; it returns
                    // once the task that was running has finished.
                    dbManager.singleThread.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    // If the waiting thread is interrupted, the flag is restored and clearing goes
                    // on to close the database below.
                    Thread.currentThread().interrupt();
                }
            }

            // db is shared and static. synchronized on a null reference throws
            // NullPointerException, so after this, list and count calls need getInstance to have
            // assigned db again.
            if (db != null) {
                db.close();
                db = null;
            }
            // The next getInstance builds a new object with a new executor and default field
            // values: isWatchNoRead false and minTime 0.
            dbManager = null;
        }
    }
}
