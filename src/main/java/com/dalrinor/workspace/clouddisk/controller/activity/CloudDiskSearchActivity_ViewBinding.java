/*
 * Butter Knife binding for the search screen: it assigns the search field, cancel text, tab layout
 * and pager to the activity's fields, and sends debounced cancel clicks to onClick. unbind nulls
 * all four fields and detaches the cancel listener.
 */
package com.dalrinor.workspace.clouddisk.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dalrinor.R;
import com.dalrinor.view.SearchEditText;

public class CloudDiskSearchActivity_ViewBinding implements Unbinder {
  private CloudDiskSearchActivity target;

  private View cancelView;

  @UiThread
  public CloudDiskSearchActivity_ViewBinding(final CloudDiskSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the view or if the view has a different
    // type.
    target.cloudDiskSearch = Utils.findRequiredViewAsType(source, R.id.cloud_disk_search, "field 'cloudDiskSearch'", SearchEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cloud_disk_search_cancel, "field 'tvCloudDiskSearchCancel' and method 'onClick'");
    target.tvCloudDiskSearchCancel = Utils.castView(view, R.id.tv_cloud_disk_search_cancel, "field 'tvCloudDiskSearchCancel'", TextView.class);
    cancelView = view;
    // Debounced so that a rapid burst of taps runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.viewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewpagertab'", SmartTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudDiskSearchActivity target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cloudDiskSearch = null;
    target.tvCloudDiskSearchCancel = null;
    target.viewpagertab = null;
    target.viewpager = null;

    // Only the cancel view had a listener, so only that view needs detaching.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
