/*
 * Reads and writes chat message rows through the message DAO that IMChatManager's database manager
 * supplies. History loading and incoming-pack saving run their database work inside RxJava
 * observables composed with the chat thread transformer; the other methods work on the calling
 * thread. Loaded rows are turned into ChatMessage objects, and each gets its stored basic content
 * when one exists. The class also applies offline receipts, saves batches with their content,
 * starts voice downloads keyed by audio MD5, and bulk-updates read states for a session.
 */
package com.dalrinor.im2.model.socket;

import app.log.LogUtil2;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.LogUtil;
import com.dalrinor.file.manager.FileTaskManager;
import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.bean.IMOffReceipt;
import com.dalrinor.im2.model.database.chat.dao.DBMessageDao;
import com.dalrinor.im2.model.database.chat.entity.DBAudioContent;
import com.dalrinor.im2.model.database.chat.entity.DBBasicContent;
import com.dalrinor.im2.model.database.chat.entity.DBMessage;
import com.dalrinor.im2.utils.RxSchedulers;
import com.dalrinor.im2.utils.tools.ChatFileUtils;
import com.dalrinor.socketclient.client.MessagePack;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

public class IMMessageManager extends BaseManager {


    /**
     * Minimum page size for history loads: a request for 5 still fetches 10, while a request for
     * 25 fetches 25.
     */
    private static final int QUERY_COUNT = 10;
    private static IMMessageManager imMessageManager;

    public static void clearInstance() {
        imMessageManager = null;
    }

    /**
     * 获取数据库管理
     *
     * @return 返回数据库对象
     */
    private DBMessageDao getDBMessageDao() {
        return IMChatManager.getInstance().getDatabaseManager().getMessageDao();
    }

    public static IMMessageManager getInstance() {
        if (imMessageManager == null) {
            imMessageManager = new IMMessageManager();
        }
        return imMessageManager;
    }

    /**
     * 加载历史消息，time 大于 0 时只加载该时间之前的消息，没有数据时返回空列表
     */
    void loadMessageListAsync(final String memberId, final int queryCount, final long time, final DMListener<List<ChatMessage>> listDMListener) {

        // Only onNext is emitted. When the query throws, the error is logged and the listener is
        // never called.
        Observable.create((Observable.OnSubscribe<List<ChatMessage>>) subscriber -> {
            List<ChatMessage> messages = loadMemberMsg(memberId, queryCount, time);
            subscriber.onNext(messages);
        }).compose(RxSchedulers.chatThreadTransformer()).subscribe((Action1<List<ChatMessage>>) messages -> {
            if (listDMListener != null)
                listDMListener.onFinish(messages);
        }, (Action1<Throwable>) throwable -> LogUtil.w("error:" + throwable.getMessage()));
    }

    void loadMemberSearchMsgList(final String memberId, final String msgId, final DMListener<List<ChatMessage>> listDMListener) {
        // On failure, only a fixed message is logged and the listener is not called.
        Observable.create((Observable.OnSubscribe<List<ChatMessage>>) subscriber -> {
            List<ChatMessage> messages = searchMemberMsg(msgId, memberId);
            subscriber.onNext(messages);
        }).compose(RxSchedulers.chatThreadTransformer()).subscribe((Action1<List<ChatMessage>>) messages -> {
            if (listDMListener != null)
                listDMListener.onFinish(messages);
        }, (Action1<Throwable>) throwable -> {
            LogUtil2.logError("error:  －>  获取聊天消息出错  ");
        });
    }

    /**
     * 加载会话消息(要根据日期)
     */
    private List<ChatMessage> loadMemberMsg(String memberId, int queryCount, long time) {
        LogUtil2.logError("start    : " + time);

        List<ChatMessage> chatMessages = new ArrayList<>();
        if (getDBMessageDao() == null) {
            return chatMessages;
        }
        QueryBuilder<DBMessage> queryBuilder = getDBMessageDao().queryBuilder();
        queryBuilder.where(DBMessageDao.Properties.SessionId.eq((Object) memberId));
        if (time > 0) {

            queryBuilder.where(DBMessageDao.Properties.Timestamp.lt(time));
        }
        queryBuilder.orderDesc(DBMessageDao.Properties.Timestamp);
        if (queryCount <= QUERY_COUNT) {
            queryBuilder.limit(QUERY_COUNT);
        } else {
            queryBuilder.limit(queryCount);
        }
        queryBuilder.build().forCurrentThread();

        if (!queryBuilder.list().isEmpty()) {
            for (DBMessage message : queryBuilder.list()) {
                ChatMessage chatMessage = message.toChat();
                // Messages without stored basic content are still returned, just without it
                // attached.
                DBBasicContent basicContent = IMChatManager.getInstance().getBasicContentSync(message.getType(), message.getMsgId());
                if (basicContent != null) chatMessage.setBasicContent(basicContent);
                chatMessages.add(chatMessage);
            }
        }
        if (!chatMessages.isEmpty()) Collections.reverse(chatMessages);
        return chatMessages;
    }

