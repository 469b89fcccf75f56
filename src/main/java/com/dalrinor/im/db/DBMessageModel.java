/*
 * Stores and reads chat messages in the DBMessage table through greenDAO, and keeps failed-send
 * packets in a separate DBMessageQueue table. Writes either run on the caller's thread or are
 * submitted to the inherited singleThread. Reads that report back through a DMListener run on
 * queryThread and pass their result to postOnLooper, mostly on the main looper. The paging reads
 * share a QueryCond: each call keeps rows older than its start, takes the newest count rows and
 * moves start to the oldest row returned, so passing the same QueryCond again fetches the next
 * older page. The paging reads other than the text search return their rows oldest first. Whether
 * isMember accepts a session id decides whether a query is limited to the logged-in user's own
 * rows or matches the id at either end of a message.
 */
package com.dalrinor.im.db;

import com.dalrinor.core.model.database.callback.DMListener;
import android.database.Cursor;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalrinor.application.WApplication;
import com.dalrinor.common.bean.SearchMessageCount;
import com.dalrinor.common.bean.User;
import com.dalrinor.im.bean.Receipt;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.db.bean.DBMessageQueue;
import com.dalrinor.im.db.bean.DBSession;
import com.dalrinor.im.db.dao.DBMemberDao;
import com.dalrinor.im.db.dao.DBMessageDao;
import com.dalrinor.im.db.dao.DBMessageQueueDao;
import com.dalrinor.im.db.dao.DBSessionDao;
import com.dalrinor.im.manager.message.BaseMessage;
import com.dalrinor.im.manager.message.MessageEntity;
import com.dalrinor.im.protocol.ChatProtocol;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One shared instance is reached through getInstance. Thread pools, postOnLooper, isMember and
 * getLoginUser are inherited from DBModel.
 */
public class DBMessageModel extends DBModel {

    /**
     * Holds the lazily created instance. getInstance is synchronized on the class, so two first
     * callers cannot each create one.
     */
    public static DBMessageModel dbMessageModel;

    public static synchronized DBMessageModel getInstance() {
        if (dbMessageModel == null) {
            dbMessageModel = new DBMessageModel();
        }
        return dbMessageModel;
    }

    @Override
    public String getTablename() {
        return "DBMessage";
    }

    /**
     * Fetched from DataBaseManager's session on every call instead of being cached in a field.
     */
    private DBMessageDao getDbMessageDao() {
        return DataBaseManager.getInstance().getDaoSession().getDBMessageDao();
    }

    private DBMessageQueueDao getMQDao() {
        return DataBaseManager.getInstance().getDaoSession().getDBMessageQueueDao();
    }

    /**
     * Returns true when at least one row carries the uuid. Every matching row is listed only to
     * test for emptiness.
     */
    public synchronized boolean isMessageExist(String uuid) {
        QueryBuilder<DBMessage> queryBuilder = getDbMessageDao().queryBuilder();
        queryBuilder.where(DBMessageDao.Properties.Uuid.eq(uuid));
        List<DBMessage> msgs = queryBuilder.list();
        return !msgs.isEmpty();
    }

    /**
     * Builds and stores the row for a message. It resolves the sender name, serializes the
     * content, sets send status 0 and writes synchronously with insertOrReplace, so an existing
     * row with the same key is overwritten. Returns null when chat is null or yields no DBMessage.
     * chat.getFrom() must not be null, because equals is called on it.
     */
    public DBMessage addDBMessage(BaseMessage chat) {
        if (chat == null) {
            return null;
        }

        String sender = "";
        DBMember member = null;

        // Sender "25" gets a fixed display name and skips the member lookup. Any other sender is
        // looked up in DBMember by its id, and a miss leaves the sender unset.
        if (chat.getFrom().equals("25")) {
            sender = "系统管理员";
        } else {
            DBMemberDao memberDao = DataBaseManager.getInstance().getDaoSession().getDBMemberDao();
            member = memberDao.load(chat.getFrom());
        }

        // The row comes from the message itself, and the name set below is written to both the row
        // and the in-memory message. A null row stops the call before anything is stored.
        DBMessage message = chat.getDBChat();
        if (message == null) {
            return null;
        }
        if (member != null) {
            message.setSender(member.getName());
            chat.setSenderName(member.getName());
        }

        // The sender string is non-empty only for sender "25", so the fixed name never competes
        // with a member name.
        if (!sender.equals("")) {
            message.setSender(sender);
            chat.setSenderName(sender);
        }

        // Content is stored as Gson JSON in textJson. A message with no content keeps whatever
        // textJson getDBChat produced.
        if (chat.getContentMessage() != null) {
            message.setTextJson(new Gson().toJson(chat.getContentMessage()));
        }
        // Status 0 is the value getFailedMsgQueen selects (for chat type 0 and the listed types),
        // so the row stays selectable there until updateSendMessage sets status 2.
        message.setSendStatus((byte) 0);
        addDBMessage(message);
        return message;
    }

    /**
     * Follows the same steps as addDBMessage(BaseMessage), except that the send status depends on
     * the chat type.
     */
    public DBMessage addReceiveMessage(BaseMessage chat) {
        if (chat == null) {
            return null;
        }

        String sender = "";
        DBMember member = null;

        if (chat.getFrom().equals("25")) {
            sender = "系统管理员";
        } else {
            DBMemberDao memberDao = DataBaseManager.getInstance().getDaoSession().getDBMemberDao();
            member = memberDao.load(chat.getFrom());
        }

        DBMessage message = chat.getDBChat();
        if (message == null) {
            return null;
        }
        if (member != null) {
            message.setSender(member.getName());
            chat.setSenderName(member.getName());
        }

        if (!sender.equals("")) {
            message.setSender(sender);
            chat.setSenderName(sender);
        }

        if (chat.getContentMessage() != null) {
            message.setTextJson(new Gson().toJson(chat.getContentMessage()));
        }
        // A Send-type message is stored with status 2, so getFailedMsgQueen, which selects status
        // 0, never picks it up. Every other chat type gets 0.
        if (chat.getChatType() == ChatProtocol.ChatType.Send) {
            message.setSendStatus((byte) 2);
        } else {
            message.setSendStatus((byte) 0);
        }
        addDBMessage(message);
        return message;
    }

