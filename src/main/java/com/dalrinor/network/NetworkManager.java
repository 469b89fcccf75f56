/*
 * Process-wide network helper built as a lazily created singleton that uses double-checked
 * locking. isAvailable only queries connectivity through the application context.
 * checkNetworkStatus does the same check and also broadcasts the outcome as an event name to
 * BaseManager observers on the main thread.
 */
package com.dalrinor.network;

import android.content.Context;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.core.utils.NetworkUtils;

public class NetworkManager extends BaseManager{
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile NetworkManager networkManager;

    private NetworkManager(){

    }

    public static NetworkManager getInstance(){
        if(networkManager == null){
            synchronized (NetworkManager.class){
                if(networkManager == null) networkManager = new NetworkManager();
            }
        }
        return networkManager;
    }

    /**
     * After clearing, the next getInstance call builds a fresh manager.
     */
    public static void clearInstance(){
        if(networkManager != null) networkManager = null;
    }

    public boolean isAvailable() {
        Context context = DalrinorApplication.getInstance();
        return NetworkUtils.isAvailable(context);
    }


    public boolean checkNetworkStatus(){
        Context context = DalrinorApplication.getInstance();
        boolean isCheckNetwork = NetworkUtils.isAvailable(context);
        if(isCheckNetwork) {
            notifyAllOnMainThread("connectedNetwork");
        }else{
            notifyAllOnMainThread("disConnectNetwork");
        }

        // The same result that was broadcast is returned, so callers can act on it synchronously.
        return isCheckNetwork;
    }
}
