/*
 * Maps the order search dialog's pull gestures onto loading: load-more increments the page counter
 * before calling loadOrders, and refresh hands off to resetAndLoad.
 */
package com.dalrinor.workspace.card.controller.fragment;

import com.dalrinor.view.PullLayoutView;

class CardOrderSearchPullListener implements PullLayoutView.PullListener {

    final CardOrderSearchDialogFragment fragment;

    CardOrderSearchPullListener(CardOrderSearchDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(PullLayoutView view) {
        fragment.page++;
        fragment.loadOrders();
    }

    @Override
    public void onRefresh(PullLayoutView view) {
        fragment.resetAndLoad();
    }
}
