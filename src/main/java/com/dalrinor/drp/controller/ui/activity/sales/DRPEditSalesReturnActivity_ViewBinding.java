/*
 * Binds the edit activity's base view, save button and scroll view from a layout root by resource
 * id, and clears them on unbind. ButterKnife's findRequired lookups throw if an id is missing from
 * the layout.
 */
package com.dalrinor.drp.controller.ui.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.drp.view.DRPBaseView;

public class DRPEditSalesReturnActivity_ViewBinding implements Unbinder {
  private DRPEditSalesReturnActivity target;

  @UiThread
  public DRPEditSalesReturnActivity_ViewBinding(DRPEditSalesReturnActivity target, View source) {
    this.target = target;

    target.drpBaseView = Utils.findRequiredViewAsType(source, R.id.drp_baseView, "field 'drpBaseView'", DRPBaseView.class);
    target.keep = Utils.findRequiredView(source, R.id.keep, "field 'keep'");
    target.nestedscro = Utils.findRequiredViewAsType(source, R.id.nestedscro, "field 'nestedscro'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DRPEditSalesReturnActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the view fields are cleared, so the activity is
    // released even though the binding object remains.
    this.target = null;

    target.drpBaseView = null;
    target.keep = null;
    target.nestedscro = null;
  }
}
