/*
 * Handles session do-not-disturb configuration in both directions. Incoming packets reach
 * dispatcher, which sends header code 1 (one setting) to handleDisturb and code 2 (an offline
 * batch) to handleOffConfigPack. Both parse the JSON body, save the update id through IMTools and
 * write the quiet flag into the stored DBSession through setSessionQuite. Outgoing requests are
 * built by reqDisturbConfig and reqOffConfigPack and go out through sendConfigPacket, which
 * resends on timeout. offConfigs keeps the settings of the last non-empty offline batch.
 */
package com.dalrinor.im.manager;

import com.dalrinor.application.WApplication;
import com.dalrinor.core.utils.jsonutil.JsonUtils;
import com.dalrinor.im2.model.bean.Config;
import com.dalrinor.im.bean.OffSessionConfig;
import com.dalrinor.im.bean.SessionConfig;
import com.dalrinor.im.db.DBSessionModel;
import com.dalrinor.im.db.bean.DBSession;
import com.dalrinor.im.manager.interfaces.DispatcherInterface;
import com.dalrinor.im.manager.interfaces.PacketListener;
import com.dalrinor.im2.oldcode.adapter.protocol.IMBodyPackage;
import com.dalrinor.im.protocol.IMHeaderPackage;
import com.dalrinor.im.tools.IMTools;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

/*
    配置包处理
 */
public class IMConfiguration extends IMManager implements DispatcherInterface {
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile IMConfiguration instance;
    /**
     * Only handleOffConfigPack changes this list, and only when a batch has settings, so an empty
     * batch keeps the earlier list.
     */
    private List<SessionConfig> offConfigs = new ArrayList<SessionConfig>();

    /**
     * The list object itself is returned, so callers see it cleared and refilled by later offline
     * batches.
     */
    public List<SessionConfig> getOffConfigs() {
        return offConfigs;
    }

    public static IMConfiguration getInstance() {
        if (instance == null) {
            synchronized (IMConfiguration.class) {
                if (instance == null) {
                    instance = new IMConfiguration();
                }
            }
        }
        return instance;
    }

    @Override
    public void dispatcher(IMHeaderPackage header, String body) {
        // A null header or body is dropped, and codes other than 1 and 2 fall through the switch
        // with no action.
        if (body != null && header != null) {
            switch (header.getCode()) {
                // 免打扰
                case 1:
                    handleDisturb(body);
                    break;

                // 离线配置
                case 2:
                    log.w(" offline config ==>  " + body);
                    handleOffConfigPack(body);
                    break;
            }
        }
    }

    /**
     * 处理配置包, 免打扰
     *
     * @param body body 主体数据
     */
    private void handleDisturb(String body) {
        SessionConfig config = JsonUtils.deserialize(body, SessionConfig.class);
        log.w(" SessionConfig ==> " + config);
        boolean canHandle = config != null;
        if (canHandle) {
            // The setting is applied when it is a group setting (messageCode 2) or carries a chat
            // id; a single-chat setting with a null chatId is skipped, and its update id is not
            // saved.
            if (config.getMessageCode() == 2 || config.getChatId() != null) {
                setSessionQuite(config.isQuiet(), config.getChatId());
                IMTools.saveConfigTime(config.getUpdateId());
            }
        }
    }

    /**
     * 离线时，配置信息处理
     *
     * @param body body 主体数据
     */
    private void handleOffConfigPack(String body) {
        OffSessionConfig config = JsonUtils.deserialize(body, OffSessionConfig.class);

        log.w( " off SessionConfig ==> " + config);
        if (config != null) {
            // The update id is saved before the settings are checked, so a batch with null or
            // empty settings still moves forward the config time that reqOffConfigPack sends next.
            IMTools.saveConfigTime(config.getUpdateId());
            boolean canHandle = config.getSettings() != null && !config.getSettings().isEmpty();
            if (canHandle) {
                // Clearing before addAll makes the list match this batch exactly, and no settings
                // carry over from an older batch.
                offConfigs.clear();
                offConfigs.addAll(config.getSettings());
                for (SessionConfig sc : offConfigs) {
                    setSessionQuite(sc.isQuiet(), sc.getChatId());
                }
            }
        }
    }

    /**
     * 设置回话免打扰
     *
     * @param isQuiet 是否免打扰
     * @param chatId  chatId
     */
    private void setSessionQuite(boolean isQuiet, String chatId) {
        DBSession session = DBSessionModel.getInstance().loadSession(chatId);
        log.w( " session ==> " + session);
        // If no local session exists for the chat id, nothing is written and no event is posted.
        if (session == null) {
            return;
        }
        if (isQuiet) {
            session.setIsDisturb(IMConstant.SESSION_IS_QUIET);
        } else {
            session.setIsDisturb(IMConstant.SESSION_IS_UNQUIET);
        }
        DBSessionModel.getInstance().insertOrReplace(session);
        // The refresh event is posted only while Utils.isMainOnTop is true for the application;
        // otherwise only the stored flag changes.
        if(Utils.isMainOnTop(WApplication.getInstance())){
            Utils.postEvent("message.set.disturb");
        }
    }

    /**
     * 请求免打扰配置
     *
     * @param sessionId 会话id
     * @param isDisturb 是否免打扰
     * @param isGroup   是否群聊
     */
    public void reqDisturbConfig(String sessionId, boolean isDisturb, boolean isGroup) {
        IMHeaderPackage header = new IMHeaderPackage(3, 1);
        SessionConfig body = new SessionConfig();
        body.setChatId(sessionId);
        if (isGroup) {
            body.setMessageCode(2);
        } else {
            body.setMessageCode(1);   // 1 单聊 2 群聊
        }
        // Muting sends an add list holding one Config(true). Unmuting sends a delete list naming
        // the "quiet" key instead.
        if (isDisturb) {
            List<Config> configs = new ArrayList<>();
            configs.add(new Config(true));
            body.setAdd(configs);
        } else {
            List<String> delKey = new ArrayList<>();
            delKey.add("quiet");
            body.setDel(delKey);
        }
        sendConfigPacket(header, body);
    }

    /**
     * 请求离线配置包
     *
     * @param times 离线时间
     */
    public void reqOffConfigPack(long times) {
        IMHeaderPackage header = new IMHeaderPackage(3, 2);
        SessionConfig body = new SessionConfig();
        // The body carries only the config time saved by the last handled config packet.
        body.setUpdateId(IMTools.getConfigTime());
        sendConfigPacket(header, body);
    }

    /**
     * 发送配置包
     *
     * @param headerPackage 包头
     * @param bodyPackage   包体
     */
    private void sendConfigPacket(final IMHeaderPackage headerPackage, final IMBodyPackage bodyPackage) {
        sendPacket(headerPackage, bodyPackage, new PacketListener() {
            @Override
            public void onSuccess(Object response) {
                log.w( " 配置包发送成功  response ==>  "
                        + (response != null ? response.toString() : null));
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onTimeout() {
                log.w(" 配置包超时 ===>  ");
                // Each timeout resends the same header and body with a new listener, and this
                // repeats until onSuccess or onFailed is called. onFailed ends the attempt without
                // logging.
                sendConfigPacket(headerPackage, bodyPackage);
            }
        });
    }

}
