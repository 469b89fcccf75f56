/*
 * Assigns FormCustomerCreateFootView's three LinearLayout fields from views found by id, and sets
 * them back to null on unbind.
 */
package com.dalrinor.crm2.sale.form.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class FormCustomerCreateFootView_ViewBinding implements Unbinder {
  private FormCustomerCreateFootView target;

  @UiThread
  public FormCustomerCreateFootView_ViewBinding(FormCustomerCreateFootView target) {
    this(target, target);
  }

  @UiThread
  public FormCustomerCreateFootView_ViewBinding(FormCustomerCreateFootView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or is not a LinearLayout.
    target.layoutMultiContact = Utils.findRequiredViewAsType(source, R.id.layout_multi_contact, "field 'layoutMultiContact'", LinearLayout.class);
    target.layoutAddContactFromCreate = Utils.findRequiredViewAsType(source, R.id.layout_add_contact_from_create, "field 'layoutAddContactFromCreate'", LinearLayout.class);
    target.layoutAddContact = Utils.findRequiredViewAsType(source, R.id.layout_add_contact, "field 'layoutAddContact'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormCustomerCreateFootView target = this.target;
    // unbind may run only once, and a second call throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMultiContact = null;
    target.layoutAddContactFromCreate = null;
    target.layoutAddContact = null;
  }
}
