/*
 * Restores one recycle-bin customer: the id reported on success is wrapped in a one-element list,
 * because confirmRecover takes a list of ids.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.interfaces.CommonListener;

import java.util.ArrayList;
import java.util.List;

/*
 * <p> 恢复回收站内容的回调 </p>
 */
class RecycleBinRestoreCallback implements CommonListener<Long> {

    final RecycleBinListActivity activity;

    RecycleBinRestoreCallback(RecycleBinListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Long customerId) {
        List<Long> ids = new ArrayList<>();
        ids.add(customerId);

        activity.confirmRecover(ids);
    }

}