    /**
     * Returns the anchor message, every later or equal-timestamp message in the session in
     * ascending order, and the single newest earlier message prepended in front. Example:
     * timestamps 10, 20, 30 and 40 with the anchor at 30 give 20, 30, 40. An unknown msgId gives
     * an empty list. The anchor lookup is by msgId only, not by session.
     */
    private List<ChatMessage> searchMemberMsg(String msgId, String sessionId) {
        List<ChatMessage> messages = new ArrayList<>();
        DBMessage dbMessage = getDBMessageDao().load(msgId);
        if (dbMessage != null) {
            long timestamp = dbMessage.getTimestamp();
            QueryBuilder<DBMessage> queryBuilder = getDBMessageDao().queryBuilder();
            queryBuilder.where(DBMessageDao.Properties.SessionId.eq((Object) sessionId),
                    DBMessageDao.Properties.Timestamp.ge(timestamp));
            queryBuilder.orderAsc(DBMessageDao.Properties.Timestamp);
            List<DBMessage> messList = queryBuilder.build().list();
            if (!messList.isEmpty()) {
                for (DBMessage mess : messList) {
                    ChatMessage chatMessage = mess.toChat();
                    DBBasicContent basicContent = IMChatManager.getInstance().getBasicContentSync(mess.getType(), mess.getMsgId());
                    if (basicContent != null) chatMessage.setBasicContent(basicContent);
                    messages.add(chatMessage);
                }
            }

            QueryBuilder<DBMessage> queryBuilder2 = getDBMessageDao().queryBuilder();
            queryBuilder2.where(DBMessageDao.Properties.SessionId.eq((Object) sessionId),
                    DBMessageDao.Properties.Timestamp.lt(timestamp));
            queryBuilder2.orderDesc(DBMessageDao.Properties.Timestamp);
            // With limit 1 this loop runs at most once, and inserting at index 0 keeps the list in
            // ascending order.
            queryBuilder2.limit(1);
            List<DBMessage> messList2 = queryBuilder2.build().list();
            if (!messList2.isEmpty()) {
                for (DBMessage mess : messList2) {
                    ChatMessage chatMessage = mess.toChat();
                    DBBasicContent basicContent = IMChatManager.getInstance().getBasicContentSync(mess.getType(), mess.getMsgId());
                    if (basicContent != null) chatMessage.setBasicContent(basicContent);
                    messages.add(0, chatMessage);
                }
            }
        }
        return messages;
    }

    /**
     * 指派离线回执消息
     */
    List<DBMessage> dispatchReceipts(List<IMOffReceipt> receipts) {

        List<String> offReceiptMsgIdList = new ArrayList<>();
        Map<String, IMOffReceipt> offReceiptMap = new HashMap<>();

        for (IMOffReceipt offReceipt : receipts) {
            offReceiptMsgIdList.add(offReceipt.getReceiptMsgId());
            offReceiptMap.put(offReceipt.getReceiptMsgId(), offReceipt);
        }

        QueryBuilder<DBMessage> queryBuilder = getDBMessageDao().queryBuilder();
        queryBuilder.where(DBMessageDao.Properties.MsgId.in(offReceiptMsgIdList));
        List<DBMessage> messages = queryBuilder.build().list();

        List<DBMessage> needUpdateMessages = new ArrayList<>();
        List<DBMessage> updateReadList = new ArrayList<>();
        for (DBMessage message : messages) {
            String msgId = message.getMsgId();
            if (offReceiptMap.containsKey(msgId)) {
                // Checked before setReadState overwrites the old value, since that old value
                // decides membership in the returned list.
                if (message.getReadState().intValue() == 0) updateReadList.add(message);
                IMOffReceipt offReceipt = offReceiptMap.get(msgId);
                message.setReadState(offReceipt.getReadState());
                message.setReceiptNum(offReceipt.getReceiptNum());
                needUpdateMessages.add(message);
            }
        }

        getDBMessageDao().insertOrReplaceInTx(needUpdateMessages);

        offReceiptMsgIdList.clear();
        offReceiptMap.clear();

        return updateReadList;
    }

    /**
     * 保存消息
     */
    public void handlerMessage(MessagePack messagePack) {
        // The pack data is parsed as JSON into a DBMessage and saved with insert-or-replace, so a
        // repeated id overwrites the earlier row. Parse or write errors are only logged at debug
        // level.
        Observable.create((Observable.OnSubscribe<DBMessage>) subscriber -> {
            DBMessage message = JSONUtils.fromJson(messagePack.getData(), DBMessage.class);

            getDBMessageDao().insertOrReplace(message);
            List<DBMessage> messageList = new ArrayList<>();
            messageList.add(message);

            subscriber.onNext(message);

        }).compose(RxSchedulers.chatThreadTransformer()).subscribe((Action1<DBMessage>) dbMessage -> {

        }, (Action1<Throwable>) throwable -> LogUtil.d("error:" + throwable.getMessage()));
    }

