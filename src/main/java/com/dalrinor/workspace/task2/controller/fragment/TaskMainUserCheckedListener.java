/*
 * Receives the chosen subordinates. It ends the user picker, replaces subordinateIds with their
 * ids, updates the sub-branch icon, and reloads tasks and statistics from the first page.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import android.content.Context;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;

import java.util.List;

class TaskMainUserCheckedListener implements UserCheckedListener {
    final TaskMainListFragment taskMainFragment;

    TaskMainUserCheckedListener(TaskMainListFragment taskMainFragment) {
        this.taskMainFragment = taskMainFragment;
    }

    @Override
    public void onChecked(List<UserItem> users, Context context) {
        UserManager.getInstance().checkedComplete();
        // The ids are cleared first, so an empty or null selection leaves no subordinate ids.
        this.taskMainFragment.subordinateIds.clear();
        if (!ListUtils.isEmpty(users)) {
            for (int i = 0; i < users.size(); i++) {
                this.taskMainFragment.subordinateIds.add(Long.valueOf(users.get(i).getId()));
            }
        }
        this.taskMainFragment.updateSubBranchIcon();
        // Resetting both the identity to 0 and the page to 1 makes the next load start fresh and
        // replace the rows.
        this.taskMainFragment.pageIdentity = 0;
        this.taskMainFragment.page = 1;
        this.taskMainFragment.loadTaskList();
        this.taskMainFragment.loadStatistics();
    }
}
