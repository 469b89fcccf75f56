// Stand-in for Umeng push (com.umeng.message); the served 4.2.0 aar lacks the 2.x calls the app makes.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Keeps the settings; with no push service, registration and enabling report failure. */
public class PushAgent {
    private static PushAgent instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private UHandler messageHandler = new UmengMessageHandler();
    private UHandler notificationClickHandler = new UmengNotificationClickHandler();
    private boolean enabled;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setDebugMode(boolean debug) {
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void disable(final IUmengCallback callback) {
        enabled = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public void register(final IUmengRegisterCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure("-1", "push service not available");
            }
        });
    }

    public void setPushIntentServiceClass(Class<?> serviceClass) {
    }

    public UHandler getMessageHandler() {
        return messageHandler;
    }

    public void setMessageHandler(UHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UHandler handler) {
        notificationClickHandler = handler;
    }
}
