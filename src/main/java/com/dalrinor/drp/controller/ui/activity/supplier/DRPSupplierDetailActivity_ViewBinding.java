/*
 * View binding for the supplier detail screen: the constructor looks up each required child view
 * under the given root by resource id and stores it in the matching activity field, and unbind
 * sets those fields back to null. The binding holds a reference to the activity until unbind runs,
 * and unbind can succeed only once per binding.
 */
package com.dalrinor.drp.controller.ui.activity.supplier;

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

public class DRPSupplierDetailActivity_ViewBinding implements Unbinder {
  private DRPSupplierDetailActivity activity;

  @UiThread
  public DRPSupplierDetailActivity_ViewBinding(DRPSupplierDetailActivity activity, View view) {
    this.activity = activity;

    // Each findRequiredViewAsType call fails if the id is absent or the view is not of the
    // requested class, and the quoted field name appears in that failure message.
    activity.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field \'viewPager\'", ViewPager.class);
    activity.radioGroup = Utils.findRequiredViewAsType(view, R.id.radioGroup, "field \'radioGroup\'", RadioGroup.class);
    activity.radioButton1 = Utils.findRequiredViewAsType(view, R.id.radioButton1, "field \'radioButton1\'", RadioButton.class);
    activity.radioButton2 = Utils.findRequiredViewAsType(view, R.id.radioButton2, "field \'radioButton2\'", RadioButton.class);
    // head is bound as a plain View, so no type check is made for it.
    activity.head = Utils.findRequiredView(view, R.id.head, "field \'head\'");
    activity.supplier = Utils.findRequiredViewAsType(view, R.id.supplier, "field \'supplier\'", TextView.class);
    activity.tv_contact = Utils.findRequiredViewAsType(view, R.id.tv_contact, "field \'tv_contact\'", TextView.class);
    activity.phone = Utils.findRequiredViewAsType(view, R.id.phone, "field \'phone\'", TextView.class);
    activity.purchase_money = Utils.findRequiredViewAsType(view, R.id.purchase_money, "field \'purchase_money\'", TextView.class);
    activity.payed_money = Utils.findRequiredViewAsType(view, R.id.payed_money, "field \'payed_money\'", TextView.class);
    activity.waitpay_money = Utils.findRequiredViewAsType(view, R.id.waitpay_money, "field \'waitpay_money\'", TextView.class);
    activity.purchase_count = Utils.findRequiredViewAsType(view, R.id.purchase_count, "field \'purchase_count\'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    DRPSupplierDetailActivity activity = this.activity;
    // A second unbind finds the reference already null and throws instead of doing nothing.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, which also marks this binding as
    // used up for the check above.
    this.activity = null;

    activity.viewPager = null;
    activity.radioGroup = null;
    activity.radioButton1 = null;
    activity.radioButton2 = null;
    activity.head = null;
    activity.supplier = null;
    activity.tv_contact = null;
    activity.phone = null;
    activity.purchase_money = null;
    activity.payed_money = null;
    activity.waitpay_money = null;
    activity.purchase_count = null;
  }
}
