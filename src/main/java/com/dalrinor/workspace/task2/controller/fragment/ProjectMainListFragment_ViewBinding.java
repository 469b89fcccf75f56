/*
 * Looks up the fragment's empty view, RecyclerView and pull layout by id in the inflated layout,
 * assigns them to its fields, and sets those fields to null on unbind.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.PullLayoutView;

public class ProjectMainListFragment_ViewBinding implements Unbinder {
  private ProjectMainListFragment target;

  @UiThread
  public ProjectMainListFragment_ViewBinding(ProjectMainListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or has another type, and names the
    // field in the message.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.rvProjectMain = Utils.findRequiredViewAsType(source, R.id.rv_project_main, "field 'rvProjectMain'", RecyclerView.class);
    target.plProjectMain = Utils.findRequiredViewAsType(source, R.id.pl_project_main, "field 'plProjectMain'", PullLayoutView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectMainListFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.rvProjectMain = null;
    target.plProjectMain = null;
  }
}
