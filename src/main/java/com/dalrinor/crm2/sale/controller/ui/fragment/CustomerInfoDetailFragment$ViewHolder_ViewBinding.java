/*
 * Butter Knife binding that looks up the delete icon, contact name and contact mobile views of one
 * contact row and stores them in a CustomerInfoDetailFragment.ViewHolder; unbind clears the three
 * fields.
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

public class CustomerInfoDetailFragment$ViewHolder_ViewBinding implements Unbinder {
  private CustomerInfoDetailFragment.ViewHolder target;

  @UiThread
  public CustomerInfoDetailFragment$ViewHolder_ViewBinding(CustomerInfoDetailFragment.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type.
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.textContactName = Utils.findRequiredViewAsType(source, R.id.text_contact_name, "field 'textContactName'", TextView.class);
    target.textContactMobile = Utils.findRequiredViewAsType(source, R.id.text_contact_mobile, "field 'textContactMobile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerInfoDetailFragment.ViewHolder target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDelete = null;
    target.textContactName = null;
    target.textContactMobile = null;
  }
}
