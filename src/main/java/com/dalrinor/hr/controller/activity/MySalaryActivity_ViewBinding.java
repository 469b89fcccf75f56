/*
 * Binds MySalaryActivity's empty view, list and two year tabs, and attaches a click action to each
 * tab, in the ButterKnife binding pattern. The this-year tab is wired to WagesLastClickAction and
 * the last-year tab to WagesThisClickAction, matching the method names in the lookup messages.
 * unbind clears every bound field, detaches both listeners, and may run only once.
 */
package com.dalrinor.hr.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class MySalaryActivity_ViewBinding implements Unbinder {
  private MySalaryActivity target;

  /**
   * Both tab views are kept so that unbind can detach their listeners.
   */
  private View thisYearView;

  private View lastYearView;

  @UiThread
  public MySalaryActivity_ViewBinding(final MySalaryActivity target, View source) {
    this.target = target;

    target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view_ly, "field 'lyEmpty'", LinearLayout.class);
    target.wagesList = Utils.findRequiredViewAsType(source, R.id.lv_wave_list, "field 'wagesList'", ListView.class);
    // Each tab is found first as a plain View, so the same object can be cast into its field and
    // also given its click listener.
    View view = Utils.findRequiredView(source, R.id.tv_this_year, "field 'tvYearThis' and method 'wagesDetailLastClicked'");
    target.tvYearThis = Utils.castView(view, R.id.tv_this_year, "field 'tvYearThis'", TextView.class);
    thisYearView = view;
    view.setOnClickListener(new WagesLastClickAction(this, target));
    view = Utils.findRequiredView(source, R.id.tv_last_year, "field 'tvYearLast' and method 'wagesDetailThisClicked'");
    target.tvYearLast = Utils.castView(view, R.id.tv_last_year, "field 'tvYearLast'", TextView.class);
    lastYearView = view;
    view.setOnClickListener(new WagesThisClickAction(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MySalaryActivity target = this.target;
    // Throws if an earlier call has already cleared the bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyEmpty = null;
    target.wagesList = null;
    target.tvYearThis = null;
    target.tvYearLast = null;

    // The kept view references still hold the listeners until these lines detach them and drop the
    // views.
    thisYearView.setOnClickListener(null);
    thisYearView = null;
    lastYearView.setOnClickListener(null);
    lastYearView = null;
  }
}
