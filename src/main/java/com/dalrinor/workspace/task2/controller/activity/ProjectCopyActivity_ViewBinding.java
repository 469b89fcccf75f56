/*
 * Wires ProjectCopyActivity's views from a root view and attaches a separate click listener object
 * to each of the ten option rows. The constructor runs when the activity binds itself. It assigns
 * each typed field on the activity and keeps its own reference to every clickable row. unbind
 * later uses those references to clear the activity's fields and detach each listener. After one
 * unbind the binding is spent, and a second call throws.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.user.view.UserIconImageView;

public class ProjectCopyActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is what lets a second unbind call detect the spent binding.
   */
  private ProjectCopyActivity target;

  /**
   * Each row view is kept here so unbind can remove its listener without going through the
   * activity's fields, which are cleared first.
   */
  private View rowPro1;

  private View rowPro2;

  private View rowPro3;

  private View rowPro4;

  private View rowPro5;

  private View rowTask1;

  private View rowTask2;

  private View rowTask3;

  private View rowTask4;

  private View rowTask5;

  @UiThread
  public ProjectCopyActivity_ViewBinding(final ProjectCopyActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // The description string only appears in the error raised when the view can't be found.
    view = Utils.findRequiredView(source, R.id.lly_pro_1, "field 'llyPro1' and method 'onViewClicked'");
    target.llyPro1 = Utils.castView(view, R.id.lly_pro_1, "field 'llyPro1'", LinearLayout.class);
    rowPro1 = view;
    // Listener class names do not follow row order; go by the row each one is attached to. Each
    // listener is given both this binding and the activity.
    view.setOnClickListener(new ProjectCopySecondClickAction(this,target));
    view = Utils.findRequiredView(source, R.id.lly_pro_2, "field 'llyPro2' and method 'onViewClicked'");
    target.llyPro2 = Utils.castView(view, R.id.lly_pro_2, "field 'llyPro2'", LinearLayout.class);
    rowPro2 = view;
    view.setOnClickListener(new ProjectCopyThirdClickAction(this,target));
    view = Utils.findRequiredView(source, R.id.lly_pro_3, "field 'llyPro3' and method 'onViewClicked'");
    target.llyPro3 = Utils.castView(view, R.id.lly_pro_3, "field 'llyPro3'", LinearLayout.class);
    rowPro3 = view;
    view.setOnClickListener(new ProjectCopyFourthClickAction(this,target));
    // The user icon is bound as a field only and gets no click listener.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", UserIconImageView.class);
    view = Utils.findRequiredView(source, R.id.rly_pro, "field 'rlyPro' and method 'onViewClicked'");
    target.rlyPro = Utils.castView(view, R.id.rly_pro, "field 'rlyPro'", RelativeLayout.class);
    // rowPro4 holds the rly_pro RelativeLayout, the one project row that isn't a LinearLayout.
    rowPro4 = view;
    view.setOnClickListener(new ProjectCopyClickListenerA(this,target));
    view = Utils.findRequiredView(source, R.id.lly_pro_5, "field 'llyPro5' and method 'onViewClicked'");
    target.llyPro5 = Utils.castView(view, R.id.lly_pro_5, "field 'llyPro5'", LinearLayout.class);
    rowPro5 = view;
    view.setOnClickListener(new ProjectCopyClickListenerB(this,target));
    view = Utils.findRequiredView(source, R.id.lly_task_1, "field 'llyTask1' and method 'onViewClicked'");
    target.llyTask1 = Utils.castView(view, R.id.lly_task_1, "field 'llyTask1'", LinearLayout.class);
    rowTask1 = view;
    view.setOnClickListener(new ProjectCopyClickListenerC(this,target));
    view = Utils.findRequiredView(source, R.id.lly_task_2, "field 'llyTask2' and method 'onViewClicked'");
    target.llyTask2 = Utils.castView(view, R.id.lly_task_2, "field 'llyTask2'", LinearLayout.class);
    rowTask2 = view;
    view.setOnClickListener(new ProjectCopyClickListenerD(this,target));
    view = Utils.findRequiredView(source, R.id.lly_task_3, "field 'llyTask3' and method 'onViewClicked'");
    target.llyTask3 = Utils.castView(view, R.id.lly_task_3, "field 'llyTask3'", LinearLayout.class);
    rowTask3 = view;
    view.setOnClickListener(new ProjectCopyClickListenerE(this,target));
    view = Utils.findRequiredView(source, R.id.lly_task_4, "field 'llyTask4' and method 'onViewClicked'");
    target.llyTask4 = Utils.castView(view, R.id.lly_task_4, "field 'llyTask4'", LinearLayout.class);
    rowTask4 = view;
    view.setOnClickListener(new ProjectCopyClickListenerF(this,target));
    view = Utils.findRequiredView(source, R.id.lly_task_5, "field 'llyTask5' and method 'onViewClicked'");
    target.llyTask5 = Utils.castView(view, R.id.lly_task_5, "field 'llyTask5'", LinearLayout.class);
    rowTask5 = view;
    // The last task row, lly_task_5, is the one that gets ProjectCopyFirstClickAction.
    view.setOnClickListener(new ProjectCopyFirstClickAction(this,target));
    // The ten icon views are bound as fields only; onViewClicked swaps their drawables.
    target.ivPro1 = Utils.findRequiredViewAsType(source, R.id.iv_pro_1, "field 'ivPro1'", ImageView.class);
    target.ivPro2 = Utils.findRequiredViewAsType(source, R.id.iv_pro_2, "field 'ivPro2'", ImageView.class);
    target.ivPro3 = Utils.findRequiredViewAsType(source, R.id.iv_pro_3, "field 'ivPro3'", ImageView.class);
    target.ivPro4 = Utils.findRequiredViewAsType(source, R.id.iv_pro_4, "field 'ivPro4'", ImageView.class);
    target.ivPro5 = Utils.findRequiredViewAsType(source, R.id.iv_pro_5, "field 'ivPro5'", ImageView.class);
    target.ivTask1 = Utils.findRequiredViewAsType(source, R.id.iv_task_1, "field 'ivTask1'", ImageView.class);
    target.ivTask2 = Utils.findRequiredViewAsType(source, R.id.iv_task_2, "field 'ivTask2'", ImageView.class);
    target.ivTask3 = Utils.findRequiredViewAsType(source, R.id.iv_task_3, "field 'ivTask3'", ImageView.class);
    target.ivTask4 = Utils.findRequiredViewAsType(source, R.id.iv_task_4, "field 'ivTask4'", ImageView.class);
    target.ivTask5 = Utils.findRequiredViewAsType(source, R.id.iv_task_5, "field 'ivTask5'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared before any other work, so a repeated call reaches the null check and
    // throws instead of clearing twice.
    ProjectCopyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding its views after unbinding.
    target.etName = null;
    target.llyPro1 = null;
    target.llyPro2 = null;
    target.llyPro3 = null;
    target.ivUser = null;
    target.rlyPro = null;
    target.llyPro5 = null;
    target.llyTask1 = null;
    target.llyTask2 = null;
    target.llyTask3 = null;
    target.llyTask4 = null;
    target.llyTask5 = null;
    target.ivPro1 = null;
    target.ivPro2 = null;
    target.ivPro3 = null;
    target.ivPro4 = null;
    target.ivPro5 = null;
    target.ivTask1 = null;
    target.ivTask2 = null;
    target.ivTask3 = null;
    target.ivTask4 = null;
    target.ivTask5 = null;

    // Listeners were built with this binding and the activity, so each is removed from its row
    // before the row reference is dropped.
    rowPro1.setOnClickListener(null);
    rowPro1 = null;
    rowPro2.setOnClickListener(null);
    rowPro2 = null;
    rowPro3.setOnClickListener(null);
    rowPro3 = null;
    rowPro4.setOnClickListener(null);
    rowPro4 = null;
    rowPro5.setOnClickListener(null);
    rowPro5 = null;
    rowTask1.setOnClickListener(null);
    rowTask1 = null;
    rowTask2.setOnClickListener(null);
    rowTask2 = null;
    rowTask3.setOnClickListener(null);
    rowTask3 = null;
    rowTask4.setOnClickListener(null);
    rowTask4 = null;
    rowTask5.setOnClickListener(null);
    rowTask5 = null;
  }
}
