/*
 * Handles the user picker's result for TrackGeneralActivity. It loads the first chosen item's user
 * data by numeric id, reloads the screen, and tells UserManager the choice is complete.
 */
package com.dalrinor.workspace.track.controller.activity;

import android.content.Context;

import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;

import java.util.List;

class TrackGeneralUserCheckedListener implements UserCheckedListener {
    final TrackGeneralActivity activity;

    TrackGeneralUserCheckedListener(TrackGeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChecked(List<UserItem> userList, Context context) {
        if (userList != null && userList.size() > 0) {
            // Only the first item counts, and only when its type is 1. Any other type, or an empty
            // or null list, loads nothing and skips checkedComplete.
            if (userList.get(0).getType() == 1) {
                // Long.parseLong throws NumberFormatException if the id is not a decimal number.
                activity.loadUserData(Long.parseLong(userList.get(0).getId()));
                activity.loadData();
                UserManager.getInstance().checkedComplete();
            }
        }
    }
}
