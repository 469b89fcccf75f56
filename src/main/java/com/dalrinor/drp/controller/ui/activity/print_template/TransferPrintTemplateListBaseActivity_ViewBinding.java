/*
 * Binds and clears the RecyclerView field of TransferPrintTemplateListBaseActivity for
 * ButterKnife.
 */
package com.dalrinor.drp.controller.ui.activity.print_template;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class TransferPrintTemplateListBaseActivity_ViewBinding implements Unbinder {
  private TransferPrintTemplateListBaseActivity target;

  @UiThread
  public TransferPrintTemplateListBaseActivity_ViewBinding(
          TransferPrintTemplateListBaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view is not a
    // RecyclerView.
    target.rvDrpTransferPrintTemplate = Utils.findRequiredViewAsType(source, R.id.rv_drp_transfer_print_template,
            "field 'rvDrpTransferPrintTemplate'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferPrintTemplateListBaseActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDrpTransferPrintTemplate = null;
  }
}
