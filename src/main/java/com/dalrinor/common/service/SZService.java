/*
 * Runs as a sticky background service that is paired with WatchService so that each can restart
 * the other when its process is gone. Each start command is dispatched by its action, and then
 * keepService2 checks for the watcher process and starts WatchService if that process is missing.
 * onTrimMemory runs the same check. Its binder lets a client start or stop WatchService, and the
 * service stays registered on the default EventBus from onCreate until onDestroy.
 */
package com.dalrinor.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.dalrinor.ServiceAidlInterface;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;

import org.simple.eventbus.EventBus;

/**
 * SocketService----SZService
 *
 */
public class SZService extends Service {

    /**
     * keepService2 looks for this process name, so it has to match the process WatchService runs
     * in.
     */
    private String Process_Name = "com.dalrinor:WatchService";

    private boolean hasConnect = false;

    public SZService() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    /**
     * AIDL stub returned from onBind; keepService2 also calls it directly inside this process.
     */
    private ServiceAidlInterface startS2 = new ServiceAidlInterface.Stub() {

        @Override
        public void stopService() throws RemoteException {
            Intent i = new Intent(getBaseContext(), WatchService.class);
            getBaseContext().stopService(i);
        }

        @Override
        public void startService() throws RemoteException {
            Intent i = new Intent(getBaseContext(),
                    WatchService.class);
            getBaseContext().startService(i);
        }
    };

    // Restarts the watcher process if it is no longer running
    private void keepService2() {
        boolean isRun = Utils.isProessRunning(this, Process_Name);
        if (!isRun) {
            try {
                startS2.startService();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return (IBinder) startS2;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        log.w("SZService......");
        // After a sticky restart the intent can be null, and then only the watcher check below
        // runs.
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case "LOGIN_OUT_IS_OFFINE":
                    break;
                case "CONNECT_TO_SERVER":
                    log.w("用Netty连接到服务器 ...... ");
                    break;
                // Stops this service, but keepService2 still runs afterwards and can still start
                // WatchService.
                case "SERVICE_DISCONNECT":
                    log.w("SZService ===>  ");
                    log.w("测试公司切换  ==>  --> " + "断开服务");
                    stopSelf();
                    break;
                case "SOCKET_LOGIN":
                    log.w("SZService ===>  ");
                    break;

                case "SOCKET_ACTION_CONNECT":
                    log.w("SOCKET_ACTION_CONNECT ===>  ");
                    break;
                case "LOGIN_OUT_NOTIFICATION":
                    hasConnect = false;
                    break;
                default:

                    break;
            }
        }
        keepService2();
        // START_STICKY asks the system to recreate the service after the system kills it.
        return START_STICKY;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        log.w("SZService is destroy ： ");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onTrimMemory(int level) {
        keepService2();

    }

}
