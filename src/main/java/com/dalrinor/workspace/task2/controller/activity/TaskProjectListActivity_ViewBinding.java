/*
 * Binds TaskProjectListActivity's footer buttons, add button, footer and container views from the
 * inflated layout. All three clickable views are wired to the same onViewClicked, which tells them
 * apart by the view passed in. Each clickable view is also kept in its own field so unbind can
 * remove its listener later. unbind nulls every bound field and listener and throws if called a
 * second time.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class TaskProjectListActivity_ViewBinding implements Unbinder {
  private TaskProjectListActivity target;

  /**
   * Kept only so unbind can detach the left footer's listener.
   */
  private View footLeftView;

  /**
   * Kept only so unbind can detach the right footer's listener.
   */
  private View footRightView;

  /**
   * Kept only so unbind can detach the add button's listener.
   */
  private View addView;

  @UiThread
  public TaskProjectListActivity_ViewBinding(TaskProjectListActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id throws, with a message naming both the field and the click
    // method bound to it.
    view = Utils.findRequiredView(source, R.id.ry_project_list_foot_left, "field 'ryProjectListFootLeft' and method 'onViewClicked'");
    target.ryProjectListFootLeft = Utils.castView(view, R.id.ry_project_list_foot_left, "field 'ryProjectListFootLeft'", RelativeLayout.class);
    footLeftView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not switch tabs
    // twice or open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so the activity's switch on its id picks the branch.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ry_project_list_foot_right, "field 'ryProjectListFootRight' and method 'onViewClicked'");
    target.ryProjectListFootRight = Utils.castView(view, R.id.ry_project_list_foot_right, "field 'ryProjectListFootRight'", RelativeLayout.class);
    footRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_project_add, "field 'ivProjectAdd' and method 'onViewClicked'");
    target.ivProjectAdd = Utils.castView(view, R.id.iv_project_add, "field 'ivProjectAdd'", ImageView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are not clickable, so they are looked up and cast by type in one call.
    target.llProjectListFoot = Utils.findRequiredViewAsType(source, R.id.ll_project_list_foot, "field 'llProjectListFoot'", RelativeLayout.class);
    target.ivFootLeft = Utils.findRequiredViewAsType(source, R.id.iv_foot_left, "field 'ivFootLeft'", ImageView.class);
    target.tvFootLeft = Utils.findRequiredViewAsType(source, R.id.tv_foot_left, "field 'tvFootLeft'", TextView.class);
    target.ivFootRight = Utils.findRequiredViewAsType(source, R.id.iv_foot_right, "field 'ivFootRight'", ImageView.class);
    target.tvFootRight = Utils.findRequiredViewAsType(source, R.id.tv_foot_right, "field 'tvFootRight'", TextView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskProjectListActivity target = this.target;
    // Clearing target first makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryProjectListFootLeft = null;
    target.ryProjectListFootRight = null;
    target.ivProjectAdd = null;
    target.llProjectListFoot = null;
    target.ivFootLeft = null;
    target.tvFootLeft = null;
    target.ivFootRight = null;
    target.tvFootRight = null;
    target.flContainer = null;

    // Removing each listener drops the view's reference back to the activity.
    footLeftView.setOnClickListener(null);
    footLeftView = null;
    footRightView.setOnClickListener(null);
    footRightView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
