/*
 * Looks up the empty-state text and its container in the inflated layout and assigns them to the
 * activity's fields, then clears them on unbind. findRequiredViewAsType fails if either id is
 * absent or holds another widget type.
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

public class PermissionCardMyProductMainActivity_ViewBinding implements Unbinder {
  private PermissionCardMyProductMainActivity target;

  @UiThread
  public PermissionCardMyProductMainActivity_ViewBinding(PermissionCardMyProductMainActivity target,
      View source) {
    this.target = target;

    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionCardMyProductMainActivity target = this.target;
    // A second unbind throws, because the target reference is dropped after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmpty = null;
    target.llEmpty = null;
  }
}
