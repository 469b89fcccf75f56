/*
 * Routes OverScrollLayout gestures to CandidateListFragment: the load-more gesture calls
 * reloadCandidates and pull-to-refresh calls the fragment's onRefresh.
 */
package com.dalrinor.hr.controller.fragment;

import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

class CandidateListRefreshListener implements OverScrollLayout.OnRefreshListener {

    final CandidateListFragment fragment;

    CandidateListRefreshListener(CandidateListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoading() {
        fragment.reloadCandidates();
    }

    @Override
    public void onRefresh() {
        fragment.onRefresh();
    }
}
