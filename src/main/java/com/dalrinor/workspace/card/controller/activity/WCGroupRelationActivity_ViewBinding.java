/*
 * Binds WCGroupRelationActivity's llyEditCustomerGroup to the lly_edit_customer_group view and
 * attaches a WCGroupRelationClickBinding click listener to it. unbind reverses both steps and may
 * run only once.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class WCGroupRelationActivity_ViewBinding implements Unbinder {
  private WCGroupRelationActivity target;

  /**
   * Kept so unbind can remove the click listener after target's field is cleared.
   */
  private View editCustomerGroupView;

  @UiThread
  public WCGroupRelationActivity_ViewBinding(final WCGroupRelationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lly_edit_customer_group, "field 'llyEditCustomerGroup' and method 'onViewClicked'");
    // Looked up once as a plain View, then cast to LinearLayout for the field; a missing view or
    // the wrong type throws.
    target.llyEditCustomerGroup = Utils.castView(view, R.id.lly_edit_customer_group, "field 'llyEditCustomerGroup'", LinearLayout.class);
    editCustomerGroupView = view;
    view.setOnClickListener(new WCGroupRelationClickBinding(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    WCGroupRelationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyEditCustomerGroup = null;

    editCustomerGroupView.setOnClickListener(null);
    editCustomerGroupView = null;
  }
}
