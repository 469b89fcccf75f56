/*
 * Binds SearchDialogActiveFragment's views. The constructor finds each required view in source,
 * casts it and stores it on the fragment. For the back, cancel, customer-name and follow-content
 * views, it also keeps the view and attaches a click listener built with this binding and the
 * target. unbind reverses this: it may run only once, nulls every bound field on the fragment,
 * then detaches and drops the four click listeners. The fragment gets this object from
 * ButterKnife.bind and calls unbind in onDestroyView.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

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
import com.dalrinor.view.SearchEditText;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;

public class SearchDialogActiveFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the binding as already released.
   */
  private SearchDialogActiveFragment target;

  /**
   * Kept only so that unbind can remove their click listeners.
   */
  private View ivCrmSearchBackView;
  private View crmSearchCancelView;
  private View customerNameView;
  private View followContentView;

  /**
   * Each required lookup throws if the id is missing from source, and its description string names
   * the field in the error.
   */
  @UiThread
  public SearchDialogActiveFragment_ViewBinding(final SearchDialogActiveFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found, cast into the field, saved and given its
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_crm_search_back, "field 'ivCrmSearchBack' and method 'onViewClicked'");
    target.ivCrmSearchBack = Utils.castView(view, R.id.iv_crm_search_back, "field 'ivCrmSearchBack'", ImageView.class);
    ivCrmSearchBackView = view;
    // Each of the four clickable views gets its own listener class, built with this binding and
    // the target.
    view.setOnClickListener(new SearchActiveBindingClickListener(this, target));
    // Views with no click handling use findRequiredViewAsType, which finds and casts in one step.
    target.crmSearch = Utils.findRequiredViewAsType(source, R.id.crm_search, "field 'crmSearch'", SearchEditText.class);
    target.llySearch = Utils.findRequiredViewAsType(source, R.id.lly_search, "field 'llySearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.crm_search_cancel, "field 'crmSearchCancel' and method 'onViewClicked'");
    target.crmSearchCancel = Utils.castView(view, R.id.crm_search_cancel, "field 'crmSearchCancel'", TextView.class);
    crmSearchCancelView = view;
    view.setOnClickListener(new SearchActiveBindingClickListenerB(this, target));
    target.searchViewLy = Utils.findRequiredViewAsType(source, R.id.search_view_ly, "field 'searchViewLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lly_crm_search_customer_name, "field 'llyCrmSearchCustomerName' and method 'onViewClicked'");
    target.llyCrmSearchCustomerName = Utils.castView(view, R.id.lly_crm_search_customer_name, "field 'llyCrmSearchCustomerName'", LinearLayout.class);
    customerNameView = view;
    view.setOnClickListener(new SearchActiveBindingClickListenerC(this, target));
    view = Utils.findRequiredView(source, R.id.lly_crm_search_follow_content, "field 'llyCrmSearchFollowContent' and method 'onViewClicked'");
    target.llyCrmSearchFollowContent = Utils.castView(view, R.id.lly_crm_search_follow_content, "field 'llyCrmSearchFollowContent'", LinearLayout.class);
    followContentView = view;
    view.setOnClickListener(new SearchActiveBindingClickListenerD(this, target));
    target.llyCrmSearchTips = Utils.findRequiredViewAsType(source, R.id.lly_crm_search_tips, "field 'llyCrmSearchTips'", LinearLayout.class);
    target.crmTransfer = Utils.findRequiredViewAsType(source, R.id.crm_transfer, "field 'crmTransfer'", FrameLayout.class);
    target.llyEmptyViewSearch = Utils.findRequiredViewAsType(source, R.id.lly_empty_view_search, "field 'llyEmptyViewSearch'", LinearLayout.class);
    target.tvCustomerCount = Utils.findRequiredViewAsType(source, R.id.tv_customer_count, "field 'tvCustomerCount'", TextView.class);
    target.pullIcon = Utils.findRequiredViewAsType(source, R.id.pull_icon, "field 'pullIcon'", ImageView.class);
    target.refreshingIcon = Utils.findRequiredViewAsType(source, R.id.refreshing_icon, "field 'refreshingIcon'", ImageView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    target.stateIv = Utils.findRequiredViewAsType(source, R.id.state_iv, "field 'stateIv'", ImageView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", RelativeLayout.class);
    target.plvCrmSearch = Utils.findRequiredViewAsType(source, R.id.plv_crm_search, "field 'plvCrmSearch'", PullableListView.class);
    target.pullupIcon = Utils.findRequiredViewAsType(source, R.id.pullup_icon, "field 'pullupIcon'", ImageView.class);
    target.loadingIcon = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'loadingIcon'", ImageView.class);
    target.loadstateTv = Utils.findRequiredViewAsType(source, R.id.loadstate_tv, "field 'loadstateTv'", TextView.class);
    target.loadstateIv = Utils.findRequiredViewAsType(source, R.id.loadstate_iv, "field 'loadstateIv'", ImageView.class);
    target.loadmoreView = Utils.findRequiredViewAsType(source, R.id.loadmore_view, "field 'loadmoreView'", RelativeLayout.class);
    target.ptrlFollowSerch = Utils.findRequiredViewAsType(source, R.id.ptrl_follow_serch, "field 'ptrlFollowSerch'", PullToRefreshLayout.class);
    target.llyContent = Utils.findRequiredViewAsType(source, R.id.lly_content, "field 'llyContent'", LinearLayout.class);
    target.llyImgSearchTip = Utils.findRequiredViewAsType(source, R.id.lly_img_search_tip, "field 'llyImgSearchTip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDialogActiveFragment target = this.target;
    // A second call throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer refers to the fragment.
    this.target = null;

    // Nulling the fields means the fragment no longer holds views from the destroyed hierarchy.
    target.ivCrmSearchBack = null;
    target.crmSearch = null;
    target.llySearch = null;
    target.crmSearchCancel = null;
    target.searchViewLy = null;
    target.llyCrmSearchCustomerName = null;
    target.llyCrmSearchFollowContent = null;
    target.llyCrmSearchTips = null;
    target.crmTransfer = null;
    target.llyEmptyViewSearch = null;
    target.tvCustomerCount = null;
    target.pullIcon = null;
    target.refreshingIcon = null;
    target.stateTv = null;
    target.stateIv = null;
    target.headView = null;
    target.plvCrmSearch = null;
    target.pullupIcon = null;
    target.loadingIcon = null;
    target.loadstateTv = null;
    target.loadstateIv = null;
    target.loadmoreView = null;
    target.ptrlFollowSerch = null;
    target.llyContent = null;
    target.llyImgSearchTip = null;

    // Listeners are removed through the saved views, since the fragment's fields have already been
    // nulled.
    ivCrmSearchBackView.setOnClickListener(null);
    ivCrmSearchBackView = null;
    crmSearchCancelView.setOnClickListener(null);
    crmSearchCancelView = null;
    customerNameView.setOnClickListener(null);
    customerNameView = null;
    followContentView.setOnClickListener(null);
    followContentView = null;
  }
}
