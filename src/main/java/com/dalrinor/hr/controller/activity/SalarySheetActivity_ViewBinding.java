/*
 * Binds the sheet activity's expandable list view by id onto its package field. unbind clears it
 * and can run only once.
 */
package com.dalrinor.hr.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class SalarySheetActivity_ViewBinding implements Unbinder {
  private SalarySheetActivity target;

  @UiThread
  public SalarySheetActivity_ViewBinding(SalarySheetActivity target, View source) {
    this.target = target;

    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.salary_manager_expand_lv, "field 'expandableListView'", ExpandableListView.class);
  }

  /**
   * target is cleared first, so a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    SalarySheetActivity target = this.target;
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    this.target = null;
    target.expandableListView = null;
  }
}
