/*
 * Answers a pull-to-refresh in ConversationFragment by reloading from offset 0, which the list
 * callbacks treat as a refresh. Whether a pull may start is left to PtrDefaultHandler's default
 * check.
 */
package com.dalrinor.im2.controller.fragment;

import app.log.LogUtil2;

import android.view.View;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * Handle refresh request in the {@link ConversationFragment}
 */
class ConversationRefreshHandler extends PtrDefaultHandler {
	
	private final ConversationFragment conversationFragment;
	
	ConversationRefreshHandler(ConversationFragment conversationFragment) {
		super();
		this.conversationFragment = conversationFragment;
	}
	
	@Override
	public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
		LogUtil2.logWarning("开始刷新了  ----->>>  " );
		conversationFragment.loadData(0L);
	}
	
	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return super.checkCanDoRefresh(frame, content, header);
	}
	
}
