/*
 * Posts chat notifications for the IM module and keeps one shared instance per process. A received
 * message comes in through one of the two onReceiveMessage overloads, and each first checks that a
 * user is logged in. The newer chat overload filters by message type, looks up the sender
 * asynchronously and then builds a title and body; the older overload takes these from the message
 * directly. Both end in showNotification, which builds the notification and posts it only while a
 * user is logged in. clearInstance cancels the notifications, unregisters and drops the instance,
 * so the next getInstance builds a new one.
 */
package com.dalrinor.common.manager;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.EventUtils;
import com.dalrinor.im2.controller.interfaces.OnMainTabChangerListener;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBTextContent;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.utils.IMUserUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.telnozo.utils.log;

import java.util.List;

/**
 * While an instance exists it is registered with EventUtils, and as an OnMainTabChangerListener it
 * is told whether a conversation is open.
 */
public class NotificationApp implements OnMainTabChangerListener {

    private NotificationManager mManager = null;
    /**
     * Holds the single instance; volatile so the double-checked locking in getInstance hands other
     * threads a fully built object.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile NotificationApp helper;
    private final Context mContext;
    private boolean onSession;
    /**
     * Public and static, so every instance shares it, and each showNotification call replaces it
     * with the newly built notification.
     */
    public static Notification notification = null;

    /**
     * Every IM notification is posted under this id, so a new IM notification replaces the
     * previous one instead of stacking.
     */
    public static int NOTIFICATION_TYPE_IM = 0;
    public static int NOTIFICATION_TYPE_SECRETARY = 3;

    private String memberId;

