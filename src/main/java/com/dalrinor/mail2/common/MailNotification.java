/*
 * Shows and clears system notifications for mail events, using one shared instance that holds the
 * context, the notification manager and the last built notification. getInstance creates that
 * instance on first call, and showNotification then builds a notification with a title and
 * message. It attaches a click target chosen by a type code and posts it under the caller's id.
 * clearNotification removes a notification by the same id.
 */
package com.dalrinor.mail2.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.mail.activity.MailDetailActivity;
import com.dalrinor.mail.db.data.bean.DBMailInfo;

public class MailNotification {

    public static final int NOTIFICATION_TYPE_MAIL_RECEIVE = 1;
    public static final int NOTIFICATION_TYPE_MAIL_SEND = 2;

    //通知邮件列表
    public static final int CLICK_GOTO_MAIL_LIST=1;
    //通知邮件详情
    public static final int CLICK_GOTO_MAIL_DETAIL=2;



    /**
     * Comes from the first getInstance call only, and is used for every intent, PendingIntent and
     * manager lookup afterwards.
     */
    private Context context;
    private Notification notification;
    //系统通知manager
    private NotificationManager manager;

    private static MailNotification mailNotification =null;


    private MailNotification(Context context){
        this.context = context;
        manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if(notification == null){
            notification = new Notification();
        }
    }

    /**
     * Creates the instance lazily; on later calls the context argument is ignored and the first
     * one stays in use.
     */
    public static MailNotification getInstance(Context context){
        if(mailNotification == null)
            mailNotification = new MailNotification(context);
        return mailNotification;
    }
    /**
     * 显示通知
     *   notifyType4Goto 通知后跳转至哪
     */
    public void showNotification(String title, String message,int notifyType4Goto,int notifyId,Object obj) {

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        //设置小图标
        mBuilder.setSmallIcon(R.drawable.small_icon)
                .setLargeIcon(BitmapFactory.decodeResource(DalrinorApplication.getInstance().getApplicationContext()
                        .getResources(), R.drawable.icon_dalrinor))
                //设置通知标题
                .setContentTitle(title)
                        //设置通知内容
                .setContentText(message);
        // Overwrites the field on each call, so the Notification made in the constructor is
        // replaced by the first one shown.
        notification =  mBuilder.build();

        notification.flags=Notification.FLAG_AUTO_CANCEL;//点击后取消通知

        Intent nfIntent =null;
        // CLICK_GOTO_MAIL_LIST opens the main activity and CLICK_GOTO_MAIL_DETAIL opens the detail
        // screen; both pass notifyId so the opened screen knows which notification led to it.
        switch (notifyType4Goto){
            case  CLICK_GOTO_MAIL_LIST:
                nfIntent =new Intent(context, Main2Activity.class);
                nfIntent.putExtra("notifyId", notifyId);
                break;
            case CLICK_GOTO_MAIL_DETAIL:
                nfIntent =new Intent(context, MailDetailActivity.class);
                nfIntent.putExtra("notifyId",notifyId);
                // The mail id is added only when obj is a DBMailInfo; for any other obj the detail
                // screen receives just notifyId.
                if(obj instanceof DBMailInfo)
                    nfIntent.putExtra("mailId",((DBMailInfo)obj).getId());
                break;
        }

        // notifyId doubles as the request code, so each id gets its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing one; posting id 5 twice keeps
        // the second mailId.
        PendingIntent contentItent = PendingIntent.getActivity(context, notifyId, nfIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        notification.contentIntent=contentItent;
        // Posting again with an id already shown replaces that notification rather than adding a
        // second one.
        manager.notify(notifyId, notification);

    }

    /**
     * 清除通知
     */
    public void clearNotification(int notifyId) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(context.NOTIFICATION_SERVICE);
        // Cancels by the same id given to showNotification; the manager is fetched again here
        // rather than read from the field.
        notificationManager.cancel(notifyId);
    }

}
