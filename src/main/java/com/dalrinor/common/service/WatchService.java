/*
 * Acts as the watcher paired with SZService. On each start command and on onTrimMemory it checks
 * the SZService and MailResidentService processes, and if either one is missing it starts both
 * services. Starting a service that is already running only delivers another start command to it.
 * Its binder also lets a bound client start or stop both services together.
 */
package com.dalrinor.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.dalrinor.ServiceAidlInterface;
import com.dalrinor.mail2.kernel.service.MailResidentService;
import com.telnozo.utils.Utils;

public class WatchService extends Service {

    /**
     * These names have to match the processes the two services run in, or keepService will keep
     * seeing them as missing.
     */
    private String Process_Name1 = "com.dalrinor:SZService";
    private String Process_Name2 = "com.dalrinor:MailResidentService";

    @Override
    public void onTrimMemory(int level) {
        keepService();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public WatchService() {
        super();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        keepService();
        return START_STICKY;
    }


    private ServiceAidlInterface startService = new ServiceAidlInterface.Stub() {

        @Override
        public void startService() throws RemoteException {
            Intent intent1 = new Intent(getBaseContext(),
                    SZService.class);
            getBaseContext().startService(intent1);
            Intent intent2 = new Intent(getBaseContext(),
                    MailResidentService.class);
            getBaseContext().startService(intent2);
        }

        @Override
        public void stopService() throws RemoteException {
            Intent intent1 = new Intent(getBaseContext(),
                    SZService.class);
            getBaseContext().stopService(intent1);
            Intent intent2 = new Intent(getBaseContext(),
                    MailResidentService.class);
            getBaseContext().stopService(intent2);
        }

    };

    @Override
    public IBinder onBind(Intent intent) {
        return (IBinder) startService;
    }

    // Restarts the socket and mail services if either process is no longer running
    private void keepService() {
        boolean isRun1 = Utils.isProessRunning(this, Process_Name1);
        boolean isRun2 = Utils.isProessRunning(this, Process_Name2);
        // One missing process is enough to start both services. The one still running just gets
        // another onStartCommand, and in SZService that call runs keepService2, which checks for
        // this service in turn.
        if (!isRun1 || !isRun2) {
            try {
                startService.startService();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
