/*
 * Butter Knife binder for DRPPurchaseReturnDetailActivity. The constructor looks up each required
 * view under the given root and stores it in the activity's fields, and unbind sets those fields
 * back to null. Binding must happen before any of those fields are used, and unbind may run only
 * once.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.drp.view.DRPBaseView;

public class DRPPurchaseReturnDetailActivity_ViewBinding implements Unbinder {
  private DRPPurchaseReturnDetailActivity target;

  /**
   * findRequiredViewAsType throws if an id is absent or the view has a different type, so a layout
   * missing any of these six views fails at binding time.
   */
  @UiThread
  public DRPPurchaseReturnDetailActivity_ViewBinding(DRPPurchaseReturnDetailActivity target,
      View source) {
    this.target = target;

    target.drpBaseView = Utils.findRequiredViewAsType(source, R.id.drp_baseView, "field 'drpBaseView'", DRPBaseView.class);
    target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", TextView.class);
    target.customer = Utils.findRequiredViewAsType(source, R.id.customer, "field 'customer'", TextView.class);
    target.tv_origin_order_no = Utils.findRequiredViewAsType(source, R.id.tv_origin_order_no, "field 'tv_origin_order_no'", TextView.class);
    target.origin_order_no = Utils.findRequiredViewAsType(source, R.id.origin_order_no, "field 'origin_order_no'", TextView.class);
    target.relative_origin_order = Utils.findRequiredView(source, R.id.relative_origin_order, "field 'relative_origin_order'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DRPPurchaseReturnDetailActivity target = this.target;
    // The first call sets target to null, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drpBaseView = null;
    target.order = null;
    target.customer = null;
    target.tv_origin_order_no = null;
    target.origin_order_no = null;
    target.relative_origin_order = null;
  }
}
