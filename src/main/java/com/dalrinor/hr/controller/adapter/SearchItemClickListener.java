/*
 * Opens CandidateDetailsActivity for one search result with the same extras as
 * InterviewClickListener: candidate id, an interview-detail flag set to true and expected salary.
 */
package com.dalrinor.hr.controller.adapter;

import android.content.Intent;
import android.view.View;

import com.dalrinor.hr.controller.activity.CandidateDetailsActivity;
import com.dalrinor.hr.model.bean.InterviewListResponse;

class SearchItemClickListener implements View.OnClickListener {
    final InterviewSearchListAdapter adapter;
    /**
     * Holds the bean bound at the time rather than a position, so later list changes do not alter
     * which candidate opens.
     */
    final InterviewListResponse.InterviewListBean bean;

    SearchItemClickListener(InterviewSearchListAdapter interviewSearchListAdapter, InterviewListResponse.InterviewListBean bean) {
        adapter = interviewSearchListAdapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, CandidateDetailsActivity.class);
        intent.putExtra("candidate_id", bean.getId());
        intent.putExtra("is_interview_detail", true);
        intent.putExtra("expected_salary", bean.getOption_title().getExpected_salary());
        adapter.context.startActivity(intent);
    }
}
