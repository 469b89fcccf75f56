/*
 * Connects PhaseLandscapeActivity's view fields to views found under the given root and routes the
 * two fab clicks to their own listener objects. The constructor throws through Utils when a
 * required id is missing or has the wrong type. unbind clears the fields and click listeners, and
 * it works once only: a second call throws.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class PhaseLandscapeActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private PhaseLandscapeActivity target;

  /**
   * Fab views are kept here so unbind can still remove their click listeners after the target's
   * fields are cleared.
   */
  private View fabQuitView;
  private View fabSortView;

  @UiThread
  public PhaseLandscapeActivity_ViewBinding(PhaseLandscapeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when source has no view with this id.
    view = Utils.findRequiredView(source, R.id.fab_quit, "field 'fabQuit' and method 'onViewClicked'");
    // castView checks that the found view is a FloatingActionButton before it is stored on the
    // activity.
    target.fabQuit = Utils.castView(view, R.id.fab_quit, "field 'fabQuit'", FloatingActionButton.class);
    fabQuitView = view;
    view.setOnClickListener(new PhaseLandscapeClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.fab_sort, "field 'fabSort' and method 'onViewClicked'");
    target.fabSort = Utils.castView(view, R.id.fab_sort, "field 'fabSort'", FloatingActionButton.class);
    fabSortView = view;
    view.setOnClickListener(new PhaseLandscapeClickListenerAlt(this, target));
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.llRightLayout = Utils.findRequiredViewAsType(source, R.id.ll_right_layout, "field 'llRightLayout'", LinearLayout.class);
    target.dlLayout = Utils.findRequiredViewAsType(source, R.id.dl_layout, "field 'dlLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhaseLandscapeActivity target = this.target;
    // A second unbind reaches this because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabQuit = null;
    target.fabSort = null;
    target.rvContent = null;
    target.llRightLayout = null;
    target.dlLayout = null;

    // Detaching the listeners drops their references to the activity and to this binding.
    fabQuitView.setOnClickListener(null);
    fabQuitView = null;
    fabSortView.setOnClickListener(null);
    fabSortView = null;
  }
}
