/*
 * Replaces the search results with the response's not-yet-interviewed entries, followed by the
 * interviewed ones. It then refreshes the adapter and toggles the empty view. Failures only show a
 * toast.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.R;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.bean.InterviewListResponse;

class InterviewSearchResultListener implements HttpInterface<HttpResponse<InterviewListResponse>> {
    final InterviewScheduleSearchActivity activity;
    InterviewSearchResultListener(InterviewScheduleSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<InterviewListResponse> result) {
        activity.results.clear();
        activity.results.addAll(result.getData().getUn_interview_list());
        activity.results.addAll(result.getData().getInterview_list());

        activity.adapter.notifyDataSetChanged();
        // An empty combined list shows the "no data found" message with its image. Any result
        // hides the empty view again.
        if (activity.results.size() == 0) {
            activity.testEmptyview.showMessage("没有搜索到任何数据", R.drawable.file_no_results);
        } else {
            activity.testEmptyview.hide();
        }
    }

    @Override
    public void onFail(String errormsg) {
        ToastUtils.showToast(errormsg);
    }
}
