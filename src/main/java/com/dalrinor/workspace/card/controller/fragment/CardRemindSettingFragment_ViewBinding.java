/*
 * Binds CardRemindSettingFragment's views by id into its fields. Clicks on the switch, function
 * and visit rows reach target.onViewClicked through DebouncingOnClickListener. unbind reverses all
 * of this and may run only once. The three row views are also kept here, because unbind must
 * remove their listeners after the target's fields are cleared.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class CardRemindSettingFragment_ViewBinding implements Unbinder {
  private CardRemindSettingFragment target;

  private View viewRemindSwitch;

  private View viewRemindByFunction;

  private View viewRemindByVisit;

  /**
   * The findRequired calls throw if an id is missing from source, and the quoted text names the
   * field in the error. castView adds the type check for the rows that also receive a click
   * listener.
   */
  @UiThread
  public CardRemindSettingFragment_ViewBinding(final CardRemindSettingFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvIsOpen = Utils.findRequiredViewAsType(source, R.id.tv_is_open, "field 'tvIsOpen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_remind_switch, "field 'rlRemindSwitch' and method 'onViewClicked'");
    target.rlRemindSwitch = Utils.castView(view, R.id.rl_remind_switch, "field 'rlRemindSwitch'", RelativeLayout.class);
    viewRemindSwitch = view;
    // DebouncingOnClickListener ignores further taps until it re-enables itself on the main
    // thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRemindByFunction = Utils.findRequiredViewAsType(source, R.id.tv_remind_by_function, "field 'tvRemindByFunction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_remind_by_function, "field 'rlRemindByFunction' and method 'onViewClicked'");
    target.rlRemindByFunction = Utils.castView(view, R.id.rl_remind_by_function, "field 'rlRemindByFunction'", RelativeLayout.class);
    viewRemindByFunction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRemindByVisit = Utils.findRequiredViewAsType(source, R.id.tv_remind_by_visit, "field 'tvRemindByVisit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_remind_by_visit, "field 'rlRemindByVisit' and method 'onViewClicked'");
    target.rlRemindByVisit = Utils.castView(view, R.id.rl_remind_by_visit, "field 'rlRemindByVisit'", RelativeLayout.class);
    viewRemindByVisit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
  }

  /**
   * Clearing this.target first makes a second call throw. The listeners are removed because each
   * anonymous listener captures the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    CardRemindSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIsOpen = null;
    target.rlRemindSwitch = null;
    target.tvRemindByFunction = null;
    target.rlRemindByFunction = null;
    target.tvRemindByVisit = null;
    target.rlRemindByVisit = null;
    target.llMore = null;
    target.tvRemind = null;

    viewRemindSwitch.setOnClickListener(null);
    viewRemindSwitch = null;
    viewRemindByFunction.setOnClickListener(null);
    viewRemindByFunction = null;
    viewRemindByVisit.setOnClickListener(null);
    viewRemindByVisit = null;
  }
}
