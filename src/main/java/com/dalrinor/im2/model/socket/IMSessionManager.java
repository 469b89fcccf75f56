package com.dalrinor.im2.model.socket;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.bean.NotifyAgency;
import com.dalrinor.im2.model.database.chat.dao.DBMessageDao;
import com.dalrinor.im2.model.database.chat.dao.DBSessionDao;
import com.dalrinor.im2.model.database.chat.entity.DBSession;
import com.dalrinor.im2.model.database.chat.entity.DBTextContent;
import com.dalrinor.im2.utils.UserHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The conversation list: one DBSession per chat, updated from the messages that arrive, plus the
 * default to-do session "2".
 */
public class IMSessionManager {

    private static final String TODO_SESSION_ID = "2";

    private static IMSessionManager instance;

    public static synchronized IMSessionManager getInstance() {
        if (instance == null) {
            instance = new IMSessionManager();
        }
        return instance;
    }

    public static synchronized void clearInstance() {
        instance = null;
    }

    public DBSessionDao getDBSessionDao() {
        return IMChatManager.getInstance().getDatabaseManager().getSessionDao();
    }

    /** Updates the message's conversation and returns it. */
    public DBSession msgToConversationByOn(ChatMessage chat) {
        DBSession session = toConversation(chat);
        getDBSessionDao().insertOrReplace(session);
        return session;
    }

    public void msgToConversationByOff(List<ChatMessage> chats) {
        if (chats == null) {
            return;
        }
        for (ChatMessage chat : chats) {
            getDBSessionDao().insertOrReplace(toConversation(chat));
        }
    }

    /**
     * A newer message sets the conversation's text, sender, type and time; an unread received
     * message adds one to its badge. Single chats have source type 1, groups 2 and broadcasts 3.
     */
    private DBSession toConversation(ChatMessage chat) {
        DBSession session = getDBSessionDao().load(chat.getSessionId());
        if (session == null) {
            session = new DBSession();
            session.setId(chat.getSessionId());
            session.setSourceType(chat.isGroup() ? 2 : chat.isBoardCast() ? 3 : 1);
        }
        if (chat.getTimestamp() != null && session.shouldUpdate(chat.getTimestamp())) {
            session.setLastTime(chat.getTimestamp());
            session.setMsgId(chat.getMsgId());
            session.setType(chat.getType());
            session.setSender(chat.getFrom());
            session.setIsRevoke(chat.isRevoked() ? 1 : 0);
            if (chat.isRevoked()) {
                session.setDescribe(chat.getRevokeDescribe());
            } else if (chat.getBasicContent() != null) {
                session.setDescribe(chat.getBasicContent().getDescribe());
            }
        }
        if (chat.isReceive() && !chat.isRead()) {
            session.setBadge((session.getBadge() == null ? 0 : session.getBadge()) + 1);
            if (chat.getBasicContent() instanceof DBTextContent
                    && ((DBTextContent) chat.getBasicContent()).isAtMe()) {
                session.setAtMe(1);
            }
        }
        return session;
    }

    /** Adds the to-do session when it is missing. */
    public void addDefaultSession() {
        if (getDBSessionDao().load(TODO_SESSION_ID) == null) {
            DBSession session = new DBSession();
            session.setId(TODO_SESSION_ID);
            session.setSourceType(4);
            getDBSessionDao().insertOrReplace(session);
        }
    }

    /** Sets the secretary or to-do session from the agency and returns it. */
    public DBSession addDefaultSession(NotifyAgency agency) {
        DBSession session = getDBSessionDao().load(agency.getId());
        if (session == null) {
            session = new DBSession();
            session.setId(agency.getId());
            session.setSourceType(4);
        }
        session.setDescribe(agency.getDesc());
        session.setLastTime(agency.getTime());
        session.setBadge(agency.getUnreadCount());
        getDBSessionDao().insertOrReplace(session);
        return session;
    }

    public DBSession getConversation(String sessionId) {
        return getDBSessionDao().load(sessionId);
    }

    public void getConversationSingle(String sessionId, DMListener<DBSession> listener) {
        listener.onFinish(getConversation(sessionId));
    }

    /** All conversations in list order (see DBSession.compareTo). */
    public List<DBSession> getConversationList() {
        List<DBSession> sessions = getDBSessionDao().loadAll();
        Collections.sort(sessions);
        return sessions;
    }

    public void delConversation(String sessionId) {
        getDBSessionDao().deleteByKey(sessionId);
    }

    public DBSession setTop(String sessionId) {
        return updateTop(sessionId, 1);
    }

    public DBSession cancelTop(String sessionId) {
        return updateTop(sessionId, 0);
    }

    private DBSession updateTop(String sessionId, int isTop) {
        DBSession session = getDBSessionDao().load(sessionId);
        if (session != null) {
            session.setIsTop(isTop);
            getDBSessionDao().update(session);
        }
        return session;
    }

    /** Clears the conversation's badge and its @ mark. */
    public void setConBadgeDB(String sessionId) {
        DBSession session = getDBSessionDao().load(sessionId);
        if (session != null) {
            session.setBadge(0);
            session.setAtMe(0);
            getDBSessionDao().update(session);
        }
    }

    /** The unread messages others sent in the conversation. */
    public long getUnReadCount(String sessionId) {
        String me = UserHelper.getLoginUser3() != null ? UserHelper.getLoginUser3().getId() : "";
        return IMChatManager.getInstance().getDatabaseManager().getMessageDao().queryBuilder()
                .where(DBMessageDao.Properties.SessionId.eq(sessionId), DBMessageDao.Properties.ReadState.eq(0),
                        DBMessageDao.Properties.From.notEq(me))
                .count();
    }

    /** The ids of the people of the single chats, in list order. */
    public List<String> recentLyMembers() {
        List<String> members = new ArrayList<>();
        for (DBSession session : getConversationList()) {
            if (session.getSourceType() != null && session.getSourceType() == 1) {
                members.add(session.getId());
            }
        }
        return members;
    }
}
