/*
 * Binds the business chance detail screen's views from a layout root into the activity's fields,
 * attaches click listeners to six of them, and undoes both in unbind. The constructor lets the
 * superclass bind its own views first, then looks up each required view by id. The six clickable
 * views are also kept in this object's fields, so unbind can detach their listeners without going
 * through the activity. unbind is meant to be called once after construction: it clears the
 * activity's fields, detaches the listeners, then calls super.unbind last, and a second call
 * throws.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.view.RoundProgress;

public class BizChanceDetailActivity_ViewBinding extends CRMBaseDetailActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects a repeated
   * call.
   */
  private BizChanceDetailActivity activity;

  /**
   * Each of the six View fields below holds one clicked view only so unbind can remove its
   * listener; each is nulled afterwards.
   */
  private View headArrowView;

  private View stageView;

  private View customerLayoutView;

  private View addExecutionView;

  private View changeStageView;

  private View moreActionView;

  @UiThread
  public BizChanceDetailActivity_ViewBinding(BizChanceDetailActivity activity, View source) {
    // The superclass binds the views of the shared detail layout before the fields of this screen
    // are looked up.
    super(activity, source);

    this.activity = activity;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and its description string goes into that error message.
    activity.tvBcName = Utils.findRequiredViewAsType(source, R.id.tv_bc_name, "field 'tvBcName'", TextView.class);
    activity.tvIntentionType = Utils.findRequiredViewAsType(source, R.id.tv_intention_type, "field 'tvIntentionType'", TextView.class);
    activity.tvBcExpectedTimeKey = Utils.findRequiredViewAsType(source, R.id.tv_bc_expected_time_key, "field 'tvBcExpectedTimeKey'", TextView.class);
    activity.tvBcExpectedTime = Utils.findRequiredViewAsType(source, R.id.tv_bc_expected_time, "field 'tvBcExpectedTime'", TextView.class);
    activity.tvBcExpectedMoneyKey = Utils.findRequiredViewAsType(source, R.id.tv_bc_expected_money_key, "field 'tvBcExpectedMoneyKey'", TextView.class);
    activity.tvBcExpectedMoney = Utils.findRequiredViewAsType(source, R.id.tv_bc_expected_money, "field 'tvBcExpectedMoney'", TextView.class);
    activity.tvBcOwnerKey = Utils.findRequiredViewAsType(source, R.id.tv_bc_owner_key, "field 'tvBcOwnerKey'", TextView.class);
    activity.tvBcOwner = Utils.findRequiredViewAsType(source, R.id.tv_bc_owner, "field 'tvBcOwner'", TextView.class);
    // Bound as a plain View, so any widget type with this id is accepted.
    activity.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    activity.tvBcCooperator = Utils.findRequiredViewAsType(source, R.id.tv_bc_cooperator, "field 'tvBcCooperator'", TextView.class);
    activity.llyBcCooperator = Utils.findRequiredViewAsType(source, R.id.lly_bc_cooperator, "field 'llyBcCooperator'", LinearLayout.class);
    // Shared temporary for the clickable views: each one is looked up untyped, cast for the
    // activity field, then kept for unbind.
    View view;
    // The description names both the field and the click method, since a missing view would break
    // both.
    view = Utils.findRequiredView(source, R.id.iv_bc_head_arrow, "field 'ivBcHeadArrow' and method 'headArrowClicked'");
    activity.ivBcHeadArrow = Utils.castView(view, R.id.iv_bc_head_arrow, "field 'ivBcHeadArrow'", ImageView.class);
    headArrowView = view;
    // The listener gets this binding and the activity; the description above names
    // headArrowClicked as the handler.
    view.setOnClickListener(new BizChanceHeadClickListener(this, activity));
    activity.processProgress = Utils.findRequiredViewAsType(source, R.id.process_progress, "field 'processProgress'", RoundProgress.class);
    activity.tvProcess = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'tvProcess'", TextView.class);
    activity.tvBcStage = Utils.findRequiredViewAsType(source, R.id.tv_bc_stage, "field 'tvBcStage'", TextView.class);
    activity.tvCbCustomerKey = Utils.findRequiredViewAsType(source, R.id.tv_cb_customer_key, "field 'tvCbCustomerKey'", TextView.class);
    activity.tvCbCustomer = Utils.findRequiredViewAsType(source, R.id.tv_cb_customer, "field 'tvCbCustomer'", TextView.class);
    activity.rbCbActive = Utils.findRequiredViewAsType(source, R.id.rb_cb_active, "field 'rbCbActive'", RadioButton.class);
    activity.rbCbExecute = Utils.findRequiredViewAsType(source, R.id.rb_cb_execute, "field 'rbCbExecute'", RadioButton.class);
    activity.rbCbContact = Utils.findRequiredViewAsType(source, R.id.rb_cb_contact, "field 'rbCbContact'", RadioButton.class);
    activity.rbCbOrder = Utils.findRequiredViewAsType(source, R.id.rb_cb_order, "field 'rbCbOrder'", RadioButton.class);
    activity.rbCbFee = Utils.findRequiredViewAsType(source, R.id.rb_cb_fee, "field 'rbCbFee'", RadioButton.class);
    activity.rbCbLog = Utils.findRequiredViewAsType(source, R.id.rb_cb_log, "field 'rbCbLog'", RadioButton.class);
    activity.bcRadioGroup = Utils.findRequiredViewAsType(source, R.id.bc_radioGroup, "field 'bcRadioGroup'", RadioGroup.class);
    // The stage field is a plain View, so no cast follows, unlike the other clickable views.
    view = Utils.findRequiredView(source, R.id.stage, "field 'stage' and method 'onStageClicked'");
    activity.stage = view;
    stageView = view;
    view.setOnClickListener(new BizChanceStageClickListener(this, activity));
    activity.llyRemindView = Utils.findRequiredViewAsType(source, R.id.lly_remind_view, "field 'llyRemindView'", LinearLayout.class);
    activity.remindText = Utils.findRequiredViewAsType(source, R.id.remind_text, "field 'remindText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_customer, "field 'rlCustomer' and method 'customerLayoutClicked'");
    activity.rlCustomer = Utils.castView(view, R.id.rl_customer, "field 'rlCustomer'", RelativeLayout.class);
    customerLayoutView = view;
    view.setOnClickListener(new BizChanceCustomerClickListener(this, activity));
    view = Utils.findRequiredView(source, R.id.rl_biz_add_execution, "field 'rlBizAddExecution' and method 'bizFooterViewClicked'");
    activity.rlBizAddExecution = Utils.castView(view, R.id.rl_biz_add_execution, "field 'rlBizAddExecution'", RelativeLayout.class);
    addExecutionView = view;
    view.setOnClickListener(new BizChanceFooterClickListener(this, activity));
    // This view and the stage view above both name onStageClicked in their descriptions, yet each
    // gets its own listener class.
    view = Utils.findRequiredView(source, R.id.rl_biz_change_stage, "field 'rlBizChangeStage' and method 'onStageClicked'");
    activity.rlBizChangeStage = Utils.castView(view, R.id.rl_biz_change_stage, "field 'rlBizChangeStage'", RelativeLayout.class);
    changeStageView = view;
    view.setOnClickListener(new BizChanceStageClickListener2(this, activity));
    // Both this view and the add execution view name bizFooterViewClicked in their descriptions.
    view = Utils.findRequiredView(source, R.id.rl_crm2_biz_more_action, "field 'rlCrm2BizMoreAction' and method 'bizFooterViewClicked'");
    activity.rlCrm2BizMoreAction = Utils.castView(view, R.id.rl_crm2_biz_more_action, "field 'rlCrm2BizMoreAction'", RelativeLayout.class);
    moreActionView = view;
    view.setOnClickListener(new MoreActionClickListener2(this, activity));
  }

  @Override
  public void unbind() {
    // Reading into a local first lets the field be cleared before the activity's fields are reset.
    BizChanceDetailActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Nulling the activity's references lets the views be released after unbinding.
    activity.tvBcName = null;
    activity.tvIntentionType = null;
    activity.tvBcExpectedTimeKey = null;
    activity.tvBcExpectedTime = null;
    activity.tvBcExpectedMoneyKey = null;
    activity.tvBcExpectedMoney = null;
    activity.tvBcOwnerKey = null;
    activity.tvBcOwner = null;
    activity.line = null;
    activity.tvBcCooperator = null;
    activity.llyBcCooperator = null;
    activity.ivBcHeadArrow = null;
    activity.processProgress = null;
    activity.tvProcess = null;
    activity.tvBcStage = null;
    activity.tvCbCustomerKey = null;
    activity.tvCbCustomer = null;
    activity.rbCbActive = null;
    activity.rbCbExecute = null;
    activity.rbCbContact = null;
    activity.rbCbOrder = null;
    activity.rbCbFee = null;
    activity.rbCbLog = null;
    activity.bcRadioGroup = null;
    activity.stage = null;
    activity.llyRemindView = null;
    activity.remindText = null;
    activity.rlCustomer = null;
    activity.rlBizAddExecution = null;
    activity.rlBizChangeStage = null;
    activity.rlCrm2BizMoreAction = null;

    // Listeners are removed because they hold references to this binding and the activity.
    headArrowView.setOnClickListener(null);
    headArrowView = null;
    stageView.setOnClickListener(null);
    stageView = null;
    customerLayoutView.setOnClickListener(null);
    customerLayoutView = null;
    addExecutionView.setOnClickListener(null);
    addExecutionView = null;
    changeStageView.setOnClickListener(null);
    changeStageView = null;
    moreActionView.setOnClickListener(null);
    moreActionView = null;

    // The superclass clears its own bindings last, after this screen's fields.
    super.unbind();
  }
}
