/*
 * Singleton that turns connectivity checks and screen on/off events into calls to BaseManager's
 * notifyAllOnMainThread, passing the string constants defined in INetworkListener and
 * ScreenWakeListener. It keeps no state of its own. It does not remember the last network state,
 * so every checkNetworkState call passes one of the two constants, even when nothing changed. The
 * screen methods pass their constant unconditionally.
 */
package com.dalrinor.network.monitor;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.core.utils.NetworkUtils;
import com.dalrinor.network.interfaces.INetworkListener;
import com.dalrinor.network.interfaces.ScreenWakeListener;

/**
 * 网络状态监听
 */
public class NetworkStateManager extends BaseManager {

    private static volatile NetworkStateManager instance;

    private NetworkStateManager() {

    }


    /**
     * get instance
     */
    public static NetworkStateManager getInstance() {
        // Double-checked locking. The volatile field makes the fully built instance visible to
        // other threads. The inner check stops two threads that both saw null from each
        // constructing an instance.
        if (instance == null) {
            synchronized (NetworkStateManager.class) {
                if (instance == null) {
                    instance = new NetworkStateManager();
                }
            }
        }
        return instance;
    }


    /**
     * Returns NetworkUtils.isAvailable for the application context. On every call it also passes
     * CONNECT_NETWORK or DIS_CONNECT_NETWORK to notifyAllOnMainThread, so calling it twice while
     * offline sends two disconnect notices.
     */
    public boolean checkNetworkState() {
        if (NetworkUtils.isAvailable(DalrinorApplication.getInstance())) {
            notifyAllOnMainThread(INetworkListener.CONNECT_NETWORK);
            return true;
        } else {
            notifyAllOnMainThread(INetworkListener.DIS_CONNECT_NETWORK);
            return false;
        }
    }


    public void notifyScreenOff() {
        notifyAllOnMainThread(ScreenWakeListener.SCREEN_OFF);
    }


    public void notifyScreenOn() {
        notifyAllOnMainThread(ScreenWakeListener.SCREEN_ON);
    }

}
