/*
 * ButterKnife binding for FeeAddFragment. The constructor finds the two footer text views and the
 * footer layout in the source view, stores them in the fragment's fields and attaches click
 * listeners to both texts. unbind reverses this and may run only once.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class FeeAddFragment_ViewBinding implements Unbinder {
  private FeeAddFragment target;

  private View textLeftView;

  private View textRightView;

  @UiThread
  public FeeAddFragment_ViewBinding(final FeeAddFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the message names the field
    // and method, so the error shows which binding broke.
    view = Utils.findRequiredView(source, R.id.text_left, "field 'textLeft' and method 'onViewClicked'");
    target.textLeft = Utils.castView(view, R.id.text_left, "field 'textLeft'", TextView.class);
    textLeftView = view;
    view.setOnClickListener(new FeeAddFirstClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.text_right, "field 'textRight' and method 'onViewClicked'");
    target.textRight = Utils.castView(view, R.id.text_right, "field 'textRight'", TextView.class);
    textRightView = view;
    view.setOnClickListener(new FeeAddSecondClickListener(this, target));
    target.llyFooter = Utils.findRequiredViewAsType(source, R.id.lly_footer, "field 'llyFooter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeeAddFragment target = this.target;
    // target also works as the bound flag: the first unbind sets it to null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textLeft = null;
    target.textRight = null;
    target.llyFooter = null;

    // The clickable views are kept in this class so their listeners can still be removed after the
    // fragment's fields have been set to null.
    textLeftView.setOnClickListener(null);
    textLeftView = null;
    textRightView.setOnClickListener(null);
    textRightView = null;
  }
}
