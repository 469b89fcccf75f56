/*
 * Binds SalaryManagerActivity's RecyclerView from the source view and clears it on unbind.
 * findRequiredViewAsType throws if rv_salary_main is missing or is not a RecyclerView.
 */
package com.dalrinor.hr.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class SalaryManagerActivity_ViewBinding implements Unbinder {
  private SalaryManagerActivity target;

  @UiThread
  public SalaryManagerActivity_ViewBinding(SalaryManagerActivity target, View source) {
    this.target = target;

    target.rvSalaryMain = Utils.findRequiredViewAsType(source, R.id.rv_salary_main, "field 'rvSalaryMain'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalaryManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind fail at the check above with
    // IllegalStateException.
    this.target = null;

    target.rvSalaryMain = null;
  }
}
