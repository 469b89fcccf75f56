/*
 * Finds the transfer view, the nested scroll view and the bottom menu frame in the bound layout
 * and assigns them to the activity's fields, then clears all three on unbind.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.drp.view.DRPTransferBaseView;

public class DRPTransferBaseActivity_ViewBinding implements Unbinder {
  private DRPTransferBaseActivity target;

  @UiThread
  public DRPTransferBaseActivity_ViewBinding(DRPTransferBaseActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time if its id is missing or its view has another type.
    target.transferBaseView = Utils.findRequiredViewAsType(source, R.id.transfer_base_view,
            "field 'transferBaseView'", DRPTransferBaseView.class);
    target.nestedScroView = Utils.findRequiredViewAsType(source, R.id.nestedScroView,
            "field 'nestedScroView'", NestedScrollView.class);
    target.drpTransferLayoutBottomMenu = Utils.findRequiredViewAsType(source, R.id.drp_transfer_layout_bottom_menu,
            "field 'drpTransferLayoutBottomMenu'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DRPTransferBaseActivity target = this.target;
    // Unbinding twice throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.transferBaseView = null;
    target.nestedScroView = null;
    target.drpTransferLayoutBottomMenu = null;
  }
}
