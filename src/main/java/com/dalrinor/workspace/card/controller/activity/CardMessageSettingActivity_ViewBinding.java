/*
 * Looks up the settings screen's tab strip and ViewPager in a source view, stores them in the
 * activity's fields, and clears those fields on unbind.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dalrinor.R;

public class CardMessageSettingActivity_ViewBinding implements Unbinder {
  private CardMessageSettingActivity target;

  @UiThread
  public CardMessageSettingActivity_ViewBinding(CardMessageSettingActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is of another type. The quoted field name is used in
    // the message.
    target.viewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewpagertab'", SmartTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardMessageSettingActivity target = this.target;
    // Target is cleared on the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpagertab = null;
    target.viewpager = null;
  }
}
