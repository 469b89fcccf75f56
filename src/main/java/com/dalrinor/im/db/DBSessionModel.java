package com.dalrinor.im.db;

import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.db.bean.DBSession;
import com.dalrinor.im.db.dao.DBSessionDao;
import com.dalrinor.im.manager.message.BaseMessage;
import com.dalrinor.im.protocol.ChatProtocol;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat sessions (conversation list rows), keyed by the session id: the other member's uid for a
 * direct chat, the group id for a group or broadcast.
 */
public class DBSessionModel extends DBModel {

    private static DBSessionModel dbSessionModel;

    public static synchronized DBSessionModel getInstance() {
        if (dbSessionModel == null) {
            dbSessionModel = new DBSessionModel();
        }
        return dbSessionModel;
    }

    private DBSessionDao getDbSessionDao() {
        return DataBaseManager.getInstance().getDaoSession().getDBSessionDao();
    }

    @Override
    protected String getTablename() {
        return getDbSessionDao().getTablename();
    }

    public DBSession loadSession(String sessionId) {
        return sessionId == null ? null : getDbSessionDao().load(sessionId);
    }

    public DBSession getConversation(String sessionId) {
        return loadSession(sessionId);
    }

    public void insertOrReplace(DBSession session) {
        getDbSessionDao().insertOrReplace(session);
    }

    public void updateSession(DBSession session) {
        getDbSessionDao().insertOrReplace(session);
    }

    public void deleteSession(String sessionId) {
        getDbSessionDao().deleteByKey(sessionId);
    }

    public int getBadge(String sessionId) {
        DBSession session = loadSession(sessionId);
        return session != null && session.getBadge() != null ? session.getBadge() : 0;
    }

    public void clearBadge(String sessionId) {
        DBSession session = loadSession(sessionId);
        if (session != null && session.hasBadge()) {
            session.setBadge(0);
            getDbSessionDao().insertOrReplace(session);
        }
    }

    public boolean isSessionCreated(DBMessage message) {
        return loadSession(message.getMemberId()) != null;
    }

    /**
     * Makes the message the last one of its session (memberId), creating the session when there
     * is none. The badge is left as it is.
     */
    public DBSession update(DBMessage message) {
        DBSession session = loadSession(message.getMemberId());
        if (session == null) {
            session = new DBSession(message.getMemberId());
            session.setBadge(0);
            session.setIsNewSession(true);
        }
        session.setIsGroupMessage(message.isGpMsg() || message.isWorkNotice());
        session.setLastText(message.getText());
        session.setLastSender(message.getSender());
        session.setLastSenderId(message.getChatType() == ChatProtocol.ChatType.Receive ? message.getVid() : message.getUid());
        session.setTime(message.getTimestamp());
        session.setType(message.getType());
        session.setRemoved(false);
        getDbSessionDao().insertOrReplace(session);
        return session;
    }

    /**
     * Makes msg the last message of the receiver's session, creating it when there is none; with
     * needBadge the unread count goes up by one.
     */
    public DBSession update(String receiver, BaseMessage msg, boolean isGroup, boolean needBadge) {
        DBMessage dbMessage = msg.getDBChat();
        DBSession session = loadSession(receiver);
        if (session == null) {
            session = new DBSession(receiver);
            session.setBadge(0);
            session.setIsNewSession(true);
        }
        session.setIsGroupMessage(isGroup);
        session.setLastText(dbMessage.getText());
        session.setLastSender(dbMessage.getSender());
        session.setLastSenderId(msg.getFrom());
        session.setTime(msg.getTime());
        session.setType(dbMessage.getType());
        session.setRemoved(false);
        if (needBadge) {
            session.setBadge((session.getBadge() == null ? 0 : session.getBadge()) + 1);
        }
        getDbSessionDao().insertOrReplace(session);
        return session;
    }

    /**
     * The uids of the direct chats, the latest first.
     */
    public List<String> recentlyContacts() {
        List<String> uids = new ArrayList<>();
        List<DBSession> sessions = getDbSessionDao().queryBuilder().orderDesc(DBSessionDao.Properties.Time).list();
        for (DBSession session : sessions) {
            if (!Boolean.TRUE.equals(session.getIsGroupMessage()) && !session.isDefault()
                    && session.getSessionId() != null && isMember(session.getSessionId())) {
                uids.add(session.getSessionId());
            }
        }
        return uids;
    }
}
