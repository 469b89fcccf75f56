/*
 * Routes each decoded incoming packet to the handler singleton for its kind. dispatcher checks the
 * ack byte first: 0 sends an ack packet back and then routes, 1 routes only when a body is
 * present, and any other value drops the packet. dispatcherToLogic picks a handler by flag, and
 * flag 6 is split again by code among the online, offline, history, receipt, receiver-list and
 * session handlers. The shared listener, handed to IMOnlineMessage, decides whether a received
 * chat raises a notification or a sound.
 */
package com.dalrinor.im.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrinor.application.WApplication;
import com.dalrinor.common.manager.NotificationApp;
import com.dalrinor.im.audio.EffectType;
import com.dalrinor.im.audio.SoundEffect;
import com.dalrinor.im.manager.interfaces.OnDispatchMessageListener;
import com.dalrinor.im.manager.message.BaseMessage;
import com.dalrinor.im.protocol.IMHeaderPackage;
import com.dalrinor.im.tools.IMTools;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

// 数据包分发
public class PackageDispatcher {
    private static PackageDispatcher packageDispatcher;
    /**
     * Lazily creates the one instance under the class lock; the outer check skips locking once the
     * instance exists.
     */
    public static PackageDispatcher getInstance(){
        if (packageDispatcher == null){
            synchronized (PackageDispatcher.class){
                if (packageDispatcher == null){
                    packageDispatcher = new PackageDispatcher();
                }
            }
        }
        return packageDispatcher;
    }


    /**
     * Returns whether a notification was shown. A message whose sender is the current user is
     * never notified or sounded. Otherwise the sound plays only when no notification was shown,
     * the config.message.sound preference is true (its default when unset) and
     * IMTools.isShouldRing() agrees.
     */
    private OnDispatchMessageListener listener = new OnDispatchMessageListener() {
        @Override
        public boolean onReceiveMessage(BaseMessage chat) {

            boolean isFromToMe = chat.getFrom().equals(Utils.getUserId());
            boolean isNotify;
            if (isFromToMe){
                isNotify = false;
            }else {
                isNotify = NotificationApp.getInstance(WApplication.getInstance()).onReceiveMessage(chat);
                SharedPreferences sp = WApplication.getInstance().getSharedPreferences("whistle.config", Context.MODE_PRIVATE);
                if (!isNotify && sp.getBoolean("config.message.sound", true) && IMTools.isShouldRing()) {
                    SoundEffect.getInstance(WApplication.getInstance()).playEffect(EffectType.ReceiveMessage);
                }
            }


            return isNotify;
        }

        @Override
        public void onInvoke(int type, int code) {

        }
    };

    public void dispatcher(IMHeaderPackage header, String body) {
        switch (header.getAck()) {
            case 0:
                // The ack is sent before handling, so it goes out even if the handler later
                // throws.
                IMAckManager.getInstance().sendAckPacket(header);
                dispatcherToLogic(header, body);
                break;
            case 1:
                if (body != null) {
                    dispatcherToLogic(header, body);
                }
                break;
        }
    }

    private void dispatcherToLogic(IMHeaderPackage header, String body) {
        // Flags without a case here, such as 4 or 5, are ignored.
        switch (header.getFlag()) {
            case 1:
                IMUser.getInstance().dispatcher(header, body);
                break;
            case 2:
                IMSession.getInstance().dispatcherSecretary(header, body);
                break;
            case 3:
                IMConfiguration.getInstance().dispatcher(header, body);
                break;
            case 11:
                IMGroup.getInstance().dispatcher(header, body);
                break;
            case 6:
                messageIssueByIM(header, body);
                break;
        }
    }

    private void messageIssueByIM(IMHeaderPackage header, String body) {
        if (header.getCode() == 1 || header.getCode() == 2 || header.getCode() == 3) {
            log.e("拉在线  : ");
            // 拉在线
            IMOnlineMessage.getInstance().dispatcher(header, body);
            // The listener is set on every online packet, after the dispatch call rather than
            // before it.
            IMOnlineMessage.getInstance().setListener(listener);
        } else if (header.getCode() == 4 || header.getCode() == 5 || header.getCode() == 6) {
            // 拉离线
            log.e("拉离线  : ");
            IMOfflineMessage.getInstance().dispatcher(header, body);
        } else if (header.getCode() == 17) {
            log.e("拉全网离线  : ");
            IMOfflineMessage.getInstance().dispatcher(header, body);
        } else if (header.getCode() == 11 || header.getCode() == 12 || header.getCode() == 13) {
            // 历史消息
            log.e("拉历史  : ");
            IMHistoryMessage.getInstance().dispatcher(header, body);
        } else if (header.getCode() == 16 || header.getCode() == 7 || header.getCode() == 19) {
            // 拉离线回执列表
            log.e("拉离线回执列表  : ");
            // Codes that match no branch, such as 9 or 10, are ignored.
            IMReceipt.getInstance().dispatcher(header, body);
        } else if (header.getCode() == 8) {
            IMMessageReceiverList.getInstance().dispatcher(header, body);
        }else if (header.getCode() == 18){
            IMSession.getInstance().dispatcher(header, body);
        }
    }
}
