/*
 * Links BizChanceListActivity to its layout. The constructor looks up each required view by id,
 * casts it, stores it on the activity and attaches click handlers for the stage toggle, change
 * owner, delete and toolbar title. The clickable views are also kept here so unbind can detach
 * their handlers. unbind nulls every stored field and may run only once.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.view.dropdownmenu.submenu.view.ConditionView;

public class BizChanceListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value here means unbind already ran.
   */
  private BizChanceListActivity target;

  private View rlLocationToggleView;
  private View layoutChangeOwnerView;
  private View layoutDeleteView;
  private View toolbarTitleView;

  @UiThread
  public BizChanceListActivity_ViewBinding(BizChanceListActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup throws when the id is absent or the view has a different type.
    // The description string names the field for that error.
    target.ppTabs = Utils.findRequiredViewAsType(source, R.id.pp_tabs, "field 'ppTabs'", ConditionView.class);
    target.ivCrmLocation = Utils.findRequiredViewAsType(source, R.id.iv_crm_location, "field 'ivCrmLocation'", ImageView.class);
    // The description names both the field and the handler it will call.
    view = Utils.findRequiredView(source, R.id.rl_location_toggle, "field 'rlLocationToggle' and method 'onTransStageViewClick'");
    target.rlLocationToggle = Utils.castView(view, R.id.rl_location_toggle, "field 'rlLocationToggle'", RelativeLayout.class);
    rlLocationToggleView = view;
    // Each click class gets this binding and the target so it can call the handler on the
    // activity.
    view.setOnClickListener(new TransStageClickAction(this, target));
    target.hsvStage = Utils.findRequiredViewAsType(source, R.id.hsv_stage, "field 'hsvStage'", HorizontalScrollView.class);
    target.rlHeadStageItem = Utils.findRequiredViewAsType(source, R.id.rl_head_stage_item, "field 'rlHeadStageItem'", RelativeLayout.class);
    target.ivChangeBizOwner = Utils.findRequiredViewAsType(source, R.id.iv_change_biz_owner, "field 'ivChangeBizOwner'", ImageView.class);
    target.tvChangeBizOwner = Utils.findRequiredViewAsType(source, R.id.tv_change_biz_owner, "field 'tvChangeBizOwner'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_change_biz_owner, "field 'layoutChangeBizOwner' and method 'onViewClicked'");
    target.layoutChangeBizOwner = Utils.castView(view, R.id.layout_change_biz_owner, "field 'layoutChangeBizOwner'", RelativeLayout.class);
    layoutChangeOwnerView = view;
    view.setOnClickListener(new BizChanceListClickListener(this, target));
    target.ivDeleteBiz = Utils.findRequiredViewAsType(source, R.id.iv_delete_biz, "field 'ivDeleteBiz'", ImageView.class);
    target.tvDeleteBiz = Utils.findRequiredViewAsType(source, R.id.tv_delete_biz, "field 'tvDeleteBiz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_delete_biz, "field 'layoutDeleteBiz' and method 'onViewClicked'");
    target.layoutDeleteBiz = Utils.castView(view, R.id.layout_delete_biz, "field 'layoutDeleteBiz'", RelativeLayout.class);
    layoutDeleteView = view;
    view.setOnClickListener(new BizChanceClickListener(this, target));
    // The title view is only kept for its click handler, not stored on the activity.
    view = Utils.findRequiredView(source, R.id.toolbar_title_view, "method 'toolbar_title'");
    toolbarTitleView = view;
    view.setOnClickListener(new ToolbarTitleClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BizChanceListActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ppTabs = null;
    target.ivCrmLocation = null;
    target.rlLocationToggle = null;
    target.hsvStage = null;
    target.rlHeadStageItem = null;
    target.ivChangeBizOwner = null;
    target.tvChangeBizOwner = null;
    target.layoutChangeBizOwner = null;
    target.ivDeleteBiz = null;
    target.tvDeleteBiz = null;
    target.layoutDeleteBiz = null;

    // Handlers are removed before the views are dropped, so the views stop calling into the
    // activity.
    rlLocationToggleView.setOnClickListener(null);
    rlLocationToggleView = null;
    layoutChangeOwnerView.setOnClickListener(null);
    layoutChangeOwnerView = null;
    layoutDeleteView.setOnClickListener(null);
    layoutDeleteView = null;
    toolbarTitleView.setOnClickListener(null);
    toolbarTitleView = null;
  }
}
