/*
 * Turns the subordinates picked in the user selector into a SubordinatesReportActivity opened for
 * result, then tells UserManager the selection is complete.
 */
package com.dalrinor.workspace.report.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;

import java.util.List;

class SubordinateCheckedListener implements UserCheckedListener {
    final SubordinateSelectClickListener subordinateSelect;

    SubordinateCheckedListener(SubordinateSelectClickListener subordinateSelectClickListener) {
        this.subordinateSelect = subordinateSelectClickListener;
    }

    @Override
    public void onChecked(List<UserItem> list, Context context) {
        // Joins ids with commas, e.g. users 3, 8 and 12 give "3,8,12"; an empty selection gives an
        // empty string.
        String uids = "";
        for (int i = 0; i < list.size(); i++) {
            if (uids.equals("")) {
                uids += list.get(i).getId();
            } else {
                uids += "," + list.get(i).getId();
            }
        }
        // Launches from the activity reached through the click listener, not from the context
        // argument, and carries that activity's className forward.
        Intent intent = new Intent(this.subordinateSelect.subordinatesActivity, SubordinatesReportActivity.class);
        intent.putExtra("uids", uids);
        intent.putExtra("className", this.subordinateSelect.subordinatesActivity.className);
        this.subordinateSelect.subordinatesActivity.startActivityForResult(intent, 0);
        UserManager.getInstance().checkedComplete();
    }
}
