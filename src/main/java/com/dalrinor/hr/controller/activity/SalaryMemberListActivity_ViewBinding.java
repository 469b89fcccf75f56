/*
 * Looks up the member list activity's tab strip, pager, footer and three bulk buttons by id and
 * assigns them to its package fields. Each footer button gets a click listener holding both this
 * binding and the activity. unbind reverses all of this and can run only once, since a second call
 * finds the target already cleared and throws.
 */
package com.dalrinor.hr.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dalrinor.R;

public class SalaryMemberListActivity_ViewBinding implements Unbinder {
  private SalaryMemberListActivity target;
  private View remindView;
  private View resendView;
  private View revokeView;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here. The description
   * strings name the field and method for that error message.
   */
  @UiThread
  public SalaryMemberListActivity_ViewBinding(SalaryMemberListActivity target, View source) {
    this.target = target;

    // The same local is reused for each button. Each button is also kept in its own field so
    // unbind can detach its listener.
    View view;
    target.viewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewpagertab'", SmartTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.lyFoot = Utils.findRequiredViewAsType(source, R.id.ly_bottom_salary_bill, "field 'lyFoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_all_remind, "field 'allRemind' and method 'onAllRemind'");
    target.allRemind = Utils.castView(view, R.id.btn_all_remind, "field 'allRemind'", Button.class);
    remindView = view;
    view.setOnClickListener(new SalaryAllRemindClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_all_resend, "field 'allReSend' and method 'onAllResend'");
    target.allReSend = Utils.castView(view, R.id.btn_all_resend, "field 'allReSend'", Button.class);
    resendView = view;
    view.setOnClickListener(new SalaryAllResendClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_all_revoke, "field 'allRevoke' and method 'onAllRevoke'");
    target.allRevoke = Utils.castView(view, R.id.btn_all_revoke, "field 'allRevoke'", Button.class);
    revokeView = view;
    view.setOnClickListener(new SalaryAllRevokeClickListener(this, target));
  }

  /**
   * target is cleared before anything else, so a repeated call throws. Listeners are removed so
   * the button views stop referencing the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    SalaryMemberListActivity target = this.target;
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    this.target = null;
    target.viewpagertab = null;
    target.viewpager = null;
    target.lyFoot = null;
    target.allRemind = null;
    target.allReSend = null;
    target.allRevoke = null;
    remindView.setOnClickListener(null);
    remindView = null;
    resendView.setOnClickListener(null);
    resendView = null;
    revokeView.setOnClickListener(null);
    revokeView = null;
  }
}
