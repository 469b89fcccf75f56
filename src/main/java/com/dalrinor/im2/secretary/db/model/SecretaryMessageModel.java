/*
 * Reads and writes secretary message rows through SecretaryDataBaseManager's DAO. Batch writes run
 * either in the caller's thread or on that manager's submitted task. Read-marking runs on a task
 * submitted to SecretaryHttpModel. List and count queries match notify type 0 plus the requested
 * type and an optional module. The paged forms also filter on read state and on an insert-time
 * bound loaded from timestamps persisted through Utils under MD5-hashed keys. setDescribe copies
 * the newest content of one notify type into a SecretaryBox.
 */
package com.dalrinor.im2.secretary.db.model;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.model.bean.SecretaryBox;
import com.dalrinor.im2.secretary.db.SecretaryDataBaseManager;
import com.dalrinor.im2.secretary.db.bean.SecretaryMessage;
import com.dalrinor.im2.secretary.db.dao.SecretaryMessageDao;
import com.dalrinor.im2.secretary.model.SecretaryHttpModel;
import com.telnozo.utils.MD5;
import com.telnozo.utils.Utils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心消息
 *
 */
public class SecretaryMessageModel extends SecretaryDBModel {
    /**
     * Created on the first getInstance() call and reused after that.
     */
    private static SecretaryMessageModel secretaryMessageModel;

    public static SecretaryMessageModel getInstance() {
        if (secretaryMessageModel == null) {
            secretaryMessageModel = new SecretaryMessageModel();
        }
        return secretaryMessageModel;
    }

    @Override
    protected String getTablename() {
        // A fixed string, so building the key fields below needs no database access, unlike the
        // brief report model.
        return "DBSecretaryMessage";
    }

    /**
     * The four keys differ by prefix and are hashed with MD5 on each read or write.
     */
    private String readKey = "read-" + getTablename();
    private String unReadKey = "unread-" + getTablename();
    private String downUnReadKey = "down-unread-" + getTablename();
    private String downReadKey = "down-read-" + getTablename();

    private SecretaryMessageDao getSecretaryMessageDao() {
        return SecretaryDataBaseManager.getInstance().getDatabaseDao().getSecretaryMessageDao();
    }

    /**
     * 插入或替换操作
     */
    public void insertOrReplaceInTx(final List<SecretaryMessage> list) {
        // Every message gets setToDB() before the batch transaction.
        for (SecretaryMessage secretaryMessage : list) {
            secretaryMessage.setToDB();
        }
        getSecretaryMessageDao().insertOrReplaceInTx(list);
    }