    /**
     * Private so instances come only from getInstance; the EventUtils registration here is undone
     * in clearInstance.
     */
    private NotificationApp(Context context) {
        this.mContext = context;
        this.mManager = (NotificationManager) this.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notification == null) {
            notification = new Notification();
        }
        EventUtils.register(this);
    }

    /**
     * The unlocked null check skips the lock once the instance is built, and the second check
     * under the lock stops two threads that both saw null from building two instances. Only the
     * first caller's context is stored; context arguments in later calls are ignored.
     */
    public static NotificationApp getInstance(Context context) {
        if (helper == null) {
            synchronized (NotificationApp.class) {
                if (helper == null) {
                    helper = new NotificationApp(context);
                }
            }
        }
        return helper;
    }

    /**
     * Cancels ids 0 (NOTIFICATION_TYPE_IM) and 1 and unregisters from EventUtils; with no instance
     * it only sets the field to null.
     */
    public static void clearInstance() {

        if (helper != null) {
            helper.clearNotification(NOTIFICATION_TYPE_IM);
            helper.clearNotification(1);
            EventUtils.unregister(helper);
        }
        helper = null;
    }

    /**
     * 即时通讯的Notification
     */
    public void showNotification(String title, String message, int notifyId) {
        log.w(" notification message ==> " + message);
        // Any id other than NOTIFICATION_TYPE_IM is replaced by the current time cast to int,
        // which keeps the low 32 bits of the milliseconds, so each such notification gets its own
        // id and stacks.
        if(notifyId != NOTIFICATION_TYPE_IM) {
            notifyId = (int) System.currentTimeMillis();
        }
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        // 闪光颜色
        notification.ledARGB = Color.BLUE;
        notification.ledOnMS = 1000;
        notification.when = System.currentTimeMillis();

        // 使用 support-v4库的builder
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext);
        // The large icon is decoded from resources again on every call.
        mBuilder.setSmallIcon(R.drawable.small_icon)
                .setLargeIcon(BitmapFactory.decodeResource(DalrinorApplication.getInstance().getApplicationContext()
                        .getResources(), R.drawable.icon_dalrinor))
                .setContentTitle(title)
                .setContentText(message);

        // From here the shared field holds the builder's result, and the ticker, content intent
        // and flags below are set on that new object.
        if (notification != null) {
            notification = mBuilder.build();
        }
        notification.tickerText = message;
        Intent notificationIntent = new Intent(mContext, Main2Activity.class);
        // While logged out the notification is built but never posted. Tapping it opens
        // Main2Activity.
        if (UserManager.getInstance().isLogin()) {
            notification.contentIntent = PendingIntent.getActivity(mContext, 0, notificationIntent, 0);
            // Plain assignment, so the posted notification's flags hold only FLAG_AUTO_CANCEL,
            // which makes a tap dismiss it.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            mManager.notify(notifyId, notification);
        }
    }

    /**
     * Cancels by id. Non-IM ids come from the clock in showNotification and are not stored, so
     * only NOTIFICATION_TYPE_IM can be cleared by a known id.
     */
    public void clearNotification(int notifyId) {
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(notifyId);
    }

    /**
     * Returns false only when logged out, and true otherwise whether or not a notification
     * follows. The notification is built in the user lookup callback, so it can appear after this
     * method returns.
     */
    public boolean onReceiveMessage(final ChatMessage chat) {
        if (UserManager.getInstance().isLogin() == false) {
            return false;
        }
        IMChatManager.getInstance().getSessionId();

        getTopActivity(mContext);
        // Only received messages whose type shouldNotifyType allows get a notification.
        if (shouldNotifyType(chat) && chat.isReceive()) {
            createNotifyContent(chat);

            // When the screen is off, a bright wake lock with ACQUIRE_CAUSES_WAKEUP turns it on.
            // Releasing the lock at once lets the screen follow its normal timeout.
            PowerManager pm = (PowerManager) DalrinorApplication.getInstance().getSystemService(Context.POWER_SERVICE);
            boolean isScreenOn = pm.isScreenOn();
            if (isScreenOn == false) {
                PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
                wl.acquire();
                wl.release();
            }

        }
        return true;
    }

    /**
     * The older IM's messages, shown as onReceiveMessage(ChatMessage) shows the current ones: titled
     * "群组消息" for a group, "公司广播" for a broadcast, otherwise with the sender's name, and with
     * the message's content. Returns false only when logged out.
     */
    public boolean onReceiveMessage(final com.dalrinor.im.manager.message.BaseMessage chat) {
        if (UserManager.getInstance().isLogin() == false) {
            return false;
        }
        String title;
        if (chat.isGroup())
            title = "群组消息";
        else if (chat.isBroadCast())
            title = "公司广播";
        else
            title = chat.getSenderName();
        showNotification(title, chat.getContent(), NOTIFICATION_TYPE_IM);
        return true;
    }

    private void createNotifyContent(final ChatMessage chat) {
        // Long.parseLong throws NumberFormatException before the lookup starts when the sender id
        // is not a decimal number. The callback returns without notifying if the user or its name
        // is missing.
        IMUserUtils.getUserInfoById(Long.parseLong(chat.getFrom()), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo data) {
                if (data == null || data.getUsername() == null)
                    return;
                String message;
                // In a group, text gets the sender's name as a prefix, and an @-mention adds a tag
                // in front: sender X with text hi gives [有人@我]X: hi. In a one-to-one chat the text
                // is shown alone.
                if (chat.isText()) {
                    DBTextContent content = (DBTextContent) chat.getBasicContent();
                    if (chat.isGroup()) {
                        if (content.isAtMe()) {
                            message = "[有人@我]" + data.getUsername() + ": " + content.getText();
                        } else {
                            message = data.getUsername() + ": " + content.getText();
                        }
                    } else {
                        message = content.getText();
                    }
                } else {
                    message = setChatNotifyContent(chat, data.getUsername());
                }
                // Group and broadcast messages get fixed titles; all other messages use the
                // sender's name as the title.
                String title;
                if (chat.isGroup())
                    title = "群组消息";
                else if (chat.isBoardCast())
                    title = "公司广播";
                else
                    title = data.getUsername();
                showNotification(title, message, NOTIFICATION_TYPE_IM);
            }
        });
    }

    /**
     * Maps a non-text type to a bracketed label, and some types prefix the sender in a group chat:
     * type 36 from X in a group gives X发来[图片], otherwise [图片]. A type not listed returns an empty
     * string, so that notification has a title but no text.
     */
    private String setChatNotifyContent(ChatMessage chatMsg, String name) {
        String context = "";
        switch (chatMsg.getType()) {
            case 6:
                if (chatMsg.isGroup() && name != null)
                    context = name + "发来[语音]";
                else
                    context = "[语音]";
                break;
            case 36:
                if (chatMsg.isGroup() && name != null)
                    context = name + "发来[图片]";
                else
                    context = "[图片]";
                break;
            case 53:
                context = "[位置信息]";
                break;
            case 19:
                context = "[文件]";
                break;
            case 21:
                if (chatMsg.isGroup() && name != null)
                    context = name + "发来[文件]";
                else
                    context = "[文件]";
                break;
            case 22:
                context = "[文件]";
                break;
            case 54:
                if (chatMsg.isGroup() && name != null)
                    context = name + ":[表情]";
                else
                    context = "[表情]";
                break;
            case 49:
                context = "[群组通知]";
                break;
            case 50:
                context = "[群组投票]";
                break;
            case 52:
                context = "[投票结果]";
                break;
            case 48:
                context = "[" + "群组话题" + "]";
                break;
            default:
                break;
        }
        return context;
    }

    /**
     * Returns false for each listed type, so those messages never produce a notification; every
     * other type, text included, passes.
     */
    private boolean shouldNotifyType(ChatMessage message) {
        return message.getType() != 201
                && message.getType() != 202
                && message.getType() != 203
                && message.getType() != 204
                && message.getType() != 205
                && message.getType() != 206
                && message.getType() != 234
                && message.getType() != 235
                && message.getType() != 231
                && message.getType() != 232
                && message.getType() != 233
                && message.getType() != 19
                && message.getType() != 22;
    }

    /**
     * Asks for at most one running task and returns the class name of its top activity, or null
     * when the list is null or empty.
     */
    private String getTopActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningtaskinfo = manager.getRunningTasks(1);
        if (runningtaskinfo != null && !runningtaskinfo.isEmpty()) {
            return (runningtaskinfo.get(0).topActivity.getClassName());
        } else {
            return null;
        }
    }


    /**
     * Stores in onSession whether a conversation is open, as reported through
     * OnMainTabChangerListener.
     */
    @Override
    public void isOnConversation(boolean onConversation) {
        onSession = onConversation;
    }
}
