/*
 * Exit dialog's confirm button: closes the dialog, then finishes the host activity without
 * submitting.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class TaskFormExitDialogListener implements OnBtnClickL {
    final NormalDialog dialog;
    final TaskFormDetailFragment formDetailFragment;

    TaskFormExitDialogListener(TaskFormDetailFragment fragment, NormalDialog confirmDialog) {
        this.formDetailFragment = fragment;
        this.dialog = confirmDialog;
    }

    public void onBtnClick() {
        this.dialog.dismiss();
        // getActivity is unchecked, so the fragment must still be attached.
        this.formDetailFragment.getActivity().finish();
    }
}
