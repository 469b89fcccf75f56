/*
 * Binds the detail activity's base view, tab controls, pager and header text views from a layout
 * root by resource id, and sets all of them back to null on unbind. ButterKnife's findRequired
 * lookups throw when an id is absent, so the layout must contain every one of these views.
 */
package com.dalrinor.drp.controller.ui.activity.sales;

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

public class DRPSalesDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared on unbind; its null state marks a binding that has already
   * been released.
   */
  private DRPSalesDetailActivity target;

  @UiThread
  public DRPSalesDetailActivity_ViewBinding(DRPSalesDetailActivity target, View source) {
    // The activity is kept so that unbind can later null the same fields it fills here.
    this.target = target;

    // Each typed lookup also checks the view's class, so a layout view of another type fails here
    // rather than later.
    target.drpBaseView = Utils.findRequiredViewAsType(source, R.id.drp_baseView, "field 'drpBaseView'", DRPBaseView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radioButton1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radioButton2, "field 'radioButton2'", RadioButton.class);
    target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", TextView.class);
    target.customer = Utils.findRequiredViewAsType(source, R.id.customer, "field 'customer'", TextView.class);
    // The tv2 through tv4 label and value views are bound as well, even though
    // DRPSalesDetailActivity never reads them.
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
    DRPSalesDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so the binding no longer holds the activity after this call.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity keeps no references to
    // views after unbind.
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
