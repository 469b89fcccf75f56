/*
 * ButterKnife binder that fills LocationActivity's view fields from a layout root and releases
 * them in unbind. The constructor looks up each view by id and throws if one is missing. The
 * locate icon also gets a click listener, and that view is kept in a field so unbind can detach
 * the listener. unbind may run only once.
 */
package com.dalrinor.im2.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dalrinor.R;
import com.dalrinor.view.SearchEditText;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.flMap = Utils.findRequiredViewAsType(source, R.id.header, "field 'flMap'", FrameLayout.class);
    target.listResult = Utils.findRequiredViewAsType(source, R.id.location_list, "field 'listResult'", ListView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.location_lv_frame, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    // The locate icon is first fetched as a plain View, so the same reference can take the
    // listener and be stored for unbind.
    view = Utils.findRequiredView(source, R.id.iv_location_current, "field 'ivCurrent' and method 'onLocationClick'");
    target.ivCurrent = Utils.castView(view, R.id.iv_location_current, "field 'ivCurrent'", ImageView.class);
    view.setOnClickListener(new LocationClickListener(this, target));
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind_location, "field 'tvRemind'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.location_search_et, "field 'etSearch'", SearchEditText.class);
    target.llySearch = Utils.findRequiredViewAsType(source, R.id.search_view_ly, "field 'llySearch'", LinearLayout.class);
    target.tvScope = Utils.findRequiredViewAsType(source, R.id.tv_scope_location, "field 'tvScope'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity holds no view references, so any later use of these fields meets
    // null.
    target.mMapView = null;
    target.flMap = null;
    target.listResult = null;
    target.ptrClassicFrameLayout = null;
    target.ivCurrent = null;
    target.tvRemind = null;
    target.etSearch = null;
    target.llySearch = null;
    target.tvScope = null;

    view.setOnClickListener(null);
    view = null;
  }

  /**
   * Holds the locate icon from the constructor until unbind.
   */
  private View view;
}
