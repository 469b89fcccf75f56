/*
 * Binds the edit activity's three views from the inflated layout into its package-private fields
 * by resource id, and unbind clears them again.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.drp.view.DRPBaseView;

public class DRPEditPurchaseReturnActivity_ViewBinding implements Unbinder {
  private DRPEditPurchaseReturnActivity target;

  @UiThread
  public DRPEditPurchaseReturnActivity_ViewBinding(DRPEditPurchaseReturnActivity target,
      View source) {
    this.target = target;

    // Each lookup is a required one, so a layout lacking one of these ids fails here at bind time
    // rather than later through a null field.
    target.drpBaseView = Utils.findRequiredViewAsType(source, R.id.drp_baseView, "field 'drpBaseView'", DRPBaseView.class);
    target.keep = Utils.findRequiredView(source, R.id.keep, "field 'keep'");
    target.nestedscro = Utils.findRequiredViewAsType(source, R.id.nestedscro, "field 'nestedscro'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DRPEditPurchaseReturnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw at the check above.
    this.target = null;

    target.drpBaseView = null;
    target.keep = null;
    target.nestedscro = null;
  }
}
