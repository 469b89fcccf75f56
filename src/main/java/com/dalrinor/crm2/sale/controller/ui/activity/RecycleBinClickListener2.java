/*
 * Click handler for customer rows in the recycle bin list. A tap opens the customer detail by
 * recycle_id and filter bean, and a long press switches the list's edit state.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.interfaces.RecycleItemClickListener;
import com.dalrinor.crm2.sale.model.vo.CustomerModel4Recycle;

/**
 * 回收站列表点击
 */
class RecycleBinClickListener2 implements RecycleItemClickListener {
    final RecycleBinListActivity activity;

    RecycleBinClickListener2(RecycleBinListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Object bean) {
        CustomerModel4Recycle model = (CustomerModel4Recycle) bean;
        activity.openCustomerDetail(model.recycle_id, model.getFilterBean());
    }

    @Override
    public void onLongClick(Object bean) {
        activity.refreshEditState();
    }
}
