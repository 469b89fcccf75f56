/*
 * Turns history-message replies into stored messages and hands them to the UI, and sends the two
 * kinds of history requests. A reply body reaches dispatcher and is parsed by Gson into
 * HistoryMsgEntity. Its list is reversed and filtered, and each kept entry is saved through
 * DBMessageModel. The resulting list, the empty-list case and request timeouts are each reported
 * one of two ways. If the chat screen is on top, an event is posted. Otherwise the single
 * registered result callback is run on the main thread. That callback field is the one piece of
 * state shared across requests, replies and timeouts.
 */
package com.dalrinor.im.manager;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.dalrinor.application.WApplication;
import com.dalrinor.im.bean.HistoryMessagePacket;
import com.dalrinor.im.bean.HistoryMsgEntity;
import com.dalrinor.im.db.DBMessageModel;
import com.dalrinor.im.db.DBSessionModel;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.db.bean.DBSession;
import com.dalrinor.im.manager.interfaces.PacketListener;
import com.dalrinor.im.manager.message.AudioMessage;
import com.dalrinor.im.manager.message.BaseMessage;
import com.dalrinor.im.manager.message.MessageEntity;
import com.dalrinor.im2.oldcode.adapter.protocol.IMBodyPackage;
import com.dalrinor.im.protocol.IMHeaderPackage;
import com.dalrinor.im.tools.IMInterface;
import com.dalrinor.im.tools.LoadAudioTask;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IMHistoryMessage extends IMMessage {

    /**
     * Volatile so that the double-checked locking in getInstance never exposes a partly built
     * instance to another thread.
     */
    private static volatile IMHistoryMessage instance;
    /**
     * Holds only one callback at a time, and it is read inside runnables posted to the main
     * thread. Each posted runnable uses whatever value the field has when it runs, not the value
     * it had when posted.
     */
    private IMInterface.LoadBoardCastHistoryResult result;

    private IMHistoryMessage() {

    }

    /**
     * The first check skips the lock once the instance exists. The second check, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static IMHistoryMessage getInstance() {
        if (instance == null) {
            synchronized (IMHistoryMessage.class) {
                if (instance == null) {
                    instance = new IMHistoryMessage();
                }
            }
        }
        return instance;
    }

    /**
     * 获取加载历史记录的回调接口
     *
     * @param _result 加载历史记录的回调接口
     */
    public void addLoadBoardCastHistoryResult(IMInterface.LoadBoardCastHistoryResult _result) {
        // Replaces any earlier callback, so only the most recent caller receives results.
        result = _result;
    }

    /**
     * After this, pending and later results are dropped: every posted runnable checks the field
     * for null when it runs.
     */
    public void resetListener() {
        if (result != null)
            result = null;
    }

    @Override
    public void dispatcher(IMHeaderPackage headerPackage, String body) {
        log.e("历史消息" + body);
        // A null body is ignored, so neither an event nor a callback fires.
        if (body != null) {
            handleHistory(body);
        }
    }

    private void handleHistory(String msg) {
        // If parsing yields null, the method ends without notifying anyone.
        HistoryMsgEntity historyEntities = new Gson().fromJson(msg,
                HistoryMsgEntity.class);

        if (historyEntities != null) {
            List<MessageEntity> entityList = historyEntities.getDatas();
            // A non-empty list takes the storing path. An empty list goes to the "none" branch
            // below.
            if (!entityList.isEmpty() && entityList.size() > 0) {
                final List<DBMessage> dbMessages = new ArrayList<>();
                dbMessages.clear();
                // Reverses the list held by the parsed entity in place, so storing and delivery
                // follow the reversed order. For example, [A, B, C] is handled as C, B, A.
                Collections.reverse(entityList);
                for (MessageEntity entity : entityList) {
                    // Entries with messageCode 2 and type 22 or 19 are dropped, and are neither
                    // stored nor delivered. For example, code 2 with type 19 is dropped, code 2
                    // with type 20 is kept, and code 1 with type 22 is kept.
                    if ((entity.getMessageCode() == 2) &&
                            (entity.getType() == 22 || ( entity.getType() == 19) ) ) {
                    }else{
                        // A null result, when the entry has no chat payload or the store returns
                        // null, leaves the message out of the list.
                        final DBMessage dbMessage = getHistoryMsg(entity);
                        if (dbMessage != null) {
                            dbMessages.add(dbMessage);
                            // For member "24" the session preview is filled only when its last
                            // text is empty. After the first fill, later messages in the reversed
                            // list leave it unchanged.
                            if (dbMessage.getMemberId().equals("24")) {
                                DBSession session = DBSessionModel.getInstance().loadSession("24");
                                log.w(" session ==> " + session);
                                if (session.getLastText().equals("")) {
                                    session.setLastText(dbMessage.getText());
                                    session.setTime(dbMessage.getTimestamp());
                                    DBSessionModel.getInstance().insertOrReplace(session);
                                    // Signals listeners of this event that the session row
                                    // changed.
                                    Utils.postEvent("message.update.session");
                                }
                            }

                        }
                    }

                }
                log.e("历史消息      DBMessage  : " + dbMessages);

                // The two delivery paths are exclusive. The event goes out when the chat screen is
                // on top; otherwise the callback is used.
                if (Utils.isChatOnTop(WApplication.getInstance())) {
                    Utils.postEvent(dbMessages, "history.message.load.complete");
                } else {
                    // Posting to the main looper makes the callback run on the UI thread, whatever
                    // thread delivered the reply.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {//到主线程去执行
                        @Override
                        public void run() {
                            if (result != null) {
                                result.onSuccess(dbMessages);
                            }
                        }
                    });
                }
            } else {
                // The empty-list case uses the same screen check, posting a "none" event or
                // calling onResultNull.
                if (Utils.isChatOnTop(WApplication.getInstance())) {
                    Utils.postEvent("member.history.message.load.none");
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {//到主线程去执行
                        @Override
                        public void run() {
                            if (result != null) {
                                result.onResultNull();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Returns null when the entry has no chat payload. Otherwise it stores the payload as a
     * received message and returns what the store returns.
     */
    private DBMessage getHistoryMsg(MessageEntity entity) {
        DBMessage dbMessage = null;
        BaseMessage chat = entity.getChat();
        if (chat != null) {
            if (entity.isAudio()) {
                log.w("语音消息              ：");
                // The cast relies on isAudio meaning the chat payload is an AudioMessage. Any
                // other type would throw ClassCastException here.
                AudioMessage audio = (AudioMessage) chat;
                LoadAudioTask loadAudioTask = new LoadAudioTask(audio);
                // The audio load task is started before the message is stored.
                loadAudioTask.execute();
            }
            dbMessage = DBMessageModel.getInstance().addReceiveMessage(chat);
        }
        return dbMessage;
    }

    /**
     * 加群成员历史记录
     *
     * @param queryId   会话
     * @param length    拉取数量
     * @param timesTamp 时间
     * @param code      标识
     * @param skip      跳过数量
     */
    public void reqPullMemberHistoryMsg(String queryId, int length, long timesTamp, int code,
                                        int skip) {
        // The caller's code goes into the header. The body carries queryId, the timestamp, the
        // skip count and the length, in that order.
        IMHeaderPackage header = new IMHeaderPackage(6,
                code);
        HistoryMessagePacket body = new HistoryMessagePacket(queryId, timesTamp,
                skip, length);
        sendHistoryPacket(header, body);
    }

    /**
     * 拉群列表消息
     */
    public void reqHistoryBcs() {
            IMHeaderPackage header = new IMHeaderPackage(6,
                    13);
            // With the constructor order (queryId, timestamp, skip, length), this asks for id "24"
            // at timestamp 0, skipping 0 and taking 1 entry.
            HistoryMessagePacket body = new HistoryMessagePacket("24", 0L, 0,
                    1);
            sendHistoryPacket(header, body);
    }

    private void sendHistoryPacket(IMHeaderPackage header, IMBodyPackage body) {
        // Waits 10000 ms. Success here only logs; parsed history is handled in dispatcher.
        sendPacket(header, body, new PacketListener(10000L) {
            @Override
            public void onSuccess(Object response) {
                log.i("历史消息包成功       ：" + response);
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onTimeout() {
                log.d("历史消息包超时       ：");
                // A timeout is reported like the other results: a failure event when the chat
                // screen is on top, otherwise onTimeOut on the main thread.
                if (Utils.isChatOnTop(WApplication.getInstance())) {
                    Utils.postEvent("history.message.load.failure");
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {//到主线程去执行
                        @Override
                        public void run() {
                            if (result != null) {
                                result.onTimeOut();
                            }
                        }
                    });
                }
            }
        });
    }

}
