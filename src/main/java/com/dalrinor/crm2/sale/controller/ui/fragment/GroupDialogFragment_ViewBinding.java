/*
 * Binds GroupDialogFragment's title, text field and two buttons from the dialog view. Both button
 * clicks go through listeners that hold this binding and the fragment. unbind clears the
 * fragment's fields and removes the click listeners, and it may run only once.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class GroupDialogFragment_ViewBinding implements Unbinder {
  private GroupDialogFragment target;

  private View cancelClickView;

  private View confirmClickView;

  @UiThread
  public GroupDialogFragment_ViewBinding(final GroupDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is of another type, so the
    // layout must provide all four views with these types.
    target.tvGroupDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_dialog_title, "field 'tvGroupDialogTitle'", TextView.class);
    target.etGroupDialogContent = Utils.findRequiredViewAsType(source, R.id.et_group_dialog_content, "field 'etGroupDialogContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_group_dialog_cancel, "field 'btGroupDialogCancel' and method 'onViewClicked'");
    target.btGroupDialogCancel = Utils.castView(view, R.id.bt_group_dialog_cancel, "field 'btGroupDialogCancel'", Button.class);
    // The button views are also kept here so unbind can remove their listeners after the
    // fragment's fields have been cleared.
    cancelClickView = view;
    view.setOnClickListener(new GroupDialogFirstClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.bt_group_dialog_confirm, "field 'btGroupDialogConfirm' and method 'onViewClicked'");
    target.btGroupDialogConfirm = Utils.castView(view, R.id.bt_group_dialog_confirm, "field 'btGroupDialogConfirm'", Button.class);
    confirmClickView = view;
    view.setOnClickListener(new GroupDialogSecondClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDialogFragment target = this.target;
    // target also works as the bound flag: the first unbind sets it to null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupDialogTitle = null;
    target.etGroupDialogContent = null;
    target.btGroupDialogCancel = null;
    target.btGroupDialogConfirm = null;

    // Removing the listeners stops clicks on a view that is still on screen from reaching the
    // fragment after unbinding.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
