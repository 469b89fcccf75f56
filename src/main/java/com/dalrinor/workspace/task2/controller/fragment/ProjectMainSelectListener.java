/*
 * Rebuilds the filter options once it is known whether the user has a sub-branch. The first option
 * marked selected then sets the current option, type and title, and sub-branch controls are shown
 * for types of 3 or more. Errors go to the shared database error helper.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

class ProjectMainSelectListener implements DMListener<Boolean> {
    final ProjectMainListFragment fragment;

    ProjectMainSelectListener(ProjectMainListFragment f) {
        fragment = f;
    }

    @Override
    public void onFinish(Boolean isSubBranch) {
        fragment.options = fragment.getTypeOptions(fragment.type, isSubBranch);
        // 更新选中筛选下标
        for (int i = 0; i < fragment.options.size(); i++) {
            if (fragment.options.get(i).selected) {
                fragment.selectedOption = fragment.options.get(i);
                fragment.type = (int) fragment.selectedOption.id;
                fragment.setTitle(fragment.selectedOption.name);
                fragment.setSubBranchVisible(fragment.type >= 3);
                break;
            }
        }
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }
}
