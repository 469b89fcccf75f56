/*
 * Binds FormContactDetailHead's contact view and its two image buttons by id, and routes both
 * button clicks to onViewClicked. The clicked view is passed in, so the header tells call from
 * message by its id. unbind clears the fields and removes both listeners.
 */
package com.dalrinor.crm2.sale.form.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.view.CRMContactWithCustomerView;

public class FormContactDetailHead_ViewBinding implements Unbinder {
  private FormContactDetailHead target;

  private View view2131297163;

  private View view2131297185;

  @UiThread
  public FormContactDetailHead_ViewBinding(FormContactDetailHead target) {
    this(target, target);
  }

  @UiThread
  public FormContactDetailHead_ViewBinding(final FormContactDetailHead target, View source) {
    this.target = target;

    target.viewContact = Utils.findRequiredViewAsType(source, R.id.view_contact, "field 'viewContact'", CRMContactWithCustomerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_call, "field 'imgCall' and method 'onViewClicked'");
    target.imgCall = Utils.castView(view, R.id.img_call, "field 'imgCall'", ImageView.class);
    // The clickable views are kept here so that unbind can detach their listeners later.
    view2131297163 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap opens only one
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_message, "field 'imgMessage' and method 'onViewClicked'");
    target.imgMessage = Utils.castView(view, R.id.img_message, "field 'imgMessage'", ImageView.class);
    view2131297185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FormContactDetailHead target = this.target;
    // A second unbind throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewContact = null;
    target.imgCall = null;
    target.imgMessage = null;

    // Detaching the listeners drops their reference to the header, which the anonymous listeners
    // hold through target.
    view2131297163.setOnClickListener(null);
    view2131297163 = null;
    view2131297185.setOnClickListener(null);
    view2131297185 = null;
  }
}
