/*
 * Stores secretary messages through a greenDAO DAO and keeps session "1" of DBSessionModel
 * pointing at the newest stored message. A batch write finds its newest message, updates that
 * session and posts a "message.session" event. Read marking and the async batch write run on
 * executors owned by other singletons and report back through callbacks. Paged queries combine a
 * notify type with type 0, an optional module filter, a read flag and a lower bound on insert
 * time. Four timestamps are kept as strings under MD5-hashed keys at getPath(), and each getter
 * falls back to 0.
 */
package com.dalrinor.secretary.db.model;

import com.dalrinor.im.db.DBSessionModel;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im.db.bean.DBSession;
import com.dalrinor.im.events.ServiceEvents;
import com.dalrinor.im2.model.bean.SecretaryBox;
import com.dalrinor.secretary.db.SecretaryDataBaseManager;
import com.dalrinor.secretary.db.bean.SecretaryMessage;
import com.dalrinor.secretary.db.dao.SecretaryMessageDao;
import com.dalrinor.secretary.model.SecretaryHttpModel;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.MD5;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class SecretaryMessageModel extends SecretaryDBModel {
    /**
     * Created lazily by getInstance and reused after that.
     */
    private static SecretaryMessageModel secretaryMessageModel;
    /**
     * These keys are built during construction from the constant table name, and each is hashed
     * with MD5 only when it is used as a storage key.
     */
    private String readKey = "read-"+getTablename();
    private String unReadKey = "unread-"+getTablename();
    private String downUnReadKey = "down-unread-"+getTablename();
    private String downReadKey = "down-read-"+getTablename();

    public static SecretaryMessageModel getInstance() {
        if (secretaryMessageModel == null) {
            secretaryMessageModel = new SecretaryMessageModel();
        }
        return secretaryMessageModel;
    }

    @Override
    protected String getTablename(){
        return "DBSecretaryMessage";
    }

    private SecretaryMessageDao getSecretaryMessageDao() {
        return SecretaryDataBaseManager.getInstance().getDatabaseDao().getSecretaryMessageDao();
    }

    /**
     * Runs on the caller's thread; the overload with a listener queues this same method.
     */
    public void insertOrReplaceInTx(List<SecretaryMessage> list) {
        long time = 0;
        String title = "";
        String describe = "";
        // Picks the newest message by insert time. Because the test is >=, a tie goes to the later
        // element, so times 5, 9, 9 take title and content from the third. An empty list leaves
        // time at 0 and both texts empty.
        for (SecretaryMessage secretaryMessage : list) {
            secretaryMessage.setToDB();
            if (secretaryMessage.getInsertTime() >= time) {
                time = secretaryMessage.getInsertTime();
                title = secretaryMessage.getTitle();
                describe = secretaryMessage.getContent();
            }
        }
        // The whole list is written in one transaction, but only the newest message feeds the
        // session.
        getSecretaryMessageDao().insertOrReplaceInTx(list);
        DBSession session = DBSessionModel.getInstance().loadSession("1");
        // A session with no time is always updated. Otherwise the session only moves forward or
        // stays at an equal time, so an older batch never replaces newer session text.
        if (session.getTime()==null || session.getTime() <= time) {
            session.setTime(time);
            session.setSecretaryTitle(title);
            session.setLastText(describe);
            DBSessionModel.getInstance().updateSession(session);
            Utils.postEvent(new ServiceEvents(session), "message.session");
        }
    }

    public void insertOrReplaceInTx(final List<SecretaryMessage> list, final DMListener<List<SecretaryMessage>> listener) {
        // Both the write and the listener run on the database manager's executor, and the listener
        // receives the list it was given.
        SecretaryDataBaseManager.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                insertOrReplaceInTx(list);
                listener.onFinish(list);
            }
        });
    }

    public void insertOrReplace(SecretaryMessage message) {
        getSecretaryMessageDao().insertOrReplace(message);
    }

    public void deleteInTx(List<String> ids) {
        getSecretaryMessageDao().deleteByKeyInTx(ids);
    }

    public SecretaryMessage getInfo(String id) {
        return getSecretaryMessageDao().load(id);
    }

    /**
     * page counts from 1 and the result is cumulative. The offset stays 0 and the limit is page *
     * 10, so page 3 returns up to the 30 newest matching rows.
     */
    public List<SecretaryMessage> getList(int notify_type, int moduleType, int page, int type) {
        // Type 0 is included next to the requested notify type.
        List<Integer> intArray = new ArrayList<>();
        intArray.add(0);
        intArray.add(notify_type);
        QueryBuilder<SecretaryMessage> qb = getSecretaryMessageDao().queryBuilder();
        qb.where(SecretaryMessageDao.Properties.NotifyType.in(intArray));
        // A moduleType of 0 or below means no module filter.
        if (moduleType > 0) {
            qb.where(SecretaryMessageDao.Properties.ModuleType.eq(moduleType));
        }
        // Rows older than getDownIncrementTime() are left out, the same bound that getTotalPage
        // uses, so the two agree.
        long time = getInstance().getDownIncrementTime();
        qb.offset(0).limit(page * 10).where(SecretaryMessageDao.Properties.InsertTime.ge(time));
        // type is compared with the isRead column, which setRead sets to 1.
        qb.where(SecretaryMessageDao.Properties.IsRead.eq(type));
        qb.orderDesc(SecretaryMessageDao.Properties.InsertTime);
        return qb.build().list();
    }

    /**
     * Uses the same notify and module filters as the paged overload, but has no read flag, time
     * bound or limit.
     */
    public List<SecretaryMessage> getList(int notify_type, int moduleType) {
        List<Integer> intArray = new ArrayList<>();
        intArray.add(0);
        intArray.add(notify_type);
        QueryBuilder<SecretaryMessage> qb = getSecretaryMessageDao().queryBuilder();
        qb.where(SecretaryMessageDao.Properties.NotifyType.in(intArray));
        if (moduleType > 0) {
            qb.where(SecretaryMessageDao.Properties.ModuleType.eq(moduleType));
        }
        qb.orderDesc(SecretaryMessageDao.Properties.InsertTime);
        return qb.build().list();
    }

    public int getTotalPage(int notify_type, int moduleType, int type) {
        List<Integer> intArray = new ArrayList<>();
        intArray.add(0);
        intArray.add(notify_type);
        QueryBuilder<SecretaryMessage> qb = getSecretaryMessageDao().queryBuilder();
        qb.where(SecretaryMessageDao.Properties.NotifyType.in(intArray));
        qb.where(SecretaryMessageDao.Properties.IsRead.eq(type));
        if (moduleType > 0) {
            qb.where(SecretaryMessageDao.Properties.ModuleType.eq(moduleType));
        }
        long time = getInstance().getDownIncrementTime();
        qb.where(SecretaryMessageDao.Properties.InsertTime.ge(time));
        // Counts pages of ten, rounded up: 21 rows give 3 and no rows give 0.
        return (int) Math.ceil(qb.count() / 10.0);
    }

    public void setRead(final List<SecretaryMessage> list,final Callback listener) {
        // The flags change in memory at once, before the queued write, so callers see the messages
        // as read even before the write runs.
        for (SecretaryMessage secretaryMessage : list) {
            secretaryMessage.setIsRead(1);
        }
        // Runs on SecretaryHttpModel's executor and writes through the DAO directly, so session
        // "1" is left untouched.
        SecretaryHttpModel.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                getSecretaryMessageDao().insertOrReplaceInTx(list);
                listener.onFinish();
            }
        });

    }
    public void setRead(SecretaryMessage secretaryMessage,Callback callback) {
        List<SecretaryMessage> list = new ArrayList<>();
        list.add(secretaryMessage);
        setRead(list,callback);
    }


    /**
     * Matches notify_type alone, without type 0, and copies the content of its newest message into
     * the box. When nothing matches, the box is returned unchanged.
     */
    public SecretaryBox setDescribe(SecretaryBox secretaryBox, int notify_type) {
        QueryBuilder<SecretaryMessage> qb = getSecretaryMessageDao().queryBuilder().where(SecretaryMessageDao.Properties.NotifyType.eq(notify_type));
        qb.orderDesc(SecretaryMessageDao.Properties.InsertTime).limit(1);
        List<SecretaryMessage> lists = qb.build().list();
        if (lists.size() > 0) {
            SecretaryMessage lastMessage = lists.get(0);
            secretaryBox.setDescribe(lastMessage.getContent());
        }
        return secretaryBox;
    }

    /**
     * Stores the time as a decimal string. Any failure while hashing or writing is swallowed, and
     * then nothing is stored.
     */
    public void setIncrementReadTime(long time) {
        try {
            String key = MD5.Md5(readKey);
            com.telnozo.utils.Utils.writeObject(getPath(),key,String.valueOf(time));
        } catch (Exception e) {
            e.getStackTrace();
        }
        
    }

    /**
     * Returns 0 when nothing is stored or the text does not parse, because Long.parseLong throws
     * and the exception is swallowed.
     */
    public long getIncrementReadTime() {
        long time = 0L;
        try {
            String key = MD5.Md5(readKey);
            String time1 = com.telnozo.utils.Utils.readObject(getPath(),key,String.class);
            time = Long.parseLong(time1);
        } catch (Exception e) {
            e.getStackTrace();
        }
        return time;
    }

    public void setIncrementUnReadTime(long time) {
        try {
            String key = MD5.Md5(unReadKey);
            com.telnozo.utils.Utils.writeObject(getPath(),key,String.valueOf(time));
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    public long getIncrementUnReadTime() {
        long time = 0L;
        try {
            String key = MD5.Md5(unReadKey);
            String time1 = com.telnozo.utils.Utils.readObject(getPath(),key,String.class);
            time = Long.parseLong(time1);
        } catch (Exception e) {
            e.getStackTrace();
        }
        return time;
    }

    /**
     * Follows the same storage pattern under the down-unread key, and its getter below has the
     * same 0 fallback.
     */
    public void setDownIncrementUnReadTime(long time) {
        try {
            String key = MD5.Md5(downUnReadKey);
            com.telnozo.utils.Utils.writeObject(getPath(),key,String.valueOf(time));
        } catch (Exception e) {
            e.getStackTrace();
        }

    }

    public long getDownIncrementUnReadTime() {
        long time = 0L;
        try {
            String key = MD5.Md5(downUnReadKey);
            String time1 = com.telnozo.utils.Utils.readObject(getPath(),key,String.class);
            time = Long.parseLong(time1);
        } catch (Exception e) {
            e.getStackTrace();
        }
        return time;
    }

    public void setDownIncrementReadTime(long time) {
        try {
            String key = MD5.Md5(downReadKey);
            com.telnozo.utils.Utils.writeObject(getPath(),key,String.valueOf(time));
        } catch (Exception e) {
            e.getStackTrace();
        }

    }

    public long getDownIncrementReadTime() {
        long time = 0L;
        try {
            String key = MD5.Md5(downReadKey);
            String time1 = com.telnozo.utils.Utils.readObject(getPath(),key,String.class);
            time = Long.parseLong(time1);
        } catch (Exception e) {
            e.getStackTrace();
        }
        return time;
    }

    /**
     * The completion callback for setRead; onFinish runs on the executor thread after the write.
     */
    public interface Callback {
        void onFinish();
    }
}
