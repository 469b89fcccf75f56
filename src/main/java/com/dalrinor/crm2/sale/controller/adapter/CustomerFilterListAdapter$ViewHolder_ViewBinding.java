/*
 * Connects a customer filter row holder to its views. The constructor finds the three text views
 * by id and assigns them to the holder, and unbind clears them again exactly once.
 */
package com.dalrinor.crm2.sale.controller.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class CustomerFilterListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomerFilterListAdapter.ViewHolder target;

  @UiThread
  public CustomerFilterListAdapter$ViewHolder_ViewBinding(CustomerFilterListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the view is missing or is not a
    // TextView.
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvSearchCustomerValue1 = Utils.findRequiredViewAsType(source, R.id.tv_search_customer_value1, "field 'tvSearchCustomerValue1'", TextView.class);
    target.tvSearchCustomerValue2 = Utils.findRequiredViewAsType(source, R.id.tv_search_customer_value2, "field 'tvSearchCustomerValue2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerFilterListAdapter.ViewHolder target = this.target;
    // A second call to unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomerName = null;
    target.tvSearchCustomerValue1 = null;
    target.tvSearchCustomerValue2 = null;
  }
}
