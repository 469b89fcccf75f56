/*
 * Wires PositionAddActivity's layout to its fields. The constructor looks up each view by id under
 * the source view, casts it to the field's type and stores it on the activity. For the five
 * clickable controls it also keeps the view and installs a separate listener object. unbind
 * reverses this by nulling every bound activity field and detaching each stored listener. It can
 * run only once, since the cleared target makes a second call throw.
 */
package com.dalrinor.hr.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class PositionAddActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private PositionAddActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners again.
   */
  private View viewLlyFooter1;

  private View viewClickBefore;

  private View viewClickAfter;

  private View viewClickBefore2;

  private View viewTvPublish;

  @UiThread
  public PositionAddActivity_ViewBinding(final PositionAddActivity target, View source) {
    this.target = target;

    // This variable is reused for each clickable control: the view is found once, cast for its
    // field, saved for unbind, then given its listener.
    View view;
    target.lly1 = Utils.findRequiredViewAsType(source, R.id.lly_1, "field 'lly1'", LinearLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    // line1 and line2 are stored as plain Views, so no cast is applied.
    target.line1 = Utils.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.lly2 = Utils.findRequiredViewAsType(source, R.id.lly_2, "field 'lly2'", LinearLayout.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line_2, "field 'line2'");
    target.lly3 = Utils.findRequiredViewAsType(source, R.id.lly_3, "field 'lly3'", LinearLayout.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", RelativeLayout.class);
    target.stepTips = Utils.findRequiredViewAsType(source, R.id.step_tips, "field 'stepTips'", TextView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.lly_footer_1, "field 'llyFooter1' and method 'onViewClicked'");
    target.llyFooter1 = Utils.castView(view, R.id.lly_footer_1, "field 'llyFooter1'", LinearLayout.class);
    viewLlyFooter1 = view;
    // Each clickable control gets its own listener object, built with this binding and the
    // activity.
    view.setOnClickListener(new PositionAddFirstClick(this, target));
    view = Utils.findRequiredView(source, R.id.click_before, "field 'btnBefore' and method 'onViewClicked'");
    target.btnBefore = Utils.castView(view, R.id.click_before, "field 'btnBefore'", TextView.class);
    viewClickBefore = view;
    view.setOnClickListener(new PositionAddSecondClick(this, target));
    view = Utils.findRequiredView(source, R.id.click_after, "field 'btnAfter' and method 'onViewClicked'");
    target.btnAfter = Utils.castView(view, R.id.click_after, "field 'btnAfter'", TextView.class);
    viewClickAfter = view;
    view.setOnClickListener(new PositionAddThirdClick(this, target));
    // Footer bars two and three and viewFoot are bound without a click listener.
    target.llyFooter2 = Utils.findRequiredViewAsType(source, R.id.lly_footer_2, "field 'llyFooter2'", LinearLayout.class);
    target.llyFooter3 = Utils.findRequiredViewAsType(source, R.id.lly_footer_3, "field 'llyFooter3'", LinearLayout.class);
    target.viewFoot = Utils.findRequiredViewAsType(source, R.id.view_foot, "field 'viewFoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.click_before_2, "field 'clickBefore2' and method 'onViewClicked'");
    target.clickBefore2 = Utils.castView(view, R.id.click_before_2, "field 'clickBefore2'", TextView.class);
    viewClickBefore2 = view;
    view.setOnClickListener(new PositionAddFourthClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    viewTvPublish = view;
    view.setOnClickListener(new PositionAddClickAction(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionAddActivity target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity no longer holds the views.
    target.lly1 = null;
    target.iv1 = null;
    target.tv1 = null;
    target.line1 = null;
    target.lly2 = null;
    target.iv2 = null;
    target.tv2 = null;
    target.line2 = null;
    target.lly3 = null;
    target.iv3 = null;
    target.tv3 = null;
    target.stepView = null;
    target.stepTips = null;
    target.flContainer = null;
    target.llyFooter1 = null;
    target.btnBefore = null;
    target.btnAfter = null;
    target.llyFooter2 = null;
    target.llyFooter3 = null;
    target.viewFoot = null;
    target.clickBefore2 = null;
    target.tvPublish = null;

    // Listeners are detached before the views are dropped, so the views stop referencing listener
    // objects that hold the activity.
    viewLlyFooter1.setOnClickListener(null);
    viewLlyFooter1 = null;
    viewClickBefore.setOnClickListener(null);
    viewClickBefore = null;
    viewClickAfter.setOnClickListener(null);
    viewClickAfter = null;
    viewClickBefore2.setOnClickListener(null);
    viewClickBefore2 = null;
    viewTvPublish.setOnClickListener(null);
    viewTvPublish = null;
  }
}
