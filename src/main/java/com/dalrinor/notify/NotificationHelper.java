/*
 * Posts and cancels status bar notifications that open either the main screen or a mail's detail
 * screen. One shared instance keeps the context from its first getInstance call. showNotification
 * builds a fresh notification on each call and posts it under the caller's id, and
 * cancelNotification removes it by that same id.
 */
package com.dalrinor.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.mail.activity.MailDetailActivity;
import com.dalrinor.mail.db.data.bean.DBMailInfo;

public class NotificationHelper {

    private static NotificationHelper instance;
    private Context context;
    private Notification notification;
    private NotificationManager manager;

    private NotificationHelper(Context context){
        this.context = context;
        manager =(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(notification ==null){
            notification = new Notification();
        }
    }

    public static NotificationHelper getInstance(Context context){
        if(instance ==null){
            instance =new NotificationHelper(context);
        }
        return instance;
    }

    public void showNotification(String title, String message, int notifyType, int notificationId,Object trigerObject){

        NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(context);
        // Lollipop and later get the small icon resource; older versions get the full app icon.
        nBuilder.setSmallIcon(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.mipmap.small_icon : R.drawable.icon_dalrinor);
        nBuilder.setContentTitle(title);
        nBuilder.setContentText(message);
        notification = nBuilder.build();
        // Auto cancel dismisses the notification once it is tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        Intent activity = null;
        // Type 1 opens the main activity. Type 2 opens the mail detail screen and passes the mail
        // id when the trigger object is a DBMailInfo. Both carry the notification id.
        if(notifyType ==1){
            activity = new Intent(context,Main2Activity.class);
            activity.putExtra("notifyId",notificationId);
        } else if(notifyType == 2){
            activity = new Intent(context,MailDetailActivity.class);
            activity.putExtra("notifyId",notificationId);
            if(trigerObject!=null) {
                if (trigerObject instanceof DBMailInfo) {
                    activity.putExtra("mailId", ((DBMailInfo) trigerObject).getId());
                }
            }
        }

        // Using the notification id as the request code keeps one pending intent per id, and
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one with the new ones.
        PendingIntent nPending = PendingIntent.getActivity(context,notificationId,activity, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = nPending;
        manager.notify(notificationId, notification);

    }

    public void cancelNotification(int notificationId) {
        NotificationManager nm =(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(notificationId);
    }
}
