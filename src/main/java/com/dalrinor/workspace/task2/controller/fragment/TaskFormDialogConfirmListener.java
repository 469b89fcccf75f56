package com.dalrinor.workspace.task2.controller.fragment;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.d.e;

// Submits the edit, then closes the page once it has finished
class TaskFormDialogConfirmListener implements OnBtnClickL {
    final e dialog;
    final TaskFormDetailFragment formDetailFragment;

    TaskFormDialogConfirmListener(TaskFormDetailFragment fragment, e confirmDialog) {
        this.formDetailFragment = fragment;
        this.dialog = confirmDialog;
    }

    /**
     * Loading is shown before submitting and hidden by TaskFormFinishCallback.
     */
    public void onBtnClick() {
        this.dialog.dismiss();
        this.formDetailFragment.showLoading();
        this.formDetailFragment.submitEdit(new TaskFormFinishCallback(this));
    }
}
