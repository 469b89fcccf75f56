package com.dalrinor.im.manager;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.application.WApplication;
import com.dalrinor.contact.manager.ContactManager;
import com.dalrinor.core.utils.jsonutil.JsonUtils;
import com.dalrinor.im.bean.IMUnReadRepPack;
import com.dalrinor.im.bean.IMUnReadReqPack;
import com.dalrinor.im.bean.Secretary;
import com.dalrinor.im.db.DBSessionModel;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.db.bean.DBSession;
import com.dalrinor.im.events.ServiceEvents;
import com.dalrinor.im.manager.interfaces.DispatcherInterface;
import com.dalrinor.im.manager.interfaces.PacketListener;
import com.dalrinor.im.manager.message.BaseMessage;
import com.dalrinor.im.protocol.IMHeaderPackage;
import com.dalrinor.oa.manager.OAIncrementManager;
import com.dalrinor.im2.secretary.SecretaryManager;
import com.dalrinor.secretary.model.SecretaryHttpModel;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Singleton that keeps sessions in step with incoming messages and creates the fixed default
 * sessions.
 */
public class IMSession extends IMManager implements DispatcherInterface {

    private ExecutorService sessionThread = Executors.newSingleThreadExecutor();

    private static volatile IMSession instance;

    public static IMSession getInstance() {
        if (instance == null) {
            synchronized (IMSession.class) {
                if (instance == null) {
                    instance = new IMSession();
                }
            }
        }

        return instance;
    }

    public void dispatchSession(BaseMessage msg, boolean isOnline) {
        if (msg != null) {
            insertSession(msg, isOnline);
        }
    }

    /**
     * The session key is the target for group and broadcast messages, and the message's vid
     * otherwise. A badge is added only when the message is unread and its session is not the one
     * currently open.
     */
    public void insertSession(BaseMessage msg, boolean isOnline) {

        DBMessage dbMessage = msg.getDBChat();
        boolean isGroup = msg.isGroup() || msg.isBroadCast();
        log.e("isGroup || isBroadCast       :" + isGroup);
        String receiver;

        if (isGroup) {
            receiver = msg.getTo();
        } else {
            receiver = dbMessage.getVid();
        }

        String chatSession = WApplication.getInstance().getChatSessionId();
        // 当前 是否在 某个会话中
        boolean needBadge = !receiver.equals(chatSession) && !dbMessage.isRead();

        DBSession session = DBSessionModel.getInstance().update(receiver, msg, isGroup, needBadge);

        log.w("会话内容         ：" + session);

        // Only online messages notify the UI here.
        if (isOnline) {
            log.e("在线消息更新会话  : ");
            Utils.postEvent(new ServiceEvents(session), "message.session");
        }
    }



    /**
     * An existing broadcast session with empty last text takes its first message. Any other
     * existing session ignores messages not newer than it. For example, session time 1000 and
     * message time 1000 means no update. If the broadcast update returns null, the code falls
     * through and posts the old session.
     */
    public void toSession(DBMessage message) {

        boolean hasSession = DBSessionModel.getInstance().isSessionCreated(message);

        DBSession session;
        if (hasSession) {
            session = DBSessionModel.getInstance().loadSession(message.getMemberId());

            // 广播会话刚加上去
            if (session.isBoardCast() && session.getLastText().equals("")) {
                DBSession broadCast = DBSessionModel.getInstance().update(message);

                log.w(" session ==> " + broadCast);

                if (broadCast != null) {
                    Utils.postEvent(new ServiceEvents(session), "message.refresh.session");
                    return;
                }
            } else {
                if (message.getTimestamp() <= session.getTime()) {
                    return;
                }

                DBSessionModel.getInstance().update(message);
            }

        } else {
            session = DBSessionModel.getInstance().update(message);
            log.w(" session ==> " + session);

        }

        if (session != null) {
            Utils.postEvent(new ServiceEvents(session), "message.refresh.session");
        }
    }

    public void updateConverse() {
        Utils.postEvent("message.update.session");
    }

