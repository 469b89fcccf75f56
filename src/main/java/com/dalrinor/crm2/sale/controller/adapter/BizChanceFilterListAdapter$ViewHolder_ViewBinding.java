/*
 * Binds the eight view fields of a BizChanceFilterListAdapter.ViewHolder to views in one inflated
 * row, and clears them again; the constructor must run before unbind, and unbind may run only
 * once.
 */
package com.dalrinor.crm2.sale.controller.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.view.RoundProgress;

public class BizChanceFilterListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BizChanceFilterListAdapter.ViewHolder target;

  @UiThread
  public BizChanceFilterListAdapter$ViewHolder_ViewBinding(BizChanceFilterListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; the quoted
    // field name labels the error raised when the id is missing or the view has another type.
    target.bcRoundProgress = Utils.findRequiredViewAsType(source, R.id.bc_round_progress, "field 'bcRoundProgress'", RoundProgress.class);
    target.tvBcName = Utils.findRequiredViewAsType(source, R.id.tv_bc_name, "field 'tvBcName'", TextView.class);
    target.llyBcTags = Utils.findRequiredViewAsType(source, R.id.lly_bc_tags, "field 'llyBcTags'", LinearLayout.class);
    target.llyBcName = Utils.findRequiredViewAsType(source, R.id.lly_bc_name, "field 'llyBcName'", LinearLayout.class);
    target.tvBcCustomer = Utils.findRequiredViewAsType(source, R.id.tv_bc_customer, "field 'tvBcCustomer'", TextView.class);
    target.tvBcDate = Utils.findRequiredViewAsType(source, R.id.tv_bc_date, "field 'tvBcDate'", TextView.class);
    target.tvBcStage = Utils.findRequiredViewAsType(source, R.id.tv_bc_stage, "field 'tvBcStage'", TextView.class);
    target.tvBcMoney = Utils.findRequiredViewAsType(source, R.id.tv_bc_money, "field 'tvBcMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first makes a second unbind throw instead of
    // silently clearing nothing.
    BizChanceFilterListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.bcRoundProgress = null;
    target.tvBcName = null;
    target.llyBcTags = null;
    target.llyBcName = null;
    target.tvBcCustomer = null;
    target.tvBcDate = null;
    target.tvBcStage = null;
    target.tvBcMoney = null;
  }
}
