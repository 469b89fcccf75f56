/*
 * Connects CRMDetailFragment's main list, footer container and over-scroll layout to the views
 * with matching ids, and clears them on unbind.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

public class CRMDetailFragment_ViewBinding implements Unbinder {
  private CRMDetailFragment target;

  @UiThread
  public CRMDetailFragment_ViewBinding(CRMDetailFragment target, View source) {
    this.target = target;

    // All three are required lookups, so the layout must contain each id with the expected view
    // type, or binding fails with an error naming the field.
    target.rv_main_list = Utils.findRequiredViewAsType(source, R.id.rv_main_list, "field 'rv_main_list'", RecyclerView.class);
    target.ll_customer_detail_footer = Utils.findRequiredViewAsType(source, R.id.ll_customer_detail_footer, "field 'll_customer_detail_footer'", LinearLayout.class);
    target.overScrollLayout = Utils.findRequiredViewAsType(source, R.id.over_scroll_layout, "field 'overScrollLayout'", OverScrollLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CRMDetailFragment target = this.target;
    // Unbinding twice throws, since the target is cleared on the first call; CRMDetailFragment
    // nulls its unbinder after the call, so it unbinds only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_main_list = null;
    target.ll_customer_detail_footer = null;
    target.overScrollLayout = null;
  }
}
