package com.dalrinor.workspace.task2.controller.fragment;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.d.e;

class TaskFormExitDialogListener implements OnBtnClickL {
    final e dialog;
    final TaskFormDetailFragment formDetailFragment;

    TaskFormExitDialogListener(TaskFormDetailFragment fragment, e confirmDialog) {
        this.formDetailFragment = fragment;
        this.dialog = confirmDialog;
    }

    /**
     * The dialog is dismissed before its host activity finishes.
     */
    public void onBtnClick() {
        this.dialog.dismiss();
        // This leaves the page without submitting the edit.
        this.formDetailFragment.getActivity().finish();
    }
}
