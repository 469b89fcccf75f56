/*
 * Recovers a single recycle-bin item by wrapping its id in a one-element list, so it can go
 * through the list-taking confirmRecover.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.interfaces.CommonListener;

import java.util.ArrayList;
import java.util.List;

class RecycleBinSingleCallback implements CommonListener<Long> {
    final RecycleBinListActivity activity;

    RecycleBinSingleCallback(RecycleBinListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Long id) {
        List<Long> idList = new ArrayList<>();
        idList.add(id);
        activity.confirmRecover(idList);
    }
}
