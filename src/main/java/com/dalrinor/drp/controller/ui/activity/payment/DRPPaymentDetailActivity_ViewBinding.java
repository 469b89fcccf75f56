/*
 * Assigns the ten view fields of DRPPaymentDetailActivity from views under source by id, and
 * clears them in unbind. Nine lookups require a TextView; order is fetched as a plain View through
 * findRequiredView, and in the activity it only receives a click listener. A missing id throws
 * when the binding is created, so the layout must contain all ten. The fields are package-private
 * in the same package so they can be assigned directly.
 */
package com.dalrinor.drp.controller.ui.activity.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class DRPPaymentDetailActivity_ViewBinding implements Unbinder {
  private DRPPaymentDetailActivity target;

  @UiThread
  public DRPPaymentDetailActivity_ViewBinding(DRPPaymentDetailActivity target, View source) {
    this.target = target;

    target.supplier = Utils.findRequiredViewAsType(source, R.id.supplier, "field 'supplier'", TextView.class);
    target.order_no = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'order_no'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.tv_received = Utils.findRequiredViewAsType(source, R.id.tv_received, "field 'tv_received'", TextView.class);
    target.received = Utils.findRequiredViewAsType(source, R.id.received, "field 'received'", TextView.class);
    target.payway = Utils.findRequiredViewAsType(source, R.id.payway, "field 'payway'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.builder = Utils.findRequiredViewAsType(source, R.id.builder, "field 'builder'", TextView.class);
    target.order = Utils.findRequiredView(source, R.id.order, "field 'order'");
    target.tvPayedTime = Utils.findRequiredViewAsType(source, R.id.tv_payed_time, "field 'tvPayedTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DRPPaymentDetailActivity target = this.target;
    // A second unbind throws IllegalStateException, because the target reference is cleared before
    // the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.supplier = null;
    target.order_no = null;
    target.type = null;
    target.tv_received = null;
    target.received = null;
    target.payway = null;
    target.comment = null;
    target.builder = null;
    target.order = null;
    target.tvPayedTime = null;
  }
}
