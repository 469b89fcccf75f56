/*
 * Binds five view fields of InterviewScheduleListActivity from the layout when constructed and
 * nulls them in unbind. Each lookup is required, so a missing id fails at bind time instead of
 * later as a null field. For the typed lookups, a view of the wrong class also fails at bind time.
 */
package com.dalrinor.hr.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.view.dropdownmenu.ExpandTabView;
import com.dalrinor.view.pullListView.PullableExpandableListView;

public class InterviewScheduleListActivity_ViewBinding implements Unbinder {
  private InterviewScheduleListActivity target;

  @UiThread
  public InterviewScheduleListActivity_ViewBinding(InterviewScheduleListActivity target,
      View source) {
    this.target = target;

    // viewLine is fetched as a plain View, with no type check.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.expandtabView = Utils.findRequiredViewAsType(source, R.id.expandtab_view, "field 'expandtabView'", ExpandTabView.class);
    target.animatedExpand = Utils.findRequiredViewAsType(source, R.id.animatedExpand, "field 'animatedExpand'", PullableExpandableListView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullLayoutView.class);
    target.testEmptyview = Utils.findRequiredViewAsType(source, R.id.test_emptyview, "field 'testEmptyview'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterviewScheduleListActivity target = this.target;
    // Guards against a repeated unbind: the first call nulls the target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five fields bound in the constructor are cleared; the activity's other view fields
    // are left as they are.
    target.viewLine = null;
    target.expandtabView = null;
    target.animatedExpand = null;
    target.refreshView = null;
    target.testEmptyview = null;
  }
}
