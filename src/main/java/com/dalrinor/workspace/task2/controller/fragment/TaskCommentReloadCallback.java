/*
 * After a comment HTTP call succeeds, asks the task data manager to reload comments for the
 * fragment's relationId and relationType; a failure only shows a toast.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.task.TaskWorkspaceManager;

class TaskCommentReloadCallback implements HttpInterface<Object> {
    final TaskCommentListFragment commentListFragment;

    TaskCommentReloadCallback(TaskCommentListFragment fragment) {
        this.commentListFragment = fragment;
    }

    public void onFail(String str) {
        ToastUtils.showToast(str);
    }

    public void onSuccess(Object obj) {
        // Both keys come from getArguments, so the fragment must have been created with them.
        TaskWorkspaceManager.getInstance().getDataManager().getTaskCommentList(this.commentListFragment.getArguments().getLong("relationId"), this.commentListFragment.getArguments().getInt("relationType"), null);
    }
}