    /**
     * Codes 1 to 4 only. Any exception from parsing or the handlers is printed and swallowed.
     */
    public void dispatcherSecretary(IMHeaderPackage header, String content) {
        try {

            switch (header.getCode()) {

                case 1:
                    Secretary secretary = JsonUtils.deserialize(content, Secretary.class);
                    if (secretary != null) {
                        // The secretary session is stored and announced before the message is
                        // handed to SecretaryManager.
                        DBSession session = secretary.toSession();
                        DBSessionModel.getInstance().insertOrReplace(session);
                        Utils.postEvent(new ServiceEvents(session), "message.session");
                        SecretaryManager.addMessage(content);
                    }
                    break;
                case 2:
                    SecretaryManager.updateRead(content);
                    break;
                case 3:
                    SecretaryManager.updateBage(content);
                    break;
                case 4:
                    ContactManager.getInstance().increment();
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the fixed sessions "1", "2" and "24" when they are missing, then triggers both
     * increments on every call.
     */
    public void addDefault() {
        //添加秘书会话
        if (DBSessionModel.getInstance().loadSession("1") == null) {
            DBSession secretary = new DBSession();
            secretary.setSessionId("1");
            secretary.setSessionType(4);
            secretary.setType(5);
            secretary.setBadge(0);
            secretary.setIsGroupMessage(false);
            secretary.setRemoved(false);
            secretary.setIsTop(1);
            secretary.setIsDisturb(0);
            secretary.setLastSender("");
            secretary.setLastText("暂未收到新的通知和提醒");
            secretary.setTime(Long.parseLong("0"));
            DBSessionModel.getInstance().insertOrReplace(secretary);
            Utils.postEvent(new ServiceEvents(secretary), "message.session");
        }

        //添加待办会话
        DBSession todoSession = DBSessionModel.getInstance().loadSession("2");
        if (todoSession == null) {
            DBSession todo = new DBSession();
            todo.setSessionId("2");
            todo.setSessionType(5);
            todo.setType(5);
            todo.setBadge(0);
            todo.setIsGroupMessage(false);
            todo.setRemoved(false);
            todo.setIsTop(1);
            todo.setIsDisturb(0);
            todo.setLastSender("");
            todo.setTime(System.currentTimeMillis());
            DBSessionModel.getInstance().insertOrReplace(todo);
            Utils.postEvent(new ServiceEvents(todo), "message.session");
        } else {
            // The refreshed time is only posted here, not written back.
            todoSession.setTime(System.currentTimeMillis());
            Utils.postEvent(new ServiceEvents(todoSession), "message.session");
        }

        //添加广播会话
        if (DBSessionModel.getInstance().loadSession("24") == null) {
            DBSession brocast = new DBSession();
            brocast.setSessionId("24");
            brocast.setSessionType(3);
            brocast.setType(5);
            brocast.setBadge(0);
            brocast.setIsGroupMessage(true);
            brocast.setRemoved(false);
            brocast.setIsTop(1);
            brocast.setIsDisturb(0);
            brocast.setLastText("");
            brocast.setTime(System.currentTimeMillis());
            DBSessionModel.getInstance().insertOrReplace(brocast);
            Utils.postEvent(new ServiceEvents(brocast), "message.session");
        }

        OAIncrementManager.getAll();
        SecretaryHttpModel.getInstance().increment();

    }

    @Override
    public void dispatcher(IMHeaderPackage headerPackage, String body) {
        if (body != null) {

            switch (headerPackage.getCode()) {
                case 0x12:

                    log.e(" 实时广播的未读数  ==> " + body);

                    // Any non-empty list triggers one history request for broadcasts. Only entries
                    // for "24" set the badge, and the last one wins.
                    List<IMUnReadRepPack> imUnReadRepPacks = JsonUtils.deserialize(body, new TypeToken<List<IMUnReadRepPack>>() {
                    }.getType());

                    if (imUnReadRepPacks != null && !imUnReadRepPacks.isEmpty()) {

                        IMHistoryMessage.getInstance().reqHistoryBcs();

                        for (IMUnReadRepPack imUnReadRepPack : imUnReadRepPacks) {
                            if (imUnReadRepPack.getTo().equals("24")) {
                                setBroadCastReadState(imUnReadRepPack.getCount());
                            }
                        }

                    }
                    break;
            }
        }
    }

    /**
     * Overwrites the badge with the server count instead of adding to it. At login, addDefault
     * runs before sendBoardCastCountPack, so session "24" exists by the time the count is
     * requested.
     */
    private void setBroadCastReadState(int count) {
        DBSession session = DBSessionModel.getInstance().loadSession("24");
        session.setBadge(count);
        DBSessionModel.getInstance().insertOrReplace(session);
        log.w(" session  ==>  " + session);
        Utils.postEvent(session, "message.session");
    }

    /**
     * Requests the unread count for session "24". The callbacks only log.
     */
    public void sendBoardCastCountPack() {
        IMHeaderPackage header = new IMHeaderPackage(6, 18);

        sendPacket(header, new IMUnReadReqPack("24"), new PacketListener() {
            @Override
            public void onSuccess(Object response) {
                log.w("成功 ....");
            }

            @Override
            public void onFailed() {
                log.w("失败 ....");
            }

            @Override
            public void onTimeout() {
                log.w("超时  ....");
            }
        });
    }
}
