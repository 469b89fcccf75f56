/*
 * Reads and writes brief report message rows through the DAO that SecretaryDataBaseManager's
 * session provides. List and count queries always match notify type 0 plus the requested type, and
 * optionally a module. The paged forms also filter on read state and on a lower insert-time bound.
 * That bound comes from timestamps persisted through Utils under MD5-hashed keys derived from the
 * table name. Marking rows read changes the objects in memory at once, then writes them and calls
 * back on a separate thread.
 */
package com.dalrinor.im2.secretary.db.model;

import com.dalrinor.im2.secretary.db.SecretaryDataBaseManager;
import com.dalrinor.im2.secretary.db.bean.BriefReportMessage;
import com.dalrinor.im2.secretary.db.dao.BriefReportMessageDao;
import com.telnozo.utils.MD5;
import com.telnozo.utils.Utils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 简报信息
 *
 */
public class DBBriefReportMessageModel extends DBBriefReportModel {
    /**
     * Created on the first getInstance() call and reused after that.
     */
    private static DBBriefReportMessageModel briefReportMessageModel;

    public static DBBriefReportMessageModel getInstance() {
        if (briefReportMessageModel == null) {
            briefReportMessageModel = new DBBriefReportMessageModel();
        }
        return briefReportMessageModel;
    }

    @Override
    protected String getTablename() {
        return getBriefReportMessageDao().getTablename();
    }

    /**
     * These initializers run during construction and call getTablename(), which goes through
     * SecretaryDataBaseManager's DAO. So that database must be reachable before the first
     * getInstance(). The four keys differ only by prefix, so each timestamp is stored separately.
     */
    private String readKey = "read-" + getTablename();
    private String unReadKey = "unread-" + getTablename();
    private String downUnReadKey = "down-unread-" + getTablename();
    private String downReadKey = "down-read-" + getTablename();

    private BriefReportMessageDao getBriefReportMessageDao() {
        return SecretaryDataBaseManager.getInstance().getDatabaseDao().getBriefReportMessageDao();
    }

    /**
     * 插入或替换操作
     */
    public void insertOrReplaceInTx(List<BriefReportMessage> list) {
        // Every message gets setToDB() before the batch is written in one transaction.
        for (BriefReportMessage message : list) {
            message.setToDB();
        }
        getBriefReportMessageDao().insertOrReplaceInTx(list);
    }


    /**
     * 删除操作
     */
    public void deleteInTx(List<String> ids) {
        // Takes primary-key strings and deletes them in one transaction; ids with no row delete
        // nothing.
        getBriefReportMessageDao().deleteByKeyInTx(ids);
    }

    /**
     * 根据id获取信息
     */
    public BriefReportMessage getInfo(String id) {
        // Loads by primary key; greenDAO returns null when no row has that id.
        return getBriefReportMessageDao().load(id);
    }

    /***
     * 获取总页数
     * @param notifyType
     * @param module
     * @param isRead
     * @return
     */
    public int getTotalPage(int notifyType, int module, int isRead) {
        // Always includes notify type 0, so rows with type 0 are counted for any requested type;
        // notifyType 3 gives NotifyType IN (0, 3).
        List<Integer> type = new ArrayList<>();
        type.add(0);
        type.add(notifyType);

        QueryBuilder<BriefReportMessage> queryBuilder = getBriefReportMessageDao().queryBuilder();
        queryBuilder.where(BriefReportMessageDao.Properties.NotifyType.in(type), BriefReportMessageDao.Properties.IsRead.eq(isRead));
        // A module of 0 or below adds no module filter; separate where calls are combined with
        // AND.
        if (module > 0) {
            queryBuilder.where(BriefReportMessageDao.Properties.ModuleType.eq(module));
        }
        // Rows inserted before the stored increment time are not counted.
        queryBuilder.where(BriefReportMessageDao.Properties.InsertTime.ge(downIncrementTime(isRead)));

        // Pages hold 10 rows and a partial page counts as a page: 23 rows give ceil(2.3) = 3, and
        // 0 rows give 0.
        return (int) Math.ceil(queryBuilder.count() / 10.0);

    }

    /**
     * 更新为已读
     */
    public void setRead(final List<BriefReportMessage> list, final Callback callback) {
        // The flags change on the caller's objects right away, before the database write has
        // happened.
        for (BriefReportMessage briefReportMessage : list) {
            briefReportMessage.setIsRead(1);
        }
        // A new single-thread executor is made for each call. shutdown() still lets the submitted
        // task run, and then the thread ends.
        ExecutorService threadService = Executors.newSingleThreadExecutor();
        threadService.submit(new Runnable() {
            @Override
            public void run() {
                getBriefReportMessageDao().insertOrReplaceInTx(list);
                // onFinish runs on the worker thread, and only after the write returns without
                // throwing.
                callback.onFinish();
            }
        });
        threadService.shutdown();
    }

    /**
     * isRead == 1 uses the stored read time, and any other value uses the unread time.
     */
    private long downIncrementTime(int isRead) {
        if (isRead == 1) {
            return getInstance().getDownIncrementReadTime();
        }
        return getInstance().getDownIncrementUnReadTime();
    }

