/*
 * Routes incoming packets and tracks outgoing packets that await an acknowledgement. sendPack
 * gives a new packet the next message id. When the packet's ack field equals ACK_CODE_FALSE, it
 * registers the listener and starts a 5-second timer on a private HandlerThread. dispatchPack pops
 * the listener for an acked id and calls onPackSuccess, while each timer tick fires onPackTimeout
 * for expired entries. Receipt packets keep their joined receipt ids in receiptMap so the matching
 * ack can remove them from the database.
 */
package com.dalrinor.im2.model.core;

import app.log.LogUtil2;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.util.ArrayMap;

import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.im2.model.bean.Receipt;
import com.dalrinor.im2.model.interfaces.MessagePackListener;
import com.dalrinor.im2.model.interfaces.MessagePacketListener;
import com.dalrinor.im2.model.socket.IMAckPackManager;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.model.socket.IMConfigManager;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.im2.model.socket.IMHeartbeatManager;
import com.dalrinor.im2.model.socket.IMStatusManager;
import com.dalrinor.im2.model.socket.packet.IMReceiptArrayPack;
import com.dalrinor.im2.model.socket.packet.IMReceiptsPack;
import com.dalrinor.im2.utils.IMUtils;
import com.dalrinor.im2.push.IMPushManager;
import com.dalrinor.socketclient.client.MessagePack;
import com.dalrinor.socketclient.client.SocketClient;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 封包"回报"监听器.存储和处理封包超时和返回然后的业务相关.
 */

public class IMDispatcher implements Handler.Callback {

    private static IMDispatcher instance;

    private Handler mWorkHandler = null;

    private HandlerThread processThread;

    /**
     * Set by onDestroy and cleared by onStart; once set, the next tick still runs but does not
     * schedule another.
     */
    private volatile boolean stopFlag = false;

    /**
     * True while a timer message is queued, so repeated onStart calls keep at most one tick
     * pending.
     */
    private volatile boolean hasTask = false;

    private static final int PUSH_PACK = 0;

    private static final int PULL_PACK = 1;

    /**
     * Last seqNo passed to push, stored even when push rejects it.
     */
    private int _seqNo;

    private static final int START_TIMER = 0x00000055;

    /**
     * Pending listeners keyed by message id; entries leave through pop, on ack or timeout, or
     * through clearInstance.
     */
    private volatile ConcurrentHashMap<Integer, MessagePacketListener> callBackQueue;

    /**
     * Message id of a sent receipt packet mapped to its joined receipt ids.
     */
    private ArrayMap<Integer, String> receiptMap = new ArrayMap<>();


    private IMDispatcher() {
        callBackQueue = new ConcurrentHashMap<>();
        processThread = new HandlerThread(IMDispatcher.class.getName());
        processThread.start();
        mWorkHandler = new Handler(processThread.getLooper(), this);
    }

    /**
     * Clears both maps and quits the worker looper; the next getInstance builds a fresh dispatcher
     * with a new thread.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance.callBackQueue.clear();
            instance.receiptMap.clear();
            instance.quite();
        }
        instance = null;
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists.
     */
    public static IMDispatcher getInstance() {
        if (instance == null) {
            synchronized (IMDispatcher.class) {
                if (instance == null) {
                    instance = new IMDispatcher();
                }
            }
        }
        return instance;
    }

    private boolean isReceipt(MessagePack pack) {
        return pack.getFlag() == 0x6 && pack.getCode() == 0x14;
    }

    /**
     * Removal is atomic, so an ack and a timeout cannot both obtain the same listener; whichever
     * pops first gets it, and the other sees null.
     */
    private MessagePacketListener pop(int seqNo) {
        synchronized (this) {
            if (callBackQueue.containsKey(seqNo)) {
                return callBackQueue.remove(seqNo);
            } else {
                return null;
            }
        }
    }

