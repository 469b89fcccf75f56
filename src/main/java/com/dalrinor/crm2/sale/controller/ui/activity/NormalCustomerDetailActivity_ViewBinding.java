/*
 * ButterKnife binding for the normal customer detail screen: the constructor finds each required
 * view in the source layout, assigns it to the activity's fields and attaches click listeners, and
 * unbind undoes all of it. It extends the base customer detail binding, so super sets up shared
 * views first and super.unbind releases them last. The four clickable views are kept in fields
 * here only so their listeners can be removed on unbind.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dalrinor.R;

public class NormalCustomerDetailActivity_ViewBinding extends CRMBaseCustomerDetailActivity_ViewBinding {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private NormalCustomerDetailActivity target;

  private View workMethodView;

  private View headArrowView;

  private View moreActionView;

  private View phoneIconView;

  @UiThread
  public NormalCustomerDetailActivity_ViewBinding(final NormalCustomerDetailActivity target,
      View source) {
    // The parent binding runs first so the inherited fields are set before this screen's own views
    // are bound.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.rl_crm2_work_method, "field 'rl_crm2_work_method' and method 'rl_crm2_work_method'");
    target.rl_crm2_work_method = Utils.castView(view, R.id.rl_crm2_work_method, "field 'rl_crm2_work_method'", RelativeLayout.class);
    workMethodView = view;
    // Each click listener gets both this binding and the target activity.
    view.setOnClickListener(new WorkMethodClickAction(this, target));
    target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'tvOwnerName'", TextView.class);
    target.tvCooperatorName = Utils.findRequiredViewAsType(source, R.id.tv_cooperator_name, "field 'tvCooperatorName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_crm2_head_arrow, "field 'ivCrm2HeadArrow' and method 'iv_crm2_head_arrow'");
    target.ivCrm2HeadArrow = Utils.castView(view, R.id.iv_crm2_head_arrow, "field 'ivCrm2HeadArrow'", ImageView.class);
    headArrowView = view;
    view.setOnClickListener(new ArrowClickAction(this, target));
    target.tvReceiveMoney = Utils.findRequiredViewAsType(source, R.id.tv_receive_money, "field 'tvReceiveMoney'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvUnreceiveMoney = Utils.findRequiredViewAsType(source, R.id.tv_unreceive_money, "field 'tvUnreceiveMoney'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.ivWeChat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWeChat'", ImageView.class);
    // These two views are bound only for clicks and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.rl_crm2_more_action, "method 'rl_crm2_more_action'");
    moreActionView = view;
    view.setOnClickListener(new MoreActionClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_normal_customer_phone_icon, "method 'rl_normal_customer_phone_icon'");
    phoneIconView = view;
    view.setOnClickListener(new PhoneIconClickListener(this, target));
  }

  @Override
  public void unbind() {
    NormalCustomerDetailActivity target = this.target;
    // Calling unbind twice throws, since the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_crm2_work_method = null;
    target.tvOwnerName = null;
    target.tvCooperatorName = null;
    target.ivCrm2HeadArrow = null;
    target.tvReceiveMoney = null;
    target.tvOrderMoney = null;
    target.tvUnreceiveMoney = null;
    target.tvCustomerName = null;
    target.ivWeChat = null;

    // Removing the listeners lets the views drop their references to the listeners that hold the
    // activity, so the activity is not kept alive by its own views.
    workMethodView.setOnClickListener(null);
    workMethodView = null;
    headArrowView.setOnClickListener(null);
    headArrowView = null;
    moreActionView.setOnClickListener(null);
    moreActionView = null;
    phoneIconView.setOnClickListener(null);
    phoneIconView = null;

    // The parent releases its bindings after this class, in the reverse order of the constructor.
    super.unbind();
  }
}
