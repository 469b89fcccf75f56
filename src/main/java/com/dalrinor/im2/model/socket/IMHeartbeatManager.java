/*
 * Keeps a socket connection alive by sending a heartbeat packet every 30 seconds from one shared
 * instance's own HandlerThread. Start, resend and stop requests are posted as messages to that
 * thread, so handleMessage is the only place that sends packets and schedules the next beat. Each
 * packet's reply listener either resets a shared timeout counter or hands over to
 * processHeartError. That method resends at once, or stops the loop when there is no network or
 * after three timeouts in a row.
 */
package com.dalrinor.im2.model.socket;

import app.log.LogUtil2;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.dalrinor.im2.model.interfaces.MessagePacketListener;
import com.dalrinor.im2.model.socket.packet.IMHeartbeatPack;

/**
 * 心跳管理类
 */

public class IMHeartbeatManager extends IMPacketManager implements Handler.Callback {
    private static final int START_HEART_BEAT = 0x11;
    private static final int STOP_HEART_BEAT = 0x22;
    private static final int HEART_BEAT_ERROR = 0x33;

    private static IMHeartbeatManager heartbeatManager;
    /**
     * Delay in milliseconds between one beat and the next scheduled one.
     */
    private int SOCKET_HEART_BEAT_TIME = 30 * 1000;

    private HandlerThread workThread = null;
    private Handler mWorkHandler = null;

    /**
     * Consecutive timeouts. It is reset by any successful reply, and also when it reaches 3.
     */
    private int reSendCount = 0;

    /**
     * 单例
     */
    private IMHeartbeatManager() {
        workThread = new HandlerThread(IMHeartbeatManager.class.getName());
        workThread.start();
        mWorkHandler = new Handler(workThread.getLooper(), this);
    }

    /**
     * Pending messages are dropped before the looper quits; a later getInstance builds a fresh
     * thread.
     */
    public static void clearInstance() {
        if (heartbeatManager != null) {
            heartbeatManager.removeCallback();
            heartbeatManager.quiteThread();
        }
        heartbeatManager = null;
    }

    public static IMHeartbeatManager getInstance() {
        if (heartbeatManager == null) {
            synchronized (IMHeartbeatManager.class) {
                if (heartbeatManager == null) {
                    heartbeatManager = new IMHeartbeatManager();
                }
            }
        }
        return heartbeatManager;
    }

    /**
     * 处理心跳包回包失败
     */
    private void processHeartError() {
        boolean isNetIn = isNetIn();

        if (!isNetIn) {
            LogUtil2.logWarning("无网络 ==> ");
            this.stopHeartBeat();
        } else {
            this.reSendCount++;
            LogUtil2.logWarning(" heartbeat pack timeout  --> " + this.reSendCount);
            if (this.reSendCount == 3) {
                this.reSendCount = 0;
                this.stopHeartBeat();
                //通知连接服务器失败，主线程
                this.notifyAllOnMainThread("onHeartPackTimeOut");
            } else {
                //重新单发
                mWorkHandler.removeMessages(START_HEART_BEAT);
                if (workThread.isAlive()) {
                    mWorkHandler.sendEmptyMessage(HEART_BEAT_ERROR);
                }
            }
        }
    }

    private void quiteThread() {
        // quitSafely exists from API 18 and still runs messages already due; older versions can
        // only quit, which drops them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            workThread.getLooper().quitSafely();
        } else {
            workThread.getLooper().quit();
        }
    }

    private void removeCallback() {
        mWorkHandler.removeCallbacksAndMessages(null);
    }

    private void sendHeartBeatDelay() {
        mWorkHandler.sendEmptyMessageDelayed(START_HEART_BEAT, SOCKET_HEART_BEAT_TIME);
    }

    private void sendHeartPack() {
        IMHeartbeatPack heartbeatPack = new IMHeartbeatPack();

        this.sendPacket(heartbeatPack.buildPack(), new MessagePacketListener(15000L) {

            @Override
            public void onPackSuccess() {
                if (reSendCount != 0) {
                    reSendCount = 0;
                }
            }

            @Override
            public void onPackTimeout() {
                processHeartError();
            }
        }, false);
    }

    /**
     * Sending and then rescheduling keeps the loop running every 30 seconds until a STOP message
     * clears the queue.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case START_HEART_BEAT:
            case HEART_BEAT_ERROR:
                //单发心跳
                sendHeartPack();
                //循环
                sendHeartBeatDelay();
                break;
            case STOP_HEART_BEAT:
                //移除任务
                removeCallback();
                break;
        }
        return true;
    }

    /**
     * Clears all queued beats, including a pending STOP, and schedules the next beat 30 seconds
     * from now without sending one immediately.
     */
    public void resetHeartBeat() {
        removeCallback();
        sendHeartBeatDelay();
    }

    public void sendHeart() {
        mWorkHandler.sendEmptyMessage(START_HEART_BEAT);
    }


    /**
     * Posted rather than run directly, so it takes effect on the work thread after messages
     * already queued.
     */
    public void stopHeartBeat() {
        mWorkHandler.sendEmptyMessage(STOP_HEART_BEAT);
    }
}
