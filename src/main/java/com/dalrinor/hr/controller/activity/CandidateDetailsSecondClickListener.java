/*
 * Debounced click handler: DebouncingOnClickListener drops rapid repeat clicks, and every click
 * that gets through is passed with its view to CandidateDetailsActivity.onViewClicked, where the
 * views are distinguished.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CandidateDetailsSecondClickListener extends DebouncingOnClickListener {
  final CandidateDetailsActivity_ViewBinding binding;

  final CandidateDetailsActivity activity;

  CandidateDetailsSecondClickListener(CandidateDetailsActivity_ViewBinding binding,
      CandidateDetailsActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
