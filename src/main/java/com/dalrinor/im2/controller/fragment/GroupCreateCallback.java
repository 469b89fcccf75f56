/*
 * Builds a group name from the usernames of the looked-up users and asks IMGroupManager to create
 * the group for the member list given at construction. Database errors are passed on to
 * DatabaseCallbackUtils.
 */
package com.dalrinor.im2.controller.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ConvertUtils;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Database callback to create a new group
 */
class GroupCreateCallback implements DMListener<List<DBUserInfo>> {
	
	private final IMConversationFragment conversationFragment;
	private final List userList;
	
	GroupCreateCallback(IMConversationFragment conversationFragment, List userList) {
		this.conversationFragment = conversationFragment;
		this.userList = userList;
	}
	
	@Override
	public void onFinish(List<DBUserInfo> dbUserInfoList) {
		List<String> userNames = new ArrayList<>();
		for(DBUserInfo dbUserInfo : dbUserInfoList){
			userNames.add(dbUserInfo.getUsername());
		}
		// The name is made from each returned username in list order. The member list that is
		// passed on comes from the constructor, not from the query result.
		String longName = ConvertUtils.listToString(userNames);
		IMGroupManager.getInstance().createGroup(userList,longName);
	}
	
	@Override
	public void onError(String errorMessage) {
		DatabaseCallbackUtils.notifyError(this, errorMessage);
	}
	
}