    /**
     * 保存聊天(默认不发通知)
     *
     * @param chatMessages 聊天对象
     */
    List<ChatMessage> insertMessage(List<ChatMessage> chatMessages) {
        LogUtil2.logWarning(" messages size  " + chatMessages.size());

        List<DBMessage> dbMessages = new ArrayList<>();
        List<ChatMessage> list = new ArrayList<>();
        for (ChatMessage message : chatMessages) {
            if (message.isFileAccept()) continue;
            if (message.getType() != 0) {
                message.setToDB();
                dbMessages.add(message.toMessage());
                if (!message.isRevoked()) IMChatManager.getInstance().insertMsgContentSync(message);
                list.add(message);
            }
            // loadAudio looks up the audio content row by msgId, so it does nothing unless that
            // row is already stored.
            if (message.isAudio()) loadAudio(message.getMsgId());
        }

        IMChatManager.getInstance().getDatabaseManager().getMessageDao().insertOrReplaceInTx(dbMessages);
        return list;
    }

    /**
     * Writes only the message row; content is not stored here.
     */
    void insertMessageSync(ChatMessage message) {

        LogUtil2.logWarning(" ChatMessage   " + message);
        IMChatManager.getInstance().getDatabaseManager().getMessageDao().insertOrReplaceInTx(message.toMessage());
    }

    /**
     * Same download, with no one notified of the result.
     */
    public void loadAudio(String msgId) {
        loadAudioMd5ForMsgId(msgId, null);
    }

    public void loadAudioMd5ForMsgId(final String msgId, final DMListener<String> listener) {
        // Loaded on the calling thread. A msgId with no audio row is reported to the listener as
        // a failure.
        DBAudioContent audioContent = IMChatManager.getInstance().getDatabaseManager().getAudioContentDao().load(msgId);
        if (audioContent == null) {
            if (listener != null) listener.onFinish(null);
            return;
        }

        // The download runs on the pool and is keyed by the stored audio MD5. On success the local
        // path goes on the content row, and the row is re-saved only while the database is open.
        // If the database is closed, the listener is not called.
        ChatFileUtils.runOnThreadPool(new Runnable() {
            public void run() {
                FileBaseTask task = FileTaskManager.getInstance().newRadioTask(audioContent.getAudioMD5());
                task.listener = new FileBaseTask.UpLoadListener() {
                    public void onSuccess(String str) {
                        audioContent.setAudioPath(str);
                        if (IMChatManager.getInstance().getDatabaseManager().isClosed())
                            return;
                        IMChatManager.getInstance().getDatabaseManager().getAudioContentDao().insertOrReplace(audioContent);
                        if (listener != null) listener.onFinish(str);
                    }

                    public void onError(String str) {
                        // A failed download reports null, the same as a missing audio row.
                        if (listener != null) listener.onFinish(null);
                    }
                };
                task.start();
            }
        });
    }

    /**
     * Among this session's messages with source 2, only those in read state 0 are moved to read
     * state 2.
     */
    void setSessionMsgIgnore(String sessionId) {
        QueryBuilder<DBMessage> queryBuilder = getDBMessageDao().queryBuilder();
        queryBuilder.where(DBMessageDao.Properties.ReadState.eq(Integer.valueOf(0)),
                DBMessageDao.Properties.SessionId.eq((Object) sessionId),
                DBMessageDao.Properties.Source.eq(Integer.valueOf(2)));
        queryBuilder.list();
        if (queryBuilder.list() != null && queryBuilder.list().size() > 0) {
            List<DBMessage> dbMessages = new ArrayList<>();
            for (DBMessage message : queryBuilder.list()) {
                message.setReadState(2);
                dbMessages.add(message);
            }
            getDBMessageDao().insertOrReplaceInTx(dbMessages);
        }
    }

    /**
     * Every source-2 message in the session whose read state is not 1, including those set to 2 by
     * setSessionMsgIgnore, becomes 1.
     */
    void processMsgAllRead(String sessionId) {
        QueryBuilder<DBMessage> queryBuilder = getDBMessageDao().queryBuilder();
        queryBuilder.where(DBMessageDao.Properties.ReadState.notEq(Integer.valueOf(1)),
                DBMessageDao.Properties.SessionId.eq((Object) sessionId),
                DBMessageDao.Properties.Source.eq(Integer.valueOf(2)));
        queryBuilder.list();
        if (queryBuilder.list() != null && queryBuilder.list().size() > 0) {
            List<DBMessage> dbMessages = new ArrayList<>();
            for (DBMessage message : queryBuilder.list()) {
                message.setReadState(1);
                dbMessages.add(message);
            }
            getDBMessageDao().insertOrReplaceInTx(dbMessages);
        }
    }

}
