/*
 * Refreshes the recycle bin screen's selected-items title each time it is notified of success, and
 * ignores the value passed in.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.interfaces.CommonListener;

class RecycleBinRefreshCallback implements CommonListener {

    final RecycleBinListActivity activity;

    RecycleBinRefreshCallback(RecycleBinListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        activity.updateSelectedTitle();
    }
}
