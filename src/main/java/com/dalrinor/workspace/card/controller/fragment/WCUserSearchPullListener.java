/*
 * Routes pull gestures to WCUserSearchDialogFragment. Load-more increments page before loadData;
 * refresh resets to page 1 through refresh.
 */
package com.dalrinor.workspace.card.controller.fragment;

import com.dalrinor.view.PullLayoutView;

class WCUserSearchPullListener implements PullLayoutView.PullListener {
  final WCUserSearchDialogFragment fragment;

  WCUserSearchPullListener(final WCUserSearchDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLoadMore(PullLayoutView plView) {
    fragment.page++;
    fragment.loadData();
  }

  @Override
  public void onRefresh(PullLayoutView plView) {
    fragment.refresh();
  }
}
