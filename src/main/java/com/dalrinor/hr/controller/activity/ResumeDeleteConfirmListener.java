/*
 * Acts as the confirm button of the delete-resume dialog. It closes the dialog, then sends a
 * delete request with the resume id as a string; ResumeDeleteCallback finishes the detail screen
 * on success.
 */
package com.dalrinor.hr.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.hr.model.request.ResumeDeleteRequest;
import com.dalrinor.hr.increment.HRNotifyManager;

class ResumeDeleteConfirmListener implements OnBtnClickL {
    final ResumeDetailActivity activity;
    final com.flyco.dialog.widget.NormalDialog dialog;

    ResumeDeleteConfirmListener(ResumeDetailActivity activity, com.flyco.dialog.widget.NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
        // Requires activity.resume to be set, because its id is read directly.
        ResumeDeleteRequest request = new ResumeDeleteRequest(activity.resume.getId() + "");
        HRNotifyManager.getInstance().getDataManager().deleteResume(request, new ResumeDeleteCallback(this));
    }
}
