/*
 * Starts a group chat from the users picked in the selector. It requires at least two picked items
 * before it shows loading and calls openGroupChat with the collected ids.
 */
package com.dalrinor.im2.controller.fragment;

import android.content.Context;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * User checked callback for performing operations when selecting users on the
 * {@link IMConversationFragment} when creating a new conversation
 */
class UserCheckedCallback implements UserCheckedListener {
	
	private final IMConversationFragment conversationFragment;
	
	UserCheckedCallback(IMConversationFragment conversationFragment) {
		this.conversationFragment = conversationFragment;
	}
	
	@Override
	public void onChecked(List<UserItem> userItems, Context mActivity) {
		if (userItems.size() <= 1) {
			ToastUtils.showToast("请选择2个以上人员");
		} else {
			
			conversationFragment.showLoading();
			List<String> userIds = new ArrayList<>();
			// The current user's id goes first, and only items of type 1 are added after it. Three
			// picked items, two of them of type 1, give three ids. The size check counts items of
			// any type.
			userIds.add(String.valueOf(UserManager.getInstance().getUserId()));
			for (UserItem item : userItems) {
				if (item.getType() == 1) {
					userIds.add(item.getId());
				}
			}
			conversationFragment.openGroupChat(userIds);

		}
	}
	
}
