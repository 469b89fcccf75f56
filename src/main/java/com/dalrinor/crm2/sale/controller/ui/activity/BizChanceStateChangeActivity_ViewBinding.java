/*
 * Butter Knife binding for the stage change screen. The constructor looks up three views in source
 * by id and assigns them to the activity's package-visible fields. unbind clears those fields and
 * drops the target.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class BizChanceStateChangeActivity_ViewBinding implements Unbinder {
  private BizChanceStateChangeActivity target;

  @UiThread
  public BizChanceStateChangeActivity_ViewBinding(BizChanceStateChangeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the field
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.lost = Utils.findRequiredViewAsType(source, R.id.lost, "field 'lost'", TextView.class);
    target.all_stage = Utils.findRequiredViewAsType(source, R.id.all_stage, "field 'all_stage'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BizChanceStateChangeActivity target = this.target;
    // A second unbind throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.lost = null;
    target.all_stage = null;
  }
}
