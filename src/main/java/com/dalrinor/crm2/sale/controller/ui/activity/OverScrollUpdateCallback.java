/*
 * Updates the load-more state of overScrollLayout on CRMCustomerMapViewActivity after a page load.
 * True ends the current load-more. False marks that there is no more data.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

class OverScrollUpdateCallback implements DMListener<Boolean> {
    final CRMCustomerMapViewActivity activity;

    OverScrollUpdateCallback(CRMCustomerMapViewActivity activity){
        this.activity = activity;
    }
    @Override
    public void onFinish(Boolean hasNext) {
        // A null hasNext throws NullPointerException when it is unboxed here.
        if (hasNext)
            activity.overScrollLayout.finishLoadMore();
        else activity.overScrollLayout.setNoMoreData(true);
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
