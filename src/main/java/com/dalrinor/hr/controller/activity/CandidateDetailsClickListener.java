/*
 * Forwards each debounced click from the candidate details view binding to the activity's
 * onViewClicked, passing the clicked view so the activity can tell which control fired.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CandidateDetailsClickListener extends DebouncingOnClickListener {
  final CandidateDetailsActivity_ViewBinding binding;

  final CandidateDetailsActivity activity;

  CandidateDetailsClickListener(CandidateDetailsActivity_ViewBinding binding,
      CandidateDetailsActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
