/*
 * Stores DBIMLog rows keyed by message id, built either from a DBMessage or passed in ready-made,
 * and answers lookups by message id plus counts per peer and type. isCollected leaves its query
 * result in the shared dbimLogs field and getDBIMLog reads from it. Both are synchronized on the
 * instance so another caller cannot replace that result in between. Writes and deletes lock on the
 * shared db object.
 */
package com.dalrinor.im.db;

import com.dalrinor.im.db.bean.DBIMLog;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.db.dao.DBIMLogDao;
import com.telnozo.utils.log;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class DBIMLogModel  extends DBModel{

    private static DBIMLogModel instance;
    /**
     * Holds the rows from the most recent isCollected query.
     */
    private List<DBIMLog> dbimLogs = new ArrayList<>();


    public static DBIMLogModel getInstance(){
        if (instance == null){
            synchronized (DBIMLogModel.class){
                if(instance == null){
                    instance = new DBIMLogModel();
                }
            }
        }
        // Like DBGroupModel, this reassigns the shared db handle on every call.
        db = DataBaseManager.getInstance().getDb();
        return instance;
    }

    private DBIMLogDao getDbimLogDao(){
        return DataBaseManager.getInstance().getDaoSession().getDBIMLogDao();
    }

    @Override
    public String getTablename() {
        return getDbimLogDao().getTablename();
    }

    /**
     * Only id, type, text, sender and target are copied from the message. All other log fields
     * keep their defaults.
     */
    public synchronized void addCollMessage(DBMessage dbMessage){
        DBIMLog dbimLog = new DBIMLog();
        dbimLog.setMsgId(dbMessage.getUuid());
        dbimLog.setMsgType(dbMessage.getType());
        dbimLog.setMsgContent(dbMessage.getText());
        dbimLog.setMsgFrom(dbMessage.getUid());
        dbimLog.setMsgTo(dbMessage.getVid());
        // Holds the instance lock and the db lock together during the write.
        synchronized (db){
            getDbimLogDao().insertOrReplace(dbimLog);
        }
    }

    public void addCollMessages(List<DBIMLog> dbimLogs){
        synchronized (db) {
            getDbimLogDao().insertOrReplaceInTx(dbimLogs);
        }
    }

    public void addCollMessage(DBIMLog dbimLog){
        synchronized (db){
            getDbimLogDao().insertOrReplace(dbimLog);
        }
    }

    public synchronized DBIMLog getDBIMLog(String msgId){
        // Returns the first row that isCollected found for this id.
        return isCollected(msgId) ? dbimLogs.get(0) : null;
    }

    public synchronized boolean isCollected(String msgId){
        QueryBuilder<DBIMLog> collAll = getDbimLogDao().queryBuilder();
        collAll.where(DBIMLogDao.Properties.MsgId.eq(msgId));
        // Overwrites the shared field with this query's rows.
        dbimLogs = collAll.list();
        return dbimLogs != null && !dbimLogs.isEmpty() ? true : false;
    }

    public void delCollMsg(String msgId){
        // When several rows share the msgId, only the first one found is deleted.
        DBIMLog dbimLog = getDBIMLog(msgId);
        if(dbimLog != null){
            synchronized (db) {
                getDbimLogDao().delete(dbimLog);
            }
        }
    }

    public List<DBIMLog> getAllCollMsg(){
        List<DBIMLog> dbimLogList = getDbimLogDao().loadAll();
        return dbimLogList;
    }

    /**
     * 对应消息类型的个数
     */
    public int getColleSize(String vid, int msgType){
        List<DBIMLog>  collList  = getCollListByType(vid,msgType);
        return  collList.size();
    }

    /**
     * 获取某种收藏列表
     */
    public List<DBIMLog> getCollListByType(String vid, int msgType){
        log.e(" memberId : " + vid);
        List<DBIMLog> listTypes = new ArrayList<>();
        if(vid != null){
            QueryBuilder<DBIMLog> collType = getDbimLogDao().queryBuilder();
            // Matches rows whose type equals msgType AND whose sender or receiver is vid. A null
            // vid returns an empty list without querying.
            listTypes = collType.where(DBIMLogDao.Properties.MsgType.eq(msgType),collType.or(DBIMLogDao.Properties.MsgFrom.eq(vid),DBIMLogDao.Properties.MsgTo.eq(vid))).list();
            log.e(" 收藏消息列表  : " + listTypes + "\n 列表的长度   :  " + listTypes.size());
        }
        return listTypes;
    }

    /**
     * 与vid相关(发出或接收)的收藏消息个数
     */
    public int collMsgSizeByMember(String vid){
        int size = 0;
        List<DBIMLog> memberCollList = new ArrayList<>();
        if(vid != null){
            QueryBuilder<DBIMLog> memberGroup = getDbimLogDao().queryBuilder();
            memberCollList = memberGroup.whereOr(DBIMLogDao.Properties.MsgFrom.eq(vid),DBIMLogDao.Properties.MsgTo.eq(vid)).list();
        }
        // A null vid or no matches gives 0.
        size = !memberCollList.isEmpty() ? memberCollList.size() : 0;
        return size;
    }

}
