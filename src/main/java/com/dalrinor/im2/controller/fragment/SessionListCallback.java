/*
 * Copies the sessions read from the database into IMConversationFragment's list and id map, then
 * sorts the list and refreshes the adapter. Errors go to DatabaseCallbackUtils.
 */
package com.dalrinor.im2.controller.fragment;

import app.log.LogUtil2;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.database.chat.entity.DBSession;

import java.util.Collections;
import java.util.List;

/**
 * Database callback for loading the sessions in the {@link IMConversationFragment}
 */
class SessionListCallback implements DMListener<List<DBSession>> {
	
	private final IMConversationFragment conversationFragment;
	
	SessionListCallback(IMConversationFragment conversationFragment) {
		this.conversationFragment = conversationFragment;
	}
	
	@Override
	public void onFinish(List<DBSession> dbSessionList) {
		LogUtil2.logWarning(" init session list ==> " + dbSessionList);
		// An empty result keeps the sessions that are already shown.
		if (!dbSessionList.isEmpty()) {
			conversationFragment.sessionList.clear();
			conversationFragment.sessionList.addAll(dbSessionList);
			// The map is never cleared here, so entries are added or replaced by id and are not
			// removed.
			for (DBSession session : dbSessionList)
				conversationFragment.sessionMap.put(session.getId(), session);
			// Sorting uses DBSession's natural order and runs after the copy, so the order from
			// the database is discarded.
			Collections.sort(conversationFragment.sessionList);
			conversationFragment.sessionAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onError(String errorMessage) {
		DatabaseCallbackUtils.notifyError(this, errorMessage);
	}
	
}
