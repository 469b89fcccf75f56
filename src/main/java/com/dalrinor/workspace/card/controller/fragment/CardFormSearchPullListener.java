/*
 * Connects the search dialog's pull gestures to list loading: load-more advances the page counter
 * and then requests, and refresh delegates to the fragment's refreshSearch.
 */
package com.dalrinor.workspace.card.controller.fragment;

import com.dalrinor.view.PullLayoutView;

class CardFormSearchPullListener implements PullLayoutView.PullListener {

    final CardFormSearchDialogFragment fragment;

    CardFormSearchPullListener(CardFormSearchDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(PullLayoutView pullLayoutView) {
        fragment.page++;
        fragment.requestFormList();
    }

    @Override
    public void onRefresh(PullLayoutView pullLayoutView) {
        fragment.refreshSearch();
    }
}
