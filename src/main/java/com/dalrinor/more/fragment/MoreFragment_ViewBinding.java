/*
 * ButterKnife view binding for MoreFragment. The constructor finds the setting red-dot ImageView
 * in the source view and assigns it to the fragment, and unbind clears that field again.
 */
package com.dalrinor.more.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  @UiThread
  public MoreFragment_ViewBinding(MoreFragment target, View source) {
    this.target = target;

    target.settingReddot = Utils.findRequiredViewAsType(source, R.id.setting_reddot, "field 'settingReddot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFragment target = this.target;
    // target was nulled by the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingReddot = null;
  }
}
