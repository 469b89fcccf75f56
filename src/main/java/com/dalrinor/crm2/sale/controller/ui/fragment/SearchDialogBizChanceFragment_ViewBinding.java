/*
 * Connects SearchDialogBizChanceFragment to its inflated layout through ButterKnife's Utils
 * helpers, and disconnects it again. The constructor finds each required view by id in source,
 * casts it to the matching field's type and writes it into the fragment's package-private fields.
 * Four of those views (back, cancel, customer-name tip, opportunity-name tip) also get click
 * listeners built with this binding and the fragment, and are kept here. unbind clears the
 * fragment's view fields and those four listeners, and it may run only once per binding.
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

public class SearchDialogBizChanceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null target is how a second unbind call is detected.
   */
  private SearchDialogBizChanceFragment target;

  /**
   * Kept only so that unbind can remove the click listener. The three view fields below exist for
   * the same reason.
   */
  private View viewCrmSearchBack;

  private View viewCrmSearchCancel;

  private View viewSearchCustomerName;

  private View viewSearchBizChanceName;

  /**
   * Must run on the UI thread. findRequiredView throws IllegalStateException, with the description
   * string in its message, when an id is missing from source. A layout that lacks any of these ids
   * therefore fails at bind time instead of leaving a null field.
   */
  @UiThread
  public SearchDialogBizChanceFragment_ViewBinding(final SearchDialogBizChanceFragment target,
      View source) {
    this.target = target;

    View view;
    // The same View is reused for the cast into the fragment, the saved reference and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_crm_search_back, "field 'ivCrmSearchBack' and method 'onViewClicked'");
    target.ivCrmSearchBack = Utils.castView(view, R.id.iv_crm_search_back, "field 'ivCrmSearchBack'", ImageView.class);
    viewCrmSearchBack = view;
    // Listener built from this binding and the fragment. unbind later sets it back to null on the
    // saved view.
    view.setOnClickListener(new BizChanceFirstClickListener(this, target));
    // Views that need no click handling are looked up and cast in one call.
    target.crmSearch = Utils.findRequiredViewAsType(source, R.id.crm_search, "field 'crmSearch'", SearchEditText.class);
    target.llySearch = Utils.findRequiredViewAsType(source, R.id.lly_search, "field 'llySearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.crm_search_cancel, "field 'crmSearchCancel' and method 'onViewClicked'");
    target.crmSearchCancel = Utils.castView(view, R.id.crm_search_cancel, "field 'crmSearchCancel'", TextView.class);
    viewCrmSearchCancel = view;
    view.setOnClickListener(new BizChanceSecondClickListener(this, target));
    target.searchViewLy = Utils.findRequiredViewAsType(source, R.id.search_view_ly, "field 'searchViewLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lly_search_customer_name, "field 'llySearchCustomerName' and method 'onViewClicked'");
    target.llySearchCustomerName = Utils.castView(view, R.id.lly_search_customer_name, "field 'llySearchCustomerName'", LinearLayout.class);
    viewSearchCustomerName = view;
    view.setOnClickListener(new BizChanceThirdClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.lly_search_biz_chance_name, "field 'llySearchBizChanceName' and method 'onViewClicked'");
    target.llySearchBizChanceName = Utils.castView(view, R.id.lly_search_biz_chance_name, "field 'llySearchBizChanceName'", LinearLayout.class);
    viewSearchBizChanceName = view;
    view.setOnClickListener(new BizChanceFourthClickListener(this, target));
    target.llyCrmSearchTips = Utils.findRequiredViewAsType(source, R.id.lly_crm_search_tips, "field 'llyCrmSearchTips'", LinearLayout.class);
    target.llyImgSearchTip = Utils.findRequiredViewAsType(source, R.id.lly_img_search_tip, "field 'llyImgSearchTip'", LinearLayout.class);
    target.crmTransfer = Utils.findRequiredViewAsType(source, R.id.crm_transfer, "field 'crmTransfer'", FrameLayout.class);
    target.llyEmptyViewSearch = Utils.findRequiredViewAsType(source, R.id.lly_empty_view_search, "field 'llyEmptyViewSearch'", LinearLayout.class);
    target.tvBizChanceCount = Utils.findRequiredViewAsType(source, R.id.tv_biz_chance_count, "field 'tvBizChanceCount'", TextView.class);
    target.pullIcon = Utils.findRequiredViewAsType(source, R.id.pull_icon, "field 'pullIcon'", ImageView.class);
    target.refreshingIcon = Utils.findRequiredViewAsType(source, R.id.refreshing_icon, "field 'refreshingIcon'", ImageView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    target.stateIv = Utils.findRequiredViewAsType(source, R.id.state_iv, "field 'stateIv'", ImageView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", RelativeLayout.class);
    // The list and refresh layout bound here are the ones that initView and setupRefresh
    // configure, so these ids must exist in the layout before those methods run.
    target.plvCrmSearch = Utils.findRequiredViewAsType(source, R.id.plv_crm_search, "field 'plvCrmSearch'", PullableListView.class);
    target.pullupIcon = Utils.findRequiredViewAsType(source, R.id.pullup_icon, "field 'pullupIcon'", ImageView.class);
    target.loadingIcon = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'loadingIcon'", ImageView.class);
    target.loadstateTv = Utils.findRequiredViewAsType(source, R.id.loadstate_tv, "field 'loadstateTv'", TextView.class);
    target.loadstateIv = Utils.findRequiredViewAsType(source, R.id.loadstate_iv, "field 'loadstateIv'", ImageView.class);
    target.loadmoreView = Utils.findRequiredViewAsType(source, R.id.loadmore_view, "field 'loadmoreView'", RelativeLayout.class);
    target.ptrlCmSerch = Utils.findRequiredViewAsType(source, R.id.ptrl_cm_serch, "field 'ptrlCmSerch'", PullToRefreshLayout.class);
    target.llyContent = Utils.findRequiredViewAsType(source, R.id.lly_content, "field 'llyContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local and nulls the field first, so a repeated call throws "Bindings
    // already cleared." instead of touching the views again.
    SearchDialogBizChanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that reads these view fields gets null. onDestroyView triggers
    // this through the fragment's unbinder.
    target.ivCrmSearchBack = null;
    target.crmSearch = null;
    target.llySearch = null;
    target.crmSearchCancel = null;
    target.searchViewLy = null;
    target.llySearchCustomerName = null;
    target.llySearchBizChanceName = null;
    target.llyCrmSearchTips = null;
    target.llyImgSearchTip = null;
    target.crmTransfer = null;
    target.llyEmptyViewSearch = null;
    target.tvBizChanceCount = null;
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

    // Each saved view drops its listener before its reference is cleared, so those views stop
    // holding listeners that refer to this binding and the fragment.
    viewCrmSearchBack.setOnClickListener(null);
    viewCrmSearchBack = null;
    viewCrmSearchCancel.setOnClickListener(null);
    viewCrmSearchCancel = null;
    viewSearchCustomerName.setOnClickListener(null);
    viewSearchCustomerName = null;
    viewSearchBizChanceName.setOnClickListener(null);
    viewSearchBizChanceName = null;
  }
}
