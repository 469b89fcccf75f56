/*
 * Binds PhaseCheckActivity's views from its inflated layout and sends clicks on the add row to
 * onViewClicked; unbind undoes both. Required lookups throw when an id is absent, so this must run
 * after the layout is set. unbind works once and throws on a second call.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class PhaseCheckActivity_ViewBinding implements Unbinder {
  private PhaseCheckActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View rlPhaseAddView;

  @UiThread
  public PhaseCheckActivity_ViewBinding(PhaseCheckActivity target, View source) {
    this.target = target;

    target.tvPhaseAdd = Utils.findRequiredViewAsType(source, R.id.tv_phase_add, "field 'tvPhaseAdd'", TextView.class);
    View view;
    // One lookup serves both the field and the click method, so the error text names both.
    view = Utils.findRequiredView(source, R.id.rl_phase_add, "field 'rlPhaseAdd' and method 'onViewClicked'");
    target.rlPhaseAdd = Utils.castView(view, R.id.rl_phase_add, "field 'rlPhaseAdd'", RelativeLayout.class);
    rlPhaseAddView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvPhase = Utils.findRequiredViewAsType(source, R.id.rv_phase, "field 'rvPhase'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhaseCheckActivity target = this.target;
    // Clearing target first makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhaseAdd = null;
    target.rlPhaseAdd = null;
    target.rvPhase = null;

    // Removing the listener drops the view's reference back to the activity.
    rlPhaseAddView.setOnClickListener(null);
    rlPhaseAddView = null;
  }
}
