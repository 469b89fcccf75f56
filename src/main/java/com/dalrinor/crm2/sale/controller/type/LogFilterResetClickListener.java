/*
 * Clears both customer-log filters, the chosen time and the sort option. It hides the sort tips
 * bar, sets both filter labels back to their inactive color and reports the cleared conditions to
 * the filter type.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.graphics.Color;
import android.view.View;

import com.dalrinor.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class LogFilterResetClickListener implements View.OnClickListener {
    final CustomerDetailLogFilterType filterType;
    final ViewHolder holder;

    LogFilterResetClickListener(CustomerDetailLogFilterType filterType, ViewHolder holder) {
        this.filterType = filterType;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.setVisible(R.id.layout_sort_tips, false);
        filterType.time = 0L;
        filterType.sortOption = null;
        // With time just set to 0 and no sort option, both labels take #4d4d56, the color used for
        // an unset filter.
        holder.setTextColor(R.id.tv_filter_module_content_1, Color.parseColor(filterType.time == 0 ?"#4d4d56":"#0096F5"));
        holder.setTextColor(R.id.tv_filter_module_content_2, Color.parseColor(filterType.sortOption == null ?"#4d4d56":"#0096F5"));
        filterType.notifyConditionChange(filterType.time, filterType.sortOption);
    }
}
