/*
 * Receives the users chosen in the subordinate picker opened by SubordinatesPickClickListener and
 * collects their ids as Long values. It then starts AttendanceSubordinatesActivity for a result,
 * with request code 0 and the ids in the uids extra, and calls UserManager.checkedComplete.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;

import java.util.ArrayList;
import java.util.List;

class SubordinateCheckedListener implements UserCheckedListener{
    final SubordinatesPickClickListener host;

    SubordinateCheckedListener(SubordinatesPickClickListener host) {
        this.host = host;
    }

    @Override
    public void onChecked(List<UserItem> list, Context context) {
        ArrayList<Long> uids = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            uids.add(Long.valueOf(list.get(i).getId()));
        }
        Intent intent = new Intent(host.activity, AttendanceSubordinatesActivity.class);
        // An ArrayList of Long is Serializable, so the ids travel in the intent as a serializable
        // extra.
        intent.putExtra("uids", uids);
        host.activity.startActivityForResult(intent, 0);
        UserManager.getInstance().checkedComplete();
    }
}
