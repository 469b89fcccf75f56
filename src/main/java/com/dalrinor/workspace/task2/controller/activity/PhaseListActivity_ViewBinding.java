/*
 * Binds PhaseListActivity's add-row views and drag list from the given root, and sends clicks on
 * the add row to PhaseListClickAction. A missing or wrongly typed view makes the constructor
 * throw. unbind may be called once; it clears the fields and removes the click listener.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.woxthebox.draglistview.DragListView;

public class PhaseListActivity_ViewBinding implements Unbinder {
  private PhaseListActivity target;

  /**
   * Held separately so unbind can detach the listener after the target's rlPhaseAdd field is
   * nulled.
   */
  private View rlPhaseAddView;

  @UiThread
  public PhaseListActivity_ViewBinding(PhaseListActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhaseAdd = Utils.findRequiredViewAsType(source, R.id.tv_phase_add, "field 'tvPhaseAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phase_add, "field 'rlPhaseAdd' and method 'onViewClicked'");
    target.rlPhaseAdd = Utils.castView(view, R.id.rl_phase_add, "field 'rlPhaseAdd'", RelativeLayout.class);
    rlPhaseAddView = view;
    // The listener gets both this binding and the activity.
    view.setOnClickListener(new PhaseListClickAction(this, target));
    target.mDragListView = Utils.findRequiredViewAsType(source, R.id.drag_list_view, "field 'mDragListView'", DragListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhaseListActivity target = this.target;
    // A repeated unbind throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhaseAdd = null;
    target.rlPhaseAdd = null;
    target.mDragListView = null;

    rlPhaseAddView.setOnClickListener(null);
    rlPhaseAddView = null;
  }
}
