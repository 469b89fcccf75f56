/*
 * Started service that sets one wake-up alarm per start intent, firing a broadcast to
 * HandlerUpLoadTaskReceiver after the intent's "delay" extra in milliseconds; it cannot be bound.
 */
package com.dalrinor.location.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;

public class ScheduleUpLoadTaskService extends Service {
    /**
     * KitKat and later use setExact to fire on time, since plain set may be deferred or batched
     * there.
     */
    private static void scheduleAlarm(AlarmManager mgr, long triggerAtTime, PendingIntent pi) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mgr.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pi);
        } else {
            mgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pi);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (null != intent) {
            Long delay = intent.getLongExtra("delay", 0);
            long time = SystemClock.elapsedRealtime();
            time += delay;
            AlarmManager manager = (AlarmManager) this.getSystemService(ALARM_SERVICE);
            Intent i = new Intent(ScheduleUpLoadTaskService.this, HandlerUpLoadTaskReceiver.class);
            // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent each time, so
            // a new start replaces the pending alarm instead of adding another.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
            scheduleAlarm(manager, time, pendingIntent);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
