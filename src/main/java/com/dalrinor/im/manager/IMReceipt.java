/*
 * Applies and sends message read receipts. The dispatcher passes incoming packets to one of two
 * handlers: online receipts update the stored message and reset its session badge, and ignore
 * packets clear a session's badge and mark its messages. Both then post bus events so the UI can
 * refresh. Offline receipt batches go through dispatchOffReceipt. Outgoing receipts are built from
 * stored messages and sent through sendReceipt, which removes the matching queue entry when the
 * send succeeds. reSendFailPack replays packets that were stored in the queue.
 */
package com.dalrinor.im.manager;

import com.google.gson.Gson;
import com.dalrinor.application.WApplication;
import com.dalrinor.core.utils.jsonutil.JsonUtils;
import com.dalrinor.im.bean.Receipt;
import com.dalrinor.im.db.DBMessageModel;
import com.dalrinor.im.db.DBSessionModel;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.db.bean.DBMessageQueue;
import com.dalrinor.im.db.bean.DBSession;
import com.dalrinor.im.manager.interfaces.DispatcherInterface;
import com.dalrinor.im.manager.interfaces.PacketListener;
import com.dalrinor.im.manager.message.MessageEntity;
import com.dalrinor.im.manager.message.ReceiptMessage;
import com.dalrinor.im.protocol.ChatProtocol;
import com.dalrinor.im2.oldcode.adapter.protocol.IMBodyPackage;
import com.dalrinor.im.protocol.IMHeaderPackage;
import com.dalrinor.im.tools.IMTools;
import com.dalrinor.socketclient.client.MessagePack;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IMReceipt extends IMManager implements DispatcherInterface {
    /**
     * Volatile is needed for the double-checked locking in getInstance, so another thread cannot
     * see a partly constructed instance.
     */
    private static volatile IMReceipt instance;

    /**
     * Having a single worker means the asynchronous replyReceipt tasks run one at a time, in the
     * order they were submitted, off the caller's thread.
     */
    protected ExecutorService receiptThread = Executors.newSingleThreadExecutor();

    public static IMReceipt getInstance() {
        if (instance == null) {
            synchronized (IMReceipt.class) {
                if (instance == null) {
                    instance = new IMReceipt();
                }
            }
        }

        return instance;
    }

    @Override
    public void dispatcher(IMHeaderPackage headerPackage, String body) {
        // Packets with a null body are dropped whatever their code, and codes other than 0x10 and
        // 0x13 are ignored.
        if (body != null) {
            switch (headerPackage.getCode()) {
                case 0x10:
                    log.e("在线回执消息       ==>> " + body);
                    handleOnLineReceipt(body);
                    break;
                case 0x13:
                    log.e(" session 忽略包   ==>> " + body);
                    handleOverLook(body);
                    break;
            }
        }
    }

    private void handleOverLook(String body) {
        MessageEntity entity = new Gson().fromJson(body, MessageEntity.class);

        Receipt receipt = entity.getReceipt();
        log.e("忽略消息包    receipt    :" + receipt);
        // If the message is not found locally, nothing is cleared and no event is posted.
        DBMessage msg = DBMessageModel.getInstance().getSingleMessageSync(receipt.getReceiptMsgId());
        if (msg == null) {
            return;
        }
        DBSession session = DBSessionModel.getInstance().loadSession(msg.getMemberId());

        // Only a session that still shows a badge is processed, so a repeated ignore packet for
        // the same session posts no further events.
        if (session != null && session.hasBadge()) {
            session.clearBadge();

            List<DBMessage> msgList = DBMessageModel.getInstance().getOverLookMsg(session.getSessionId());

            DBMessageModel.getInstance().setSessionMsgOverLook(msgList);

            Utils.postEvent("message.update.session");
            // 消息标识
            Utils.postEvent("message.collection.count");
        }

    }

    public void handleOnLineReceipt(String body) {
        MessageEntity entity = new Gson().fromJson(body, MessageEntity.class);
        // The receipt timestamp is saved before the lookup, so it is recorded even when the
        // message is not found.
        IMTools.saveReceiptTime(entity.getTimestamp());

        Receipt receipt = entity.getReceipt();
        log.e("在线消息回执    receipt    :" + receipt);
        // The returned message is null when there is nothing to update, and in that case the
        // handler stops here.
        DBMessage receiptMsg = DBMessageModel.getInstance().updateWithReceipt(receipt.getReceiptMsgId(), receipt.getReceiptNum());

        if (receiptMsg != null) {
            DBSession session = DBSessionModel.getInstance().loadSession(receiptMsg.getMemberId());

            if (session != null) {
                // The badge is reset to 0 outright rather than decremented, then persisted.
                session.setBadge(0);

                DBSessionModel.getInstance().updateSession(session);

                // The session-list events depend on the main screen being on top, but the receipt
                // event below is posted either way.
                if (Utils.isMainOnTop(WApplication.getInstance())) {
                    Utils.postEvent("message.update.session");
                    // 消息标识
                    Utils.postEvent("message.collection.count");
                }

                Utils.postEvent(receipt, "message.receipt");
            } else {
                log.e("session is null  ");
            }
        }
    }

    /**
     * Synchronized so two offline batches cannot interleave their badge updates; an empty list
     * returns without posting any event.
     */
    public synchronized void dispatchOffReceipt(List<Receipt> receipts) {

        if (receipts.isEmpty()){
            return;
        }

        log.e("回执列表长度      :" + receipts.size());

        for (Receipt receipt : receipts) {
            updateOffReceipt(receipt);
            // Each receipt is posted once here, and updateOffReceipt may post it a second time
            // when a chat screen is on top.
            Utils.postEvent(receipt, "message.receipt");
        }


        // The session refresh events are posted once per batch, not once per receipt.
        if (Utils.isMainOnTop(WApplication.getInstance())) {
            Utils.postEvent("message.update.session");
            // 消息标识
            Utils.postEvent("message.collection.count");
        }
    }

    private void updateOffReceipt(Receipt receipt) {
        String msgId = receipt.getReceiptMsgId();
        DBMessage message = DBMessageModel.getInstance().getSingleMessageSync(msgId);

        if (message != null) {
            // Example: a received message with read state 0 takes the receipt's read state and
            // decrements the session badge. A sent message, or one whose read state is null or 1,
            // only takes the receipt count.
            boolean setState = message.getChatType() == ChatProtocol.ChatType.Receive && message.getReadState() != null && message.getReadState() != 1;

            log.w("receipt getReadState:  " + receipt.getReadState());

            if (setState) {
                message.setReadState(receipt.getReadState());
                DBSession session = DBSessionModel.getInstance().loadSession(message.getMemberId());

                if (session != null) {
                    log.w(" session:  getBadge " + session.getBadge());
                    // The badge goes down by one for each qualifying receipt.
                    session.setBadge(session.getBadge() - 1);
                }

                DBSessionModel.getInstance().insertOrReplace(session);
            } else {
                message.setReceiptNum(receipt.getReceiptNum());
            }

            // The message is written back in both branches.
            DBMessageModel.getInstance().updateMessageSync(message);

            if (Utils.isChatOnTop(WApplication.getInstance())) {
                Utils.postEvent(receipt, "message.receipt");
            }
        }
    }

    /**
     * Asynchronous variant that runs the same steps as replyReceiptSync on the receipt executor.
     */
    public void replyReceipt(final DBMessage message) {

        receiptThread.submit(new Runnable() {
            @Override
            public void run() {
                ReceiptMessage receipt = new ReceiptMessage(message);

                IMHeaderPackage header = new IMHeaderPackage(6, 16);

                MessageEntity entity = receipt.getMsgEntity();
                log.w(" entity ==> " + entity);
                String msgId = entity.getReceipt().getReceiptMsgId();
                // The local update is made before the send, so it does not depend on whether the
                // send succeeds.
                DBMessageModel.getInstance().updateMessage(msgId);
                sendReceipt(header, entity);
            }
        });

    }

    /**
     * Runs on the calling thread; the log line reports whether that is the main thread.
     */
    public void replyReceiptSync(final DBMessage message) {
        log.w(" 是否主线程 ===> " + com.telnozo.utils.Utils.isInMainThread());
        ReceiptMessage receipt = new ReceiptMessage(message);

        IMHeaderPackage header = new IMHeaderPackage(6, 16);

        MessageEntity entity = receipt.getMsgEntity();
        log.w(" entity ==> " + entity);
        String msgId = entity.getReceipt().getReceiptMsgId();
        DBMessageModel.getInstance().updateMessage(msgId);
        sendReceipt(header, entity);
    }

    public void replyReceipt(final String sessionId) {

        log.w(" 是否主线程 ===> " + com.telnozo.utils.Utils.isInMainThread());

        receiptThread.submit(new Runnable() {
            @Override
            public void run() {
                // Every message returned is marked before the receipt is sent, and an empty or
                // null list sends nothing.
                List<DBMessage> msgList = DBMessageModel.getInstance().getOverLookMsg(sessionId);
                if (msgList != null && !msgList.isEmpty()) {
                    DBMessageModel.getInstance().setSessionMsgOverLook(msgList);


                    // Only element 0 is used to build the receipt, and the log labels it the
                    // session's latest message.
                    DBMessage message = msgList.get(0);

                    log.w(" 要删除会话的最新一条的消息 ------>  " + message);

                    ReceiptMessage receipt = new ReceiptMessage(message);

                    // This header uses code 19, where the single-message replies use 16.
                    IMHeaderPackage header = new IMHeaderPackage(6, 19);

                    MessageEntity entity = receipt.getMsgEntity();
                    log.w(" entity ==> " + entity);
                    sendReceipt(header, entity);

                }
            }
        });
    }

    /**
     * Sends a code-19 receipt for one message on the calling thread, without the local update step
     * that the code-16 replies perform.
     */
    public void replyAudioOverSync(DBMessage msg) {
        ReceiptMessage receipt = new ReceiptMessage(msg);

        IMHeaderPackage header = new IMHeaderPackage(6, 19);

        MessageEntity entity = receipt.getMsgEntity();
        log.w(" entity ==> " + entity);
        sendReceipt(header, entity);
    }

    /**
     * On success, the queue entry is removed using the header's message id converted to a string.
     * Failure and timeout only log, and no resend happens inside this listener.
     */
    private void sendReceipt(final IMHeaderPackage header, IMBodyPackage body) {

        sendPacket(header, body, new PacketListener() {
            @Override
            public void onSuccess(Object response) {
                log.i("回执包成功    ：" + (response == null ? "" : response));
                log.w("message _id  2 " + header.getMessageId());
                DBMessageModel.getInstance().removeFromQueen(String.valueOf(header.getMessageId()));
            }

            @Override
            public void onFailed() {
                log.e("回执包失败    ：");
            }

            @Override
            public void onTimeout() {
                log.d("回执包超时   重新发送 ：");
            }
        });
    }

    public void reSendFailPack() {
        List<DBMessageQueue> queues = DBMessageModel.getInstance().getAllFailPack();

        if (queues != null && !queues.isEmpty()) {
            for (DBMessageQueue queue : queues) {
                // Each queued row holds a serialized MessagePack, from which the header is
                // rebuilt.
                MessagePack pack = JsonUtils.deserialize(queue.getMessageData(), MessagePack.class);
                log.w(" 失败包 ==> " + pack);

                IMHeaderPackage header = IMHeaderPackage.fromPack(pack);
                // The message id is reset to 0 before the packet is sent again.
                header.setMessageId(0);

                // The stored pack's data already is the body's JSON, so it is sent as it is.
                final String bodyJson = pack.getData();
                sendReceipt(header, new IMBodyPackage() {
                    @Override
                    public String toJson() {
                        return bodyJson;
                    }
                });
                // The row is removed by its own queue id right after the send is issued, whatever
                // the listener later reports.
                DBMessageModel.getInstance().removeFromQueen(queue.getMessageId());
            }
        }
    }
}
