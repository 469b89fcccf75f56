/*
 * ButterKnife binder for ShenPiVerifyActivity: it finds tv_kaishishenpi under source as a TextView
 * and stores it in tvKaishishenpi, throwing if the view is missing; unbind clears the field and
 * the target.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class ShenPiVerifyActivity_ViewBinding implements Unbinder {
  private ShenPiVerifyActivity target;

  @UiThread
  public ShenPiVerifyActivity_ViewBinding(ShenPiVerifyActivity target, View source) {
    this.target = target;

    target.tvKaishishenpi = Utils.findRequiredViewAsType(source, R.id.tv_kaishishenpi, "field 'tvKaishishenpi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShenPiVerifyActivity target = this.target;
    // A second unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKaishishenpi = null;
  }
}
