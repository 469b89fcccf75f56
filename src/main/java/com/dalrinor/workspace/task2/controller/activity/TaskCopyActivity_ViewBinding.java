/*
 * Binds the views of a TaskCopyActivity and routes clicks on its clickable containers. The
 * constructor looks up each required view in the source view and assigns it, cast to its widget
 * type, to a field of the target. For each of the eight clickable containers it also keeps the raw
 * view and attaches a listener that holds both this binding and the target. unbind() reverses all
 * of this. It clears every target field, detaches each stored listener and drops the target, so it
 * must run after construction and only once.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.user.view.UserIconImageView;

public class TaskCopyActivity_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound/unbound marker: unbind() sets it to null, and a second unbind()
   * detects that and throws.
   */
  private TaskCopyActivity target;

  /**
   * Raw references to the clickable containers, kept only so unbind() can remove their click
   * listeners without going through the target's fields, which it nulls first.
   */
  private View lly1View;

  private View lly2View;

  private View lly3View;

  private View rlyView;

  private View lly5View;

  private View lly6View;

  private View lllyChildrenView;

  private View lly7View;

  @UiThread
  public TaskCopyActivity_ViewBinding(TaskCopyActivity target, View source) {
    this.target = target;

    target.taskEtName = Utils.findRequiredViewAsType(source, R.id.task_et_name, "field 'taskEtName'", EditText.class);
    target.taskIv1 = Utils.findRequiredViewAsType(source, R.id.task_iv_1, "field 'taskIv1'", ImageView.class);
    target.taskItem1 = Utils.findRequiredViewAsType(source, R.id.task_item_1, "field 'taskItem1'", TextView.class);
    // Clickable views are fetched untyped first and then cast. The same instance ends up both in
    // the target's typed field and in this binding's raw field. Its description string names both
    // the field and the click method for the library's error message if the id is absent.
    View view;
    view = Utils.findRequiredView(source, R.id.task_lly_1, "field 'taskLly1' and method 'onViewClicked'");
    target.taskLly1 = Utils.castView(view, R.id.task_lly_1, "field 'taskLly1'", LinearLayout.class);
    lly1View = view;
    view.setOnClickListener(new TaskCopyClickListener1(this,target));
    target.taskIv2 = Utils.findRequiredViewAsType(source, R.id.task_iv_2, "field 'taskIv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.task_lly_2, "field 'taskLly2' and method 'onViewClicked'");
    target.taskLly2 = Utils.castView(view, R.id.task_lly_2, "field 'taskLly2'", LinearLayout.class);
    lly2View = view;
    view.setOnClickListener(new TaskCopyClickListener2(this,target));
    target.taskIv3 = Utils.findRequiredViewAsType(source, R.id.task_iv_3, "field 'taskIv3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.task_lly_3, "field 'taskLly3' and method 'onViewClicked'");
    target.taskLly3 = Utils.castView(view, R.id.task_lly_3, "field 'taskLly3'", LinearLayout.class);
    lly3View = view;
    view.setOnClickListener(new TaskCopyClickListener3(this,target));
    target.taskIv4 = Utils.findRequiredViewAsType(source, R.id.task_iv_4, "field 'taskIv4'", ImageView.class);
    target.taskIvUser = Utils.findRequiredViewAsType(source, R.id.task_iv_user, "field 'taskIvUser'", UserIconImageView.class);
    view = Utils.findRequiredView(source, R.id.task_rly, "field 'taskRly' and method 'onViewClicked'");
    target.taskRly = Utils.castView(view, R.id.task_rly, "field 'taskRly'", RelativeLayout.class);
    rlyView = view;
    view.setOnClickListener(new TaskCopyClickListener4(this,target));
    target.taskIv5 = Utils.findRequiredViewAsType(source, R.id.task_iv_5, "field 'taskIv5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.task_lly_5, "field 'taskLly5' and method 'onViewClicked'");
    target.taskLly5 = Utils.castView(view, R.id.task_lly_5, "field 'taskLly5'", LinearLayout.class);
    lly5View = view;
    view.setOnClickListener(new TaskCopyClickListener5(this,target));
    // This and task_iv7 use ids without the underscore before the digit that the earlier image ids
    // have, so the layout must define them in that form.
    target.taskIv6 = Utils.findRequiredViewAsType(source, R.id.task_iv6, "field 'taskIv6'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.task_lly_6, "field 'taskLly6' and method 'onViewClicked'");
    target.taskLly6 = Utils.castView(view, R.id.task_lly_6, "field 'taskLly6'", LinearLayout.class);
    lly6View = view;
    // The last three containers get listener classes named First/Second/Third rather than
    // continuing the numbered series. Each still receives this binding and the target.
    view.setOnClickListener(new TaskCopyFirstClickListener(this,target));
    target.taskIvChildren = Utils.findRequiredViewAsType(source, R.id.task_iv_children, "field 'taskIvChildren'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.task_lly_children, "field 'taskLlyChildren' and method 'onViewClicked'");
    target.taskLlyChildren = Utils.castView(view, R.id.task_lly_children, "field 'taskLlyChildren'", LinearLayout.class);
    lllyChildrenView = view;
    view.setOnClickListener(new TaskCopySecondClickListener(this,target));
    target.taskIv7 = Utils.findRequiredViewAsType(source, R.id.task_iv7, "field 'taskIv7'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.task_lly_7, "field 'taskLly7' and method 'onViewClicked'");
    target.taskLly7 = Utils.castView(view, R.id.task_lly_7, "field 'taskLly7'", LinearLayout.class);
    lly7View = view;
    view.setOnClickListener(new TaskCopyThirdClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCopyActivity target = this.target;
    // The target is read into a local and cleared before anything else, so the fields below are
    // still reachable while this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskEtName = null;
    target.taskIv1 = null;
    target.taskItem1 = null;
    target.taskLly1 = null;
    target.taskIv2 = null;
    target.taskLly2 = null;
    target.taskIv3 = null;
    target.taskLly3 = null;
    target.taskIv4 = null;
    target.taskIvUser = null;
    target.taskRly = null;
    target.taskIv5 = null;
    target.taskLly5 = null;
    target.taskIv6 = null;
    target.taskLly6 = null;
    target.taskIvChildren = null;
    target.taskLlyChildren = null;
    target.taskIv7 = null;
    target.taskLly7 = null;

    // Listeners are detached from the stored views, not from the target's fields. Those fields
    // were set to null just above.
    lly1View.setOnClickListener(null);
    lly1View = null;
    lly2View.setOnClickListener(null);
    lly2View = null;
    lly3View.setOnClickListener(null);
    lly3View = null;
    rlyView.setOnClickListener(null);
    rlyView = null;
    lly5View.setOnClickListener(null);
    lly5View = null;
    lly6View.setOnClickListener(null);
    lly6View = null;
    lllyChildrenView.setOnClickListener(null);
    lllyChildrenView = null;
    lly7View.setOnClickListener(null);
    lly7View = null;
  }
}
