/*
 * DebouncingOnClickListener calls doClick only for clicks that pass its debounce. Each such click
 * is forwarded with the clicked view to CandidateDetailsActivity.onViewClicked, which tells views
 * apart by the view it receives.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CandidateDetailsFirstClickListener extends DebouncingOnClickListener {
  final CandidateDetailsActivity_ViewBinding binding;

  final CandidateDetailsActivity activity;

  CandidateDetailsFirstClickListener(CandidateDetailsActivity_ViewBinding binding,
      CandidateDetailsActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
