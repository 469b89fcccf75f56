/*
 * Handles the search dialog's HTTP reply. Both outcomes stop the refresh spinner; success replaces
 * the fragment's task list, then shows either the empty view or a result count, and refreshes the
 * adapter.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import com.dalrinor.R;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.task2.model.bean.TaskSearchBean;

class SearchDialogTaskSearchCallback implements HttpInterface<TaskSearchBean> {
    final SearchDialogTaskSearchFragment searchFragment;

    SearchDialogTaskSearchCallback(SearchDialogTaskSearchFragment fragment) {
        this.searchFragment = fragment;
    }

    public void onFail(String str) {
        this.searchFragment.plView.setRefreshComplete();
        ToastUtils.showToast(str);
    }

    public void onSuccess(TaskSearchBean taskSearchBean) {
        this.searchFragment.plView.setRefreshComplete();
        // Clearing first makes a new search replace earlier results instead of appending; a null
        // task section leaves the list empty.
        this.searchFragment.taskList.clear();
        if (taskSearchBean.getTask() != null) {
            this.searchFragment.taskList.addAll(taskSearchBean.getTask().getData());
        }
        if (ListUtils.isEmpty(this.searchFragment.taskList)) {
            this.searchFragment.emptyView.showMessage("\u6682\u65e0\u6587\u7ae0\u63a8\u8350\u8bb0\u5f55", R.mipmap.search_no_record_gray);
            // 8 is View.GONE, so the count line is hidden when nothing matched.
            this.searchFragment.tvSearchResultCount.setVisibility(8);
        } else {
            this.searchFragment.tvSearchResultCount.setVisibility(0);
            // The count sums the project and task totals, e.g. 2 projects and 5 tasks give 7, and
            // is combined with the search text into the highlighted tip.
            this.searchFragment.tvSearchResultCount.setText(this.searchFragment.getLightTipTitle("\u540d\u79f0", taskSearchBean.getProject().getTotal_count() + taskSearchBean.getTask().getTotal_count(), this.searchFragment.searchText, "\u4efb\u52a1"));
            this.searchFragment.emptyView.setVisibility(8);
        }
        this.searchFragment.adapter.notifyDataSetChanged();
    }
}
