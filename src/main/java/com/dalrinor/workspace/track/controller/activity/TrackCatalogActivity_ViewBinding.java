/*
 * Binds the catalog screen's single ListView into TrackCatalogActivity.trackCatalogListview and
 * clears it again on unbind. The lookup is required, so the layout must have that id as a
 * ListView.
 */
package com.dalrinor.workspace.track.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class TrackCatalogActivity_ViewBinding implements Unbinder {
  private  TrackCatalogActivity target;

  @UiThread
  public TrackCatalogActivity_ViewBinding( TrackCatalogActivity target, View source) {
    this.target = target;

    target.trackCatalogListview = Utils.findRequiredViewAsType( source, R.id.track_catalog_listview, "field 'trackCatalogListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
     TrackCatalogActivity target = this.target;
    // Unbinding twice throws IllegalStateException, since the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trackCatalogListview = null;
  }
}
