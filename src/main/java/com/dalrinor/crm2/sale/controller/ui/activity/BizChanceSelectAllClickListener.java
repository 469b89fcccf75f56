/*
 * Toggles select-all on the business-chance list of the long-click listener's activity, then
 * redraws the rows and the surrounding views.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import com.dalrinor.crm2.sale.model.bean.BizChanceBean;

import java.util.HashMap;
import java.util.Map;

class BizChanceSelectAllClickListener implements View.OnClickListener {

    final BizChanceLongClickListener parent;

    BizChanceSelectAllClickListener(BizChanceLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.isSelectAll = !parent.activity.isSelectAll;
        // Selecting fills the map with every loaded model keyed by id, so equal ids keep one
        // entry; unselecting passes an empty map, which clears the selection.
        Map<Long, BizChanceBean> selectedItems = new HashMap<>();
        if (parent.activity.isSelectAll) {
            for (BizChanceBean bean : parent.activity.models) {
                selectedItems.put(bean.getId(), bean);
            }
        }
        parent.activity.multiDeleteDelegate.setSelectedBeans(selectedItems);
        parent.activity.adapter.notifyDataSetChanged();
        parent.activity.initViews();
    }

}
