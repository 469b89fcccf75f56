/*
 * Binds DistinctToolActivity's view fields from a root view by id. It also wires click listeners
 * on the five tappable views: the back arrow, cancel, and the three search-type rows. The
 * constructor fills every field, and unbind reverses that once by nulling the activity's fields
 * and removing the listeners.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.view.SearchEditText;

public class DistinctToolActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and relies on that to reject a second call.
   */
  private DistinctToolActivity activity;

  /**
   * These view references are kept only so unbind can detach the listeners set in the constructor.
   */
  private View ivSearchBackView;

  private View searchCancelView;

  private View customerNameView;

  private View contactNameView;

  private View contactMobileView;

  @UiThread
  public DistinctToolActivity_ViewBinding(DistinctToolActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredView fails with the description text when the id is absent from source. A layout
    // missing any of these ids therefore fails at bind time rather than on later use.
    view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'ivSearchBack' and method 'onViewClicked'");
    activity.ivSearchBack = Utils.castView(view, R.id.iv_search_back, "field 'ivSearchBack'", ImageView.class);
    ivSearchBackView = view;
    // Each clickable view gets its own listener instance, built with both this binding and the
    // activity.
    view.setOnClickListener(new DistinctToolClickListener(this, activity));
    // findRequiredViewAsType performs the lookup and the cast to the given class in one call.
    activity.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'searchEditText'", SearchEditText.class);
    activity.llySearch = Utils.findRequiredViewAsType(source, R.id.lly_search, "field 'llySearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'onViewClicked'");
    activity.searchCancel = Utils.castView(view, R.id.search_cancel, "field 'searchCancel'", TextView.class);
    searchCancelView = view;
    view.setOnClickListener(new DistinctToolAltClickListener(this, activity));
    activity.searchViewLy = Utils.findRequiredViewAsType(source, R.id.search_view_ly, "field 'searchViewLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lly_crm_search_customer_name, "field 'llyCrmSearchCustomerName' and method 'onViewClicked'");
    activity.llyCrmSearchCustomerName = Utils.castView(view, R.id.lly_crm_search_customer_name, "field 'llyCrmSearchCustomerName'", LinearLayout.class);
    customerNameView = view;
    view.setOnClickListener(new DistinctToolThirdClickListener(this, activity));
    view = Utils.findRequiredView(source, R.id.lly_crm_search_contact_name, "field 'llyCrmSearchContactName' and method 'onViewClicked'");
    activity.llyCrmSearchContactName = Utils.castView(view, R.id.lly_crm_search_contact_name, "field 'llyCrmSearchContactName'", LinearLayout.class);
    contactNameView = view;
    view.setOnClickListener(new DistinctToolClickListener2(this, activity));
    view = Utils.findRequiredView(source, R.id.lly_crm_search_contact_mobile, "field 'llyCrmSearchContactMobile' and method 'onViewClicked'");
    activity.llyCrmSearchContactMobile = Utils.castView(view, R.id.lly_crm_search_contact_mobile, "field 'llyCrmSearchContactMobile'", LinearLayout.class);
    contactMobileView = view;
    view.setOnClickListener(new DistinctToolClickListener22(this, activity));
    activity.llyCrmSearchTips = Utils.findRequiredViewAsType(source, R.id.lly_crm_search_tips, "field 'llyCrmSearchTips'", LinearLayout.class);
    activity.flTransfer = Utils.findRequiredViewAsType(source, R.id.fl_transfer, "field 'flTransfer'", FrameLayout.class);
    activity.llyEmptyViewSearch = Utils.findRequiredViewAsType(source, R.id.lly_empty_view_search, "field 'llyEmptyViewSearch'", LinearLayout.class);
    activity.tvResultTips = Utils.findRequiredViewAsType(source, R.id.tv_result_tips, "field 'tvResultTips'", TextView.class);
    activity.rvSearchList = Utils.findRequiredViewAsType(source, R.id.rv_search_list, "field 'rvSearchList'", RecyclerView.class);
    activity.pvSearchLayout = Utils.findRequiredViewAsType(source, R.id.pv_search_layout, "field 'pvSearchLayout'", PullLayoutView.class);
    activity.llyContent = Utils.findRequiredViewAsType(source, R.id.lly_content, "field 'llyContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistinctToolActivity activity = this.activity;
    // A second call throws because the first one cleared the reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer points at the activity even partway
    // through.
    this.activity = null;

    activity.ivSearchBack = null;
    activity.searchEditText = null;
    activity.llySearch = null;
    activity.searchCancel = null;
    activity.searchViewLy = null;
    activity.llyCrmSearchCustomerName = null;
    activity.llyCrmSearchContactName = null;
    activity.llyCrmSearchContactMobile = null;
    activity.llyCrmSearchTips = null;
    activity.flTransfer = null;
    activity.llyEmptyViewSearch = null;
    activity.tvResultTips = null;
    activity.rvSearchList = null;
    activity.pvSearchLayout = null;
    activity.llyContent = null;

    // Listeners are detached before the references are dropped, so the views stop holding the
    // listener objects.
    ivSearchBackView.setOnClickListener(null);
    ivSearchBackView = null;
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
    customerNameView.setOnClickListener(null);
    customerNameView = null;
    contactNameView.setOnClickListener(null);
    contactNameView = null;
    contactMobileView.setOnClickListener(null);
    contactMobileView = null;
  }
}
