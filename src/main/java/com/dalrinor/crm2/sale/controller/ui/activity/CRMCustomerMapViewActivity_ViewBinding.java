/*
 * Connects the two annotated fields of CRMCustomerMapViewActivity to views found by id in the
 * source view, failing when an id is absent or holds a view of another type, and sets both fields
 * back to null on unbind.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.dalrinor.R;
import com.dalrinor.view.dropdownmenu.submenu.view.ConditionView;

public class CRMCustomerMapViewActivity_ViewBinding implements Unbinder {
  private CRMCustomerMapViewActivity target;

  @UiThread
  public CRMCustomerMapViewActivity_ViewBinding(CRMCustomerMapViewActivity target, View source) {
    this.target = target;

    target.mapCrm = Utils.findRequiredViewAsType(source, R.id.map_crm, "field 'mapCrm'", MapView.class);
    target.crm_customer_map_condition = Utils.findRequiredViewAsType(source, R.id.crm_customer_map_condition, "field 'crm_customer_map_condition'", ConditionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CRMCustomerMapViewActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapCrm = null;
    target.crm_customer_map_condition = null;
  }
}
