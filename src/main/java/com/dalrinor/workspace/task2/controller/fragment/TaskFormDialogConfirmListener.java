/*
 * Confirm button of the edit dialog: closes the dialog, shows loading and submits, handing over a
 * TaskFormFinishCallback that keeps this listener to reach the fragment.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

// Submits the edit, then closes the page once it has finished
class TaskFormDialogConfirmListener implements OnBtnClickL {
    final NormalDialog dialog;
    final TaskFormDetailFragment formDetailFragment;

    TaskFormDialogConfirmListener(TaskFormDetailFragment fragment, NormalDialog confirmDialog) {
        this.formDetailFragment = fragment;
        this.dialog = confirmDialog;
    }

    public void onBtnClick() {
        this.dialog.dismiss();
        this.formDetailFragment.showLoading();
        this.formDetailFragment.submitEdit(new TaskFormFinishCallback(this));
    }
}
