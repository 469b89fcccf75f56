/*
 * Confirm button of the resume delete dialog in ResumeListActivity. It sends a delete request for
 * the resume at the stored list position, removes that row locally and closes the dialog.
 */
package com.dalrinor.hr.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.hr.model.request.ResumeDeleteRequest;
import com.dalrinor.hr.increment.HRNotifyManager;

class ResumeDeleteConfirmListener2 implements OnBtnClickL {
    final NormalDialog dialog;
    final ResumeListActivity activity;
    final int position;

    ResumeDeleteConfirmListener2(ResumeListActivity activity, int position, NormalDialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        //删除
        HRNotifyManager.getInstance().getDataManager().deleteResume(new ResumeDeleteRequest(activity.resumeList.get(position).getId() + ""), new ResumeDeleteCallback2(this));
        // The request above reads the id before this remove, and removing shifts later rows up, so
        // the order matters. The row goes away without waiting for the server.
        activity.resumeList.remove(position);
        // Notifying with the same index updates just that one row in the adapter.
        activity.adapter.notifyItemRemoved(position);
        dialog.dismiss();
    }
}
