/*
 * Butter Knife binding for SearchDialogOrderFragment. The constructor finds every required view in
 * the inflated layout and stores each in a fragment field. It also wires click listeners on five
 * of those views, for back, cancel and three search-option rows. unbind reverses this by nulling
 * the fragment's view fields and detaching the listeners, and it may run only once per binding.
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

public class SearchDialogOrderFragment_ViewBinding implements Unbinder {
  private SearchDialogOrderFragment target;

  /**
   * The clickable views are also held by the binding itself. unbind clears the fragment's fields
   * before it detaches listeners, so it needs these copies to reach the views.
   */
  private View searchBackView;

  private View cancelView;

  private View orderNoView;

  private View customerNameView;

  private View createNameView;

  /**
   * Must run on the UI thread with the fragment's inflated root as source. A missing id or a view
   * of the wrong class makes Utils throw, and the quoted field text names the failing binding. So
   * layout ids and fragment field types must stay in step.
   */
  @UiThread
  public SearchDialogOrderFragment_ViewBinding(final SearchDialogOrderFragment target, View source) {
    this.target = target;

    View view;
    // Views that need a listener use findRequiredView plus castView rather than
    // findRequiredViewAsType. That way the raw View can be kept and given its click listener.
    view = Utils.findRequiredView(source, R.id.iv_crm_search_back, "field 'ivCrmSearchBack' and method 'onViewClicked'");
    target.ivCrmSearchBack = Utils.castView(view, R.id.iv_crm_search_back, "field 'ivCrmSearchBack'", ImageView.class);
    searchBackView = view;
    // Each listener gets both this binding and the fragment. The back and cancel listeners call
    // onViewClicked, which tells them apart by the view passed in.
    view.setOnClickListener(new SearchBackClickListener(this, target));
    target.crmSearch = Utils.findRequiredViewAsType(source, R.id.crm_search, "field 'crmSearch'", SearchEditText.class);
    target.llySearch = Utils.findRequiredViewAsType(source, R.id.lly_search, "field 'llySearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.crm_search_cancel, "field 'crmSearchCancel' and method 'onViewClicked'");
    target.crmSearchCancel = Utils.castView(view, R.id.crm_search_cancel, "field 'crmSearchCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new SearchCancelClickListener(this, target));
    target.searchViewLy = Utils.findRequiredViewAsType(source, R.id.search_view_ly, "field 'searchViewLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lly_crm_search_order_no, "field 'llyCrmSearchOrderNo' and method 'onViewClicked'");
    target.llyCrmSearchOrderNo = Utils.castView(view, R.id.lly_crm_search_order_no, "field 'llyCrmSearchOrderNo'", LinearLayout.class);
    orderNoView = view;
    // The three search-option rows each get their own listener class. Their required-view text
    // names onViewClicked as the bound method.
    view.setOnClickListener(new SearchOrderBindingClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.lly_crm_search_customer_name, "field 'llyCrmSearchCustomerName' and method 'onViewClicked'");
    target.llyCrmSearchCustomerName = Utils.castView(view, R.id.lly_crm_search_customer_name, "field 'llyCrmSearchCustomerName'", LinearLayout.class);
    customerNameView = view;
    view.setOnClickListener(new SearchOrderBindingClickListenerB(this, target));
    view = Utils.findRequiredView(source, R.id.lly_crm_search_create_name, "field 'llyCrmSearchCreateName' and method 'onViewClicked'");
    target.llyCrmSearchCreateName = Utils.castView(view, R.id.lly_crm_search_create_name, "field 'llyCrmSearchCreateName'", LinearLayout.class);
    createNameView = view;
    view.setOnClickListener(new SearchOrderBindingClickListenerC(this, target));
    target.llyCrmSearchTips = Utils.findRequiredViewAsType(source, R.id.lly_crm_search_tips, "field 'llyCrmSearchTips'", LinearLayout.class);
    target.crmTransfer = Utils.findRequiredViewAsType(source, R.id.crm_transfer, "field 'crmTransfer'", FrameLayout.class);
    target.llyEmptyViewSearch = Utils.findRequiredViewAsType(source, R.id.lly_empty_view_search, "field 'llyEmptyViewSearch'", LinearLayout.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.pullIcon = Utils.findRequiredViewAsType(source, R.id.pull_icon, "field 'pullIcon'", ImageView.class);
    target.refreshingIcon = Utils.findRequiredViewAsType(source, R.id.refreshing_icon, "field 'refreshingIcon'", ImageView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    target.stateIv = Utils.findRequiredViewAsType(source, R.id.state_iv, "field 'stateIv'", ImageView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", RelativeLayout.class);
    // The pull-to-refresh header and footer parts are bound one by one alongside the
    // PullableListView and its PullToRefreshLayout. These parts are the icons, state texts, head
    // view and load-more view.
    target.plvCrmSearch = Utils.findRequiredViewAsType(source, R.id.plv_crm_search, "field 'plvCrmSearch'", PullableListView.class);
    target.pullupIcon = Utils.findRequiredViewAsType(source, R.id.pullup_icon, "field 'pullupIcon'", ImageView.class);
    target.loadingIcon = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'loadingIcon'", ImageView.class);
    target.loadstateTv = Utils.findRequiredViewAsType(source, R.id.loadstate_tv, "field 'loadstateTv'", TextView.class);
    target.loadstateIv = Utils.findRequiredViewAsType(source, R.id.loadstate_iv, "field 'loadstateIv'", ImageView.class);
    target.loadmoreView = Utils.findRequiredViewAsType(source, R.id.loadmore_view, "field 'loadmoreView'", RelativeLayout.class);
    target.ptrlCmSerch = Utils.findRequiredViewAsType(source, R.id.ptrl_cm_serch, "field 'ptrlCmSerch'", PullToRefreshLayout.class);
    target.llyContent = Utils.findRequiredViewAsType(source, R.id.lly_content, "field 'llyContent'", LinearLayout.class);
    target.llyImgSearchTip = Utils.findRequiredViewAsType(source, R.id.lly_img_search_tip, "field 'llyImgSearchTip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDialogOrderFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException, so a binding can
    // be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the rest of the work, so any later call trips the guard above.
    this.target = null;

    target.ivCrmSearchBack = null;
    target.crmSearch = null;
    target.llySearch = null;
    target.crmSearchCancel = null;
    target.searchViewLy = null;
    target.llyCrmSearchOrderNo = null;
    target.llyCrmSearchCustomerName = null;
    target.llyCrmSearchCreateName = null;
    target.llyCrmSearchTips = null;
    target.crmTransfer = null;
    target.llyEmptyViewSearch = null;
    target.tvOrderCount = null;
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
    target.ptrlCmSerch = null;
    target.llyContent = null;
    target.llyImgSearchTip = null;

    // Listeners are set to null before the views are dropped. This way the views no longer hold
    // listener objects that reference this binding and the fragment.
    searchBackView.setOnClickListener(null);
    searchBackView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    orderNoView.setOnClickListener(null);
    orderNoView = null;
    customerNameView.setOnClickListener(null);
    customerNameView = null;
    createNameView.setOnClickListener(null);
    createNameView = null;
  }
}
