/*
 * Database callback that turns a list of user records into a group name and asks the group manager
 * to create a group with the member ids captured at construction. Errors go to the shared database
 * error helper.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ConvertUtils;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.ArrayList;
import java.util.List;

class CreateGroupListener implements DMListener<List<DBUserInfo>> {
  final ChatConfigActivity activity;
  final List memberIds;

  CreateGroupListener(ChatConfigActivity param0, List param1) {
    this.activity = param0;
    this.memberIds = param1;
  }

  @Override
  public void onFinish(List<DBUserInfo> p0) {
    // Names are gathered in the order the records arrive, so the joined name follows that order.
    List<String> usernames = new ArrayList<>();
    for(DBUserInfo info:p0){
      usernames.add(info.getUsername());
    }
    String chatName = ConvertUtils.listToString(usernames);
    IMGroupManager.getInstance().createGroup(memberIds, chatName);
  }

  @Override
  public void onError(String p0) {
    DatabaseCallbackUtils.notifyError(this, p0);
  }
}
