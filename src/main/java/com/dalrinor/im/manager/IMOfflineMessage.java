/*
 * Pulls the messages and receipts the user missed while offline and stores them.
 * requestOfflineMsgAll sends a request carrying the saved time marker, and dispatcher receives the
 * code-17 reply, parses it into NetAllMessage and queues dispatchOffline on a single worker
 * thread. dispatchOffline stores the new messages, updates sessions, notifies an open chat screen
 * and saves the new marker that the next request will read. As a Handler.Callback, handleMessage
 * sends separate pulls for codes 4 to 7, each carrying its own stored time. The class is a lazily
 * created singleton.
 */
package com.dalrinor.im.manager;

import android.os.Handler;
import android.os.Message;

import com.dalrinor.application.WApplication;
import com.dalrinor.core.utils.jsonutil.JsonUtils;
import com.dalrinor.im.bean.NetAllMessage;
import com.dalrinor.im.bean.Receipt;
import com.dalrinor.im.db.DBMessageModel;
import com.dalrinor.im.db.DBSessionModel;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.db.bean.DBSession;
import com.dalrinor.im.events.ServiceEvents;
import com.dalrinor.im.manager.interfaces.PacketListener;
import com.dalrinor.im.manager.message.MessageEntity;
import com.dalrinor.im2.oldcode.adapter.protocol.IMBodyPackage;
import com.dalrinor.im.protocol.IMHeaderPackage;
import com.dalrinor.im.protocol.request.IMOfflineMessagePacket;
import com.dalrinor.im.tools.IMTools;
import com.dalrinor.im.tools.TimeUtil;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IMOfflineMessage extends IMMessage implements Handler.Callback {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed object.
     */
    private static volatile IMOfflineMessage instance;

    /** 用于处理离线消息的队列 */
    private static ExecutorService thread = Executors.newSingleThreadExecutor();

    private IMOfflineMessage() {

    }

    /**
     * The unlocked null test skips the lock once the instance exists; the second test inside the
     * lock stops two threads that both saw null from each creating one.
     */
    public static IMOfflineMessage getInstance() {
        if (instance == null) {
            synchronized (IMOfflineMessage.class) {
                if (instance == null) {
                    instance = new IMOfflineMessage();
                }
            }
        }
        return instance;
    }

    @Override
    public void dispatcher(IMHeaderPackage headerPacket, final String body) {

        log.e("处理离线消息");

        if (body == null) {
            return;
        }

        switch (headerPacket.getCode()) {

            // 17 is the same header code that sendOfflinePackets sends, so this case handles the
            // reply to that pull; any other code is ignored.
            case 17:

                log.e(" body ==> " + body);

                // A parse failure lands in the outer catch and drops the whole batch without
                // saving a marker, so the next pull starts from the same point.
                try {

                    /** 全部的离线消息处理 */

                    final NetAllMessage allMessages = JsonUtils.deserialize(body, NetAllMessage.class);
                    log.e(" receipt ==> " + (allMessages.getReceipts() != null ? allMessages.getReceipts() : "receipets is null ") );
                    log.e(" datas ==> " + allMessages.getDatas());
                    log.e(" updateId ==> " + TimeUtil.getCompleteTime(allMessages.getUpdateId()));

                    // exceptions are caught inside the runnable because submit would otherwise
                    // keep them in a Future that nothing reads.
                    thread.submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                dispatchOffline(allMessages.getDatas(), allMessages.getReceipts(),allMessages.getUpdateId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

        }

    }

    /**
     * Steps run in this order: store new messages, update sessions, post chat-view events, mark
     * login complete, save the time marker, apply receipts, refresh the conversation list. The
     * saved marker is where the next pull starts, and it is written only after the messages are
     * stored. A null or empty messageEntities skips straight to the marker and receipts.
     */
    private void dispatchOffline(List<MessageEntity> messageEntities, List<Receipt> receipts, long UpdateId) {

        if (messageEntities != null && !messageEntities.isEmpty()) {

            List<DBMessage> messages = new ArrayList<>();

            for (MessageEntity entity : messageEntities) {

                // Entities of these four types are neither stored nor passed to the session update
                // below.
                if (entity.getType() != 22 && entity.getType() != 19 && entity.getType() != 38 && entity.getType() != 0) {

                    // Skipping ids already in the database stops a repeated pull from the same
                    // marker inserting the same message twice.
                    if (!DBMessageModel.getInstance().isMessageExist(entity.getMsgId())) {
                        DBMessage dbmessage = entity.getChat().offMsgToDB();
                        messages.add(dbmessage);
                    }

                }

            }

            // The whole filtered list is written in one call, and sessions are updated only after
            // that.
            DBMessageModel.getInstance().addDBMessage(messages);

            List<DBMessage> chatOffLine = new ArrayList<>();

            for (DBMessage message : messages) {

                // The open-chat check runs only while the chat screen is on top, but the session
                // update below runs for every stored message.
                if (Utils.isChatOnTop(WApplication.getInstance())) {

                    if (isInChatView(message)) {
                        handleMsgToChatView(chatOffLine, message);
                    }

                }

                IMSession.getInstance().toSession(message);
            }

            //**  处理离线通知  */
            if (!chatOffLine.isEmpty()) {

                // Events are posted in the reverse of the order in which the server listed the
                // messages.
                Collections.reverse(chatOffLine);

                log.w(" chatOffLine ==> " + chatOffLine);

                for (final DBMessage message : chatOffLine) {

                    final ServiceEvents<DBMessage> event = new ServiceEvents<>(message);

                    // Only kinds 1 and 2 get an event, using the same tags IMOnlineMessage posts
                    // for live personal and group messages.
                    if (message.getMsgKind() == 1) {
                        Utils.postEvent(event, "message.text.personal");
                    }

                    if (message.getMsgKind() == 2) {
                        Utils.postEvent(event, "message.text.group");
                    }

                }

                // These messages were just posted to the open chat, so that chat's session badge
                // is cleared.
                DBSession session = DBSessionModel.getInstance().loadSession(WApplication.getInstance().getChatSessionId());

                if (session.getBadge() > 0) {

                    session.clearBadge();

                }

            }

        }

        // complete() and the marker save run for every batch, including one with no messages.
        IMLogin.getInstance().complete();

        IMTools.saveNetMsgTime(UpdateId);

        log.w("记录最新的时间标记 ==>  " + IMTools.getNetMsgTime());

        if (receipts != null && !receipts.isEmpty()) {

            IMReceipt.getInstance().dispatchOffReceipt(receipts);
        }


        IMSession.getInstance().updateConverse();

    }

    public void requestOfflineMsgAll() {

        log.e("发离线全部消息包 ===> ");
        sendOfflinePackets();
    }

    private void sendOfflinePackets() {

        // The marker is also written by IMOnlineMessage for each live message it stores, so this
        // request carries whichever of the two wrote last.
        long time = IMTools.getNetMsgTime();

        log.w("最新的消息时间标记 ==>  " + time);

        IMBodyPackage bodyPacket = new IMOfflineMessagePacket(time);
        IMHeaderPackage headerPacket = new IMHeaderPackage(6, 17);

        sendOfflineMessage(headerPacket, bodyPacket);
    }

    /**
     * Nothing is added while no chat is open; otherwise the message is kept when either its uid or
     * vid equals the open chat's id.
     */
    private void handleMsgToChatView(List<DBMessage> chatOffLine, DBMessage message) {

        String chatId = WApplication.getInstance().getChatSessionId();

        if (chatId != null && !chatId.equals("")) {

            if (chatId.equals(message.getUid()) || chatId.equals(message.getVid())) {
                chatOffLine.add(message);
            }
        }

    }

    /**
     * The callbacks only log, so a failed or timed-out pull is not retried here and the saved
     * marker stays as it was.
     */
    private void sendOfflineMessage(IMHeaderPackage headerPacket, IMBodyPackage bodyPacket) {

        sendPacket(headerPacket, bodyPacket, new PacketListener(8000L) {
            @Override
            public void onSuccess(Object object) {

                log.i("离线全网消息包成功       ：" + object);


            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onTimeout() {

                log.i("离线全网消息包超时       ：" );

            }
        });

    }

    /**
     * what 0, 1, 2 and 3 map to header codes 4, 5, 6 and 7, each with its own stored time.
     * Returning false lets the Handler also run its own handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {

            case 0:

                log.e("个人消息的最新时间 ：" + TimeUtil.getCompleteTime(IMTools.personalMsgTime()));

                sendOfflinePacket(4, IMTools.personalMsgTime());
                break;
            case 1:

                log.e("群组消息的最新时间 ：" + TimeUtil.getCompleteTime(IMTools.groupMsgTime()));

                sendOfflinePacket(5, IMTools.groupMsgTime());
                break;
            case 2:

                log.e("公司广播的最新时间 ：" + TimeUtil.getCompleteTime(IMTools.companyMsgTime()));

                sendOfflinePacket(6, IMTools.companyMsgTime());
                break;
            case 3:

                log.e("离线回执的最新时间 ：" + TimeUtil.getCompleteTime(IMTools.receiptTime()));

                sendOfflinePacket(7,IMTools.receiptTime());

                break;
            default:
                break;
        }

        return false;
    }

    private void sendOfflinePacket(int code,long timeStamp) {

        log.e("time : " + timeStamp);

        IMBodyPackage bodyPacket = new IMOfflineMessagePacket(timeStamp);
        IMHeaderPackage headerPacket = new IMHeaderPackage(6, code);

        sendOfflineMessage(headerPacket, bodyPacket);

    }

    /**
     * Unlike handleMsgToChatView, this test has no guard for an empty chat id and calls equals on
     * the message's uid and vid.
     */
    private boolean isInChatView(DBMessage message) {

        return message.getUid().equals(WApplication.getInstance().getChatSessionId()) || message.getVid().equals(WApplication.getInstance().getChatSessionId());
    }

}
