/*
 * Completion callback for submitting an edited form: both outcomes dismiss the loading indicator,
 * but only success finishes the host activity, so after an error the user stays on the page.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import com.dalrinor.core.model.database.callback.DMListener;

class TaskFormFinishCallback implements DMListener<Boolean> {
    final TaskFormDialogConfirmListener parent;

    TaskFormFinishCallback(TaskFormDialogConfirmListener taskFormDialogConfirmListener) {
        this.parent = taskFormDialogConfirmListener;
    }

    public void onError(String str) {
        this.parent.formDetailFragment.dismissLoading();
    }

    public void onFinish(Boolean bool) {
        this.parent.formDetailFragment.dismissLoading();
        this.parent.formDetailFragment.getActivity().finish();
    }
}
