/*
 * Opens a date picker for the customer-log time filter and keeps the label and arrow in step with
 * it. Picking a date stores it and shows the date plus any sort option name. Clearing sets the
 * time back to 0 and shows only the sort name. Dismissing restores the arrow and, if no date is
 * set, the inactive label color.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.graphics.Color;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.telnozo.view.pickerview.NewTimePickerView;

class LogTimeFilterClickListener implements View.OnClickListener {
    final CustomerDetailLogFilterType filterType;
    final ViewHolder holder;

    LogTimeFilterClickListener(CustomerDetailLogFilterType filterType, ViewHolder holder) {
        this.filterType = filterType;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.setTextColor(R.id.tv_filter_module_content_1, Color.parseColor("#0096F5"));
        holder.setImageResource(R.id.iv_filter_module_icon_1, R.drawable.log_arrow_down);
        // The picker starts at the stored time, or at the current moment when the time is 0,
        // meaning unset.
        NewTimePickerView pvTime = NewTimePickerView.show(filterType.context, filterType.time == 0 ? System.currentTimeMillis() : filterType.time,true, filterType.dateFormat, date -> {
            holder.setImageResource(R.id.iv_filter_module_icon_1, R.drawable.log_arrow_up);

            filterType.time = date.getTime();
            String timeStr = TimeUtils2.formatTimeWithPattern(filterType.time, filterType.dateFormat);
            if (filterType.sortOption != null) {
                timeStr = timeStr + " " + filterType.sortOption.getName();
            }
            filterType.showFilterText(holder, timeStr);
        });

        pvTime.setOnDismissListener(value -> {
            if (filterType.time == 0) {
                holder.setTextColor(R.id.tv_filter_module_content_1, Color.parseColor("#4d4d56"));
            }
            holder.setImageResource(R.id.iv_filter_module_icon_1, R.drawable.log_arrow_up);
        });

        // After clearing, the shown text is just the sort name, or empty when no sort option is
        // set either.
        pvTime.setOnClearListener(() -> {
            filterType.time = 0L;
            String timeStr = "";
            if (filterType.sortOption != null) {
                timeStr = filterType.sortOption.getName();
            }
            filterType.showFilterText(holder, timeStr);
        });
    }
}
