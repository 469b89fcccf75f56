/*
 * Binds the four view fields of a ContactFilterListAdapter.ViewHolder to views in one row by id,
 * and clears them on unbind; unbind works once and throws on a repeat call.
 */
package com.dalrinor.crm2.sale.controller.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class ContactFilterListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContactFilterListAdapter.ViewHolder target;

  @UiThread
  public ContactFilterListAdapter$ViewHolder_ViewBinding(ContactFilterListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, raises an error that names the quoted field.
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
    target.tvContactMobile = Utils.findRequiredViewAsType(source, R.id.tv_contact_mobile, "field 'tvContactMobile'", TextView.class);
    target.ivContactMobile = Utils.findRequiredViewAsType(source, R.id.iv_contact_mobile, "field 'ivContactMobile'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind fails fast.
    ContactFilterListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomerName = null;
    target.tvContactName = null;
    target.tvContactMobile = null;
    target.ivContactMobile = null;
  }
}
