/*
 * Receives a page of interview schedule data, writes it into the activity's shared interviews
 * list, then posts InterviewListUpdateTask to the UI thread. A refresh rebuilds two groups:
 * pending at index 0 and finished at index 1. A load-more only appends to the finished group. The
 * update task reads the refresh flag back through this object.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.bean.InterviewList;
import com.dalrinor.hr.model.bean.InterviewListResponse;

class InterviewListCallback implements HttpInterface<HttpResponse<InterviewListResponse>> {
    final InterviewScheduleListActivity activity;
    final boolean refresh;

    InterviewListCallback(InterviewScheduleListActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(final HttpResponse<InterviewListResponse> response) {
        // Stores the response identity as the paging offset for the next request.
        activity.offset = response.getData().getIdentity();

        if (refresh) {
            activity.interviews.clear();
            activity.interviews.add(new InterviewList(0L, "待面试", response.getData().getUn_interview_total_count(), response.getData().getUn_interview_list()));
            activity.interviews.add(new InterviewList(0L, "已结束", response.getData().getInterview_total_count(), response.getData().getInterview_list()));
        } else {
            // This needs an earlier refresh to have created group 1. Load-more appends finished
            // interviews only, so the pending group is left unchanged.
            activity.interviews.get(1).getList().addAll(response.getData().getInterview_list());
        }

        activity.runOnUiThread(new InterviewListUpdateTask(this, response));
    }

    @Override
    public void onFail(String s) {
        ToastUtils.showToast(s);
        // Ends whichever pull state matches this request, refresh or load-more, so the indicator
        // stops after a failure too.
        if (activity.refreshView != null) {
            if (refresh) {
                activity.refreshView.setRefreshComplete();
            } else {
                activity.refreshView.setLoadMoreComplete();
            }
        }
    }
}
