/*
 * Forwards OverScrollLayout pull gestures to a DRPBaseFragment: a load-more pull calls loadMore,
 * and a refresh pull calls onRefresh.
 */
package com.dalrinor.drp.controller.ui.fragment;

import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

class BaseFragmentRefreshListener implements OverScrollLayout.OnRefreshListener {
    final DRPBaseFragment fragment;

    BaseFragmentRefreshListener(DRPBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoading() {
        fragment.loadMore();
    }

    @Override
    public void onRefresh() {
        fragment.onRefresh();
    }
}
