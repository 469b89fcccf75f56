/*
 * Handles the member picker's result for subordinate filtering. It records the chosen users' ids
 * on the fragment, updates the sub-branch icon and reloads subordinates' projects from page 1.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import android.content.Context;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;

import java.util.List;

/** 人员选择界面 选择完成 */
class ProjectMainUserCheckedListener implements UserCheckedListener {
    final ProjectMainListFragment fragment;

    ProjectMainUserCheckedListener(ProjectMainListFragment f) {
        fragment = f;
    }

    @Override
    public void onChecked(List<UserItem> items, Context context) {
        UserManager.getInstance().checkedComplete();
        // Clearing first replaces the previous selection instead of merging with it; an empty
        // selection leaves no ids.
        fragment.underUids.clear();
        if (!ListUtils.isEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                fragment.underUids.add(Long.valueOf(items.get(i).getId()));
            }
        }
        fragment.updateSubBranchIcon();
        // Resetting page to 1 makes the under-list listener treat the response as a refresh that
        // replaces the rows.
        fragment.page = 1;
        fragment.loadUnderProjects();
    }
}
