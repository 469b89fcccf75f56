/*
 * Routes pull gestures to RedPacketDialogSearchDialog. Load-more increments page before
 * requestData; refresh goes to reloadFirstPage.
 */
package com.dalrinor.workspace.card.controller.fragment;

import com.dalrinor.view.PullLayoutView;

class RedPacketSearchPullListener implements PullLayoutView.PullListener {
  final RedPacketDialogSearchDialog dialog;

  RedPacketSearchPullListener(final RedPacketDialogSearchDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onLoadMore(PullLayoutView plView) {
    dialog.page++;
    dialog.requestData();
  }

  @Override
  public void onRefresh(PullLayoutView plView) {
    dialog.reloadFirstPage();
  }
}
