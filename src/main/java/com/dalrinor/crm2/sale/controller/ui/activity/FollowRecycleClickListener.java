/*
 * Click handler for FollowModel4Recycle rows in the recycle bin list. A tap opens the recycled
 * record's detail with ShowType.ACTIVE, using its recycle_id and filter bean, and a long press
 * switches the list's edit state.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.interfaces.RecycleItemClickListener;
import com.dalrinor.crm2.sale.model.vo.FollowModel4Recycle;

class FollowRecycleClickListener implements RecycleItemClickListener {
    final RecycleBinListActivity activity;

    FollowRecycleClickListener(RecycleBinListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Object bean) {
        FollowModel4Recycle followModel4Recycle = (FollowModel4Recycle) bean;
        activity.openDataDetail(followModel4Recycle.recycle_id, followModel4Recycle.getFilterBean(), RecycleDataDetailActivity.ShowType.ACTIVE);
    }

    @Override
    public void onLongClick(Object bean) {
        activity.refreshEditState();
    }
}
