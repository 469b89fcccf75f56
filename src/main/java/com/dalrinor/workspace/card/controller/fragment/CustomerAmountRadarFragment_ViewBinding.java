/*
 * Looks up the WebView with id ev_customer_amount_ranking in the inflated view and stores it in
 * the fragment's evCustomerAmountRanking field; unbind nulls it again.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class CustomerAmountRadarFragment_ViewBinding implements Unbinder {
  private CustomerAmountRadarFragment target;

  @UiThread
  public CustomerAmountRadarFragment_ViewBinding(CustomerAmountRadarFragment target,
      View source) {
    this.target = target;

    // Fails at bind time if the view is absent or is not a WebView.
    target.evCustomerAmountRanking = Utils.findRequiredViewAsType(source, R.id.ev_customer_amount_ranking, "field 'evCustomerAmountRanking'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerAmountRadarFragment target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evCustomerAmountRanking = null;
  }
}
