/*
 * Applies per-chat settings pushed over the socket and sends setting changes back. Incoming config
 * packs are handled on a cached thread pool: code 1 carries one chat's setting, and code 2 carries
 * a batch of offline changes whose quiet flags are gathered into a map keyed by chat id. Each
 * result is broadcast to observers. Both paths persist the pack's update id, which reqConfigPacket
 * sends so that only offline changes after that point are requested.
 */
package com.dalrinor.im2.model.socket;

import app.log.LogUtil2;

import android.support.v4.util.ArrayMap;

import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.SPUtils;
import com.dalrinor.im2.model.bean.IMConfig;
import com.dalrinor.im2.model.bean.IMConfigOffline;
import com.dalrinor.im2.model.interfaces.MessagePacketListener;
import com.dalrinor.im2.model.socket.packet.IMConConfigOffPack;
import com.dalrinor.im2.model.socket.packet.IMConConfigPack;
import com.dalrinor.socketclient.client.MessagePack;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IMConfigManager extends IMPacketManager {
    private static IMConfigManager instance;
    /**
     * Runs both incoming pack handling and outgoing sends; it is created in the constructor and
     * shut down by clear.
     */
    private ExecutorService configThread;
    private SPUtils spUtils;

    /**
     * Preference key for the last update id seen; it reads as 0 before any config arrives.
     */
    private static final String SZ_MODULE_INCREMENT = "config_session";

    public static IMConfigManager getInstance() {
        if (instance == null) {
            synchronized (IMChatManager.class) {
                if (instance == null) {
                    instance = new IMConfigManager();
                }
            }
        }
        return instance;
    }


    private IMConfigManager() {
        configThread = Executors.newCachedThreadPool();
    }

    private SPUtils getSpUtils() {
        if (spUtils == null)
            spUtils = new SPUtils(DbFileNames.getFileName(""));
        return spUtils;
    }

    private void setConfigIncrementTime(long Time) {
        getSpUtils().putLong(SZ_MODULE_INCREMENT, Time);
    }

    private long getConfigIncrementTime() {
        return getSpUtils().getLong(SZ_MODULE_INCREMENT, 0);
    }

    /**
     * Parses the pack off the caller's thread and ignores any other code. Once clear has shut the
     * pool down, submit rejects further packs.
     */
    public void dispatchConfigPack(final MessagePack messagePack) {
        configThread.submit(new Runnable() {
            @Override
            public void run() {
                // code 1：在线配置，code 2：离线配置
                switch (messagePack.getCode()) {
                    case 1:
                        processConfig(messagePack.getData());
                        break;
                    case 2:
                        processOffConfig(messagePack.getData());
                        break;
                    default:

                }

            }
        });
    }

    /**
     * Outgoing config packs go through the same pool with callbacks that do nothing, so success or
     * timeout is not reported anywhere.
     */
    private void sendConfigPacket(final MessagePack messagePack) {
        super.sendPacket(configThread, messagePack, new MessagePacketListener() {
            @Override
            public void onPackSuccess() {
            }

            @Override
            public void onPackTimeout() {
            }
        }, false);
    }


    /**
     * Sends the stored update id, which is 0 on first run, so the server can limit the reply to
     * later changes.
     */
    public void reqConfigPacket() {
        sendConfigPacket(IMConConfigOffPack.reqOffConfigPack(getConfigIncrementTime()));
    }

    //增量配置处理
    private void processOffConfig(String data) {
        IMConfigOffline config = JSONUtils.fromJson(data, IMConfigOffline.class);
        LogUtil2.logWarning("offline ==>   " + config);
        // A null or empty settings list broadcasts nothing, but the update id below is still
        // saved, so the next request starts after it.
        if (config.getSettings() != null && !config.getSettings().isEmpty()) {
            // For example, settings for chat a (quiet) and chat b (not quiet) give {a=true,
            // b=false}; a repeated chat id keeps its last value.
            ArrayMap<String, Boolean> offConfig = new ArrayMap<>();
            for (IMConfig imConfig : config.getSettings()) {
                offConfig.put(imConfig.getChatId(), imConfig.getSetting().isQuiet());
            }
            notifyAllOnMainThread("onOffConfigResult", offConfig);
        }
        setConfigIncrementTime(config.getUpdateId());

    }

    private void processConfig(String data) {
        IMConfig config = JSONUtils.fromJson(data, IMConfig.class);
        notifyAllOnMainThread("onOnConfigResult", config.getChatId(), config.getSetting());
        setConfigIncrementTime(config.getUpdateId());
    }


    /**
     * Sends an add pack for the chat; delQuiteConfig sends the matching delete pack naming the
     * quiet setting.
     */
    public void addQuiteConfig(final String chatId) {
        sendConfigPacket(IMConConfigPack.setConConfigPackAdd(chatId));
    }

    public void delQuiteConfig(String chatId) {
        sendConfigPacket(IMConConfigPack.setConConfigPackDel(chatId, "quiet"));

    }

    public static void clearInstance() {
        if (instance != null) {
            instance.clear();
        }
        instance = null;
    }

    /**
     * shutdownNow interrupts running tasks and discards queued ones, so a kept reference to this
     * instance can no longer dispatch or send.
     */
    private void clear() {
        spUtils = null;
        configThread.shutdownNow();
    }
}
