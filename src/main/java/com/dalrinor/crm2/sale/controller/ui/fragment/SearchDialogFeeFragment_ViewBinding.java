/*
 * Binds the fee search dialog's views by resource id into the fragment's fields, attaches click
 * listeners to the five clickable views, and undoes all of it in unbind. The constructor looks up
 * each required view in source and casts it to the field's type. It keeps the five clickable views
 * in its own fields so that unbind can detach their listeners. unbind sets the target reference to
 * null first, so a second call throws, and then clears every field it set on the fragment.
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

public class SearchDialogFeeFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and serves as the guard against unbinding twice.
   */
  private SearchDialogFeeFragment target;

  /**
   * This view and the four after it are held only so unbind can remove their click listeners.
   */
  private View searchBackView;

  private View searchCancelView;

  private View searchFeeNoView;

  private View searchCustomerNameView;

  private View searchFeeOwnerView;

  @UiThread
  public SearchDialogFeeFragment_ViewBinding(final SearchDialogFeeFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable lookup. The plain view is kept in a field of this binding and also
    // cast into the fragment's field.
    View view;
    // findRequiredView fails if the id is absent from source. The description string names the
    // field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_crm_search_back, "field 'ivCrmSearchBack' and method 'onViewClicked'");
    target.ivCrmSearchBack = Utils.castView(view, R.id.iv_crm_search_back, "field 'ivCrmSearchBack'", ImageView.class);
    searchBackView = view;
    // Each clickable view gets its own listener object, built from this binding and the fragment.
    view.setOnClickListener(new FeeDialogButtonClickListener(this, target));
    // Views that are not clickable are found and type-checked in one step. No reference to them is
    // kept here.
    target.crmSearch = Utils.findRequiredViewAsType(source, R.id.crm_search, "field 'crmSearch'", SearchEditText.class);
    target.llySearch = Utils.findRequiredViewAsType(source, R.id.lly_search, "field 'llySearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.crm_search_cancel, "field 'crmSearchCancel' and method 'onViewClicked'");
    target.crmSearchCancel = Utils.castView(view, R.id.crm_search_cancel, "field 'crmSearchCancel'", TextView.class);
    searchCancelView = view;
    view.setOnClickListener(new FeeDialogViewClickListener(this, target));
    target.searchViewLy = Utils.findRequiredViewAsType(source, R.id.search_view_ly, "field 'searchViewLy'", LinearLayout.class);
    // Fee-number option row. Like the customer-name and fee-owner rows below, it is both stored on
    // the fragment and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.lly_crm_search_fee_no, "field 'llyCrmSearchFeeNo' and method 'onViewClicked'");
    target.llyCrmSearchFeeNo = Utils.castView(view, R.id.lly_crm_search_fee_no, "field 'llyCrmSearchFeeNo'", LinearLayout.class);
    searchFeeNoView = view;
    view.setOnClickListener(new FeeDialogCloseClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.lly_crm_search_customer_name, "field 'llyCrmSearchCustomerName' and method 'onViewClicked'");
    target.llyCrmSearchCustomerName = Utils.castView(view, R.id.lly_crm_search_customer_name, "field 'llyCrmSearchCustomerName'", LinearLayout.class);
    searchCustomerNameView = view;
    view.setOnClickListener(new FeeDialogSearchClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.lly_crm_search_fee_owner, "field 'llyCrmSearchFeeOwner' and method 'onViewClicked'");
    target.llyCrmSearchFeeOwner = Utils.castView(view, R.id.lly_crm_search_fee_owner, "field 'llyCrmSearchFeeOwner'", LinearLayout.class);
    searchFeeOwnerView = view;
    view.setOnClickListener(new FeeDialogResetClickListener(this, target));
    target.llyCrmSearchTips = Utils.findRequiredViewAsType(source, R.id.lly_crm_search_tips, "field 'llyCrmSearchTips'", LinearLayout.class);
    target.llyImgSearchTip = Utils.findRequiredViewAsType(source, R.id.lly_img_search_tip, "field 'llyImgSearchTip'", LinearLayout.class);
    target.crmTransfer = Utils.findRequiredViewAsType(source, R.id.crm_transfer, "field 'crmTransfer'", FrameLayout.class);
    target.llyEmptyViewSearch = Utils.findRequiredViewAsType(source, R.id.lly_empty_view_search, "field 'llyEmptyViewSearch'", LinearLayout.class);
    target.tvFeeCount = Utils.findRequiredViewAsType(source, R.id.tv_fee_count, "field 'tvFeeCount'", TextView.class);
    target.pullIcon = Utils.findRequiredViewAsType(source, R.id.pull_icon, "field 'pullIcon'", ImageView.class);
    target.refreshingIcon = Utils.findRequiredViewAsType(source, R.id.refreshing_icon, "field 'refreshingIcon'", ImageView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    target.stateIv = Utils.findRequiredViewAsType(source, R.id.state_iv, "field 'stateIv'", ImageView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", RelativeLayout.class);
    // The result list that the fragment later gives an adapter and an item click handler.
    target.plvCrmSearch = Utils.findRequiredViewAsType(source, R.id.plv_crm_search, "field 'plvCrmSearch'", PullableListView.class);
    target.pullupIcon = Utils.findRequiredViewAsType(source, R.id.pullup_icon, "field 'pullupIcon'", ImageView.class);
    target.loadingIcon = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'loadingIcon'", ImageView.class);
    target.loadstateTv = Utils.findRequiredViewAsType(source, R.id.loadstate_tv, "field 'loadstateTv'", TextView.class);
    target.loadstateIv = Utils.findRequiredViewAsType(source, R.id.loadstate_iv, "field 'loadstateIv'", ImageView.class);
    target.loadmoreView = Utils.findRequiredViewAsType(source, R.id.loadmore_view, "field 'loadmoreView'", RelativeLayout.class);
    // The pull-to-refresh container that receives the fragment's refresh listener in setupRefresh.
    target.ptrlCmSerch = Utils.findRequiredViewAsType(source, R.id.ptrl_cm_serch, "field 'ptrlCmSerch'", PullToRefreshLayout.class);
    target.llyContent = Utils.findRequiredViewAsType(source, R.id.lly_content, "field 'llyContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDialogFeeFragment target = this.target;
    // Reading target into a local and clearing the field first makes any later call fail
    // immediately instead of writing to a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here, so the fragment holds no view
    // references after unbinding.
    target.ivCrmSearchBack = null;
    target.crmSearch = null;
    target.llySearch = null;
    target.crmSearchCancel = null;
    target.searchViewLy = null;
    target.llyCrmSearchFeeNo = null;
    target.llyCrmSearchCustomerName = null;
    target.llyCrmSearchFeeOwner = null;
    target.llyCrmSearchTips = null;
    target.llyImgSearchTip = null;
    target.crmTransfer = null;
    target.llyEmptyViewSearch = null;
    target.tvFeeCount = null;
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

    // Detaching listeners makes the views drop the listener objects, which were built with this
    // binding and the fragment.
    searchBackView.setOnClickListener(null);
    searchBackView = null;
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
    searchFeeNoView.setOnClickListener(null);
    searchFeeNoView = null;
    searchCustomerNameView.setOnClickListener(null);
    searchCustomerNameView = null;
    searchFeeOwnerView.setOnClickListener(null);
    searchFeeOwnerView = null;
  }
}
