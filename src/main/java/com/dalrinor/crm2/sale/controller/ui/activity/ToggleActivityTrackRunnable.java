/*
 * Zooms the customer screen's track overlay so that all of its content fits, run as a task on the
 * customer toggle screen.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.workspace.track.BaseOverlayManager;

class ToggleActivityTrackRunnable implements Runnable {

    final CRMCustomerBaseToggleActivity activity;

    final BaseOverlayManager tracker;

    ToggleActivityTrackRunnable(CRMCustomerBaseToggleActivity activity, BaseOverlayManager tracker) {
        this.activity = activity;
        this.tracker = tracker;
    }

    @Override
    public void run() {

        tracker.zoomToFit();
    }
}
