/*
 * Butter Knife view binding for the candidate list fragment. The constructor finds the recycler
 * view, the over-scroll layout and the empty view by id in the source view and stores them in the
 * fragment's fields, and unbind sets those fields back to null.
 */
package com.dalrinor.hr.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.dalrinor.R;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.view.EmptyView;

import butterknife.internal.Utils;

public class CandidateListFragment_ViewBinding implements Unbinder {
  private CandidateListFragment target;

  @UiThread
  public CandidateListFragment_ViewBinding(CandidateListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has a different type.
    target.rvCandidate = Utils.findRequiredViewAsType(source, R.id.rv_candidate, "field 'rvCandidate'", RecyclerView.class);
    target.overScroll = Utils.findRequiredViewAsType(source, R.id.overScroll, "field 'overScroll'", OverScrollLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CandidateListFragment target = this.target;
    // target is cleared on the first unbind, so a second call lands here and throws; each binding
    // can be released only once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvCandidate = null;
    target.overScroll = null;
    target.emptyView = null;
  }
}
