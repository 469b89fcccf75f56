/*
 * Assigns DRPPaymentActivity's six view fields from the views with matching ids under source, and
 * clears them again in unbind. Each lookup uses findRequiredViewAsType, which throws an exception
 * naming the field if the view is missing or of another type, so the layout must hold all six ids.
 * The fields are package-private in the same package so they can be set directly.
 */
package com.dalrinor.drp.controller.ui.activity.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.view.EmptyView;

public class DRPPaymentActivity_ViewBinding implements Unbinder {
  private DRPPaymentActivity target;

  @UiThread
  public DRPPaymentActivity_ViewBinding(DRPPaymentActivity target, View source) {
    this.target = target;

    target.overScrollLayout = Utils.findRequiredViewAsType(source, R.id.overscroll_layout, "field 'overScrollLayout'", OverScrollLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.payment = Utils.findRequiredViewAsType(source, R.id.payment, "field 'payment'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DRPPaymentActivity target = this.target;
    // unbind works once only: the target reference is dropped before the fields, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.overScrollLayout = null;
    target.recyclerView = null;
    target.payment = null;
    target.total = null;
    target.result = null;
    target.emptyView = null;
  }
}
