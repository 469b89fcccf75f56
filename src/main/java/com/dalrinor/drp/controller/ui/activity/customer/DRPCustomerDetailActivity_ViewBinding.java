/*
 * Connects the customer detail activity's view fields to the views in a layout and later
 * disconnects them. The constructor finds every required view under the given root and stores it
 * in the matching field of the target. unbind drops the stored target and sets each of those
 * fields back to null. The binding must exist before the activity reads these fields, and unbind
 * may run only once.
 */
package com.dalrinor.drp.controller.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class DRPCustomerDetailActivity_ViewBinding implements Unbinder {
  private DRPCustomerDetailActivity target;

  @UiThread
  public DRPCustomerDetailActivity_ViewBinding(DRPCustomerDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source. The typed variants also throw if the
    // view is not of the requested class. The quoted text names the field in that error.
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    target.customer = Utils.findRequiredViewAsType(source, R.id.customer, "field 'customer'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    // Field names and layout ids differ in the next four lines. sales_money, receive_money,
    // not_receive_money and sales_count read the purchase_money, payed_money, waitpay_money and
    // purchase_count views.
    target.sales_money = Utils.findRequiredViewAsType(source, R.id.purchase_money, "field 'sales_money'", TextView.class);
    target.receive_money = Utils.findRequiredViewAsType(source, R.id.payed_money, "field 'receive_money'", TextView.class);
    target.not_receive_money = Utils.findRequiredViewAsType(source, R.id.waitpay_money, "field 'not_receive_money'", TextView.class);
    target.sales_count = Utils.findRequiredViewAsType(source, R.id.purchase_count, "field 'sales_count'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radioButton1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radioButton2, "field 'radioButton2'", RadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radioButton3, "field 'radioButton3'", RadioButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DRPCustomerDetailActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind fails with this exception
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.customer = null;
    target.contact = null;
    target.phone = null;
    target.sales_money = null;
    target.receive_money = null;
    target.not_receive_money = null;
    target.sales_count = null;
    target.radioGroup = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.viewPager = null;
  }
}
