/*
 * Binds the activity's tab strip and pager from the layout and clears them on unbind, which may
 * run only once.
 */
package com.dalrinor.workspace.clouddisk.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dalrinor.R;

public class CloudDiskActivity_ViewBinding implements Unbinder {
  private CloudDiskActivity target;

  @UiThread
  public CloudDiskActivity_ViewBinding(CloudDiskActivity target, View source) {
    this.target = target;

    // Throws if either view is missing from the source layout.
    target.viewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewpagertab'", SmartTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudDiskActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpagertab = null;
    target.viewpager = null;
  }
}
