/*
 * Connects a fee list row holder to its views. The constructor finds ten views by id (six text
 * views and four linear layouts) and stores them on the holder. unbind clears all ten and may run
 * only once per binding.
 */
package com.dalrinor.crm2.sale.controller.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class FeeSearchListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeeSearchListAdapter.ViewHolder target;

  @UiThread
  public FeeSearchListAdapter$ViewHolder_ViewBinding(FeeSearchListAdapter.ViewHolder target,
      View source) {
    // The target is kept so that unbind can reach the holder later. unbind clears it to mark the
    // binding as used up.
    this.target = target;

    // Each lookup throws with the field name in its message when the view is absent or of another
    // type, so the row layout must contain all ten ids.
    target.feeTvNumber = Utils.findRequiredViewAsType(source, R.id.fee_tv_number, "field 'feeTvNumber'", TextView.class);
    target.feeLayoutStatusTag = Utils.findRequiredViewAsType(source, R.id.fee_layout_status_tag, "field 'feeLayoutStatusTag'", LinearLayout.class);
    target.feeTvCreator = Utils.findRequiredViewAsType(source, R.id.fee_tv_creator, "field 'feeTvCreator'", TextView.class);
    target.feeTvType = Utils.findRequiredViewAsType(source, R.id.fee_tv_type, "field 'feeTvType'", TextView.class);
    target.feeLayout1 = Utils.findRequiredViewAsType(source, R.id.fee_layout_1, "field 'feeLayout1'", LinearLayout.class);
    target.feeTvOwner = Utils.findRequiredViewAsType(source, R.id.fee_tv_owner, "field 'feeTvOwner'", TextView.class);
    target.feeLayout2 = Utils.findRequiredViewAsType(source, R.id.fee_layout_2, "field 'feeLayout2'", LinearLayout.class);
    target.feeTvCustomer = Utils.findRequiredViewAsType(source, R.id.fee_tv_customer, "field 'feeTvCustomer'", TextView.class);
    target.feeLayout3 = Utils.findRequiredViewAsType(source, R.id.fee_layout_3, "field 'feeLayout3'", LinearLayout.class);
    target.feeTvMoney = Utils.findRequiredViewAsType(source, R.id.fee_tv_money, "field 'feeTvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeeSearchListAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feeTvNumber = null;
    target.feeLayoutStatusTag = null;
    target.feeTvCreator = null;
    target.feeTvType = null;
    target.feeLayout1 = null;
    target.feeTvOwner = null;
    target.feeLayout2 = null;
    target.feeTvCustomer = null;
    target.feeLayout3 = null;
    target.feeTvMoney = null;
  }
}
