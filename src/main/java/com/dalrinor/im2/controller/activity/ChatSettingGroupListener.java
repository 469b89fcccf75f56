/*
 * Takes a group loaded from the database and adds its member ids to the settings screen. It titles
 * the screen with the count, decides whether there are more members than the grid shows, and asks
 * the activity to redraw.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.database.group.entity.DBGroup;

class ChatSettingGroupListener implements DMListener<DBGroup> {
  final ChatSettingActivity activity;

  ChatSettingGroupListener(ChatSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFinish(DBGroup group) {
    // A missing group leaves the title, members and flag unchanged.
    if(group == null)
      return;

    // addAll appends, so the count also includes any ids that were already in memberIds.
    activity.memberIds.addAll(group.getMembers());
    int groupMembersNum = activity.memberIds.size();
    activity.setTitle("群设置(" + groupMembersNum + ")");
    //判断群人数是否超过显示上限

    activity.hasMoreMembers =  (group.isSystem() && groupMembersNum > 15) ||
            (!group.isSystem() && groupMembersNum > 13);

    // The limit is 15 for system groups and 13 for others. A system group of 16 or an ordinary
    // group of 14 sets hasMoreMembers to true.
    activity.refreshGroup(group, activity.hasMoreMembers);
  }

  @Override
  public void onError(String errorMessage) {
    // Errors go to the shared database error helper, with this listener passed as the source.
    DatabaseCallbackUtils.notifyError(this, errorMessage);
  }
}
