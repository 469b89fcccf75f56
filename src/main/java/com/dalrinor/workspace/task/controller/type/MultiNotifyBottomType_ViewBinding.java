/*
 * Connects a MultiNotifyBottomType to its item view. The constructor looks up the content field,
 * the time label and the cancel label, and stores them in the target's fields. It also wires
 * clicks on the cancel label and on the time row to the target's two handler methods. unbind
 * reverses all of this; the constructor and unbind are meant to run in that order, once each.
 */
package com.dalrinor.workspace.task.controller.type;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class MultiNotifyBottomType_ViewBinding implements Unbinder {
  private MultiNotifyBottomType target;

  /**
   * Kept only so unbind can detach the click listener; the same view is also stored as the
   * target's cancel label.
   */
  private View cancelView;

  private View timeView;

  @UiThread
  public MultiNotifyBottomType_ViewBinding(final MultiNotifyBottomType target, View source) {
    this.target = target;

    View view;
    target.et_task_create_notify_content = Utils.findRequiredViewAsType(source, R.id.et_task_create_notify_content, "field 'et_task_create_notify_content'", EditText.class);
    target.tv_task_create_notify_time = Utils.findRequiredViewAsType(source, R.id.tv_task_create_notify_time, "field 'tv_task_create_notify_time'", TextView.class);
    // One lookup serves both the field and the click handler; the description text names both in
    // the error raised if the view is absent.
    view = Utils.findRequiredView(source, R.id.tv_task_create_notify_cancel, "field 'tv_task_create_notify_cancel' and method 'et_task_create_notify_cancel'");
    target.tv_task_create_notify_cancel = Utils.castView(view, R.id.tv_task_create_notify_cancel, "field 'tv_task_create_notify_cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.et_task_create_notify_cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_task_notify_time, "method 'rl_task_notify_time'");
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_task_notify_time();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MultiNotifyBottomType target = this.target;
    // Clearing target before the rest makes a second unbind call throw here instead of touching
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_task_create_notify_content = null;
    target.tv_task_create_notify_time = null;
    target.tv_task_create_notify_cancel = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    timeView.setOnClickListener(null);
    timeView = null;
  }
}
