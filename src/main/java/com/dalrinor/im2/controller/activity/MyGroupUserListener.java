/*
 * Database callback that shows the checked users and marks each group whose id equals a user's id
 * as selected in the activity's groupMap, then refreshes the adapter.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.controller.bean.UserItem;

import java.util.List;

class MyGroupUserListener implements DMListener<List<UserItem>> {
  final MyGroupActivity activity;

  MyGroupUserListener(MyGroupActivity p0) {
    this.activity = p0;
  }

  @Override
  public void onFinish(List<UserItem> p0) {
    activity.userCheckedView.setData(p0);
    for (UserItem userItem : p0) {
      // Users with no matching group are skipped, and selections are only set here, never cleared.
      if (activity.groupMap.containsKey(userItem.getId())) {
        activity.groupMap.get(userItem.getId()).setSelected(true);
      }
    }
    activity.adapter.notifyDataSetChanged();
  }

  @Override
  public void onError(String p0) {
    DatabaseCallbackUtils.notifyError(this, p0);
  }
}
