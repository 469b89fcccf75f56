/*
 * Opens ProcessStatusChangeActivity to edit an interview's time, but only for processes whose time
 * is still 0 or whose status is 1; a click in any other state does nothing.
 */
package com.dalrinor.hr.controller.adapter;

import android.view.View;

import com.dalrinor.hr.controller.activity.ProcessStatusChangeActivity;
import com.dalrinor.hr.model.bean.InterviewProcess;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class InterviewTimeClickListener implements View.OnClickListener {
    final CandidateInterViewProcessAdapter adapter;
    final InterviewProcess process;
    final ViewHolder holder;

    InterviewTimeClickListener(CandidateInterViewProcessAdapter adapter, InterviewProcess process, ViewHolder holder) {
        this.adapter = adapter;
        this.process = process;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // the interview time can be edited while it is unset or the interview status is 1
        if (process.getInterview_time() == 0 || process.getInterview_status() == 1) {
            // The row view supplies the context; an unset time of 0 is passed as null rather than
            // 0, and any other stored time is passed through unchanged.
            ProcessStatusChangeActivity.startForInterview(holder.getConvertView().getContext(),
                    process.getId(),
                    process.getInterview_time() == 0 ? null : process.getInterview_time(),
                    ProcessStatusChangeActivity.Type.EDIT_INTERVIEW_TIME);
        }
    }
}
