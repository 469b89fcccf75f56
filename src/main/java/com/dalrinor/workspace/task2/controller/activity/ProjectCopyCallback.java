/*
 * Reports the result of copying a project. On finish it shows a success toast and closes the
 * activity held by the owning click listener. On error it shows the message and leaves the screen
 * open.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;

class ProjectCopyCallback implements DMListener<Long> {
    final ProjectCopyClickListener owner;

    ProjectCopyCallback(ProjectCopyClickListener ownerIn) {
        owner = ownerIn;
    }

    @Override
    public void onFinish(Long item) {
        ToastUtils.showToast("项目复制成功");
        owner.activity.finish();
    }

    @Override
    public void onError(String error) {
        ToastUtils.showToast(error);
    }
}
