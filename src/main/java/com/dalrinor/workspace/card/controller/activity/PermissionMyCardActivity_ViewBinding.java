/*
 * Wires tv_empty and ll_empty from the given root view into the activity, requiring each to exist
 * with the expected widget type. Both fields are set back to null when unbind is called.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class PermissionMyCardActivity_ViewBinding implements Unbinder {
  private PermissionMyCardActivity target;

  @UiThread
  public PermissionMyCardActivity_ViewBinding(PermissionMyCardActivity target, View source) {
    this.target = target;

    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionMyCardActivity target = this.target;
    // Unbinding is allowed once; after that the stored target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmpty = null;
    target.llEmpty = null;
  }
}
