/*
 * Butter Knife binding for the password fragment. It fills the input and reminder fields and
 * attaches InputPasswordConfirmClickListener to the confirm button. It also keeps the button so
 * unbind can detach that listener and clear the fields.
 */
package com.dalrinor.hr.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.dalrinor.R;

import butterknife.internal.Utils;

public class InputPasswordFragment_ViewBinding implements Unbinder {
  private InputPasswordFragment target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View confirmButton;

  @UiThread
  public InputPasswordFragment_ViewBinding(final InputPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.editInput = Utils.findRequiredViewAsType(source, R.id.edit_hr_pwd, "field 'editInput'", EditText.class);
    target.rlRemind = Utils.findRequiredViewAsType(source, R.id.rl_hr_pwd_icon, "field 'rlRemind'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_hr_confirm, "method 'onClickConfirm'");
    confirmButton = view;
    view.setOnClickListener(new InputPasswordConfirmClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPasswordFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.editInput = null;
    target.rlRemind = null;

    // Removing the listener drops the button's reference to this binding and to the fragment.
    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
