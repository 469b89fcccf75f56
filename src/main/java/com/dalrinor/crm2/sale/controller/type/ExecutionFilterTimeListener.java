/*
 * Applies a date picked in the time picker to the owning CustomerDetailExecutionFilterType. It
 * stores the date as the condition's millisecond timestamp and resets the first filter arrow. It
 * then shows the formatted date, followed by the current condition text if there is one, through
 * showFilterText.
 */
package com.dalrinor.crm2.sale.controller.type;

import com.dalrinor.R;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.telnozo.view.pickerview.NewTimePickerView;

import java.util.Date;

class ExecutionFilterTimeListener implements NewTimePickerView.OnTimeSelectListener {

    final CustomerDetailExecutionFilterType filterType;
    final ViewHolder holder;

    ExecutionFilterTimeListener(CustomerDetailExecutionFilterType filterType, ViewHolder holder) {
        this.filterType = filterType;
        this.holder = holder;
    }

    @Override
    public void onTimeSelect(Date data) {
        //修改时间, 重新刷新列表
        holder.setImageResource(R.id.iv_filter_module_icon_1, R.drawable.log_arrow_up);
        filterType.condition.timestamp = data.getTime();

        String dateText = TimeUtils2.formatTimeWithPattern(filterType.condition.timestamp, filterType.dateFormat);
        // With date text "D" and condition text "T" the result is "D T"; with null text it is just
        // "D".
        String text = dateText;

        if(filterType.condition.text != null) {
            text += " " + filterType.condition.text;
        }

        filterType.showFilterText(holder, text);
    }
}
