/*
 * Looks up thirteen views in the red packet detail layout and assigns them to the activity's
 * package-private fields. These are the title, state, start and end times, remaining and total
 * amounts, customer count label and value, customer amount, recommend rate, page switch label, the
 * tab strip and the view pager. Each lookup requires its id to be present with the declared type.
 * unbind sets every one of these fields back to null once and refuses a second call.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dalrinor.R;

public class RedPacketDetailActivity_ViewBinding implements Unbinder {
  private RedPacketDetailActivity target;

  @UiThread
  public RedPacketDetailActivity_ViewBinding(RedPacketDetailActivity target, View source) {
    this.target = target;

    target.tvRedTitle = Utils.findRequiredViewAsType(source, R.id.tv_red_title, "field 'tvRedTitle'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvSurplusAmount = Utils.findRequiredViewAsType(source, R.id.tv_surplus_amount, "field 'tvSurplusAmount'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvCustomerNum = Utils.findRequiredViewAsType(source, R.id.tv_customer_num, "field 'tvCustomerNum'", TextView.class);
    target.tvCustomerNumValue = Utils.findRequiredViewAsType(source, R.id.tv_customer_num_value, "field 'tvCustomerNumValue'", TextView.class);
    // The tab strip is found under the id view_pager_tab, which differs from the field's name.
    target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.view_pager_tab, "field 'smartTabLayout'", SmartTabLayout.class);
    // initView in the activity sets an adapter on this pager and attaches the tab strip to it, so
    // both must be bound before initView runs.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_amount, "field 'tvAllAmount'", TextView.class);
    target.tvCustomerAmount = Utils.findRequiredViewAsType(source, R.id.tv_customer_amount, "field 'tvCustomerAmount'", TextView.class);
    target.tvRecommendRate = Utils.findRequiredViewAsType(source, R.id.tv_recommend_rate, "field 'tvRecommendRate'", TextView.class);
    target.tvPageSwitch = Utils.findRequiredViewAsType(source, R.id.tv_page_switch, "field 'tvPageSwitch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields makes any later unbind hit the guard above.
    this.target = null;

    target.tvRedTitle = null;
    target.tvState = null;
    target.tvStartTime = null;
    target.tvSurplusAmount = null;
    target.tvEndTime = null;
    target.tvCustomerNum = null;
    target.tvCustomerNumValue = null;
    target.smartTabLayout = null;
    target.viewPager = null;
    target.tvAllAmount = null;
    target.tvCustomerAmount = null;
    target.tvRecommendRate = null;
    target.tvPageSwitch = null;
  }
}
