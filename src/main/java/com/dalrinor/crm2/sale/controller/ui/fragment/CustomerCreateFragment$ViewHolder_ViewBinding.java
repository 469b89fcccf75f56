/*
 * Binds and clears the three views of CustomerCreateFragment.ViewHolder under ButterKnife's
 * Unbinder contract. The constructor looks up each view in the source by id and stores it on the
 * target. unbind nulls those fields and drops the target reference.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class CustomerCreateFragment$ViewHolder_ViewBinding implements Unbinder {
  private CustomerCreateFragment.ViewHolder target;

  @UiThread
  public CustomerCreateFragment$ViewHolder_ViewBinding(CustomerCreateFragment.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the string
    // names the field in that error.
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.textContactName = Utils.findRequiredViewAsType(source, R.id.text_contact_name, "field 'textContactName'", TextView.class);
    target.textContactMobile = Utils.findRequiredViewAsType(source, R.id.text_contact_mobile, "field 'textContactMobile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerCreateFragment.ViewHolder target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDelete = null;
    target.textContactName = null;
    target.textContactMobile = null;
  }
}