    /**
     * 获取分页列表(应用查询)
     */
    public List<BriefReportMessage> getList(int notifyType, int module, int page, int isRead) {
        // Returns everything up to the requested page rather than that page alone: page 2 uses
        // offset 0 and limit 20, giving rows 1 to 20, and page 0 gives limit 0.
        List<Integer> type = new ArrayList<>();
        type.add(0);
        type.add(notifyType);
        QueryBuilder<BriefReportMessage> queryBuilder = getBriefReportMessageDao().queryBuilder();
        queryBuilder.where(BriefReportMessageDao.Properties.NotifyType.in(type));
        if (module > 0) {
            queryBuilder.where(BriefReportMessageDao.Properties.ModuleType.eq(module));
        }
        long time = downIncrementTime(isRead);
        queryBuilder.offset(0).limit(page * 10).where(BriefReportMessageDao.Properties.InsertTime.ge(time));
        queryBuilder.where(BriefReportMessageDao.Properties.IsRead.eq(isRead));
        // Newest insert time comes first, so a larger page only adds older rows at the end.
        queryBuilder.orderDesc(BriefReportMessageDao.Properties.InsertTime);
        return queryBuilder.build().list();
    }

    /**
     * 更新为已读
     */
    public void setRead(BriefReportMessage briefReportMessage, Callback callback) {
        // Wraps the single message in a list so it goes through the same background write.
        List<BriefReportMessage> list = new ArrayList<>();
        list.add(briefReportMessage);
        setRead(list, callback);
    }

    /***
     * 系统消息列表(消息查询)
     * @param notifyType
     * @param moduleType
     * @return
     */
    public List<BriefReportMessage> getList(int notifyType, int moduleType) {
        // Unpaged, and with no read-state or insert-time filter, so it returns every matching row,
        // newest first.
        List<Integer> type = new ArrayList<>();
        type.add(0);
        type.add(notifyType);

        QueryBuilder<BriefReportMessage> queryBuilder = getBriefReportMessageDao().queryBuilder();
        queryBuilder.where(BriefReportMessageDao.Properties.NotifyType.in(type));
        if (moduleType > 0) {
            queryBuilder.where(BriefReportMessageDao.Properties.ModuleType.eq(moduleType));
        }
        queryBuilder.orderDesc(BriefReportMessageDao.Properties.InsertTime);
        return queryBuilder.build().list();
    }

    /**
     * The time is stored as a decimal string under the hashed read key. Any exception is caught,
     * so a failed write is not reported to the caller.
     */
    public void setUpIncrementReadTime(long pageTime) {
        try {
            Utils.writeObject(getPath(), MD5.Md5(readKey), String.valueOf(pageTime));
        } catch (Exception e) {
            e.getStackTrace();
        }
    }


    /**
     * Returns 0 when nothing is stored or the text is not a number, because Long.parseLong throws
     * for null or non-numeric input and the catch keeps time at 0.
     */
    public long getUpIncrementReadTime() {
        long time = 0;
        try {
            String timeString = Utils.readObject(getPath(), MD5.Md5(readKey), String.class);
            time = Long.parseLong(timeString);
        } catch (Exception e) {
            e.getStackTrace();
        }
        return time;
    }

    /**
     * Same storage as the read time, under the unread key.
     */
    public void setUpIncrementUnReadTime(long pageTime) {
        try {
            Utils.writeObject(getPath(), MD5.Md5(unReadKey), String.valueOf(pageTime));
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Falls back to 0 in the same way as the read-time getter.
     */
    public long getUpIncrementUnReadTime() {
        long time = 0;
        try {
            String timeString = Utils.readObject(getPath(), MD5.Md5(unReadKey), String.class);
            time = Long.parseLong(timeString);
        } catch (Exception e) {
            e.getStackTrace();
        }
        return time;
    }

    /**
     * Stored under its own key; this is the bound that downIncrementTime uses for any isRead other
     * than 1.
     */
    public void setDownIncrementUnReadTime(long pageTime) {
        try {
            Utils.writeObject(getPath(), MD5.Md5(downUnReadKey), String.valueOf(pageTime));
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * A result of 0 places no effective lower limit on insert time in getList and getTotalPage,
     * assuming insert times are not negative.
     */
    public long getDownIncrementUnReadTime() {
        long time = 0;
        try {
            String timeString = Utils.readObject(getPath(), MD5.Md5(downUnReadKey), String.class);
            time = Long.parseLong(timeString);
        } catch (Exception e) {
            e.getStackTrace();
        }
        return time;
    }

    /**
     * Stored under its own key; this is the bound used when isRead is 1.
     */
    public void setDownIncrementReadTime(long pageTime) {
        try {
            Utils.writeObject(getPath(), MD5.Md5(downReadKey), String.valueOf(pageTime));
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Defaults to 0 when nothing is stored or the value cannot be parsed.
     */
    public long getDownIncrementReadTime() {
        long time = 0;
        try {
            String timeString = Utils.readObject(getPath(), MD5.Md5(downReadKey), String.class);
            time = Long.parseLong(timeString);
        } catch (Exception e) {
            e.getStackTrace();
        }
        return time;
    }


    /**
     * Called from the worker thread in setRead after the rows are written.
     */
    public interface Callback {
        void onFinish();
    }


}
