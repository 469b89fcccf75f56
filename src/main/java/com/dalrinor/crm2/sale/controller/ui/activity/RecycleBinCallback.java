/*
 * Receives a single id from the recycle bin list and hands it to the activity's recover
 * confirmation.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.interfaces.CommonListener;

import java.util.ArrayList;
import java.util.List;

class RecycleBinCallback implements CommonListener<Long> {

    final RecycleBinListActivity activity;

    RecycleBinCallback(RecycleBinListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Long id) {
        // confirmRecover takes a list, so the single id is wrapped in a new one-element list.
        List<Long> quitIds = new ArrayList<>();
        quitIds.add(id);
        activity.confirmRecover(quitIds);
    }
}