    private void quite() {
        // quitSafely, available from API 18, still delivers messages already due; on older
        // versions quit drops everything pending.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            processThread.getLooper().quitSafely();
        } else {
            processThread.getLooper().quit();
        }
        // startTimer checks for this null, so a call after quitting posts nothing.
        mWorkHandler = null;
    }

    private void startTimer() {
        if (!stopFlag && !hasTask) {
            hasTask = true;
            if (mWorkHandler != null) {
                mWorkHandler.sendEmptyMessageDelayed(START_TIMER, 5000);
            }
        }
    }

    private void stopTimer() {
        stopFlag = true;
    }

    /**
     * Walks the concurrent map while entries may be removed, which its iterator tolerates. An
     * entry created at 10,000 ms with a 5,000 ms timeout expires on the first tick at or after
     * 15,000 ms.
     */
    private void timerImpl() {
        long tmpTime = System.currentTimeMillis();
        Set<Map.Entry<Integer, MessagePacketListener>> ess = callBackQueue.entrySet();
        for (Map.Entry<Integer, MessagePacketListener> entry : ess) {
            MessagePacketListener packMsg = entry.getValue();

            Integer k = entry.getKey();

            long l = tmpTime - packMsg.getCreateTime();

            try {
                if (l >= packMsg.getTimeOut()) {
                    LogUtil2.logWarning("ListenerQueue  #   find timeout msg");

                    MessagePackListener listener = pop(k);
                    if (listener != null) {
                        listener.onPackTimeout();
                    }
                }
            } catch (Exception e) {
                // A failing timeout callback is logged, and the loop continues with the remaining
                // entries.
                LogUtil2.logDebug("ListenerQueue#timerImpl onTimeout is Error,exception is %s" + e.getCause());
            }
        }
    }

    public void dispatchPack(MessagePack pack) {
        if (null == pack) return;

        // Any incoming packet resets the heartbeat.
        IMHeartbeatManager.getInstance().resetHeartBeat();

        if (1 == pack.getAck()) {
            //对回复的ack的处理
            int packId = pack.getMessageId();
            LogUtil2.logWarning(" packId == " + pack.getMessageId());
            // For an acked receipt packet, the receipt ids stored at send time are removed from
            // the database.
            if (isReceipt(pack)) {
                if (receiptMap.containsKey(packId)) {
                    IMChatManager.getInstance().removeReceiptInDB(receiptMap.get(packId));
                }
            }
            MessagePackListener listener = pop(packId);
            if (null != listener) {
                listener.onPackSuccess();
                // Also sets stopFlag, so the timer stops rescheduling after its next tick until
                // sendPack calls onStart again.
                onDestroy();
                return;
            }
        }

        // Acked packets whose listener is missing reach here but skip this block, since their ack
        // is not 0.
        if (0 == pack.getAck()) {

            // Each unacked packet goes to the ack manager first and is then routed by flag; other
            // flags get no further routing.
            IMAckPackManager.getInstance().dispatchAck(pack);

            byte flag = pack.getFlag();
            switch (flag) {
                case 0x1://服务器推送的消息，分发服务器推送的发送结果
                    IMStatusManager.getInstance().dispatchPacket(pack);
                    break;
                case 0x2://服务器推送的消息，url
                    IMPushManager.getInstance().dispatchSecretaryPack(pack);
                    break;
                case 0x3://配置相关的消息
                    IMConfigManager.getInstance().dispatchConfigPack(pack);
                    break;
                case 0x6://服务器推送的消息，分发消息
                    //分发消息
                    IMChatManager.getInstance().dispatchMessagePack(pack);
                    break;
                case 0xb: //服务器推送的消息，分发群组消息
                    //分发群组
                    IMGroupManager.getInstance().dispatchGroupPack(pack);
                    break;
            }
        }
    }

    public int getSeqNo() {
        return _seqNo;
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Each tick sweeps for timeouts, clears hasTask and reschedules itself unless stopFlag is
        // set.
        if (msg.what == START_TIMER) {
            timerImpl();
            hasTask = false;
            startTimer();
        }
        // Every message counts as handled, so none falls through to the Handler's own
        // handleMessage.
        return true;
    }

    public void onDestroy() {
        stopTimer();
    }

    public void onStart() {
        stopFlag = false;
        startTimer();
    }

    /**
     * Negative ids and null listeners are rejected after _seqNo is updated; a second push with the
     * same id replaces the earlier listener.
     */
    public synchronized void push(int seqNo, MessagePacketListener listener) {
        _seqNo = seqNo;
        if (seqNo < 0 || listener == null) {
            LogUtil2.logDebug("ListenerQueue#push   error,  cause by Illegal params");
            return;
        }
        callBackQueue.put(seqNo, listener);
    }

    public void setUp() {

    }

    /**
     * Synchronized, so two callers cannot read the same counter value and send packets with equal
     * ids.
     */
    public synchronized void sendPack(boolean reSend, MessagePack pack, final MessagePacketListener listener) {
        int packId = reSend ? pack.getMessageId() : IMUtils.getMessageId();
        // A resend keeps the pack's own id and leaves the stored counter unchanged.
        if (!reSend) {
            // A new packet takes the counter plus one and saves it back: a counter of 41 gives id
            // 42 and stores 42.
            packId++;
            pack.setMessageId(packId);
            IMUtils.setMessageId(packId);
        }

        // Only these packets get success or timeout callbacks and restart the timer.
        if (pack.getAck() == IMAckPackManager.ACK_CODE_FALSE) {
            push(packId, listener);
            onStart();
        }

        // Receipts are recorded only on first send; a resend reuses the id whose receipt ids are
        // already stored.
        if (isReceipt(pack)&&!reSend) {

            IMReceiptArrayPack imReceiptArrayPack = JSONUtils.fromJson(pack.getData(), IMReceiptArrayPack.class);
            List<IMReceiptsPack> receipts = imReceiptArrayPack.getReceipts();
            if (receipts != null) {
                List<String> receiptSeqIds = new ArrayList<>();
                for (IMReceiptsPack receiptsPack : receipts) {
                    // Each receipt's content is itself JSON; only its receipt message id is kept.
                    Receipt receipt = JSONUtils.fromJson(receiptsPack.getContent(), Receipt.class);
                    receiptSeqIds.add(receipt.getReceiptMsgId());
                }
                String ids = CommonUtils.joinList(receiptSeqIds);
                IMChatManager.getInstance().addMessageReceipt(packId,ids);

                //临时存储ids
                receiptMap.put(packId, ids);
            }
        }

        // The listener is registered before the packet leaves, so an early ack still finds it.
        SocketClient.getInstance().sendPack(pack);
    }
}
