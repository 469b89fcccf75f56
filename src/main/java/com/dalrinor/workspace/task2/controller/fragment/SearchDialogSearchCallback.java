/*
 * Turns a search response into the dialog's grouped results. It clears the old groups and shows a
 * count label built from the project and task totals and the keyword. A projects group (type 1)
 * and then a tasks group (type 2) are added only for non-zero totals, the empty view is toggled,
 * and the groups go to the adapter. A failure only shows a toast, keeping the previous results.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import android.view.View;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.task2.model.TaskGroupBean;
import com.dalrinor.workspace.task2.model.bean.TaskSearchBean;

/** 搜索任务返回 */
class SearchDialogSearchCallback implements HttpInterface<TaskSearchBean> {
    final SearchDialogTaskFragment fragment;

    SearchDialogSearchCallback(SearchDialogTaskFragment f) {
        fragment = f;
    }

    @Override
    public void onSuccess(TaskSearchBean object) {
        fragment.groups.clear();
        fragment.tvTaskCount.setVisibility(View.VISIBLE);

        // The keyword is read from the fragment when the response arrives, not when the request
        // was sent. Example: 3 projects and 5 tasks give a count of 8 and two groups, projects
        // first.
        fragment.tvTaskCount.setText(fragment.getLightTipTitle("名称", object.getProject().getTotal_count() + object.getTask().getTotal_count(), fragment.searchKeyword, "任务或项目"));
        if (object.getProject().getTotal_count() != 0) {
            TaskGroupBean pTask = new TaskGroupBean();
            pTask.type = 1;
            pTask.name = "项目";
            pTask.itemBean = object.getProject().getData();
            fragment.groups.add(pTask);
        }
        if (object.getTask().getTotal_count() != 0) {
            TaskGroupBean pTask = new TaskGroupBean();
            pTask.type = 2;
            pTask.name = "任务";
            pTask.itemBean = object.getTask().getData();
            fragment.groups.add(pTask);
        }
        // When both totals are zero the adapter is given the empty list and the empty view is shown.
        if (ListUtils.isEmpty(fragment.groups)) {
            fragment.llyEmptyViewSearch.setVisibility(View.VISIBLE);
        } else {
            fragment.llyEmptyViewSearch.setVisibility(View.GONE);
        }
        fragment.adapter.setData(fragment.searchKeyword, fragment.groups, fragment.animatedExpand);
    }

    @Override
    public void onFail(String fail) {
        ToastUtils.showToast(fail);
    }
}
