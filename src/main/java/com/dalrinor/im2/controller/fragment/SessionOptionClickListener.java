/*
 * Acts on the option picked in a session's menu dialog by matching the label text at the clicked
 * row, not by its position. This means the items array must hold the same labels, in the same
 * order, as the dialog rows. The three known labels call setConversationTop with true,
 * delConversation, or setConversationTop with false through IMChatManager, and each call passes
 * the fragment as its callback.
 */
package com.dalrinor.im2.controller.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.widget.NormalListDialog;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.dalrinor.im2.model.database.chat.entity.DBSession;
import com.dalrinor.im2.model.socket.IMChatManager;

/**
 * Listener on dialog option item click in the session menu of the
 * {@link IMConversationFragment}
 */
class SessionOptionClickListener implements OnOperItemClickL {
	
	private final IMConversationFragment conversationFragment;
	private final String[] items;
	private final DBSession session;
	private final NormalListDialog dialog;
	
	SessionOptionClickListener(IMConversationFragment conversationFragment, String[] items,
							   DBSession session, NormalListDialog dialog) {
		this.conversationFragment = conversationFragment;
		this.items = items;
		this.session = session;
		this.dialog = dialog;
	}
	
	@Override
	public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
		String text = items[position];
		switch (text) {
			case "置顶":
				IMChatManager.getInstance().setConversationTop(session.getId(), true, conversationFragment);
				break;
			case "删除":
				IMChatManager.getInstance().delConversation(session.getId(), conversationFragment);
				break;
			case "取消置顶":
				IMChatManager.getInstance().setConversationTop(session.getId(), false, conversationFragment);
				break;
			default:
				break;
		}
		// Any other label does nothing, but the dialog is still closed.
		dialog.dismiss();
	}
	
}
