/*
 * Ends a list's pull-to-refresh state and sets the no-more-data flag to the inverse of enabled, so
 * true allows further loading.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

class ListRefreshRunnable implements Runnable {

    final CRMListActivity activity;

    final boolean enabled;

    ListRefreshRunnable(CRMListActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void run() {

        activity.pullLayout.setRefreshComplete();
        activity.pullLayout.setNoMoreData(!enabled);
    }
}
