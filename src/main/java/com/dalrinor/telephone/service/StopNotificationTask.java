/*
 * Removes PhonyService's foreground status and cancels its notification by the service's
 * notificationId; it runs once after a delay, so the notification appears only briefly.
 */
package com.dalrinor.telephone.service;

import android.app.NotificationManager;
import android.content.Context;

class StopNotificationTask implements Runnable {
    final PhonyService service;

    StopNotificationTask(PhonyService phonyService) {
        service = phonyService;
    }

    @Override
    public void run() {
        service.stopForeground(true);
        NotificationManager notificationManager = (NotificationManager) service
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Skipped when no notification service is returned.
        if (null != notificationManager) {
            notificationManager.cancel(service.notificationId);
        }
    }
}
