/*
 * Wires ProcessStatusChangeFragment's views when ButterKnife binds it. Four plain fields are
 * looked up by ID, and the top row and both footer texts also get click listeners that route to
 * the fragment. References to those three clickable views are kept so that unbind can detach their
 * listeners after clearing the fragment fields.
 */
package com.dalrinor.hr.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class ProcessStatusChangeFragment_ViewBinding implements Unbinder {
  private ProcessStatusChangeFragment target;

  /**
   * Held only so that unbind can remove the click listener set on this view.
   */
  private View llyTopView;

  private View textLeftView;

  private View textRightView;

  @UiThread
  public ProcessStatusChangeFragment_ViewBinding(final ProcessStatusChangeFragment target,
      View source) {
    this.target = target;

    View view;
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
    // findRequiredView throws if the ID is missing, and castView then checks the view type.
    view = Utils.findRequiredView(source, R.id.lly_top, "field 'llyTop' and method 'onViewClicked'");
    target.llyTop = Utils.castView(view, R.id.lly_top, "field 'llyTop'", LinearLayout.class);
    llyTopView = view;
    // Each clickable view gets its own listener class, which holds this binding and the fragment.
    view.setOnClickListener(new ProcessStatusChangeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.text_left, "field 'textLeft' and method 'onViewClicked'");
    target.textLeft = Utils.castView(view, R.id.text_left, "field 'textLeft'", TextView.class);
    textLeftView = view;
    view.setOnClickListener(new ProcessStatusChangeClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.text_right, "field 'textRight' and method 'onViewClicked'");
    target.textRight = Utils.castView(view, R.id.text_right, "field 'textRight'", TextView.class);
    textRightView = view;
    view.setOnClickListener(new ProcessStatusChangeClickListener3(this, target));
    target.llyFooter = Utils.findRequiredViewAsType(source, R.id.lly_footer, "field 'llyFooter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessStatusChangeFragment target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMessage = null;
    target.tvMessage = null;
    target.tvMessageCount = null;
    target.llyTop = null;
    target.textLeft = null;
    target.textRight = null;
    target.llyFooter = null;

    // Listeners are removed so the released views no longer call into the fragment.
    llyTopView.setOnClickListener(null);
    llyTopView = null;
    textLeftView.setOnClickListener(null);
    textLeftView = null;
    textRightView.setOnClickListener(null);
    textRightView = null;
  }
}
