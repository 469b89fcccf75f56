package com.dalrinor.im.manager.interfaces;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The listeners of sent packets, by message id. Once started, it checks every second for
 * listeners whose time is up, drops them and tells them of the timeout.
 */
public class ListenerQueue {

    private static ListenerQueue instance;

    private final Map<Integer, PacketListener> callBackQueue = new ConcurrentHashMap<>();
    private final Handler timerHandler = new Handler(Looper.getMainLooper());
    private boolean started;

    private final Runnable timer = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            for (Map.Entry<Integer, PacketListener> entry : callBackQueue.entrySet()) {
                PacketListener listener = entry.getValue();
                if (now - listener.getCreateTime() >= listener.getTimeOut()
                        && callBackQueue.remove(entry.getKey()) != null) {
                    listener.onTimeout();
                }
            }
            timerHandler.postDelayed(this, 1000);
        }
    };

    public static synchronized ListenerQueue instance() {
        if (instance == null) {
            instance = new ListenerQueue();
        }
        return instance;
    }

    public synchronized void onStart() {
        if (!started) {
            started = true;
            timerHandler.postDelayed(timer, 1000);
        }
    }

    public void push(int seqNo, PacketListener listener) {
        if (listener != null) {
            callBackQueue.put(seqNo, listener);
        }
    }
}
