/*
 * Sends every item-view click to the list activity's updateSelectState. The clicked object and
 * position are ignored.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.utils.BaseItemViewType;

class ActiveListItemClickListener2 implements BaseItemViewType.OnItemViewClickListener {
    final ActiveListActivity activity;

    ActiveListItemClickListener2(ActiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnItemViewClick(Object paramObject, int paramInt) {
        activity.updateSelectState();
    }
}
