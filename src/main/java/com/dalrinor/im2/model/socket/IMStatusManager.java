package com.dalrinor.im2.model.socket;

import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.im2.model.bean.MessageKey;
import com.dalrinor.im2.model.bean.OnlineState;
import com.dalrinor.im2.model.interfaces.IMStatus;
import com.dalrinor.im2.model.interfaces.MessagePacketListener;
import com.dalrinor.im2.model.socket.packet.IMLoginPack;
import com.dalrinor.im2.model.socket.packet.IMLogoutPack;
import com.dalrinor.socketclient.client.MessagePack;

/**
 * 登录状态管理类: sends the login and logout packs and reports the server's flag 1 packs (login
 * result, online state of the user's other clients, forced logout) to the observers.
 */
public class IMStatusManager extends IMPacketManager {

    private static IMStatusManager statusManager;

    public static IMStatusManager getInstance() {
        if (statusManager == null) {
            synchronized (IMStatusManager.class) {
                if (statusManager == null) {
                    statusManager = new IMStatusManager();
                }
            }
        }
        return statusManager;
    }

    public static void clearInstance() {
        statusManager = null;
    }

    public void login() {
        sendPacket(new IMLoginPack().buildPack(), new MessagePacketListener() {
            @Override
            public void onPackSuccess() {
            }

            @Override
            public void onPackTimeout() {
                notifyAllOnMainThread(IMStatus.OBSERVER_METHOD_NET_ERROR);
            }
        }, false);
    }

    public void logout(MessagePacketListener listener) {
        sendPacket(new IMLogoutPack().buildPack(), listener, false);
    }

    /** Code 1: login result (0 is success); code 2: online state; code 5: logged out by the server. */
    public void dispatchPacket(MessagePack pack) {
        switch (pack.getCode()) {
            case 1: {
                MessageKey key = JSONUtils.fromJson(pack.getData(), MessageKey.class);
                if (key != null && key.getCode() == 0) {
                    notifyAllOnMainThread(IMStatus.OBSERVER_METHOD_LOGIN_SUCCESS);
                } else {
                    notifyAllOnMainThread(IMStatus.OBSERVER_METHOD_LOGIN_ERROR, key == null ? -1 : key.getCode());
                }
                break;
            }
            case 2: {
                OnlineState state = JSONUtils.fromJson(pack.getData(), OnlineState.class);
                notifyAllOnMainThread(IMStatus.OBSERVER_METHOD_USER_PC_CLINT_STATUS, state);
                break;
            }
            case 5:
                notifyAllOnMainThread(IMStatus.OBSERVER_METHOD_LOGIN_DOWN, pack.getData());
                break;
        }
    }
}
