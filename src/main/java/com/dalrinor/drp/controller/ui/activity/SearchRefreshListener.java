/*
 * Adapts the overscroll layout's refresh callbacks to the search activity: loading more calls
 * onLoadMore and pulling to refresh calls onRefresh, both implemented by the subclass.
 */
package com.dalrinor.drp.controller.ui.activity;

import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

class SearchRefreshListener implements OverScrollLayout.OnRefreshListener {
  final DRPSearchActivity activity;

  SearchRefreshListener(DRPSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoading() {
    activity.onLoadMore();
  }

  @Override
  public void onRefresh() {
    activity.onRefresh();
  }
}
