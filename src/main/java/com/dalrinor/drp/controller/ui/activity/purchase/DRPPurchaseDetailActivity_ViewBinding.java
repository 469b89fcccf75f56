/*
 * Binds the detail activity's form, tab group, pager, two tab buttons and text views from the
 * inflated layout into its package-private fields by resource id, and clears them all on unbind.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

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
import com.dalrinor.drp.view.DRPBaseView;

public class DRPPurchaseDetailActivity_ViewBinding implements Unbinder {
  private DRPPurchaseDetailActivity target;

  @UiThread
  public DRPPurchaseDetailActivity_ViewBinding(DRPPurchaseDetailActivity target, View source) {
    // target is kept only so that unbind can clear the same activity's fields later.
    this.target = target;

    // Every lookup is required and typed, so a missing id or a view of another class fails during
    // binding instead of leaving a null or wrongly typed field.
    target.drpBaseView = Utils.findRequiredViewAsType(source, R.id.drp_baseView, "field 'drpBaseView'", DRPBaseView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radioButton1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radioButton2, "field 'radioButton2'", RadioButton.class);
    target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", TextView.class);
    target.customer = Utils.findRequiredViewAsType(source, R.id.customer, "field 'customer'", TextView.class);
    target.tv2Value = Utils.findRequiredViewAsType(source, R.id.tv2_value, "field 'tv2Value'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3Value = Utils.findRequiredViewAsType(source, R.id.tv3_value, "field 'tv3Value'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4Value = Utils.findRequiredViewAsType(source, R.id.tv4_value, "field 'tv4Value'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DRPPurchaseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled on the first unbind, a second call throws at the check above.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity keeps no view references
    // after unbinding.
    target.drpBaseView = null;
    target.radioGroup = null;
    target.viewPager = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.order = null;
    target.customer = null;
    target.tv2Value = null;
    target.tv2 = null;
    target.tv3Value = null;
    target.tv3 = null;
    target.tv4Value = null;
    target.tv4 = null;
  }
}
