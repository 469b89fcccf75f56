/*
 * Database callback that reloads the group list screen. It rebuilds the activity's id-to-group map
 * with every group unselected, gives the adapter a fresh list and hides the loading state.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.database.group.entity.DBGroup;

import java.util.ArrayList;
import java.util.List;

class MyGroupDataListener implements DMListener<List<DBGroup>> {
  final MyGroupActivity activity;

  MyGroupDataListener(MyGroupActivity p0) {
    this.activity = p0;
  }

  @Override
  public void onFinish(List<DBGroup> p0) {
    activity.groupMap.clear();
    List<DBGroup> groups = new ArrayList<>();
    for (DBGroup group : p0) {
      group.setSelected(false);
      activity.groupMap.put(group.getGroupId(), group);
      groups.add(group);
    }
    activity.adapter.setNewData(groups);
    activity.dismissLoading();
    // In open type 1, checked users are loaded only after groupMap has been refilled and every
    // selection reset.
    if (activity.openType == 1) {
      activity.loadCheckedUsers();
    }
  }

  @Override
  public void onError(String p0) {
    DatabaseCallbackUtils.notifyError(this, p0);
  }
}
