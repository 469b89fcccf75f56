/*
 * Looks up every view the order detail screen needs inside a root view and stores each one in a
 * field on CardOrderDetailActivity. It also attaches click handlers to three of those views:
 * show-more calls onViewClicked, and the approve and approve-refuse rows both call
 * onJumpToApproveViewClicked. The constructor does all the binding in one pass, and unbind undoes
 * it exactly once. Each lookup passes a field description, so a missing or wrongly typed view
 * fails at bind time with an error naming that field.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dalrinor.R;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.view.EmojiconTextView;

/**
 * Binding object for one activity instance; the activity keeps it and calls unbind when its views
 * go away.
 */
public class CardOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private CardOrderDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from this exact view.
   */
  private View tvShowMoreView;

  /**
   * Same role as tvShowMoreView, for the approve row.
   */
  private View llyApproveView;

  /**
   * Same role as tvShowMoreView, for the approve-refuse row.
   */
  private View llyApproveRefuseView;

  /**
   * Must run on the UI thread, after the activity's layout has been inflated into source.
   */
  @UiThread
  public CardOrderDetailActivity_ViewBinding(final CardOrderDetailActivity target, View source) {
    this.target = target;

    // Reused for the three views that need both a field and a listener: each is fetched once, then
    // cast and listened to.
    View view;
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", EmojiconTextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvPreviewStatus = Utils.findRequiredViewAsType(source, R.id.tv_preview_status, "field 'tvPreviewStatus'", TextView.class);
    target.lly1 = Utils.findRequiredViewAsType(source, R.id.lly_1, "field 'lly1'", RelativeLayout.class);
    target.userIconImageView = Utils.findRequiredViewAsType(source, R.id.userIconImageView, "field 'userIconImageView'", UserIconImageView.class);
    target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.smartTabLayout, "field 'smartTabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.llyUser = Utils.findRequiredViewAsType(source, R.id.lly_user, "field 'llyUser'", LinearLayout.class);
    target.tvOrderInsertTime = Utils.findRequiredViewAsType(source, R.id.tv_order_insert_time, "field 'tvOrderInsertTime'", TextView.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
    target.tvProductTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_product_total_money, "field 'tvProductTotalMoney'", TextView.class);
    target.tvDiscountTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_total_money, "field 'tvDiscountTotalMoney'", TextView.class);
    target.tvOrderTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money, "field 'tvOrderTotalMoney'", TextView.class);
    target.llyRefund = Utils.findRequiredViewAsType(source, R.id.lly_refund, "field 'llyRefund'", LinearLayout.class);
    target.tvOrderBackMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_back_money, "field 'tvOrderBackMoney'", TextView.class);
    target.tvOrderBackTime = Utils.findRequiredViewAsType(source, R.id.tv_order_back_time, "field 'tvOrderBackTime'", TextView.class);
    // Fetched untyped first because the same view object also receives the click listener below.
    view = Utils.findRequiredView(source, R.id.tv_show_more, "field 'tvShowMore' and method 'onViewClicked'");
    target.tvShowMore = Utils.castView(view, R.id.tv_show_more, "field 'tvShowMore'", TextView.class);
    tvShowMoreView = view;
    // The debouncing listener drops repeated taps that arrive before clicks are re-enabled on the
    // main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvApprove = Utils.findRequiredViewAsType(source, R.id.tv_approve, "field 'tvApprove'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_approve, "field 'llyApprove' and method 'onJumpToApproveViewClicked'");
    target.llyApprove = Utils.castView(view, R.id.lly_approve, "field 'llyApprove'", RelativeLayout.class);
    llyApproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJumpToApproveViewClicked();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The three dash views are stored as plain View with no cast, so any view type in the layout
    // is accepted.
    target.dash1 = Utils.findRequiredView(source, R.id.dash1, "field 'dash1'");
    target.dash2 = Utils.findRequiredView(source, R.id.dash2, "field 'dash2'");
    target.dash3 = Utils.findRequiredView(source, R.id.dash3, "field 'dash3'");
    target.tvOrderBackReason = Utils.findRequiredViewAsType(source, R.id.tv_order_back_reason, "field 'tvOrderBackReason'", TextView.class);
    target.ivStopIcon = Utils.findRequiredViewAsType(source, R.id.iv_stop_icon, "field 'ivStopIcon'", ImageView.class);
    target.tvStopTitle = Utils.findRequiredViewAsType(source, R.id.tv_stop_title, "field 'tvStopTitle'", TextView.class);
    target.tvStopContent = Utils.findRequiredViewAsType(source, R.id.tv_stop_content, "field 'tvStopContent'", TextView.class);
    target.llyStop = Utils.findRequiredViewAsType(source, R.id.lly_stop, "field 'llyStop'", LinearLayout.class);
    // lly_approve_refuse goes to the same onJumpToApproveViewClicked handler as lly_approve.
    view = Utils.findRequiredView(source, R.id.lly_approve_refuse, "field 'llyApproveRefuse' and method 'onJumpToApproveViewClicked'");
    target.llyApproveRefuse = Utils.castView(view, R.id.lly_approve_refuse, "field 'llyApproveRefuse'", RelativeLayout.class);
    llyApproveRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJumpToApproveViewClicked();
      }
    });
    // The remaining refund and refuse views are plain field bindings with no listeners.
    target.tvOrderBackMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_order_back_money2, "field 'tvOrderBackMoney2'", TextView.class);
    target.llyRefuse = Utils.findRequiredViewAsType(source, R.id.lly_refuse, "field 'llyRefuse'", LinearLayout.class);
    target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tvRefuseReason'", TextView.class);
  }

  /**
   * Clears every field so the activity stops holding views after unbind; subclasses that override
   * it must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    CardOrderDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a failure part way through still blocks a repeat
    // unbind.
    this.target = null;

    target.tvOrderNo = null;
    target.tvOrderStatus = null;
    target.tvPreviewStatus = null;
    target.lly1 = null;
    target.userIconImageView = null;
    target.smartTabLayout = null;
    target.viewPager = null;
    target.llyUser = null;
    target.tvOrderInsertTime = null;
    target.tvOrderPayTime = null;
    target.tvProductTotalMoney = null;
    target.tvDiscountTotalMoney = null;
    target.tvOrderTotalMoney = null;
    target.llyRefund = null;
    target.tvOrderBackMoney = null;
    target.tvOrderBackTime = null;
    target.tvShowMore = null;
    target.tvApprove = null;
    target.llyApprove = null;
    target.tvName = null;
    target.dash1 = null;
    target.dash2 = null;
    target.dash3 = null;
    target.tvOrderBackReason = null;
    target.ivStopIcon = null;
    target.tvStopTitle = null;
    target.tvStopContent = null;
    target.llyStop = null;
    target.llyApproveRefuse = null;
    target.tvOrderBackMoney2 = null;
    target.llyRefuse = null;
    target.tvRefuseReason = null;

    // Detaches the listeners, because each anonymous listener holds a reference to the activity.
    tvShowMoreView.setOnClickListener(null);
    tvShowMoreView = null;
    llyApproveView.setOnClickListener(null);
    llyApproveView = null;
    llyApproveRefuseView.setOnClickListener(null);
    llyApproveRefuseView = null;
  }
}
