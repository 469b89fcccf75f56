package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.interfaces.RecycleItemClickListener;
import com.dalrinor.crm2.sale.model.vo.ContactModel4Recycle;

class ContactRecycleClickListener implements RecycleItemClickListener {
    final RecycleBinListActivity activity;

    ContactRecycleClickListener(RecycleBinListActivity activity) {
        this.activity = activity;
    }

    /**
     * bean must be a ContactModel4Recycle. The shared data detail screen opens in CONTACT mode
     * with its recycle_id and filter bean.
     */
    @Override
    public void onClick(Object bean) {
        ContactModel4Recycle contactModel4Recycle = (ContactModel4Recycle) bean;
        activity.openDataDetail(contactModel4Recycle.recycle_id, contactModel4Recycle.getFilterBean(), RecycleDataDetailActivity.ShowType.CONTACT);
    }

    /**
     * A long press ignores bean and only refreshes the list's edit state.
     */
    @Override
    public void onLongClick(Object bean) {
        activity.refreshEditState();
    }
}
