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
        // Toggles select-all. Selecting maps every loaded chance by id, so duplicate ids collapse
        // to one entry. Deselecting passes an empty map. Only loaded pages are covered.
        parent.activity.allSelected = !parent.activity.allSelected;
        Map<Long, BizChanceBean> selectedItems = new HashMap<>();
        if (parent.activity.allSelected) {
            for (BizChanceBean bean : parent.activity.bizChanceList) {
                selectedItems.put(bean.getId(), bean);
            }
        }
        parent.activity.selectAdapter.setSelectedItems(selectedItems);
        parent.activity.adapter.notifyDataSetChanged();
        parent.activity.initViews();
    }

}
