/*
 * Binds views for CRMBaseCustomerDetailActivity with ButterKnife. The parent binding runs first
 * and sets the viewpager, then the head RecyclerView is looked up as a required view. unbind
 * clears this class's field before the parent clears its own.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.dalrinor.R;

public class CRMBaseCustomerDetailActivity_ViewBinding extends CRMBaseDetailActivity_ViewBinding {
  private CRMBaseCustomerDetailActivity target;

  @UiThread
  public CRMBaseCustomerDetailActivity_ViewBinding(CRMBaseCustomerDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // A required lookup, so layout inflation must have created this id before the binding is
    // built.
    target.rvCrmCustomerDetailFragmentHead = Utils.findRequiredViewAsType(source, R.id.rv_crm_customer_detail_fragment_head, "field 'rvCrmCustomerDetailFragmentHead'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CRMBaseCustomerDetailActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCrmCustomerDetailFragmentHead = null;

    // Called last, so the parent clears viewpager and its own target after this class's field is
    // gone.
    super.unbind();
  }
}
