/*
 * Callbacks for conversation state. They cover top and disturb settings on a session entity,
 * session list setup, changes to recent contact ids, deletion by session UUID, session updates,
 * badge clearing by target type, and secretary or to-do refreshes. Most constants equal these
 * method names.
 */
package com.dalrinor.im2.model.interfaces;

import com.dalrinor.im2.model.bean.NotifyAgency;
import com.dalrinor.im2.model.database.chat.entity.DBSession;

import java.util.ArrayList;

public interface IMSession {

    String OBSERVER_METHOD_ON_TOP_SETTING = "onTopSetting";
    String OBSERVER_METHOD_ON_DISTURB_SETTING = "onDisturbSetting";
    String OBSERVER_METHOD_ON_SESSION_LIST_SETUP = "onSessionListSetup";
    String OBSERVER_METHOD_ON_RECENTLY_MEMBERS_CHANGE = "onRecentLyMembersChange";
    String OBSERVER_METHOD_ON_DEL_CONVERSATION = "onDelConversation";
    String OBSERVER_METHOD_ON_UPDATE_CONVERSATION = "onUpdateConversation";
    String OBSERVER_METHOD_ON_CLEAR_BADGE = "onClearBadge";
    String OBSERVER_METHOD_ON_SECRETARY_TODO_REFRESH = "onSecretaryOrTodoRefresh";
    String OBSERVER_METHOD_ON_TOP_CONVERSATION = "onOpenTop";
    String OBSERVER_METHOD_ON_CANCEL_TOP_CONVERSATION = "onCloseTop";

    interface OnConversationSettingListener {
        /**
         * Both setting callbacks receive the whole session entity rather than a separate flag
         * value.
         */
        void onTopSetting(DBSession dbSession);
        void onDisturbSetting(DBSession dbSession);
    }

    /**
     * session list 的监听
     */
    interface OnSessionListSetupListener {
        void onSessionListSetup();
    }

    interface OnRecentContactsListener {
        void onRecentLyMembersChange(ArrayList<String> userIds);
    }

    interface OnDelConversationListener {
        /**
         * Here a session is identified by its UUID string, while the update callback passes the
         * whole entity.
         */
        void onDelConversation(String sessionUuid);
    }

    interface OnUpdateConversationListener {
        void onUpdateConversation(DBSession session);
    }

    interface OnBadgeClearListener {
        void onClearBadge(String targetType);
    }

    interface OnSecretaryOrTodoRefreshListener {
        void onSecretaryOrTodoRefresh(NotifyAgency agency);
    }
}