    /**
     * Insert-or-replace keyed on the DAO's primary key, synchronized on this instance.
     */
    public synchronized void addDBMessage(DBMessage message) {
        getDbMessageDao().insertOrReplace(message);
    }

    /**
     * Writes the whole list in one transaction. Unlike the single-row overload, this method is not
     * synchronized. The log line records the name of the calling thread.
     */
    public void addDBMessage(List<DBMessage> messageList) {
        log.i(" 是否主线程  当前线程  ===> " + Thread.currentThread().getName());
        getDbMessageDao().insertOrReplaceInTx(messageList);
    }

    /**
     * Moves a locally stored message to its new identity. It finds the row by the old id, sets the
     * new uuid, timestamp, status 2 and expected receiver count, then writes it on this thread.
     * Nothing happens if no row has the old id.
     */
    public synchronized void updateSendMessage(MessageEntity entity) {
        DBMessage message = getSingleMessageSync(entity.getOldMsgId());
        if (message != null) {
            message.setUuid(entity.getMsgId());
            message.setTimestamp(entity.getTimestamp());
            message.setSendStatus((byte) 2);
            message.setShouldRecvNum(entity.getShouldRecvNum());
            updateMessageSync(message);
        }
    }

    /**
     * Queues a single-row transactional write on singleThread and returns before the write
     * happens.
     */
    private void insertOrReplace(final DBMessage dbMessage) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getDbMessageDao().insertOrReplaceInTx(dbMessage);
            }
        });
    }

    /**
     * Returns null for a null or empty uuid or when no row matches, otherwise the first row. When
     * a row exists, the list query runs twice: once for the test and once to fetch.
     */
    public DBMessage getSingleMessageSync(String uuid) {
        DBMessage msg = null;
        if (TextUtils.isEmpty(uuid)) {
            return msg;
        }
        QueryBuilder<DBMessage> queryBuilder = getDbMessageDao().queryBuilder();
        queryBuilder.where(DBMessageDao.Properties.Uuid.eq(uuid)).limit(1);
        if (!queryBuilder.list().isEmpty()) {
            msg = queryBuilder.list().get(0);
        }
        return msg;
    }

    /**
     * Runs the lookup on queryThread and delivers the result to the listener on the main looper.
     * The result may be null.
     */
    public void getSingleMessage(final String uuid, final DMListener<DBMessage> listener) {
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                DBMessage message = getSingleMessageSync(uuid);
                postOnLooper(Looper.getMainLooper(), listener, message);
            }
        });
    }

    /**
     * Counts a read receipt for the referenced message and lowers the session badge. The read
     * count rises by one only when receiptFrom differs from the logged-in user's uid. Once the
     * message exists, the badge for vid drops either way. receiptFrom must not be null, because
     * equals is called on it.
     */
    public void updateMessageReceipt(Receipt receipt, String vid, String receiptFrom) {
        if (receipt == null || !receipt.isValid()) {
            return;
        }

        QueryBuilder<DBMessage> query = getDbMessageDao()
                .queryBuilder()
                .where(DBMessageDao.Properties.Uuid.eq(receipt.getReceiptMsgId()));

        List<DBMessage> result = query.list();
        // If no message matches, the call ends before the badge is touched.
        if (result.isEmpty()) {
            return;
        }

        DBMessage message = result.get(0);
        if (!receiptFrom.equals(WApplication.spLogin.getObject("user", User.class).getUid())) {
            message.setReadCount(message.getReadCount() + 1);
            log.i("MESSAGE -- > " + message);
            // The update is serialized on the database object, the same lock that upMsg and
            // updateMessageReceipt(Receipt, String) take.
            synchronized (DataBaseManager.getInstance().getDb()) {
                getDbMessageDao().update(message);
            }
        }

        DBSessionDao sessionDao = DataBaseManager.getInstance().getDaoSession().getDBSessionDao();
        DBSession session = sessionDao.load(vid);
        if (session != null) {
            int badge = session.getBadge();
            // The badge never goes below zero: 3 becomes 2, and 0 stays 0.
            badge = badge > 0 ? badge - 1 : 0;
            session.setBadge(badge);
            sessionDao.update(session);
        }
    }

    /**
     * Looks up the message a receipt points to and queues it for rewrite through updateMessage,
     * without changing any field of the row here. entity.getReceipt() must not be null. An empty
     * id, an empty sender or a missing row skips the write.
     */
    public void upGroupMsgByReceipt(MessageEntity entity) {
        String gMsgId = entity.getReceipt().getReceiptMsgId();
        String receiver = entity.getFrom();
        log.e("receipet  from    :" + receiver);
        if (!TextUtils.isEmpty(gMsgId) && !TextUtils.isEmpty(receiver) && isMessageExist(gMsgId)) {
            DBMessage gMsg = getSingleMessageSync(gMsgId);
            updateMessage(gMsg);
        }
    }

    /**
     * Returns the stored read count, or 0 when no row has msgId.
     */
    public int readCount(String msgId) {
        int intValue = 0;
        if (isMessageExist(msgId)) {
            DBMessage msg = getSingleMessageSync(msgId);
            intValue = msg.getReadCount();
        }
        return intValue;
    }

    /**
     * Queued on singleThread, like insertOrReplace and deleteTempMsg. The caller returns before
     * the row is written, so a read made right after may still see the old row.
     */
    public void updateMessage(final DBMessage message) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getDbMessageDao().insertOrReplace(message);
            }
        });
    }

    /**
     * Performs the same write on the calling thread. updateSendMessage and updateMessage(String)
     * rely on this, so the row is written before they return.
     */
    public void updateMessageSync(final DBMessage message) {
        getDbMessageDao().insertOrReplace(message);
    }

    /**
     * Queues deletion of the given entity on singleThread. greenDAO deletes it by the entity's
     * key.
     */
    public void deleteTempMsg(final DBMessage tempMessage) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getDbMessageDao().delete(tempMessage);
            }
        });
    }

    /**
     * Applies a receipt on queryThread, where forCurrentThread gives a query instance bound to
     * that worker. A received message gets read state 1; any other chat type gets the receipt
     * number copied instead. The synchronized modifier covers only the submit, not the database
     * work.
     */
    public synchronized void updateWithReceipt(final Receipt receipt) {
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                List<DBMessage> found = getDbMessageDao().queryBuilder().where(DBMessageDao.Properties.Uuid.eq(receipt.getReceiptMsgId())).build().forCurrentThread().list();
                DBMessage message = found.isEmpty() ? null : found.get(0);
                log.e(" message ==> " + (message != null ? message : "null"));
                if (message != null) {
                    if (message.getChatType() == ChatProtocol.ChatType.Receive) {
                        message.setReadState(1);
                    } else {
                        message.setReceiptNum(receipt.getReceiptNum());
                    }
                    getDbMessageDao().insertOrReplace(message);
                }
            }
        });
    }

    /**
     * Performs a synchronous lookup and an asynchronous write. The returned object already carries
     * the new receipt number, plus read state 1 for a received message, but the row is saved later
     * on singleThread through updateMessage. Returns null when uuid matches no row.
     */
    public DBMessage updateWithReceipt(String uuid, int receiptNum) {
        DBMessage dbMessage = getInstance().getSingleMessageSync(uuid);
        log.e(" message ==> " + (dbMessage != null ? dbMessage : "null"));
        log.e("message thread:" + Thread.currentThread().getName());
        if (dbMessage != null) {
            if (dbMessage.getChatType() == ChatProtocol.ChatType.Receive) {
                dbMessage.setReadState(1);
                dbMessage.setReceiptNum(receiptNum);
            } else {
                dbMessage.setReceiptNum(receiptNum);
            }
            updateMessage(dbMessage);
        }
        return dbMessage;
    }

    /**
     * Sets both the read count and the receipt number to the receipt's total, without
     * incrementing, and writes the row under the database lock.
     */
    private void upMsg(Receipt receipt, DBMessage message) {
        message.setReadCount(receipt.getReceiptNum());
        message.setReceiptNum(receipt.getReceiptNum());
        synchronized (DataBaseManager.getInstance().getDb()) {
            getDbMessageDao().update(message);
        }
    }

    /**
     * True when isMember rejects either the uid or the vid of the message.
     */
    private boolean isGroupMsg(DBMessage msg) {
        return !isMember(msg.getUid()) || !isMember(msg.getVid());
    }

    /**
     * Variant without a sender check. It holds the database lock across both the read and the
     * update, so two calls of this method cannot interleave between reading and incrementing the
     * count. Otherwise the read count rises by one, and the badge for vid drops by one, floored at
     * zero.
     */
    public void updateMessageReceipt(Receipt receipt, String vid) {
        if (receipt == null || !receipt.isValid()) {
            return;
        }

        QueryBuilder<DBMessage> query = getDbMessageDao()
                .queryBuilder()
                .where(DBMessageDao.Properties.Uuid.eq(receipt.getReceiptMsgId()));

        synchronized (DataBaseManager.getInstance().getDb()) {
            List<DBMessage> result = query.list();
            if (result.isEmpty()) {
                return;
            }

            DBMessage message = result.get(0);
            // A received message that is already read ends the call here, so the badge stays
            // unchanged as well.
            if (message.getChatType() == ChatProtocol.ChatType.Receive && message.isRead()) {
                return;
            }

            message.setReadCount(message.getReadCount() + 1);
            getDbMessageDao().update(message);
        }

        DBSessionDao sessionDao = DataBaseManager.getInstance().getDaoSession().getDBSessionDao();
        DBSession session = sessionDao.load(vid);
        if (session != null) {
            int badge = session.getBadge();
            badge = badge > 0 ? badge - 1 : 0;
            session.setBadge(badge);
            sessionDao.update(session);
        }
    }

    /**
     * Marks a message read in one step. Read count, read state and receipt number all become 1,
     * send status becomes 2, and the row is written synchronously. An empty id, a missing row, or
     * a row whose isRead is already true leaves the database untouched.
     */
    public void updateMessage(String msgId) {
        log.e("消息ID   ： " + msgId);
        if (TextUtils.isEmpty(msgId)) {
            return;
        }
        DBMessage message = getSingleMessageSync(msgId);
        if (message == null || message.isRead()) {
            return;
        }

        message.setReadCount(1);
        message.setReadState(1);
        message.setReceiptNum(1);
        message.setSendStatus((byte) 2);

        updateMessageSync(message);
    }

    /**
     * On queryThread, counts type-5 messages whose text contains the search text, grouped per
     * conversation. The grouping key is the joined DBGroup id when the uid or vid matches a group,
     * and the expression message.uid+message.vid otherwise. count caps the number of groups
     * returned, and null means no cap. A null text posts an empty list.
     */
    public void searchMessageCount(final String text, final Integer count, final DMListener<ArrayList<SearchMessageCount>> _listener) {
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                ArrayList<SearchMessageCount> list = new ArrayList<SearchMessageCount>();
                if (_listener != null && text != null) {
                    // Single quotes are doubled because the text is placed inside a SQL string
                    // literal. The surrounding % signs make it a contains match, so "hi" becomes
                    // %hi%.
                    String search_text = "%" + text.trim().replace("'", "''") + "%";
                    String sql = "select message.uid uid,message.vid vid,count(message.uuid) number, groups.group_id group_id," +
                            "ifnull(groups.group_id,message.uid+message.vid) check_id" +
                            " from DBMessage message \n" +
                            "left join DBGroup groups on (message.uid=groups.group_id or message.vid=groups.group_id)\n" +
                            " where text like '" + search_text + "'" +
                            "and type=5 group by check_id" + "\n";
                    Cursor cursor = DataBaseManager.getInstance().getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        SearchMessageCount searchMessageCount = new SearchMessageCount();
                        searchMessageCount.setNumber(cursor.getString(cursor.getColumnIndex("number")));
                        searchMessageCount.setVid(cursor.getString(cursor.getColumnIndex("vid")));
                        searchMessageCount.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                        if (count == null) {
                            list.add(searchMessageCount);
                        } else {
                            // With count 3, the fourth row breaks the loop before it is added, so
                            // at most 3 entries are returned.
                            if (list.size() >= count) {
                                break;
                            }
                            list.add(searchMessageCount);
                        }
                    }
                    // The cursor is closed before posting. The close is wrapped so that a failure
                    // there still lets the result be posted.
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                    postOnLooper(Looper.getMainLooper(), _listener, list);
                } else {
                    assert _listener != null;
                    postOnLooper(Looper.getMainLooper(), _listener, list);
                }
            }
        });
    }

    /**
     * Runs a paged text search within one session on queryThread and delivers the page on the main
     * looper. A null queryCond becomes a fresh one with 10 rows per page. Nothing runs when the
     * listener is null. The caller's QueryCond is advanced in place, so reusing it fetches the
     * next page.
     */
    public void getBlurMessages(final String msg, final String sid, QueryCond queryCond, final DMListener<List<DBMessage>> _listener) {
        if (_listener != null) {
            final QueryCond qc = queryCond == null ? new QueryCond(10) : queryCond;
            queryThread.submit(new Runnable() {
                @Override
                public void run() {
                    List<DBMessage> messages = getBlurChatMessages(msg, sid, qc);
                    postOnLooper(Looper.getMainLooper(), _listener, messages);
                }
            });
        }
    }

    /**
     * For a member sid, only rows with vid sid and the logged-in user's uid match; any other sid
     * matches at either end. All rows need type 5 and text containing the trimmed search text, and
     * a positive start adds timestamp < start. Results stay newest first, and start takes the
     * last, oldest timestamp. For example, page one returns 900 down to 800, start becomes 800,
     * and the next call asks for timestamps below 800. text must not be null.
     */
    private List<DBMessage> getBlurChatMessages(String text, String sid, QueryCond qc) {
        List<DBMessage> result;
        DBMessageDao dao = DataBaseManager.getInstance().getDaoSession().getDBMessageDao();
        QueryBuilder<DBMessage> queryBuilder = dao.queryBuilder();

        String search_text = "%" + text.trim() + "%";
        User user = getLoginUser();
        if (isMember(sid)) {
            log.i("不是群组");
            if (qc.start > 0) {
                queryBuilder.where(
                        DBMessageDao.Properties.Vid.eq(sid),
                        DBMessageDao.Properties.Uid.eq(user.getUid()),
                        DBMessageDao.Properties.Text.like(search_text),
                        DBMessageDao.Properties.Type.eq(5),
                        DBMessageDao.Properties.Timestamp.lt(qc.start));
            } else {
                queryBuilder.where(
                        DBMessageDao.Properties.Vid.eq(sid),
                        DBMessageDao.Properties.Uid.eq(user.getUid()),
                        DBMessageDao.Properties.Text.like(search_text),
                        DBMessageDao.Properties.Type.eq(5));
            }
        } else {
            if (qc.start > 0) {
                queryBuilder.where(queryBuilder.or(DBMessageDao.Properties.Vid.eq(sid),DBMessageDao.Properties.Uid.eq(sid)),
                        DBMessageDao.Properties.Text.like(search_text),
                        DBMessageDao.Properties.Type.eq(5),
                        DBMessageDao.Properties.Timestamp.lt(qc.start));
            } else {
                queryBuilder.where(queryBuilder.or(DBMessageDao.Properties.Vid.eq(sid), DBMessageDao.Properties.Uid.eq(sid)),
                        DBMessageDao.Properties.Text.like(search_text),
                        DBMessageDao.Properties.Type.eq(5));
            }
        }
        log.w("QueryCond ==>  " + qc.start);
        queryBuilder.orderDesc(DBMessageDao.Properties.Timestamp)
                .limit(qc.count);
        result = queryBuilder.list();
        log.w(" result ==> " + result);
        if (!result.isEmpty()) {
            qc.start = result.get(result.size() - 1).getTimestamp();
        }
        return result;
    }

    /**
     * Loads one page of a conversation by timestamp through pullMessagesSync on queryThread and
     * posts it to the main looper. A null qc becomes a 50-row QueryCond local to this call, so the
     * caller cannot page onward with it.
     */
    public void getMessages(final String sid, QueryCond qc, final DMListener<List<DBMessage>> listener) {
        if (listener != null) {
            final QueryCond cond = qc == null ? new QueryCond(50) : qc;
            final Looper looper = Looper.getMainLooper();
            queryThread.submit(new Runnable() {
                @Override
                public void run() {
                    List<DBMessage> messages = pullMessagesSync(sid, cond);
                    postOnLooper(looper, listener, messages);
                }
            });
        }
    }

    /**
     * Pages the same way as pullMessagesSync but keyed on the row id. It filters id < start,
     * orders by id and leaves start at the smallest id returned.
     */
    private List<DBMessage> getMessagesSync(String sid, QueryCond qc) {
        User user = getLoginUser();
        List<DBMessage> result;
        DBMessageDao dao = getDbMessageDao();
        QueryBuilder<DBMessage> query = dao.queryBuilder();

        if (isMember(sid)) {
            if (qc.start > 0) {
                query.where(
                        DBMessageDao.Properties.Vid.eq(sid),
                        DBMessageDao.Properties.Id.lt(qc.start),
                        DBMessageDao.Properties.Uid.eq(user.getUid())
                );
            } else {
                query.where(
                        DBMessageDao.Properties.Vid.eq(sid),
                        DBMessageDao.Properties.Uid.eq(user.getUid())
                );
            }

        } else {
            if (qc.start > 0) {
                query.where(query.or(DBMessageDao.Properties.Uid.eq(sid), DBMessageDao.Properties.Vid.eq(sid)),
                        DBMessageDao.Properties.Id.lt(qc.start));
            } else {
                query.where(query.or(DBMessageDao.Properties.Uid.eq(sid), DBMessageDao.Properties.Vid.eq(sid)));
            }
        }
        log.i("qc = " + qc + ", " + "query: " + query.toString());
        query.orderDesc(DBMessageDao.Properties.Id)
                .limit(qc.count);
        result = query.list();
        Collections.reverse(result);
        if (!result.isEmpty()) {
            qc.start = result.get(0).getId();
        }

        return result;
    }

    /**
     * Returns up to count rows of the conversation older than start, oldest first. Rows are
     * fetched newest first so the limit keeps the most recent ones, then reversed. With count 50,
     * timestamps 1000 down to 951 come back as 951 to 1000, and start becomes 951. An empty page
     * leaves start unchanged.
     */
    private List<DBMessage> pullMessagesSync(String sid, QueryCond qc) {
        log.e("start    : " + qc.start);
        User user = getLoginUser();
        List<DBMessage> result;
        DBMessageDao dao = getDbMessageDao();
        QueryBuilder<DBMessage> query = dao.queryBuilder();
        // A member sid limits the page to rows with vid sid owned by the logged-in user's uid. Any
        // other sid matches either the uid or the vid.
        if (isMember(sid)) {
            if (qc.start > 0) {
                query.where(
                        DBMessageDao.Properties.Vid.eq(sid),
                        DBMessageDao.Properties.Timestamp.lt(qc.start),
                        DBMessageDao.Properties.Uid.eq(user.getUid())
                );
            } else {
                query.where(
                        DBMessageDao.Properties.Vid.eq(sid),
                        DBMessageDao.Properties.Uid.eq(user.getUid())
                );
            }

        } else {
            if (qc.start > 0) {
                query.where(query.or(DBMessageDao.Properties.Uid.eq(sid), DBMessageDao.Properties.Vid.eq(sid)),
                        DBMessageDao.Properties.Timestamp.lt(qc.start));
            } else {
                query.where(query.or(DBMessageDao.Properties.Uid.eq(sid), DBMessageDao.Properties.Vid.eq(sid)));
            }
        }
        query.orderDesc(DBMessageDao.Properties.Timestamp)
                .limit(qc.count);
        result = query.list();
        Collections.reverse(result);
        if (!result.isEmpty()) {
            qc.start = result.get(0).getTimestamp();
        }
        log.i("qc = " + qc + ", " + "query: " + query.toString());
        return result;
    }

    /**
     * Deletes every message of the conversation in one transaction, then deletes its session row
     * if there is one. For member sids, the owner uid comes from Utils.getUserId() rather than
     * getLoginUser.
     */
    public void deleteAllMessage(String sid) {
        DBMessageDao dao = DataBaseManager.getInstance().getDaoSession().getDBMessageDao();
        QueryBuilder<DBMessage> query = dao.queryBuilder();
        if (isMember(sid)) {
            query.where(DBMessageDao.Properties.Uid.eq(Utils.getUserId()), DBMessageDao.Properties.Vid.eq(sid));
        } else {
            query.where(query.or(DBMessageDao.Properties.Uid.eq(sid), DBMessageDao.Properties.Vid.eq(sid)));
        }
        dao.deleteInTx(query.list());
        DBSessionDao sessionDao = DataBaseManager.getInstance().getDaoSession().getDBSessionDao();
        DBSession dbSession = sessionDao.load(sid);
        if (dbSession != null) {
            sessionDao.delete(dbSession);
        }
    }

    /**
     * Loads the messages around a timestamp on queryThread and posts them to the looper of the
     * calling thread. Looper.myLooper() returns null on a thread without a looper.
     */
    public void getSearchMessage(final String sid, final long timeStamp, final DMListener<List<DBMessage>> _listener) {
        if (_listener != null) {
            final Looper looper = Looper.myLooper();
            queryThread.submit(new Runnable() {
                @Override
                public void run() {
                    List<DBMessage> msg_list = getSearchChatMeaages(sid, timeStamp);
                    postOnLooper(looper, _listener, msg_list);
                }
            });
        }
    }

    /**
     * Each pair of statements has one query for all rows at or after timeStamp in ascending order
     * and one for the single row just before it. Member sids use the pair restricted to the owner,
     * and other sids use the pair matching either end. sid must not be null.
     */
    private List<DBMessage> getSearchChatMeaages(String sid, long timeStamp) {
        List<DBMessage> result = new ArrayList<>();
        // Quotes are doubled so the ids stay inside their SQL string literals
        String trimmedSid = sid.trim().replace("'", "''");
        String sql_asc = "SELECT* FROM DBMESSAGE WHERE (UID = '" + trimmedSid + "' OR VID = '" + trimmedSid + "') AND TIMESTAMP >= " + timeStamp + " ORDER BY TIMESTAMP ASC";
        String sql_desc = "SELECT* FROM DBMESSAGE WHERE (UID = '" + trimmedSid + "' OR VID = '" + trimmedSid + "') AND TIMESTAMP < " + timeStamp + " ORDER BY TIMESTAMP DESC LIMIT 1";
        log.i("查询的SQ语句1" + sql_asc);
        log.i("查询的SQ语句2" + sql_desc);

        User user = getLoginUser();
        // Here sid is escaped without trim, so the member statements match the raw id while the
        // other pair matches the trimmed one.
        String memberSid = sid.replace("'", "''");
        String userUid = String.valueOf(user.getUid()).replace("'", "''");
        String sql_asc_member = "SELECT* FROM DBMESSAGE WHERE (VID = '" + memberSid + "'AND UID = '" + userUid + "') AND TIMESTAMP >= " + timeStamp + " ORDER BY TIMESTAMP ASC";
        String sql_desc_mwmber = "SELECT* FROM DBMESSAGE WHERE (VID = '" + memberSid + "'AND UID = '" + userUid + "') AND TIMESTAMP < " + timeStamp + " ORDER BY TIMESTAMP DESC LIMIT 1";

        result.clear();
        if (isMember(sid)) {
            result.addAll(cursorForMessage(sql_asc_member, sql_desc_mwmber));
        } else {
            result.addAll(cursorForMessage(sql_asc, sql_desc));
        }

        log.i("LIST---->" + result);
        return result;
    }

    /**
     * Runs both statements and maps each cursor row to a DBMessage column by column, with
     * canAnimator forced to false. The earlier row, if any, goes first, followed by the ascending
     * rows, which gives one chronological list. For timeStamp 500 with rows at 480, 500 and 520,
     * the result is 480 (from sql_desc) followed by 500 and 520 (from sql_asc).
     */
    private List<DBMessage> cursorForMessage(String sql_asc, String sql_desc) {
        List<DBMessage> result = new ArrayList<>();
        List<DBMessage> msgs_asc = new ArrayList<>();
        List<DBMessage> msgs_desc = new ArrayList<>();
        Cursor cursor1 = DataBaseManager.getInstance().getDb().rawQuery(sql_asc, null);
        msgs_asc.clear();
        while (cursor1.moveToNext()) {
            DBMessage msg = new DBMessage();
            msg.setId(cursor1.getLong(cursor1.getColumnIndex("_id")));
            msg.setUuid(cursor1.getString(cursor1.getColumnIndex("UUID")));
            msg.setUid(cursor1.getString(cursor1.getColumnIndex("UID")));
            msg.setVid(cursor1.getString(cursor1.getColumnIndex("VID")));
            msg.setText(cursor1.getString(cursor1.getColumnIndex("TEXT")));
            msg.setSender(cursor1.getString(cursor1.getColumnIndex("SENDER")));
            msg.setTimestamp(cursor1.getLong(cursor1.getColumnIndex("TIMESTAMP")));
            msg.setType(cursor1.getInt(cursor1.getColumnIndex("TYPE")));
            msg.setChat_type((byte) cursor1.getInt(cursor1.getColumnIndex("CHAT_TYPE")));
            msg.setReadCount(cursor1.getInt(cursor1.getColumnIndex("READ_COUNT")));
            msg.setSendStatus((byte) cursor1.getInt(cursor1.getColumnIndex("SEND_STATUS")));
            msg.setReceiptNum(cursor1.getInt(cursor1.getColumnIndex("RECEIPT_NUM")));
            msg.setReadState(cursor1.getInt(cursor1.getColumnIndex("READ_STATE")));
            msg.setShouldRecvNum(cursor1.getInt(cursor1.getColumnIndex("SHOULD_RECV_NUM")));
            msg.setDevice(cursor1.getString(cursor1.getColumnIndex("DEVICE")));
            msg.setMsgKind(cursor1.getInt(cursor1.getColumnIndex("MSG_KIND")));
            msg.setTextJson(cursor1.getString(cursor1.getColumnIndex("TEXT_JSON")));
            msg.setMemberId(cursor1.getString(cursor1.getColumnIndex("MEMBER_ID")));
            msg.setCanAnimator(false);
            msg.setDuration(cursor1.getString(cursor1.getColumnIndex("DURATION")));
            msgs_asc.add(msg);
        }

        Cursor cursor2 = DataBaseManager.getInstance().getDb().rawQuery(sql_desc, null);
        msgs_desc.clear();
        while (cursor2.moveToNext()) {
            DBMessage msg_desc = new DBMessage();
            msg_desc.setId(cursor2.getLong(cursor2.getColumnIndex("_id")));
            msg_desc.setUuid(cursor2.getString(cursor2.getColumnIndex("UUID")));
            msg_desc.setUid(cursor2.getString(cursor2.getColumnIndex("UID")));
            msg_desc.setVid(cursor2.getString(cursor2.getColumnIndex("VID")));
            msg_desc.setText(cursor2.getString(cursor2.getColumnIndex("TEXT")));
            msg_desc.setSender(cursor2.getString(cursor2.getColumnIndex("SENDER")));
            msg_desc.setTimestamp(cursor2.getLong(cursor2.getColumnIndex("TIMESTAMP")));
            msg_desc.setType(cursor2.getInt(cursor2.getColumnIndex("TYPE")));
            msg_desc.setChat_type((byte) cursor2.getInt(cursor2.getColumnIndex("CHAT_TYPE")));
            msg_desc.setReadCount(cursor2.getInt(cursor2.getColumnIndex("READ_COUNT")));
            msg_desc.setSendStatus((byte) cursor2.getInt(cursor2.getColumnIndex("SEND_STATUS")));
            msg_desc.setReceiptNum(cursor2.getInt(cursor2.getColumnIndex("RECEIPT_NUM")));
            msg_desc.setReadState(cursor2.getInt(cursor2.getColumnIndex("READ_STATE")));
            msg_desc.setShouldRecvNum(cursor2.getInt(cursor2.getColumnIndex("SHOULD_RECV_NUM")));
            msg_desc.setDevice(cursor2.getString(cursor2.getColumnIndex("DEVICE")));
            msg_desc.setMsgKind(cursor2.getInt(cursor2.getColumnIndex("MSG_KIND")));
            msg_desc.setTextJson(cursor2.getString(cursor2.getColumnIndex("TEXT_JSON")));
            msg_desc.setMemberId(cursor2.getString(cursor2.getColumnIndex("MEMBER_ID")));
            msg_desc.setCanAnimator(false);
            msg_desc.setDuration(cursor2.getString(cursor2.getColumnIndex("DURATION")));
            msgs_desc.add(msg_desc);
        }

        // sql_desc is ordered descending, so reversing puts its rows in ascending order. With
        // LIMIT 1, that list holds at most one row.
        Collections.reverse(msgs_desc);
        cursor1.close();
        cursor2.close();

        if (!msgs_desc.isEmpty()) {
            result.addAll(msgs_desc);
        }
        result.addAll(msgs_asc);
        return result;
    }

    /**
     * Pages the messages tied to id 24 on queryThread and posts them to the caller's looper. A
     * null qc or listener does nothing.
     */
    public void getBroadcastMessages(final QueryCond qc, final int position, final DMListener<List<DBMessage>> listener) {
        log.e(" position == > " + position);
        if (listener != null && qc != null) {
            final Looper looper = Looper.myLooper();
            queryThread.submit(new Runnable() {
                @Override
                public void run() {
                    List<DBMessage> messages = getBroadcastMessageSync(qc, position);
                    postOnLooper(looper, listener, messages);
                }
            });
        }
    }

    private List<DBMessage> getBroadcastMessageSync(QueryCond qc, int position) {
        List<DBMessage> result;
        DBMessageDao dao = DataBaseManager.getInstance().getDaoSession().getDBMessageDao();
        QueryBuilder<DBMessage> queryBuilder = dao.queryBuilder();
        // Position 0 takes rows with 24 at either end; any other position takes only rows owned by
        // Utils.getUserId(). Both branches also require memberId 24 and page like
        // pullMessagesSync: newest count rows older than start, reversed, with start moved to the
        // oldest timestamp.
        if (position == 0) {
            if (qc.start > 0) {
                queryBuilder.where(queryBuilder.or(DBMessageDao.Properties.Uid.eq(24), DBMessageDao.Properties.Vid.eq(24)),
                        DBMessageDao.Properties.MemberId.eq(24),
                        DBMessageDao.Properties.Timestamp.lt(qc.start));
            } else {
                queryBuilder.where(queryBuilder.or(DBMessageDao.Properties.Uid.eq(24), DBMessageDao.Properties.Vid.eq(24)),
                        DBMessageDao.Properties.MemberId.eq(24));
            }
            queryBuilder.orderDesc(DBMessageDao.Properties.Timestamp).limit(qc.count);
            result = queryBuilder.list();
            Collections.reverse(result);
            if (!result.isEmpty()) {
                qc.start = result.get(0).getTimestamp();
            }
        } else {
            if (qc.start > 0) {
                queryBuilder.where(DBMessageDao.Properties.Uid.eq(Utils.getUserId()), DBMessageDao.Properties.MemberId.eq(24), DBMessageDao.Properties.Timestamp.lt(qc.start));
            } else {
                queryBuilder.where(DBMessageDao.Properties.Uid.eq(Utils.getUserId()), DBMessageDao.Properties.MemberId.eq(24));
            }
            queryBuilder.orderDesc(DBMessageDao.Properties.Timestamp).limit(qc.count);
            result = queryBuilder.list();
            Collections.reverse(result);
            if (!result.isEmpty()) {
                qc.start = result.get(0).getTimestamp();
            }
        }
        return result;
    }

    /**
     * Loads every row only to test whether the table is empty.
     */
    public boolean isDataExist() {
        return !getDbMessageDao().loadAll().isEmpty();
    }

    /**
     * True when any message has sid as its uid or vid. This check does not apply the member test
     * used elsewhere.
     */
    public boolean isMemberMsgExist(String sid) {
        QueryBuilder<DBMessage> queryBuilder = getDbMessageDao().queryBuilder();
        queryBuilder.where(queryBuilder.or(DBMessageDao.Properties.Uid.eq(sid), DBMessageDao.Properties.Vid.eq(sid)));
        return !queryBuilder.list().isEmpty();
    }

    /**
     * Returns the newest timestamp in the table via SQL MAX. An empty table yields NULL, which
     * getLong reads as 0, and 0 is also the default.
     */
    public long laterTimestamp() {
        long timestamp = 0L;
        String sql = "SELECT MAX(" + DBMessageDao.Properties.Timestamp.columnName + ") FROM DBMessage";
        Cursor cursor = DataBaseManager.getInstance().getDb().rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            timestamp = cursor.getLong(0);
        }
        cursor.close();
        return timestamp;
    }

    /**
     * Returns the unread rows of memberId with chat type 1 and read state 0. They are ordered by
     * timestamp descending and then reversed, so the list runs oldest to newest.
     */
    public List<DBMessage> getUnReadMessage(String memberId) {
        QueryBuilder<DBMessage> queryBuilder = getDbMessageDao().queryBuilder();
        queryBuilder.where(DBMessageDao.Properties.ReadState.eq(0), DBMessageDao.Properties.Chat_type.eq(1), DBMessageDao.Properties.MemberId.eq(memberId));
        queryBuilder.orderDesc(DBMessageDao.Properties.Timestamp);
        List<DBMessage> messageList = queryBuilder.list();
        Collections.reverse(messageList);
        return messageList;
    }

    /**
     * Posts the newest message of memberId, or null, to the main looper. The query runs on
     * queryThread, and synchronized covers only the submit.
     */
    public synchronized void getLastMsg(final String memberId, final DMListener<DBMessage> listener) {
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                Query<DBMessage> query = getDbMessageDao().queryBuilder().where(DBMessageDao.Properties.MemberId.eq(memberId)).orderDesc(DBMessageDao.Properties.Timestamp).build().forCurrentThread();
                List<DBMessage> found = query.list();
                DBMessage lastMsg = found.isEmpty() ? null : found.get(0);
                log.e("current msg : " + lastMsg);
                postOnLooper(Looper.getMainLooper(), listener, lastMsg);
            }
        });
    }

    /**
     * Reads the badge of session "24" on singleThread and posts it. The result is 0 when that
     * session is absent.
     */
    public void noticeUnReadCount(final DMListener<Integer> listener) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                DBSession session = DBSessionModel.getInstance().loadSession("24");
                postOnLooper(Looper.getMainLooper(), listener, session != null ? session.getBadge() : 0);
            }
        });
    }

    /**
     * 取得发送失败的消息对列
     */
    public List<DBMessage> getFailedMsgQueen() {
        // Selects outgoing rows still at send status 0 with chat type 0 and one of types 5, 6, 21,
        // 36, 48, 49 or 50. Rows come back in the builder's default order.
        QueryBuilder<DBMessage> query = getDbMessageDao().queryBuilder();
        query.where(
                DBMessageDao.Properties.SendStatus.eq(0),
                DBMessageDao.Properties.Chat_type.eq(0),
                query.or(
                        DBMessageDao.Properties.Type.eq(5),
                        DBMessageDao.Properties.Type.eq(6),
                        DBMessageDao.Properties.Type.eq(21),
                        DBMessageDao.Properties.Type.eq(36),
                        DBMessageDao.Properties.Type.eq(49),
                        DBMessageDao.Properties.Type.eq(50),
                        DBMessageDao.Properties.Type.eq(48)
                )).build().forCurrentThread();
        return query.list();
    }

    /**
     * Returns the newest unread chat-type-1 message of the session and marks every unread one with
     * read state 2 in one transaction. A second call therefore returns null until new unread rows
     * arrive.
     */
    public DBMessage getSessionLastMsgSync(final String sessionId) {
        QueryBuilder<DBMessage> query = getDbMessageDao().queryBuilder();
        query.where(DBMessageDao.Properties.Chat_type.eq(1), DBMessageDao.Properties.ReadState.eq(0), DBMessageDao.Properties.MemberId.eq(sessionId));
        query.orderDesc(DBMessageDao.Properties.Timestamp).build().forCurrentThread();
        List<DBMessage> unread = query.list();
        DBMessage message = unread.isEmpty() ? null : unread.get(0);
        for (DBMessage msg : unread) {
            msg.setReadState(2);
        }
        getDbMessageDao().insertOrReplaceInTx(unread);
        log.w(" message ==> " + message);
        return message;
    }

    /**
     * Uses the same selection as getSessionLastMsgSync, newest first, but writes nothing.
     * setSessionMsgOverLook can then mark the returned rows.
     */
    public List<DBMessage> getOverLookMsg(String sessionId) {
        List<DBMessage> messages = new ArrayList<>();
        QueryBuilder<DBMessage> query = getDbMessageDao().queryBuilder();
        query.where(DBMessageDao.Properties.Chat_type.eq(1), DBMessageDao.Properties.ReadState.eq(0), DBMessageDao.Properties.MemberId.eq(sessionId));
        query.orderDesc(DBMessageDao.Properties.Timestamp).build().forCurrentThread();
        return query.list();
    }

    /**
     * Sets read state 2 on each given message and saves them all in one transaction. An empty list
     * writes nothing.
     */
    public void setSessionMsgOverLook(List<DBMessage> messages) {
        for (DBMessage msg : messages) {
            msg.setReadState(2);
        }
        getDbMessageDao().insertOrReplaceInTx(messages);
    }

    /**
     * Stores a failed-send packet in the DBMessageQueue table, replacing the row when the key
     * already exists.
     */
    public void addToQueen(DBMessageQueue queue) {
        getMQDao().insertOrReplace(queue);
    }

    /**
     * Deletes a packet by primary key. A missing key changes nothing.
     */
    public void removeFromQueen(String key) {
        getMQDao().deleteByKey(key);
    }

    /**
     * Returns every queued packet in the DAO's load order.
     */
    public List<DBMessageQueue> getAllFailPack() {
        return getMQDao().loadAll();
    }

    /**
     * Paging cursor passed between the caller and the paging reads. A start of zero or below means
     * the page starts from the newest row. After each non-empty page, the reads overwrite start
     * with the timestamp or id of the oldest row returned.
     */
    public static class QueryCond {
        private long start = -1L;
        private int count = 10;

        public QueryCond(int c) {
            count = c;
        }

        public QueryCond(long start, int count) {
            this.start = start;
            this.count = count;
        }

        public long getStart() {
            return start;
        }

        public int getCount() {
            return count;
        }

        /**
         * Returns to the first page with the default page size of 10.
         */
        public void reset() {
            start = -1L;
            count = 10;
        }

        /**
         * Returns to the first page with a new page size.
         */
        public void reset(int _count) {
            start = -1L;
            this.count = _count;
        }

        public void setStart(long start) {
            this.start = start;
        }

        public void setCount(int count) {
            this.count = count;
        }

        @Override
        public String toString() {
            return "QueryCond{" +
                    "count=" + count +
                    ", start=" + start +
                    '}';
        }
    }

}
