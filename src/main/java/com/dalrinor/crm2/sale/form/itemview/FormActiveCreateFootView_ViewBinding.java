/*
 * Binds FormActiveCreateFootView's three text fields to views found by id in the source view, and
 * clears them again on unbind.
 */
package com.dalrinor.crm2.sale.form.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class FormActiveCreateFootView_ViewBinding implements Unbinder {
  private FormActiveCreateFootView target;

  @UiThread
  public FormActiveCreateFootView_ViewBinding(FormActiveCreateFootView target) {
    // With a single argument, the target view is also the view searched for the ids.
    this(target, target);
  }

  @UiThread
  public FormActiveCreateFootView_ViewBinding(FormActiveCreateFootView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a changed layout fails at bind time.
    target.tvRemindTitle = Utils.findRequiredViewAsType(source, R.id.tv_remind_title, "field 'tvRemindTitle'", TextView.class);
    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'taskTitle'", TextView.class);
    target.tvRemindTime = Utils.findRequiredViewAsType(source, R.id.tv_remind_time, "field 'tvRemindTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormActiveCreateFootView target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemindTitle = null;
    target.taskTitle = null;
    target.tvRemindTime = null;
  }
}
