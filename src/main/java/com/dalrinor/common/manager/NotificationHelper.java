/*
 * Posts system notifications for incoming chat messages and for other callers that pass their own
 * id. A single lazily built instance creates two notification channels on Android O and later and
 * registers itself with EventUtils; destroy cancels every notification, unregisters it and clears
 * the instance. onNewMessage filters by login, message type and direction, then
 * fetchSenderAndNotify looks up the sender asynchronously. NotificationUserListener receives the
 * sender, builds the text through buildMessageText and calls showNotification; text for non-text
 * kinds comes from buildPreviewText.
 */
package com.dalrinor.common.manager;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import app.log.LogUtil2;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.core.utils.EventUtils;
import com.dalrinor.foundation.utils.AppContextHolder;
import com.dalrinor.im2.controller.interfaces.OnMainTabChangerListener;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBTextContent;
import com.dalrinor.im2.model.database.chat.entity.DBTextImageContent;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;

public class NotificationHelper implements OnMainTabChangerListener {
    /**
     * Marks a notification as a chat one: showNotification swaps this id for a time-based one and
     * uses the IM channel. As an uninitialised static int it starts at 0.
     */
    public static int defaultNotifyId;
    public static int defaultImportance = NotificationManager.IMPORTANCE_DEFAULT;
    @SuppressLint("StaticFieldLeak")
    private static volatile NotificationHelper instance;
    /**
     * The context from the first getInstance call; contexts passed to later calls are ignored.
     */
    private final Context appContext;
    private NotificationManager notificationManager = null;
    private String imChannelId = "com.dalrinor.im";
    private String secretChannelId = "com.dalrinor.secret";
    private boolean onConversation;