    /**
     * 插入或替换操作
     */
    public void insertOrReplaceInTx(final List<SecretaryMessage> list, final DMListener<List<SecretaryMessage>> listener) {
        // Runs the same batch write on the manager's submitted task, then passes the same list to
        // the listener from that task.
        SecretaryDataBaseManager.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                insertOrReplaceInTx(list);
                listener.onFinish(list);
            }
        });

    }

    /**
     * 保存或替换
     */
    public void insertOrReplace(SecretaryMessage secretaryMessage) {
        // Writes the single message as given, without the setToDB() step that the batch methods
        // run.
        getSecretaryMessageDao().insertOrReplace(secretaryMessage);
    }


    /**
     * 删除操作
     */
    public void deleteInTx(List<String> ids) {
        // Deletes by primary key in one transaction; unknown ids are ignored.
        getSecretaryMessageDao().deleteByKeyInTx(ids);
    }

    /**
     * 根据id获取信息
     */
    public SecretaryMessage getInfo(String id) {
        // Returns null when no row has this id.
        return getSecretaryMessageDao().load(id);
    }


    /**
     * 获取分页列表(应用查询)
     */
    public List<SecretaryMessage> getList(int notifyType, int module, int page, int isRead) {
        // Always matches notify type 0 as well, so notifyType 5 gives NotifyType IN (0, 5).
        List<Integer> type = new ArrayList<>();
        type.add(0);
        type.add(notifyType);
        QueryBuilder<SecretaryMessage> queryBuilder = getSecretaryMessageDao().queryBuilder();
        queryBuilder.where(SecretaryMessageDao.Properties.NotifyType.in(type));
        if (module > 0) {
            queryBuilder.where(SecretaryMessageDao.Properties.ModuleType.eq(module));
        }
        // The lower time bound comes from the stored unread time when isRead is 0 and from the
        // stored read time otherwise, and it is 0 when nothing is stored.
        long time = isRead == 0 ? getInstance().getDownIncrementUnReadTime() : getInstance().getDownIncrementReadTime();
        // Cumulative paging: page 3 uses offset 0 and limit 30, returning pages 1 to 3 together.
        queryBuilder.offset(0).limit(page * 10).where(SecretaryMessageDao.Properties.InsertTime.ge(time));
        queryBuilder.where(SecretaryMessageDao.Properties.IsRead.eq(isRead));
        // Newest first, so each larger page extends the previous result with older rows.
        queryBuilder.orderDesc(SecretaryMessageDao.Properties.InsertTime);
        return queryBuilder.build().list();
    }

    /***
     * 系统消息列表(消息查询)
     * @param notifyType
     * @param moduleType
     * @return
     */
    public List<SecretaryMessage> getList(int notifyType, int moduleType) {
        // Unpaged, and with no read-state or time filter.
        List<Integer> type = new ArrayList<>();
        type.add(0);
        type.add(notifyType);

        QueryBuilder<SecretaryMessage> queryBuilder = getSecretaryMessageDao().queryBuilder();
        queryBuilder.where(SecretaryMessageDao.Properties.NotifyType.in(type));
        if (moduleType > 0) {
            queryBuilder.where(SecretaryMessageDao.Properties.ModuleType.eq(moduleType));
        }
        queryBuilder.orderDesc(SecretaryMessageDao.Properties.InsertTime);
        return queryBuilder.build().list();
    }

    /***
     * 获取总页数
     * @param notifyType
     * @param module
     * @param isRead
     * @return
     */
    public int getTotalPage(int notifyType, int module, int isRead) {
        // Counts with the same filters as the paged getList, so the page count matches what
        // getList can return.
        List<Integer> type = new ArrayList<>();
        type.add(0);
        type.add(notifyType);

        QueryBuilder<SecretaryMessage> queryBuilder = getSecretaryMessageDao().queryBuilder();
        queryBuilder.where(SecretaryMessageDao.Properties.NotifyType.in(type), SecretaryMessageDao.Properties.IsRead.eq(isRead));
        if (module > 0) {
            queryBuilder.where(SecretaryMessageDao.Properties.ModuleType.eq(module));
        }
        // Only isRead 0 uses the unread time; any other value uses the read time. The brief report
        // model instead uses the read time only for isRead 1, so isRead 2 picks different bounds
        // in the two models.
        long time = 0;
        if (isRead == 0) {
            time = getInstance().getDownIncrementUnReadTime();
        } else {
            time = getInstance().getDownIncrementReadTime();
        }
        queryBuilder.where(SecretaryMessageDao.Properties.InsertTime.ge(time));
        // 10 rows per page, rounded up: 11 rows give 2 pages.
        return (int) Math.ceil(queryBuilder.count() / 10.0);

    }

    /**
     * 更新为已读
     */
    public void setRead(final List<SecretaryMessage> list, final Callback listener) {
        // The flags change in memory first; the database write and the callback happen later on
        // SecretaryHttpModel's task.
        for (SecretaryMessage secretaryMessage : list) {
            secretaryMessage.setIsRead(1);
        }
        SecretaryHttpModel.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                getSecretaryMessageDao().insertOrReplaceInTx(list);
                listener.onFinish();
            }
        });
    }

    /**
     * 更新为已读
     *
     * @param secretaryMessage
     */
    public void setRead(SecretaryMessage secretaryMessage, Callback callback) {
        // Wraps the single message so it takes the same path as the list form.
        List<SecretaryMessage> list = new ArrayList<>();
        list.add(secretaryMessage);
        setRead(list, callback);
    }

    /**
     * 设置描述
     *
     * @param secretaryBox
     * @param notifyType
     */
    public SecretaryBox setDescribe(SecretaryBox secretaryBox, int notifyType) {
        // Matches exactly this notify type, without the type-0 rows and with no module or read
        // filter, and keeps only the newest row. The box is returned unchanged when no row
        // matches.
        QueryBuilder<SecretaryMessage> queryBuilder = getSecretaryMessageDao().queryBuilder()
                .where(SecretaryMessageDao.Properties.NotifyType.eq(notifyType))
                .orderDesc(SecretaryMessageDao.Properties.InsertTime)
                .limit(1);
        List<SecretaryMessage> list = queryBuilder.build().list();
        if (list.size() > 0) {
            SecretaryMessage message = list.get(0);
            secretaryBox.setDescribe(message.getContent());
        }
        return secretaryBox;
    }


    /**
     * Stored as a decimal string under the read key. A failed write is caught and not reported.
     */
    public void setIncrementReadTime(long pageTime) {
        try {
            Utils.writeObject(getPath(), MD5.Md5(readKey), String.valueOf(pageTime));
        } catch (Exception e) {
            e.getStackTrace();
        }
    }


    /**
     * Returns 0 when nothing is stored or the text does not parse.
     */
    public long getIncrementReadTime() {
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
    public void setIncrementUnReadTime(long pageTime) {
        try {
            Utils.writeObject(getPath(), MD5.Md5(unReadKey), String.valueOf(pageTime));
        } catch (Exception e) {
            e.getStackTrace();
        }
    }


    /**
     * Defaults to 0 in the same way.
     */
    public long getIncrementUnReadTime() {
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
     * This is the bound that getList and getTotalPage use when isRead is 0.
     */
    public void setDownIncrementUnReadTime(long pageTime) {
        try {
            Utils.writeObject(getPath(), MD5.Md5(downUnReadKey), String.valueOf(pageTime));
        } catch (Exception e) {
            e.getStackTrace();
        }
    }


    /**
     * Returns 0 when unset, which leaves the paged queries without an effective lower time limit,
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
     * This is the bound those queries use for any isRead other than 0.
     */
    public void setDownIncrementReadTime(long pageTime) {
        try {
            Utils.writeObject(getPath(), MD5.Md5(downReadKey), String.valueOf(pageTime));
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Defaults to 0 when nothing is stored or it does not parse.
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
     * Called from the submitted task in setRead after the rows are written.
     */
    public interface Callback {
        void onFinish();
    }


}
