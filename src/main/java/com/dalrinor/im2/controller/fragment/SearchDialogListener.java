/*
 * Turns the global search dialog's lifecycle calls into navigation events. Showing the dialog
 * posts the hide event, and both ways of closing it post the show event.
 */
package com.dalrinor.im2.controller.fragment;

import app.log.LogUtil2;

import com.dalrinor.search.controller.fragment.GlobalSearchDialogFragment;
import com.dalrinor.utils.CommonUtils;

/**
 * Implement the {@link com.dalrinor.search.controller.fragment.GlobalSearchDialogFragment.DialogDissOrShowListener}
 * interface in the {@link IMConversationFragment}
 */
class SearchDialogListener implements GlobalSearchDialogFragment.DialogDissOrShowListener {
	
	private final IMConversationFragment conversationFragment;
	private final GlobalSearchDialogFragment searchDialog;
	
	SearchDialogListener(IMConversationFragment conversationFragment, GlobalSearchDialogFragment searchDialog) {
		this.conversationFragment = conversationFragment;
		this.searchDialog = searchDialog;
	}
	
	@Override
	public void Dismiss() {
		LogUtil2.logError("");
		CommonUtils.postNewEvent("com.dalrinor.navication.show");
	}
	
	@Override
	public void FrameDiss() {
		// dismiss can throw IllegalStateException, for instance after the host's state has been
		// saved. The exception is swallowed so that the show event is still posted.
		try {
			searchDialog.dismiss();
		} catch (IllegalStateException ignored) {
		}
		CommonUtils.postNewEvent("com.dalrinor.navication.show");
	}
	
	@Override
	public void Show() {
		CommonUtils.postNewEvent("com.dalrinor.navication.hide");
	}
	
}
