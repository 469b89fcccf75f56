/*
 * Looks up the header, pager and footer views of CusBizOrderSelectActivity by id, stores them in
 * its fields, and attaches debounced click listeners. Both title layouts call onViewClicked(View),
 * and the footer calls onViewClicked(). unbind clears every field and listener set here, and it
 * may run only once.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class CusBizOrderSelectActivity_ViewBinding implements Unbinder {
  private CusBizOrderSelectActivity target;

  private View layoutTitleView;

  private View layoutTitle2View;

  private View cboLayoutFootView;

  @UiThread
  public CusBizOrderSelectActivity_ViewBinding(final CusBizOrderSelectActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so an id missing from the layout fails here instead of leaving a
    // null field.
    target.bcoTvTitle = Utils.findRequiredViewAsType(source, R.id.bco_tv_title, "field 'bcoTvTitle'", TextView.class);
    target.bcoTvTitleLine = Utils.findRequiredView(source, R.id.bco_tv_title_line, "field 'bcoTvTitleLine'");
    // One view serves as the field and as the listener holder; it is also kept in layoutTitleView
    // so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.bco_layout_title, "field 'bcoLayoutTitle' and method 'onViewClicked'");
    target.bcoLayoutTitle = Utils.castView(view, R.id.bco_layout_title, "field 'bcoLayoutTitle'", RelativeLayout.class);
    layoutTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked view so onViewClicked can tell the two tabs apart by id.
        target.onViewClicked(clickedView);
      }
    });
    target.bcoTvTitle2 = Utils.findRequiredViewAsType(source, R.id.bco_tv_title2, "field 'bcoTvTitle2'", TextView.class);
    target.bcoTvTitleLine2 = Utils.findRequiredView(source, R.id.bco_tv_title_line2, "field 'bcoTvTitleLine2'");
    view = Utils.findRequiredView(source, R.id.bco_layout_title2, "field 'bcoLayoutTitle2' and method 'onViewClicked'");
    target.bcoLayoutTitle2 = Utils.castView(view, R.id.bco_layout_title2, "field 'bcoLayoutTitle2'", RelativeLayout.class);
    layoutTitle2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.bcoLayoutPageTitle = Utils.findRequiredViewAsType(source, R.id.bco_layout_page_title, "field 'bcoLayoutPageTitle'", LinearLayout.class);
    target.bcoVp = Utils.findRequiredViewAsType(source, R.id.bco_vp, "field 'bcoVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.cbo_layout_foot, "field 'cboLayoutFoot' and method 'onViewClicked'");
    target.cboLayoutFoot = Utils.castView(view, R.id.cbo_layout_foot, "field 'cboLayoutFoot'", TextView.class);
    cboLayoutFootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The footer uses the no-argument overload, which only exits.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works on a local copy so this.target can be cleared before the fields are nulled; a second
    // call finds null and throws.
    CusBizOrderSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity's views be released after unbind.
    target.bcoTvTitle = null;
    target.bcoTvTitleLine = null;
    target.bcoLayoutTitle = null;
    target.bcoTvTitle2 = null;
    target.bcoTvTitleLine2 = null;
    target.bcoLayoutTitle2 = null;
    target.bcoLayoutPageTitle = null;
    target.bcoVp = null;
    target.cboLayoutFoot = null;

    // Each listener is removed from its view before the holder field is cleared.
    layoutTitleView.setOnClickListener(null);
    layoutTitleView = null;
    layoutTitle2View.setOnClickListener(null);
    layoutTitle2View = null;
    cboLayoutFootView.setOnClickListener(null);
    cboLayoutFootView = null;
  }
}
