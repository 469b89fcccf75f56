/*
 * Opens CandidateDetailsActivity for one child row of InterviewExpandableAdapter. It passes the
 * candidate id, an interview-detail flag set to true and the expected salary as extras.
 */
package com.dalrinor.hr.controller.adapter;

import android.content.Intent;
import android.view.View;

import com.dalrinor.hr.controller.activity.CandidateDetailsActivity;

class InterviewClickListener implements View.OnClickListener {
    final InterviewExpandableAdapter adapter;
    /**
     * Group and child indices are captured at bind time and looked up in adapter.groups only on
     * click, so the row opens whatever candidate is at those indices then.
     */
    final int groupPosition;
    final int childPosition;

    InterviewClickListener(InterviewExpandableAdapter interviewExpandableAdapter, int groupPosition, int childPosition) {
        adapter = interviewExpandableAdapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, CandidateDetailsActivity.class);
        intent.putExtra("candidate_id", adapter.groups.get(groupPosition).getList().get(childPosition).getId());
        intent.putExtra("is_interview_detail", true);
        intent.putExtra("expected_salary", adapter.groups.get(groupPosition).getList().get(childPosition).getOption_title().getExpected_salary());
        adapter.context.startActivity(intent);
    }
}
