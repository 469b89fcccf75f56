/*
 * Receives the users picked in a user chooser, builds a member id list and hands it to the chat
 * settings activity, which loads those profiles.
 */
package com.dalrinor.im2.controller.activity;

import android.content.Context;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;

import java.util.ArrayList;
import java.util.List;

class ChatConfigUserCheckedListener implements UserCheckedListener {
  final ChatConfigActivity activity;

  ChatConfigUserCheckedListener(ChatConfigActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChecked(List<UserItem> users, Context context) {
    // An empty selection stops here with a toast, and nothing is loaded.
    if (users.size() <= 0) {
      ToastUtils.showToast("请选择2个以上人员");
      return;
    }

    List<String> ids = new ArrayList<String>();

    // The list always starts with the current user's id and then the activity's chatId; with two
    // picked users of type 1 it ends up holding four ids.
    ids.add( String.valueOf(UserManager.getInstance().getUserId()));
    ids.add(activity.chatId);

    for (UserItem user : users) {
      // Only users of type 1 are added; any other type is skipped.
      if (user.getType() == 1) {
        ids.add(user.getId());
      }
    }

    activity.loadMemberProfiles(ids);
  }
}
