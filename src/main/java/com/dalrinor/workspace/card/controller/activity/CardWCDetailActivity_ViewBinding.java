/*
 * Connects CardWCDetailActivity's view fields to views found by id in the source view, and
 * attaches click listeners to the customer, interaction and mobile views; ButterKnife.bind finds
 * this class from the activity's class name. Each lookup throws when a required view is missing or
 * of the wrong type. unbind reverses the work: it nulls the fields, detaches the three listeners
 * and succeeds only once.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dalrinor.R;
import com.dalrinor.core.views.CircleImageView;
import com.dalrinor.view.EmojiconTextView;
import com.dalrinor.workspace.utils.flowlayout.TagFlowLayout;

public class CardWCDetailActivity_ViewBinding implements Unbinder {
  private CardWCDetailActivity target;

  /**
   * The three clickable views are kept here, apart from the activity's fields, so unbind can still
   * detach their listeners after those fields are nulled.
   */
  private View tvCustomerView;

  private View icInteractionView;

  private View tvMobileView;

  @UiThread
  public CardWCDetailActivity_ViewBinding(final CardWCDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; the string only names the field in the
    // error message.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EmojiconTextView.class);
    // Clickable views are found first as plain View and then cast, so the same reference can be
    // stored and given a listener; each listener receives this binding and the target.
    view = Utils.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer' and method 'onViewClicked'");
    target.tvCustomer = Utils.castView(view, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    tvCustomerView = view;
    view.setOnClickListener(new WCDetailClickBinding(this,target));
    view = Utils.findRequiredView(source, R.id.ic_interaction, "field 'icInteraction' and method 'onViewClicked'");
    target.icInteraction = Utils.castView(view, R.id.ic_interaction, "field 'icInteraction'", ImageView.class);
    icInteractionView = view;
    view.setOnClickListener(new WCDetailSecondClickBinding(this,target));
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'labelView'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile' and method 'onViewClicked'");
    target.tvMobile = Utils.castView(view, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    tvMobileView = view;
    view.setOnClickListener(new WCDetailThirdClickBinding(this,target));
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'tvOwner'", TextView.class);
    target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.view_pager_tab, "field 'viewPagerTab'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvNoLabel = Utils.findRequiredViewAsType(source, R.id.tv_no_label, "field 'tvNoLabel'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvReferrer = Utils.findRequiredViewAsType(source, R.id.tv_referrer, "field 'tvReferrer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardWCDetailActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHead = null;
    target.tvName = null;
    target.tvCustomer = null;
    target.icInteraction = null;
    target.tvRemark = null;
    target.labelView = null;
    target.tvMobile = null;
    target.tvOwner = null;
    target.viewPagerTab = null;
    target.viewPager = null;
    target.tvNoLabel = null;
    target.tvSource = null;
    target.tvReferrer = null;

    tvCustomerView.setOnClickListener(null);
    tvCustomerView = null;
    icInteractionView.setOnClickListener(null);
    icInteractionView = null;
    tvMobileView.setOnClickListener(null);
    tvMobileView = null;
  }
}
