package com.dalrinor.application.compat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

/**
 * Wires the dialog's views into AccountDialogFragment: it fills tv_account_message and routes
 * clicks on the confirm view to the fragment's tv_account_confirm method through
 * ConfirmClickListener. unbind reverses both steps and may run only once.
 */
public class AccountDialogFragment_ViewBinding implements Unbinder {
  private AccountDialogFragment target;

  /**
   * Kept so unbind can detach the click listener; the fragment itself holds no reference to this
   * view.
   */
  private View confirmView;

  @UiThread
  public AccountDialogFragment_ViewBinding(final AccountDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tv_account_message = Utils.findRequiredViewAsType(source, R.id.tv_account_message, "field 'tv_account_message'", TextView.class);
    // Throws if the layout lacks the confirm view.
    view = Utils.findRequiredView(source, R.id.tv_account_confirm, "method 'tv_account_confirm'");
    confirmView = view;
    view.setOnClickListener(new ConfirmClickListener(this, target));
  }

  @Override
  @CallSuper public void unbind() {
    AccountDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_account_message = null;

    // Removes the listener so the view no longer reaches the fragment after unbinding.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
