/*
 * Started, non-bindable service that asks to be recreated after its process is killed;
 * ensureRunning starts it only when ActivityManager does not list it among running services. Each
 * start command calls MailFacade.releaseResources.
 */
package com.dalrinor.mail2.kernel.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.dalrinor.mail.manager.MailFacade;

import java.util.Iterator;
import java.util.List;

public class MailResidentService extends Service {
    private String watchServiceName = "com.dalrinor:WatchService";


    public static void launch(Context context) {
        Intent intent = new Intent(context, MailResidentService.class);
        context.startService(intent);
    }

    public static void ensureRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        // Only the first 100 running services reported are scanned, so a match beyond that count
        // goes unseen and launch runs again; startService on a service that is already running
        // delivers another onStartCommand, and so another releaseResources call.
        List<ActivityManager.RunningServiceInfo> serviceList = am.getRunningServices(100);

        boolean found = false;
        if (serviceList != null && serviceList.size() > 0)
            for (ActivityManager.RunningServiceInfo info : serviceList) {
                if ("com.dalrinor.mail2.kernel.service.MailResidentService".equals(info.service.getClassName())) {
                    found = true;
                    break;
                }
            }

        if (!found) launch(context);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MailFacade.releaseResources();
        return Service.START_STICKY;
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }
}
