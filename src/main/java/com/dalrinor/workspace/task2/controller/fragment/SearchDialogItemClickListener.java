/*
 * Passes a tapped search result, cast to TaskListBean, to the search fragment's selection listener
 * and then closes the dialog.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.workspace.task2.model.bean.TaskListBean;

class SearchDialogItemClickListener implements BaseItemViewType.OnItemViewClickListener {
    final SearchDialogTaskSearchFragment searchFragment;

    SearchDialogItemClickListener(SearchDialogTaskSearchFragment fragment) {
        this.searchFragment = fragment;
    }

    public void OnItemViewClick(Object obj, int i) {
        // Without a selection listener the tap is ignored and the dialog stays open.
        if (this.searchFragment.selectListener != null) {
            this.searchFragment.selectListener.onSelectTask((TaskListBean) obj);
            this.searchFragment.dismiss();
        }
    }
}
