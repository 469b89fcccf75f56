/*
 * Opens the session popup on a long press in the conversation list, but skips null and default
 * sessions.
 */
package com.dalrinor.im2.controller.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dalrinor.im2.model.database.chat.entity.DBSession;

/**
 * {@link android.widget.AdapterView.OnItemLongClickListener} of the main conversation list.
 */
class ConversationLongClickListener implements AdapterView.OnItemLongClickListener {
	
	private final IMConversationFragment conversationFragment;
	
	ConversationLongClickListener(IMConversationFragment conversationFragment) {
		this.conversationFragment = conversationFragment;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
		DBSession session = ((DBSession)parent.getAdapter().getItem(position));
		if (session != null && !session.isDefault()) {
			// The row position may differ from the session's place in sessionList, so the index is
			// looked up by indexOf. Returning true consumes the long press.
			conversationFragment.showPop(conversationFragment.sessionList.indexOf(session));
		}
		return true;
	}
	
}
