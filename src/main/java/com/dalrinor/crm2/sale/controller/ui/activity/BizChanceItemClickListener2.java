/*
 * Reacts to an item-view click in the business-chance list by rebuilding the activity's views; the
 * clicked object and its view type are ignored.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.utils.BaseItemViewType;

class BizChanceItemClickListener2 implements BaseItemViewType.OnItemViewClickListener {
    final BizChanceListActivity activity;

    BizChanceItemClickListener2(BizChanceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnItemViewClick(Object o, int type) {
        activity.initViews();
    }
}