    private NotificationHelper(Context context) {
        appContext = context;
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; on older versions notifications are posted without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(imChannelId, "IM", notificationManager);
            createChannel(secretChannelId, "小秘书", notificationManager);
        }
        // Paired with EventUtils.unregister in destroy.
        EventUtils.register(this);
    }

    private void fetchSenderAndNotify(ChatMessage message) {
        // Messages for which isRedPacketOpen is true are dropped before any lookup.
        if (message.isRedPacketOpen()) return;

        // getFrom must hold a decimal long, or parseLong throws NumberFormatException. The
        // notification is posted later, from the listener callback.
        UserHelper.getUserInfo2(Long.parseLong(message.getFrom()), new NotificationUserListener(this, message));
    }

    // message types that never raise a notification
    private boolean isNotifiable(ChatMessage message) {
        // Returns false for the thirteen type codes listed and true for any other, so unlisted
        // types still notify.
        return !(message.getType() == 201
                || message.getType() == 202
                || message.getType() == 203
                || message.getType() == 204
                || message.getType() == 205
                || message.getType() == 206
                || message.getType() == 234
                || message.getType() == 235
                || message.getType() == 231
                || message.getType() == 232
                || message.getType() == 233
                || message.getType() == 19
                || message.getType() == 22);
    }

    @Override
    public void isOnConversation(boolean onConversation) {
        this.onConversation = onConversation;
    }

    public static NotificationHelper getInstance(Context context) {
        // The unlocked check skips locking once the instance is built; the inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    public static void destroy() {
        if (instance != null) {
            if (instance.notificationManager != null) {
                // cancelAll clears every notification this app posted, not only chat ones.
                instance.notificationManager.cancelAll();
            }
            EventUtils.unregister(instance);
        }
        // Runs even when instance was already null. The next getInstance builds a fresh helper and
        // registers it again.
        instance = null;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel(String id, String channelName, NotificationManager manager) {
        // Both channels get identical settings; only the id and name differ.
        NotificationChannel channel = new NotificationChannel(id, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableLights(true);
        channel.enableVibration(true);
        channel.setLightColor(Color.RED);
        channel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        channel.setShowBadge(true);
        channel.setBypassDnd(true);
        // The pattern alternates off and on times in milliseconds, starting with a delay: wait
        // 100, vibrate 200, wait 300, vibrate 400.
        channel.setVibrationPattern(new long[]{100, 200, 300, 400});
        manager.createNotificationChannel(channel);
    }

    public void showNotification(String title, String message, int id) {
        LogUtil2.logWarning(" notification message ==> " + message);
        // Example: with defaultNotifyId 0, id 0 is posted on the IM channel under a
        // millisecond-based id, so it does not replace earlier ones. The cast keeps the low 32
        // bits, so that id can be negative. Id 5 goes to the other channel and replaces any
        // earlier notification with id 5.
        boolean imNotification = id == defaultNotifyId;
        if (id == defaultNotifyId) {
            id = (int) System.currentTimeMillis();
        }
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = imNotification ? imChannelId : secretChannelId;
            builder = new NotificationCompat.Builder(appContext, channelId);
        } else {
            builder = new NotificationCompat.Builder(appContext);
        }
        Notification notification = builder.setSmallIcon(R.drawable.icon_dalrinor)
                .setLargeIcon(BitmapFactory.decodeResource(appContext.getResources(), R.drawable.icon_dalrinor))
                .setContentTitle(title)
                .setContentText(message)
                .setTicker(message)
                .build();
        Intent intent = new Intent(appContext, Main2Activity.class);
        // Nothing is posted while no user is logged in, although the notification has already been
        // built.
        if (UserManager.getInstance().isLogin()) {
            // Request code 1 with flags 0 and a plain intent gives every notification the same
            // PendingIntent to Main2Activity.
            PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 1, intent, 0);
            notification.contentIntent = pendingIntent;
            notificationManager.notify(id, notification);
        }
    }

    public boolean onNewMessage(final ChatMessage message) {
        // Returns false only when logged out; a message that is filtered out still returns true.
        if (!UserManager.getInstance().isLogin()) {
            return false;
        }
        // Only received messages of a notifiable type go on.
        if (isNotifiable(message) && message.isReceive()) {
            fetchSenderAndNotify(message);
            // The screen wake runs right after the lookup is started, not after the notification
            // is posted.
            PowerManager mPowerManager = (PowerManager) DalrinorApplication.getInstance().getSystemService(Context.POWER_SERVICE);
            if (mPowerManager != null && !mPowerManager.isScreenOn()) {
                @SuppressLint("InvalidWakeLockTag")
                PowerManager.WakeLock wakeLock = mPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                        PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
                // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire. The immediate release
                // leaves the screen on its normal timeout.
                wakeLock.acquire();
                wakeLock.release();
            }
        }
        return true;
    }

    /**
     * Package-private for NotificationUserListener, and info must be non-null. Basic content is
     * cast by message kind, so isText needs a DBTextContent and isTextImage a DBTextImageContent.
     * In groups the sender name is prefixed, preceded by a fixed marker when isAtMe is true. For
     * example, group text "hi" from user "u1" gives "u1: hi", while a one-to-one message gives
     * just "hi".
     */
    String buildMessageText(ChatMessage message, DBUserInfo info) {
        String text;
        if (message.isText()) {
            DBTextContent content = (DBTextContent) message.getBasicContent();
            if (message.isGroup()) {
                if (content.isAtMe()) {
                    text = "[有人@我]" + info.getUsername() + ": " + content.getText();
                } else {
                    text = info.getUsername() + ": " + content.getText();
                }
            } else {
                text = content.getText();
            }
        } else if (message.isTextImage()) {
            DBTextImageContent textImage = (DBTextImageContent) message.getBasicContent();
            if (message.isGroup()) {
                if (textImage.isAtMe()) {
                    text = "[有人@我]" + info.getUsername() + ": " + textImage.getDescribe();
                } else {
                    text = info.getUsername() + ": " + textImage.getDescribe();
                }
            } else {
                text = textImage.getDescribe();
            }
        } else {
            // Other kinds fall back to a short label chosen by type code.
            text = buildPreviewText(message, info.getUsername());
        }
        return text;
    }

    /**
     * Unlisted type codes return the empty string. When username is null, group messages get the
     * bare label with no sender prefix.
     */
    private String buildPreviewText(ChatMessage message, String username) {
        String text = "";
        switch (message.getType()) {
            case 36:
                if (message.isGroup() && username != null) {
                    text = username + "发来[图片]";
                } else text = "[图片]";
                break;
            case 6:
                if (message.isGroup() && username != null) {
                    text = username + "发来[语音]";
                } else text = "[语音]";
                break;
            case 21:
                if (message.isGroup() && username != null) {
                    text = username + "发来[文件]";
                } else text = "[文件]";
                break;
            case 19:
            case 22:
                text = "[文件]";
                break;
            case 54:
                if (message.isGroup() && username != null) {
                    text = username + ":[表情]";
                } else text = "[表情]";
                break;
            case 58:
                // Uses the content's description, or a fixed label when there is no content.
                text = message.getBasicContent() != null ? message.getBasicContent().getDescribe() : "[消息]";
                break;
            case 53:
                text = "[位置信息]";
                break;
            case 50:
                text = "[群组投票]";
                break;
            case 52:
                text = "[投票结果]";
                break;
            case 49:
                text = "[群组通知]";
                break;
            case 48:
                text = "[群组话题]";
                break;
            case 55:
                if (message.getBasicContent() == null) {
                    // With no content, the label is built around the company_name_simple string
                    // resource.
                    text = "[" + AppContextHolder.getContext().getResources().getString(R.string.company_name_simple) + "红包]";
                } else {
                    text = message.getBasicContent().getDescribe();
                }
                break;
            default:
                break;
        }
        return text;
    }
}
