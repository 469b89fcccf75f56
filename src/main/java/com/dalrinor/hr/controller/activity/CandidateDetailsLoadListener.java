/*
 * Receives the candidate fetched for the details screen and picks the interview process to act on.
 * It then has the activity bind the data and refresh its title and bottom buttons. The refresh
 * flag is passed through unchanged to bindCandidate. Failures only show a toast.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.bean.Candidate;
import com.dalrinor.hr.model.bean.InterviewProcess;

class CandidateDetailsLoadListener implements HttpInterface<Candidate> {
    final CandidateDetailsActivity activity;
    final boolean refresh;
    CandidateDetailsLoadListener(CandidateDetailsActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }
    @Override
    public void onSuccess(Candidate result) {

        activity.candidate = result;
        //取第一个面试状态为1的面试过程
        if(!ListUtils.isEmpty(result.getInterview_process()))
            for(int i = 0 ; i < result.getInterview_process().size() ; i++) {
                InterviewProcess ip = result.getInterview_process().get(i);
                // The first process whose interview status equals 1 wins; if none matches,
                // interviewProcess keeps whatever value it already had.
                if(result.getInterview_process().get(i).getInterview_status() == 1){
                    activity.interviewProcess = ip;
                    break;
                }
            }


        activity.bindCandidate(result, refresh);
        activity.updateTitle(result);
        activity.updateBottomButtons(result);
    }

    @Override
    public void onFail(String errormsg) {
        ToastUtils.showToast(errormsg);
    }
}
