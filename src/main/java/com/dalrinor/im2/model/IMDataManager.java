/*
 * Holds one lazily created IMDataManager that gathers the socket-side managers for status,
 * heartbeat, acknowledgements, groups, chat and config behind one set of getters. Each field
 * captures that manager's getInstance result when the IMDataManager is built. clearInstance drops
 * every sub-manager and this holder, so the next getInstance builds a new holder that fetches each
 * manager again.
 */
package com.dalrinor.im2.model;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.im2.model.socket.IMAckPackManager;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.model.socket.IMConfigManager;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.im2.model.socket.IMHeartbeatManager;
import com.dalrinor.im2.model.socket.IMStatusManager;

public class IMDataManager extends BaseManager {

    private static IMDataManager imDataManager = null;
    /**
     * These references are fixed when the holder is built. Anyone who keeps an old holder after
     * clearInstance still sees the managers it captured then.
     */
    private IMStatusManager statusManager = IMStatusManager.getInstance();
    private IMHeartbeatManager heartbeatManager = IMHeartbeatManager.getInstance();
    private IMAckPackManager ackPackManager = IMAckPackManager.getInstance();
    private IMGroupManager groupManager = IMGroupManager.getInstance();
    private IMChatManager chatManager = IMChatManager.getInstance();
    private IMConfigManager configManager = IMConfigManager.getInstance();

    /**
     * The sub-managers are cleared before the holder is dropped. That way a later getInstance does
     * not pick up the old manager objects through its field initialisers.
     */
    public static void clearInstance() {
        IMGroupManager.clearInstance();
        IMChatManager.clearInstance();
        IMStatusManager.clearInstance();
        IMHeartbeatManager.clearInstance();
        IMAckPackManager.clearInstance();
        IMConfigManager.clearInstance();
        imDataManager = null;
    }

    /**
     * Builds the holder on the first call, or on the first call after clearInstance, and returns
     * the same one until then.
     */
    public static IMDataManager getInstance() {
        if (imDataManager == null) {
            imDataManager = new IMDataManager();
        }
        return imDataManager;
    }

    public IMAckPackManager getAckPackManager() {
        return ackPackManager;
    }

    public IMChatManager getChatManager() {
        return chatManager;
    }

    public IMConfigManager getConfigManager() {
        return configManager;
    }

    public IMGroupManager getGroupManager() {
        return groupManager;
    }

    public IMHeartbeatManager getHeartbeatManager() {
        return heartbeatManager;
    }

    public IMStatusManager getStatusManager() {
        return statusManager;
    }
}
