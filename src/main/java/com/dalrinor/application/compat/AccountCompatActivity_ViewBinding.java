/*
 * Binds the layout's ll_empty LinearLayout into an AccountCompatActivity and clears it again on
 * unbind.
 */
package com.dalrinor.application.compat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class AccountCompatActivity_ViewBinding implements Unbinder {
  private AccountCompatActivity target;

  @UiThread
  public AccountCompatActivity_ViewBinding(AccountCompatActivity target, View source) {
    this.target = target;

    // Throws if the layout has no ll_empty view or it is not a LinearLayout.
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    AccountCompatActivity target = this.target;
    // A binding can be cleared only once; target is nulled first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_empty = null;
  }
}
