/*
 * Binds the RecyclerView of CandidateInterViewProcessFragment from its inflated layout, and
 * releases it on unbind.
 */
package com.dalrinor.hr.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class CandidateInterViewProcessFragment_ViewBinding implements Unbinder {
  private CandidateInterViewProcessFragment target;

  @UiThread
  public CandidateInterViewProcessFragment_ViewBinding(CandidateInterViewProcessFragment target, View source) {
    this.target = target;

    target.rvInterviewProcess = Utils.findRequiredViewAsType(source, R.id.rv_interview_process, "field 'rvInterviewProcess'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CandidateInterViewProcessFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInterviewProcess = null;
  }
}
