/*
 * ButterKnife binder for the location search screen. It fills the result list and search field,
 * attaches a debounced cancel listener to the cancel view, and undoes all of it in unbind, which
 * may run only once.
 */
package com.dalrinor.im2.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.view.SearchEditText;

public class LocationSearchResultListActivity_ViewBinding implements Unbinder {
  private LocationSearchResultListActivity target;

  @UiThread
  public LocationSearchResultListActivity_ViewBinding(LocationSearchResultListActivity target,
      View source) {
    this.target = target;

    target.rlResult = Utils.findRequiredViewAsType(source, R.id.recycler_search, "field 'rlResult'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.location_search_et, "field 'etSearch'", SearchEditText.class);
    // The cancel view has no field on the activity; it is kept in view only so unbind can remove
    // the listener.
    view = Utils.findRequiredView(source, R.id.loaction_search_cancel, "method 'onClickCancel'");
    view.setOnClickListener(new CancelClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationSearchResultListActivity target = this.target;
    // Throws on a second call because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlResult = null;
    target.etSearch = null;

    view.setOnClickListener(null);
    view = null;
  }

  private View view;
}
