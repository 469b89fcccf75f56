/*
 * ButterKnife Unbinder for ProjectTemplateAddActivity: the constructor finds the required GridView
 * by id and stores it in gvProjectTemplate, and unbind clears that field, at most once.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class ProjectTemplateAddActivity_ViewBinding implements Unbinder {
  private ProjectTemplateAddActivity target;

  @UiThread
  public ProjectTemplateAddActivity_ViewBinding(ProjectTemplateAddActivity target, View source) {
    this.target = target;

    // Throws if the layout has no gv_project_template or that view is not a GridView.
    target.gvProjectTemplate = Utils.findRequiredViewAsType(source, R.id.gv_project_template, "field 'gvProjectTemplate'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectTemplateAddActivity target = this.target;
    // target is cleared on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvProjectTemplate = null;

  }
}
