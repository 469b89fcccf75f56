/*
 * Finds every view the contact search fragment uses inside a given root view, stores each one in
 * the matching field of SearchDialogContactFragment, and attaches a click listener to the five
 * views that react to taps. The constructor does all of this wiring in one pass and keeps the
 * target and the five clickable views in its own fields. unbind reverses the wiring. It must be
 * called at most once, after the views are no longer needed, because it nulls every field it set
 * and a second call throws.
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

public class SearchDialogContactFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private SearchDialogContactFragment target;

  /**
   * Each of these five fields holds a clickable view, so that unbind can still remove its listener
   * after the fragment's own field has been nulled.
   */
  private View viewIvCrmSearchBack;

  private View viewCrmSearchCancel;

  private View viewLlyCrmSearchCustomerName;

  private View viewLlyCrmSearchContactName;

  private View viewLlyCrmSearchContactMobile;

  /**
   * Must run on the main thread, as annotated. findRequiredView and findRequiredViewAsType throw
   * IllegalStateException when an id is absent from source. The typed lookup and castView throw
   * when a view is not of the given class. The quoted strings only name the field in that error
   * message. So a layout that lacks any of these ids fails here, at bind time, rather than later
   * through a null field.
   */
  @UiThread
  public SearchDialogContactFragment_ViewBinding(final SearchDialogContactFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view: the view is looked up once, cast into the fragment field,
    // kept in a binding field, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_crm_search_back, "field 'ivCrmSearchBack' and method 'onViewClicked'");
    target.ivCrmSearchBack = Utils.castView(view, R.id.iv_crm_search_back, "field 'ivCrmSearchBack'", ImageView.class);
    viewIvCrmSearchBack = view;
    // Each listener is built with both this binding and the target fragment. What a tap does is
    // decided inside the listener class, not here.
    view.setOnClickListener(new SearchContactBindClick(this, target));
    // Views looked up without a listener go straight into the fragment field and are not kept by
    // the binding.
    target.crmSearch = Utils.findRequiredViewAsType(source, R.id.crm_search, "field 'crmSearch'", SearchEditText.class);
    target.llySearch = Utils.findRequiredViewAsType(source, R.id.lly_search, "field 'llySearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.crm_search_cancel, "field 'crmSearchCancel' and method 'onViewClicked'");
    target.crmSearchCancel = Utils.castView(view, R.id.crm_search_cancel, "field 'crmSearchCancel'", TextView.class);
    viewCrmSearchCancel = view;
    view.setOnClickListener(new SearchContactPressAction(this, target));
    target.searchViewLy = Utils.findRequiredViewAsType(source, R.id.search_view_ly, "field 'searchViewLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lly_crm_search_customer_name, "field 'llyCrmSearchCustomerName' and method 'onViewClicked'");
    target.llyCrmSearchCustomerName = Utils.castView(view, R.id.lly_crm_search_customer_name, "field 'llyCrmSearchCustomerName'", LinearLayout.class);
    viewLlyCrmSearchCustomerName = view;
    view.setOnClickListener(new SearchContactSelectAction(this, target));
    view = Utils.findRequiredView(source, R.id.lly_crm_search_contact_name, "field 'llyCrmSearchContactName' and method 'onViewClicked'");
    target.llyCrmSearchContactName = Utils.castView(view, R.id.lly_crm_search_contact_name, "field 'llyCrmSearchContactName'", LinearLayout.class);
    viewLlyCrmSearchContactName = view;
    view.setOnClickListener(new SearchContactTapAction(this, target));
    view = Utils.findRequiredView(source, R.id.lly_crm_search_contact_mobile, "field 'llyCrmSearchContactMobile' and method 'onViewClicked'");
    target.llyCrmSearchContactMobile = Utils.castView(view, R.id.lly_crm_search_contact_mobile, "field 'llyCrmSearchContactMobile'", LinearLayout.class);
    viewLlyCrmSearchContactMobile = view;
    view.setOnClickListener(new SearchContactViewClick(this, target));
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
    target.ptrlCmSerch = Utils.findRequiredViewAsType(source, R.id.ptrl_cm_serch, "field 'ptrlCmSerch'", PullToRefreshLayout.class);
    target.llyContent = Utils.findRequiredViewAsType(source, R.id.lly_content, "field 'llyContent'", LinearLayout.class);
    target.llyImgSearchTip = Utils.findRequiredViewAsType(source, R.id.lly_img_search_tip, "field 'llyImgSearchTip'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call super, as annotated, or the fields and listeners stay
   * attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchDialogContactFragment target = this.target;
    // A second call fails here. target is cleared right after this check, and the view fields
    // below are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the view tree be released while the fragment object
    // itself lives on.
    target.ivCrmSearchBack = null;
    target.crmSearch = null;
    target.llySearch = null;
    target.crmSearchCancel = null;
    target.searchViewLy = null;
    target.llyCrmSearchCustomerName = null;
    target.llyCrmSearchContactName = null;
    target.llyCrmSearchContactMobile = null;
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
    target.ptrlCmSerch = null;
    target.llyContent = null;
    target.llyImgSearchTip = null;

    // Removing each listener breaks the link from the view back to the listener, which holds this
    // binding and the fragment.
    viewIvCrmSearchBack.setOnClickListener(null);
    viewIvCrmSearchBack = null;
    viewCrmSearchCancel.setOnClickListener(null);
    viewCrmSearchCancel = null;
    viewLlyCrmSearchCustomerName.setOnClickListener(null);
    viewLlyCrmSearchCustomerName = null;
    viewLlyCrmSearchContactName.setOnClickListener(null);
    viewLlyCrmSearchContactName = null;
    viewLlyCrmSearchContactMobile.setOnClickListener(null);
    viewLlyCrmSearchContactMobile = null;
  }
}
