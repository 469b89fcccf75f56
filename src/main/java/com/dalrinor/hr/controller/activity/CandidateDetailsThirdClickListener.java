/*
 * Forwards debounced clicks, with the clicked view, to CandidateDetailsActivity.onViewClicked.
 * DebouncingOnClickListener decides which clicks reach doClick, and the activity decides what to
 * do based on the view.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CandidateDetailsThirdClickListener extends DebouncingOnClickListener {
  final CandidateDetailsActivity_ViewBinding binding;

  final CandidateDetailsActivity activity;

  CandidateDetailsThirdClickListener(CandidateDetailsActivity_ViewBinding binding,
      CandidateDetailsActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
