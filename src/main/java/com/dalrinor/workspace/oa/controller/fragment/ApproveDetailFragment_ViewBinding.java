/*
 * ButterKnife binding for ApproveDetailFragment: the constructor looks up the required detail
 * RecyclerView in the source view and assigns it, and unbind clears it again.
 */
package com.dalrinor.workspace.oa.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class ApproveDetailFragment_ViewBinding implements Unbinder {
  private ApproveDetailFragment target;

  @UiThread
  public ApproveDetailFragment_ViewBinding(ApproveDetailFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or if the view found is not a RecyclerView.
    target.rcApprovalDetail = Utils.findRequiredViewAsType(source, R.id.rc_approval_detail, "field 'rcApprovalDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApproveDetailFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcApprovalDetail = null;
  }
}
